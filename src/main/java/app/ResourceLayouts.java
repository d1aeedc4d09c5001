package app;

import lgy.com.unitchange.R;

/**
 * Layout ids used by the dialogs.
 */
public final class ResourceLayouts {
    public static final int dialog_loading = R.layout.dialog_loading;
}

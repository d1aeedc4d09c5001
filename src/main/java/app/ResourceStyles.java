package app;

import lgy.com.unitchange.R;

/**
 * Style ids used by the dialogs.
 */
public final class ResourceStyles {
    public static final int LDialog = R.style.LDialog;
    public static final int dialog_alpha = R.style.dialog_alpha;
}

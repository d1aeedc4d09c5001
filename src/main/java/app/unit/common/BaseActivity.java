package app.unit.common;

import app.ui.BaseDialogActivity;

/**
 * Base of the tabbed home's pages: the shared loading dialog and back transition.
 */
public class BaseActivity extends BaseDialogActivity {

    public void showLoading() {
        showLoading("");
    }

    public void finishPage() {
        goBack();
    }
}

package app.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;

/**
 * Base for screens that share one lazily created loading dialog and use fixed transition
 * animations when opening or leaving.
 */
public class BaseDialogActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;

    public void showLoading(String msg) {
        // The dialog is built on first use and then reused, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 2131623945);
        }
        loadingDialog.messageText.setText(msg);
        loadingDialog.show();
    }
    public void goBack() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(2130771980, 2130771981);
    }
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        // 添加切换动画
        overridePendingTransition(2130771982, 2130771983);
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}

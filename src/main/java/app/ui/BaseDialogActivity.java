/*
 * Base activity that adds a lazily created loading dialog, plus start and back helpers that apply
 * custom transition animations.
 */
package app.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;
import lgy.com.unitchange.R;

public class BaseDialogActivity extends AppCompatActivity {

    /**
     * Null until the first showLoading call; after that, one instance is reused for this activity.
     */
    public LoadingDialog loadingDialog;

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 2131623945);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }
    public void goBack() {
        getOnBackPressedDispatcher().onBackPressed();
        // The pending transition is set right after the back press, which may finish the activity,
        // so the back animations take effect.
        overridePendingTransition(R.anim.actbackin, R.anim.actbackout);
    }
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        // 添加切换动画
        overridePendingTransition(R.anim.actin, R.anim.actout);
    }

    /**
     * Does nothing if showLoading was never called.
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

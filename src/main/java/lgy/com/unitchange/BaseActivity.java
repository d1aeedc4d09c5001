/*
 * Base activity that gives subclasses animated screen transitions and one loading dialog, created
 * on first use and then reused.
 */
package lgy.com.unitchange;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    protected void pushView(Intent intent){
        startActivity(intent);
        overridePendingTransition(R.anim.actin,R.anim.actout);
    }

    protected void popView(){
        super.onBackPressed();
        overridePendingTransition(R.anim.actout,R.anim.actout);
    }

    public void showLoading(String msg){
        // Later calls reuse the same dialog and only replace its message; calling hideLoading
        // before any show does nothing.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(BaseActivity.this, R.style.Theme_UnitChange);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}

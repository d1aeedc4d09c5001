/*
 * Digit key "2" on the GongLv keypad: a click sends "2" and the bound field through
 * GongLvActivity.applyKey and writes that result back as the full text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvTwoListener implements View.OnClickListener {
    public final EditText editText;

    public GongLvTwoListener(GongLvActivity gongLvActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKey = GongLvActivity.applyKey("2", editText);
        editText.setText(applyKey);
    }
}

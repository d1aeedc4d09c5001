/*
 * Digit key "3" on the GongLv keypad: each click asks GongLvActivity.applyKey for the text with
 * "3" applied and replaces the field's content with it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvThreeListener implements View.OnClickListener {
    public final EditText editText;

    public GongLvThreeListener(GongLvActivity gongLvActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKey = GongLvActivity.applyKey("3", editText);
        editText.setText(applyKey);
    }
}

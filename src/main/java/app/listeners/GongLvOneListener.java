/*
 * Digit key "1" on the GongLv keypad: the click hands "1" and the field to GongLvActivity.applyKey
 * and sets the string it returns as the field's text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvOneListener implements View.OnClickListener {

    public final EditText editText;

    public GongLvOneListener(GongLvActivity gongLvActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKey = GongLvActivity.applyKey("1", editText);
        editText.setText(applyKey);
    }
}

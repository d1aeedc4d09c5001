/*
 * Click handler for the minus key: it passes "-" and the bound field to
 * ZiJieActivity.applyKeyInput, then sets the field to the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieMinusListener implements View.OnClickListener {
    public final EditText editText;

    public ZiJieMinusListener(ZiJieActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(ZiJieActivity.applyKeyInput("-", editText));
    }
}

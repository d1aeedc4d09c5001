/*
 * Click handler for the 0 key: it passes "0" and the bound field to ZiJieActivity.applyKeyInput,
 * then sets the field to the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieZeroListener implements View.OnClickListener {
    public final EditText editText;

    public ZiJieZeroListener(ZiJieActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(ZiJieActivity.applyKeyInput("0", editText));
    }
}

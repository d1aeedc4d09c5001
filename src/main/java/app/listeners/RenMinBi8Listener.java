/*
 * Click handler for the 8 key: it passes "8" and the bound field to RenMinBiActivity.appendInput,
 * then sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBi8Listener implements View.OnClickListener {
    public final EditText editText;

    public RenMinBi8Listener(RenMinBiActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(RenMinBiActivity.appendInput("8", editText));
    }
}

/*
 * Click handler for the minus key: it passes "-" and the bound field to
 * RenMinBiActivity.appendInput and sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiMinusListener implements View.OnClickListener {
    public final EditText editText;

    public RenMinBiMinusListener(RenMinBiActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(RenMinBiActivity.appendInput("-", editText));
    }
}

/*
 * Handles a tap on the 3 key: the bound field's text is replaced with whatever
 * DianZuActivity.appendInput returns for "3" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

public class DianZuKey3ClickListener implements View.OnClickListener {
    public final EditText editText;
    public DianZuKey3ClickListener(DianZuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(DianZuActivity.appendInput("3", editText));
    }
}

/*
 * Handles a tap on the 2 key: the bound field's text is replaced with whatever
 * DianZuActivity.appendInput returns for "2" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

public class DianZuKey2ClickListener implements View.OnClickListener {
    public final EditText editText;
    public DianZuKey2ClickListener(DianZuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(DianZuActivity.appendInput("2", editText));
    }
}

/*
 * Handles a tap on the 7 key: the bound field's text is replaced with whatever
 * GongNengReActivity.applyKey returns for "7" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongNengReActivity;

public class GongNengKey7ClickListener implements View.OnClickListener {
    public final EditText editText;
    public GongNengKey7ClickListener(GongNengReActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(GongNengReActivity.applyKey("7", editText));
    }
}

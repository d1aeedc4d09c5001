/*
 * Backspace key handler: on each click the field's text is replaced with the string that
 * TiJiActivity.formatForDisplay computes from that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiBackspaceListener implements View.OnClickListener {
    public final EditText text;
    public TiJiBackspaceListener(TiJiActivity activity, EditText editText) {
        this.text = editText;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(TiJiActivity.formatForDisplay(this.text));
    }
}

/*
 * Handles a tap on the 6 key by replacing the bound field's text with what
 * YaLiActivity.computeInput returns for "6" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.YaLiActivity;

public class YaLiKey6ClickListener implements View.OnClickListener {
    public final EditText editText;
    public YaLiKey6ClickListener(YaLiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(YaLiActivity.computeInput("6", editText));
    }
}

/*
 * Click handler for the 3 key: it passes "3" and the bound field to YaLiActivity.computeInput and
 * sets the field to the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.YaLiActivity;

public class YaLi3Listener implements View.OnClickListener {
    public final EditText editText;

    public YaLi3Listener(YaLiActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(YaLiActivity.computeInput("3", editText));
    }
}

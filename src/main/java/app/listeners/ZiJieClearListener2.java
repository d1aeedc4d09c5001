/*
 * Click handler that sets the bound field's text to whatever ZiJieActivity.getDisplayText returns
 * for that same field; the activity argument is not stored.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieClearListener2 implements View.OnClickListener {
    public final EditText editText;

    public ZiJieClearListener2(lgy.com.unitchange.activity.ZiJieActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(ZiJieActivity.getDisplayText(editText));
    }
}

/*
 * Plus key handler: each tap sets the held field to GongLvActivity.applyKey's result for "+" and
 * the field, replacing all existing text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvPlusKeyListener implements View.OnClickListener {
    public final EditText input;

    public GongLvPlusKeyListener(GongLvActivity activity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(GongLvActivity.applyKey("+", input));
    }
}

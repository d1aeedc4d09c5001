/*
 * Button handler that replaces the held field's entire text with whatever
 * GongLvActivity.formatValueText returns for that field, so all editing rules live there.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvClearListener implements View.OnClickListener {
    public final EditText input;

    public GongLvClearListener(GongLvActivity activity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(GongLvActivity.formatValueText(input));
    }
}

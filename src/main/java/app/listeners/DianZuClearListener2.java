/*
 * On each click, replaces the field's text with what DianZuActivity.sanitizeValue returns for that
 * same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

public class DianZuClearListener2 implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public DianZuClearListener2(DianZuActivity activity, EditText editText){
        this.editText = editText;
    }
    @Override
    public void onClick(View v) {
        editText.setText(DianZuActivity.sanitizeValue(editText));
    }
}

/*
 * On each click, replaces the field's text with what MiDuActivity.trimValue returns for that same
 * field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MiDuActivity;

public class MiDuClearListener2 implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public MiDuClearListener2(MiDuActivity activity, EditText editText){
        this.editText = editText;
    }
    @Override
    public void onClick(View v) {
        editText.setText(MiDuActivity.trimValue(editText));
    }
}

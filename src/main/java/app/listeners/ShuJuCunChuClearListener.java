/*
 * Button handler that replaces the held field's entire text with what
 * ShuJuCunChunActivity.clearInput returns for that field, so the resulting text is decided there.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChuClearListener implements View.OnClickListener {
    public final EditText input;
    public ShuJuCunChuClearListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(ShuJuCunChunActivity.clearInput(input));
    }
}

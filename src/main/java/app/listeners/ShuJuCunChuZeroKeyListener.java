/*
 * Zero key handler: each tap replaces the held field's whole text with what
 * ShuJuCunChunActivity.applyKeyInput returns for "0" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChuZeroKeyListener implements View.OnClickListener {
    public final EditText input;
    public ShuJuCunChuZeroKeyListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText) {
        input = editText;
    }
    @Override
    public void onClick(View v) {
        input.setText(ShuJuCunChunActivity.applyKeyInput("0", input));
    }
}

/*
 * Plus key handler: each tap replaces the held field's whole text with what
 * ShuJuCunChunActivity.applyKeyInput returns for "+" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChuPlusKeyListener implements View.OnClickListener {
    public final EditText input;
    public ShuJuCunChuPlusKeyListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(ShuJuCunChunActivity.applyKeyInput("+", input));
    }
}

/*
 * Digit key "2" on the data-storage keypad: each click passes "2" and the bound field through
 * ShuJuCunChunActivity.applyKeyInput and replaces the field's text with the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunTwoListener implements View.OnClickListener {
    public final EditText editText;

    public ShuJuCunChunTwoListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText2) {
        this.editText = editText2;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText(ShuJuCunChunActivity.applyKeyInput("2", this.editText));
    }
}

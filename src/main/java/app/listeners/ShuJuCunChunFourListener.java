/*
 * Digit key "4" on the data-storage keypad: each click passes "4" and the field to
 * ShuJuCunChunActivity.applyKeyInput and replaces the field's text with the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunFourListener implements View.OnClickListener {
    public final EditText editText;

    public ShuJuCunChunFourListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText2) {
        this.editText = editText2;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText(ShuJuCunChunActivity.applyKeyInput("4", this.editText));
    }
}

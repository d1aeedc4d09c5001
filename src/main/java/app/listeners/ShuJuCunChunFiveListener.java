/*
 * Digit key "5" on the data-storage keypad: a click sends "5" and the bound field through
 * ShuJuCunChunActivity.applyKeyInput and writes the returned text back.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunFiveListener implements View.OnClickListener {
    public final EditText editText;

    public ShuJuCunChunFiveListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText2) {
        this.editText = editText2;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText(ShuJuCunChunActivity.applyKeyInput("5", this.editText));
    }
}

/*
 * Digit key "6" on the data-storage keypad: each click builds new text from "6" and the field via
 * ShuJuCunChunActivity.applyKeyInput and puts it into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunSixListener implements View.OnClickListener {
    public final EditText editText;

    public ShuJuCunChunSixListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText2) {
        this.editText = editText2;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText(ShuJuCunChunActivity.applyKeyInput("6", this.editText));
    }

}

/*
 * Digit key "7" on the data-storage keypad: a click hands "7" and the bound field to
 * ShuJuCunChunActivity.applyKeyInput and sets the returned string as the text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunSevenListener implements View.OnClickListener {
    public final EditText editText;

    public ShuJuCunChunSevenListener(ShuJuCunChunActivity shuJuCunChunActivity, EditText editText2) {
        this.editText = editText2;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText(ShuJuCunChunActivity.applyKeyInput("7", this.editText));
    }
}

/*
 * Key handler that passes "1" and the held field to ShuJuCunChunActivity.applyKeyInput, then
 * writes the returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunDigit1Listener implements View.OnClickListener {
    public final EditText text;
    public ShuJuCunChunDigit1Listener(ShuJuCunChunActivity sjccActivity, EditText etValue) {
        this.text = etValue;
    }

    @Override
    public void onClick(View v) {
        this.text.setText(ShuJuCunChunActivity.applyKeyInput("1",this.text));
    }
}

/*
 * Click handler for the "8" key of a ShuJuCunChunActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunKey8Listener implements View.OnClickListener {
    public final EditText input;

    public ShuJuCunChunKey8Listener(ShuJuCunChunActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {

        // Replaces the field's whole text with applyKeyInput's result for "8" and this field.
        input.setText(ShuJuCunChunActivity.applyKeyInput("8", input));
    }
}

/*
 * Keeps the density screen's value field and its unit list in step after every edit. Trimmed text
 * is stored as the current unit's "val" entry and the adapter is redrawn from that map. Blank
 * input falls back to "1", and input over ten characters is cut back with a toast.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;
import app.category.list.CategoryAdapter;
import lgy.com.unitchange.activity.MiDuActivity;

/**
 * DensityTextWatcher 是一个自定义的TextWatcher监听器，
 * 用于监听密度种类Activity中的输入框文本变化，
 * 并根据输入值更新相关UI及计算逻辑。
 */
public class DensityTextWatcher implements TextWatcher {
    public final MiDuActivity activity;
    public DensityTextWatcher(MiDuActivity activity){
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String value = editable.toString().trim();
        int length;
        if (value!=null && (!"".equals(value))) {
            length = value.length();
        }else {
            value = "1";
            length = 1;
            // Blank input is replaced by "1" in the field as well as in the local value.
            MiDuActivity.getValueEdit(activity).setText(value);
        }
        // For example, eleven characters such as "12345678901" become "1234567890". On this path
        // the unit map is left as it was.
        if(length>10){
            value = value.substring(0,10);
            MiDuActivity.getValueEdit(activity).setText(value);
            AppUtils.showToast(activity,"输入最多10位数");
        }else{
            MiDuActivity.getCurrentUnit(activity).put("val",value);
            CategoryAdapter adapter = MiDuActivity.getUnitAdapter(activity);
            // The adapter is given the same map before notifyDataSetChanged, so its rows show the
            // new value.
            adapter.parentMap = MiDuActivity.getCurrentUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // This runs on both paths and puts the cursor after the last character.
        MiDuActivity.getValueEdit(activity).setSelection(value.length());
    }
}

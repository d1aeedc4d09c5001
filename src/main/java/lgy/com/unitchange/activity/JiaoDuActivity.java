/*
 * Runs a converter screen for angle units: onCreate parses the static unitsJson table into items,
 * shows the first entry's val, ename and cname above a RecyclerView list of units, and attaches
 * listeners to the header icons and the value field. Input comes from a popup keypad that
 * showKeypad opens and closes in turn; each of its fourteen buttons gets a listener built with
 * this activity and valueInput. appendKey and formatInput compute new field text from the current
 * text. selectedItem, adapter.extras and keypadPopup are the shared state, and a list tap in
 * onItemClick moves the current val onto the tapped item and redraws the list.
 */
package lgy.com.unitchange.activity;

import support.outline.text.builder.ContentValuesBuilder;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

import app.category.list.ExpandableCategoryAdapter5;
import app.listeners.InterstitialAdActivity;
import app.listeners.JiaoDuActionListener;
import app.listeners.JiaoDuCalcClickListener;
import app.listeners.JiaoDuDigit1Listener;
import app.listeners.JiaoDuDigit2Listener;
import app.listeners.JiaoDuDigit3Listener;
import app.listeners.JiaoDuDigit4Listener;
import app.listeners.JiaoDuDigit5Listener;
import app.listeners.JiaoDuDigit6Listener;
import app.listeners.JiaoDuDigit7Listener;
import app.listeners.JiaoDuDigit8Listener;
import app.listeners.JiaoDuDigit9Listener;
import app.listeners.JiaoDuKey0Listener;
import app.listeners.JiaoDuKeyDotListener;
import app.listeners.JiaoDuMinusListener;
import app.listeners.JiaoDuPlusListener;
import app.listeners.JiaoDuRefreshListener;
import app.listeners.JiaoDuTextWatcher;
import app.listeners.JiaoDuUsageDialogListener;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing ItemClickCallback lets the adapter call onItemClick once it is set as
 * itemClickListener in onCreate; implementing KeypadDismissListener lets the activity itself be
 * passed to each KeypadPopupWindow it creates.
 */
public class JiaoDuActivity extends InterstitialAdActivity implements ExpandableCategoryAdapter5.ItemClickCallback, KeypadPopupWindow.KeypadDismissListener {


    public TextView titleText;
    public TextView cnameText;
    public TextView enameText;
    public EditText valueInput;


    public static final String TAG = "JiaoDuActivity";


    /**
     * The same list instance is handed to the adapter before it is filled, so the adapter sees the
     * parsed units only after the later notifyDataSetChanged.
     */
    public ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();


    public RecyclerView recyclerView;
    public ExpandableCategoryAdapter5 adapter;
    /**
     * Its "val" entry holds the number currently shown, and onItemClick copies that entry onto
     * whichever item is tapped next.
     */
    public HashMap<String,Object> selectedItem;//选择的当前内容


    public ImageView backIcon;

    public ImageView secondaryIcon;

    public ImageView confirmIcon;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_wei_calc);


        backIcon =  findViewById(R.id.backIcon);
        secondaryIcon =  findViewById(R.id.secondaryIcon);
        confirmIcon =  findViewById(R.id.confirmIcon);

        //子组件
        titleText =  findViewById(R.id.titleText);
        cnameText =  findViewById(R.id.cnameText);
        enameText =  findViewById(R.id.enameText);
        valueInput =  findViewById(R.id.valueInput);
        AppUtils.disableSoftInput(valueInput,JiaoDuActivity.this);

        recyclerView =  findViewById(R.id.recyclerView);

        //初始化adapter
        adapter = new ExpandableCategoryAdapter5(this,items);
        // Without this assignment list taps would never reach onItemClick below.
        adapter.itemClickListener=this;

        ContentValuesBuilder.setupLayoutManager(this,1,false,recyclerView);

        recyclerView.setAdapter(adapter);


        titleText.setText("角度");
        secondaryIcon.setVisibility(View.GONE);
        confirmIcon.setVisibility(View.VISIBLE);
        confirmIcon.setImageResource(R.drawable.ic_done_white_24dp);
        // backIcon is given a refresh image here and is wired to JiaoDuRefreshListener further
        // down, so the left header icon acts as a reset button.
        backIcon.setImageResource(R.drawable.ic_refresh_white_24dp);


        // items is only filled from unitsJson when it is empty, so the table is never parsed twice
        // into the same list.
        if(items==null||items.size()==0){
            items.addAll(AppUtils.parseUnits(unitsJson));
        }
        selectedItem= AppUtils.firstItem(items);

        // The watcher is attached only after this setText, so filling in the first value does not
        // trigger JiaoDuTextWatcher; the setText calls in onItemClick do trigger it.
        valueInput.setText((String)selectedItem.get("val"));
        //千万记住修改光标位置
        valueInput.setSelection(((String)selectedItem.get("val")).length());
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));
        // The adapter keeps a reference to the current item in extras and is redrawn so the list
        // reflects both the new data and the selection.
        adapter.extras=selectedItem ;
        adapter.notifyDataSetChanged();




        //重置按钮
        backIcon.setOnClickListener( new JiaoDuRefreshListener(this));

        //输入框监听事件
        valueInput.setOnClickListener(new JiaoDuCalcClickListener(this));
        valueInput.addTextChangedListener(new JiaoDuTextWatcher(this));


        // The confirm icon, shown with a done image above, opens the usage dialog rather than
        // committing anything.
        confirmIcon.setOnClickListener(new JiaoDuUsageDialogListener(this));



    }



    /**
     * Non-null exactly while a keypad built by showKeypad is open; dismissKeypad resets it to null
     * so the next showKeypad call builds a fresh popup.
     */
    public KeypadPopupWindow keypadPopup;

    @Override
    public void dismissKeypad() {
        // The null check makes repeated calls harmless, for example from both a dismiss callback
        // and onDestroy.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is closed before the activity is torn down so it is not left attached to a
        // window that is going away.
        dismissKeypad();
        super.onDestroy();
    }


    /**
     * Acts as a toggle: the first call inflates the keypad and shows it at the bottom of the
     * window that holds anchorView, and a second call while it is open closes it instead.
     */
    public static void showKeypad(JiaoDuActivity context, View anchorView) {
        if (context.keypadPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            View keypadView = inflater.inflate(R.layout.keypad, null);
            // Every key listener below gets this same field, so all keypad input edits valueInput.
            EditText editText123 = context.valueInput;

            ((Button) keypadView.findViewById(R.id.keyMinus)).setOnClickListener(new JiaoDuMinusListener(context, editText123));//-
            ((Button) keypadView.findViewById(R.id.keyPlus)).setOnClickListener(new JiaoDuPlusListener(context, editText123));//+
            ((Button) keypadView.findViewById(R.id.keyClear)).setOnClickListener(new JiaoDuActionListener(context, editText123));//C
            ((Button) keypadView.findViewById(R.id.keyDot)).setOnClickListener(new JiaoDuKeyDotListener(context, editText123));//.
            ((Button) keypadView.findViewById(R.id.key0)).setOnClickListener(new JiaoDuKey0Listener(context, editText123));//0
            ((Button) keypadView.findViewById(R.id.key1)).setOnClickListener(new JiaoDuDigit1Listener(context, editText123));//1
            ((Button) keypadView.findViewById(R.id.key2)).setOnClickListener(new JiaoDuDigit2Listener(context, editText123));//2
            ((Button) keypadView.findViewById(R.id.key3)).setOnClickListener(new JiaoDuDigit3Listener(context, editText123));//3
            ((Button) keypadView.findViewById(R.id.key4)).setOnClickListener(new JiaoDuDigit4Listener(context, editText123));//4
            ((Button) keypadView.findViewById(R.id.key5)).setOnClickListener(new JiaoDuDigit5Listener(context, editText123));//5
            ((Button) keypadView.findViewById(R.id.key6)).setOnClickListener(new JiaoDuDigit6Listener(context, editText123));//6
            ((Button) keypadView.findViewById(R.id.key7)).setOnClickListener(new JiaoDuDigit7Listener(context, editText123));//7
            ((Button) keypadView.findViewById(R.id.key8)).setOnClickListener(new JiaoDuDigit8Listener(context, editText123));//8
            ((Button) keypadView.findViewById(R.id.key9)).setOnClickListener(new JiaoDuDigit9Listener(context, editText123));//9

            // The activity is passed both as the Context and as the KeypadDismissListener of the
            // new popup.
            context.keypadPopup = new KeypadPopupWindow(context, keypadView, context);
            context.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        } else {
            context.dismissKeypad();
        }
    }


    /**
     * Returns the text the field should hold after pressing key, without changing the field
     * itself. "-" and "+" act as sign keys, not arithmetic: "-" puts a minus in front and "+"
     * removes it. "." is added at most once, and any other key is treated as a digit. The branches
     * split on whether the current text starts with a minus and whether it is one character long.
     */
    public static String appendKey(String key,EditText editText){
        String orignValue= null;

        //获取原始值


            orignValue = ContentValuesBuilder.getText(editText);

            // Text is just "-": "+" clears it to "0", and "." gives "-0." so the number gets a
            // leading zero.
            if(orignValue.indexOf("-")==0&&orignValue.length()==1){//单个减号开头
                if("-".equals(key)){
                    return "-";
                }else if(".".equals(key)){
                    return "-0.";
                }else if("+".equals(key)){
                    return "0";
                }else{
                    return orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);
                }


            }else if(orignValue.indexOf("-")==0&&orignValue.length()>1){//负数


                // Negative number with digits: a second minus is ignored, and "+" drops the
                // leading minus, so "-12" becomes "12".
                if("-".equals(key)){
                    return orignValue;
                }else if(".".equals(key)){//插入.，如果含有点，忽略

                    if(!orignValue.contains(".")){
                        return orignValue+=".";
                    }
                    return orignValue;

                }else if("+".equals(key)){
                    return (orignValue).substring(1);
                }else{
                    // "-0" plus a digit goes through newBuilder("-") with only the key appended,
                    // so the zero after the minus is dropped rather than kept in front of the
                    // digit.
                    if(orignValue.equals("-0")){
                        return ContentValuesBuilder.newBuilder("-").append(key).toString();
                    }
                }

                orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);

            }else if(orignValue.indexOf("-")!=0&&orignValue.length()==1){//正单个数


                //插入-，在最左
                if("-".equals(key)){
                    // One non-minus character: "-" on "7" gives "-7", but on a lone "." it gives
                    // "-0." so the dot gets a leading zero.
                    if(".".equals(orignValue)){
                        return "-0.";
                    }
                    return "-"+orignValue;

                }else if(".".equals(key)){
                    if(".".equals(orignValue)){
                        return "0.";
                    }
                    return orignValue+=".";
                }else if("+".equals(key)){
                    return orignValue;
                }else{
                    // A digit after a lone "." is built on "0.", and a digit after "0" replaces
                    // it, so "0" then "5" returns "5" and not "05".
                    if(".".equals(orignValue)){
                        orignValue=ContentValuesBuilder.newBuilder("0.").append(key).toString();

                    }else  if("0".equals(orignValue)){
                        return key;
                    }else{
                        orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);
                    }

                }


            }else{//不含减号的多位数或空值

                //插入-，在最左
                if("-".equals(key)){
                    // Multi-character text without a leading minus, or empty text: "-" prefixes
                    // it, so "12" becomes "-12" and an empty field becomes "-"; a "." is ignored
                    // when one is already present, for example "1.5" stays "1.5".
                    return "-"+orignValue;

                }else if(".".equals(key)){//插入.，如果含有点，忽略

                    if(!orignValue.contains(".")){
                        return orignValue+=".";
                    }
                    return orignValue;

                }else if("+".equals(key)){
                    return orignValue;
                }else{
                    orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);
                }


            }



        return orignValue;
    }




    /**
     * Computes replacement text for valueInput. "-5" gives "-0", and any single character without
     * a minus gives "0". Other lengths are handed to ContentValuesBuilder.substring with start 1 and count 0.
     */
    public static String formatInput(EditText editText) {
        // 获取原始值
        String orignValue = ContentValuesBuilder.getText(editText);

        if(orignValue.contains("-")){//包含减号，格式-000.00

            if (orignValue.length()==2) {
                return "-0";
            }

        }else{//不含减号

            if(orignValue.length()==1){
                return "0";
            }

        }

        // Both arguments are fixed, so for every text not caught above the result depends wholly
        // on ContentValuesBuilder.substring.
        int startIndxe = 1;
        int corretNumber= 0;

        orignValue =ContentValuesBuilder.substring(orignValue,startIndxe,corretNumber);


        return orignValue;
    }






    /**
     * Static accessors like this one take the activity as an argument and read or act on its
     * fields.
     */
    public static void refreshDisplay(JiaoDuActivity context) {
        // Refreshing is delegated to the inherited goBack.
        context.goBack();
    }

    public static HashMap getSelectedItem(JiaoDuActivity context) {
        return context.selectedItem;
    }

    public static EditText getInputField(JiaoDuActivity context) {
        return context.valueInput;
    }
    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // 处理点击事件
        AppUtils.log(TAG,item.get("cname").toString(),false);
        // The cast requires each tapped item to carry an ArrayList under "children".
        AppUtils.log(TAG,((ArrayList)item.get("children")).size()+"",false);
        // The value to keep is read from the previous item's "val" entry, not from valueInput, so
        // the carried number is whatever was last stored there.
        String liangPrice=(String)selectedItem.get("val");
        selectedItem=item;
        // The number is written into the tapped item's own map, which is also an entry of items.
        // Switching units keeps the figure: with "90" under 度, tapping rad stores "90" in the rad
        // item as well.
        selectedItem.put("val",liangPrice);

        //label展示名称
        valueInput.setText((String)selectedItem.get("val"));
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));

        // Updating extras before notifyDataSetChanged lets the redrawn list reflect the newly
        // selected item.
        adapter.extras = selectedItem;
        adapter.notifyDataSetChanged();

    }

    public static ExpandableCategoryAdapter5 getAdapter(JiaoDuActivity activity) {
        return activity.adapter;
    }

    /**
     * A JSON array of units, each with ename, cname and a vals list; two entries, jiaoduzhi and
     * huduzhi, have empty vals. Each vals entry gives how many of the target unit equal one of the
     * row's unit. For example, the 圆周 row lists 360 for 度 and 4 for 直角, and the 度 row lists 60 for
     * 分.
     */
    public static String unitsJson="[{\"ename\":\"jiaoduzhi\",\"vals\":[],\"cname\":\"角度制\"},{\"ename\":\"圆周\",\"vals\":[{\"val\":\"1\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"4\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"399.99996\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"360\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"21600\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1296000\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"6.2831855\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"6283.18548\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"圆周\"},{\"ename\":\"直角\",\"vals\":[{\"val\":\"0.25\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"1\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"99.99999\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"90\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"5400\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"324000\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"1.5707964\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1570.79637\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"直角\"},{\"ename\":\"gon\",\"vals\":[{\"val\":\"0.0025\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.01\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"1\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.9\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"54\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3240\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.015708\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"15.7079637\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"百分度\"},{\"ename\":\"度\",\"vals\":[{\"val\":\"0.0027778\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0111111\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"1.111111\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"1\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"60\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3600\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0174533\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"17.453293\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"度\"},{\"ename\":\"分\",\"vals\":[{\"val\":\"0.0000463\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0001852\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.0185185\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0166667\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"1\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"60.0000012\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0002909\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"0.2908882\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"分\"},{\"ename\":\"秒\",\"vals\":[{\"val\":\"0.00000077161\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0000030864\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.0003086\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0002778\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"0.0166667\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0000048481\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"0.0048481\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"秒\"},{\"ename\":\"huduzhi\",\"vals\":[],\"cname\":\"弧度制\"},{\"ename\":\"rad\",\"vals\":[{\"val\":\"0.159155\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.6366198\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"63.6619714\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"57.29578\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"3437.7468\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"206264.808\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"1\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1000.000036\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"弧度\"},{\"ename\":\"mrad\",\"vals\":[{\"val\":\"0.0001592\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0006366\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.063662\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0572958\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"3.4377468\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"206.264808\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.001\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"毫弧度\"}]";

}

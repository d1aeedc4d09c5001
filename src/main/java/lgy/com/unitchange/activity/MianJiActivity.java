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

import app.category.list.CategoryAdapter2;
import app.listeners.InterstitialAdActivity;
import app.listeners.MianJiActionListener;
import app.listeners.MianJiCalcClickListener;
import app.listeners.MianJiDigit1Listener;
import app.listeners.MianJiDigit2Listener;
import app.listeners.MianJiDigit3Listener;
import app.listeners.MianJiDigit4Listener;
import app.listeners.MianJiDigit5Listener;
import app.listeners.MianJiDigit6Listener;
import app.listeners.MianJiDigit7Listener;
import app.listeners.MianJiDigit8Listener;
import app.listeners.MianJiNineListener;
import app.listeners.MianJiKey0Listener;
import app.listeners.MianJiKeyDotListener;
import app.listeners.MianJiMinusListener;
import app.listeners.MianJiKeyPlusListener;
import app.listeners.MianJiRefreshListener;
import app.listeners.MianJiTextWatcher;
import app.listeners.MianJiUsageDialogListener;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Area unit screen. Units come from unitsJson, and one entry is held in selectedItem, whose "val"
 * carries the typed value. Input comes through a popup keypad rather than direct typing.
 */
public class MianJiActivity extends InterstitialAdActivity implements CategoryAdapter2.OnItemClickListener, KeypadPopupWindow.KeypadDismissListener {


    public TextView titleText;
    public TextView cnameText;
    public TextView enameText;
    public EditText valueInput;


    public static final String TAG = "MianJiActivity";


    /**
     * Filled from unitsJson only when empty, so a list that already has entries is not loaded a
     * second time.
     */
    public ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();


    public RecyclerView recyclerView;
    public CategoryAdapter2 adapter;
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
        AppUtils.disableSoftInput(valueInput,MianJiActivity.this);

        recyclerView =  findViewById(R.id.recyclerView);

        //初始化adapter
        adapter = new CategoryAdapter2(this,items);
        adapter.clickListener=this;

        ContentValuesBuilder.setupLayoutManager(this,1,false,recyclerView);

        recyclerView.setAdapter(adapter);


        titleText.setText("面积");
        secondaryIcon.setVisibility(View.GONE);
        confirmIcon.setVisibility(View.VISIBLE);
        confirmIcon.setImageResource(R.drawable.ic_done_white_24dp);
        backIcon.setImageResource(R.drawable.ic_refresh_white_24dp);


        if(items==null||items.size()==0){
            items.addAll(AppUtils.parseUnits(unitsJson));
        }
        selectedItem= AppUtils.firstItem(items);

        // Both casts assume selectedItem holds Strings under "val", "ename" and "cname".
        valueInput.setText((String)selectedItem.get("val"));
        //千万记住修改光标位置
        valueInput.setSelection(((String)selectedItem.get("val")).length());
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));
        adapter.parentMap=selectedItem ;
        // Runs after items are loaded and extras set, so the first draw shows the units and the
        // selection.
        adapter.notifyDataSetChanged();




        //重置按钮
        backIcon.setOnClickListener( new MianJiRefreshListener(this));

        //输入框监听事件
        valueInput.setOnClickListener(new MianJiCalcClickListener(this));
        valueInput.addTextChangedListener(new MianJiTextWatcher(this));


        confirmIcon.setOnClickListener(new MianJiUsageDialogListener(this));



    }



    public KeypadPopupWindow keypadPopup;

    @Override
    public void dismissKeypad() {
        // Clearing the field lets the next showKeypad build a fresh popup instead of treating this
        // one as still open.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }


    /**
     * Works as a toggle: the first call builds and shows the keypad, and a second call while it is
     * open dismisses it. Every key writes into the same valueInput.
     */
    public static void showKeypad(MianJiActivity context, View anchorView) {
        if (context.keypadPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            View keypadView = inflater.inflate(R.layout.keypad, null);
            EditText editText123 = context.valueInput;

            ((Button) keypadView.findViewById(R.id.keyMinus)).setOnClickListener(new MianJiMinusListener(context, editText123));//-
            ((Button) keypadView.findViewById(R.id.keyPlus)).setOnClickListener(new MianJiKeyPlusListener(context, editText123));//+
            ((Button) keypadView.findViewById(R.id.keyClear)).setOnClickListener(new MianJiActionListener(context, editText123));//C
            ((Button) keypadView.findViewById(R.id.keyDot)).setOnClickListener(new MianJiKeyDotListener(context, editText123));//.
            ((Button) keypadView.findViewById(R.id.key0)).setOnClickListener(new MianJiKey0Listener(context, editText123));//0
            ((Button) keypadView.findViewById(R.id.key1)).setOnClickListener(new MianJiDigit1Listener(context, editText123));//1
            ((Button) keypadView.findViewById(R.id.key2)).setOnClickListener(new MianJiDigit2Listener(context, editText123));//2
            ((Button) keypadView.findViewById(R.id.key3)).setOnClickListener(new MianJiDigit3Listener(context, editText123));//3
            ((Button) keypadView.findViewById(R.id.key4)).setOnClickListener(new MianJiDigit4Listener(context, editText123));//4
            ((Button) keypadView.findViewById(R.id.key5)).setOnClickListener(new MianJiDigit5Listener(context, editText123));//5
            ((Button) keypadView.findViewById(R.id.key6)).setOnClickListener(new MianJiDigit6Listener(context, editText123));//6
            ((Button) keypadView.findViewById(R.id.key7)).setOnClickListener(new MianJiDigit7Listener(context, editText123));//7
            ((Button) keypadView.findViewById(R.id.key8)).setOnClickListener(new MianJiDigit8Listener(context, editText123));//8
            ((Button) keypadView.findViewById(R.id.key9)).setOnClickListener(new MianJiNineListener(context, editText123));//9

            context.keypadPopup = new KeypadPopupWindow(context, keypadView, context);
            // Shown at the bottom of the window that holds anchorView, with no offset.
            context.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        } else {
            context.dismissKeypad();
        }
    }


    /**
     * Returns the new text for one key and does not write it back. Keys are "-", "+", "." or a
     * digit. "-" puts a minus in front, "+" removes a leading minus, and "." is added at most
     * once.
     */
    public static String applyKeyInput(String key,EditText editText){
        String orignValue= null;

        //获取原始值


            orignValue = ContentValuesBuilder.getText(editText);

            // Text is exactly "-". A point gives "-0." rather than "-.", and "+" leaves nothing,
            // shown as "0".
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


                // Negative number with digits. A second minus changes nothing.
                if("-".equals(key)){
                    return orignValue;
                }else if(".".equals(key)){//插入.，如果含有点，忽略

                    if(!orignValue.contains(".")){
                        return orignValue+=".";
                    }
                    return orignValue;

                }else if("+".equals(key)){
                    // Drops the sign, e.g. "-12" becomes "12".
                    return (orignValue).substring(1);
                }else{
                    // Replaces the lone zero, so "-0" plus "7" gives "-7", not "-07".
                    if(orignValue.equals("-0")){
                        return ContentValuesBuilder.newBuilder("-").append(key).toString();
                    }
                }

                // Any other digit is joined after the current text, e.g. "-1" plus "2".
                orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);

            }else if(orignValue.indexOf("-")!=0&&orignValue.length()==1){//正单个数


                //插入-，在最左
                if("-".equals(key)){
                    // A single character without a leading minus. A lone "." gets a zero, giving
                    // "-0.".
                    if(".".equals(orignValue)){
                        return "-0.";
                    }
                    return "-"+orignValue;

                }else if(".".equals(key)){
                    // Two points in a row give "0.", not "..".
                    if(".".equals(orignValue)){
                        return "0.";
                    }
                    return orignValue+=".";
                }else if("+".equals(key)){
                    // Already positive, so "+" changes nothing.
                    return orignValue;
                }else{
                    // "." followed by "3" becomes "0.3".
                    if(".".equals(orignValue)){
                        orignValue=ContentValuesBuilder.newBuilder("0.").append(key).toString();

                    }else  if("0".equals(orignValue)){
                        // A lone "0" is replaced, so "0" plus "4" gives "4" with no leading zero.
                        return key;
                    }else{
                        orignValue=ContentValuesBuilder.concat(new StringBuilder(),orignValue,key);
                    }

                }


            }else{//不含减号的多位数或空值

                //插入-，在最左
                if("-".equals(key)){
                    // Also reached with empty text, giving "-", which the first branch handles on
                    // the next key.
                    return "-"+orignValue;

                }else if(".".equals(key)){//插入.，如果含有点，忽略

                    // The point is added only if the text has none yet, e.g. "1.5" stays "1.5".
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



        // Only the digit paths that join text reach here. Every other key has already returned.
        return orignValue;
    }




    /**
     * Computes replacement text for valueInput. "-5" gives "-0", and any single character without
     * a minus gives "0". Other lengths are handed to removeChars with start 1 and count 0.
     */
    public static String sanitizeInput(EditText editText) {
        // 获取原始值
        String orignValue = ContentValuesBuilder.getText(editText);

        // Tests for a minus anywhere in the text, not only at the front.
        if(orignValue.contains("-")){//包含减号，格式-000.00

            if (orignValue.length()==2) {
                return "-0";
            }

        }else{//不含减号

            if(orignValue.length()==1){
                return "0";
            }

        }

        int startIndxe = 1;
        int corretNumber= 0;

        orignValue =ContentValuesBuilder.substring(orignValue,startIndxe,corretNumber);


        return orignValue;
    }






    public static void refresh(MianJiActivity context) {
        context.goBack();
    }

    public static HashMap getSelectedUnit(MianJiActivity context) {
        return context.selectedItem;
    }

    public static EditText getValueEdit(MianJiActivity context) {
        return context.valueInput;
    }
    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // 处理点击事件
        AppUtils.log(TAG,item.get("cname").toString(),false);
        // Assumes every clicked item has a "children" list. If the key is missing, this line
        // throws.
        AppUtils.log(TAG,((ArrayList)item.get("children")).size()+"",false);
        // The typed value is read before selectedItem is replaced and then stored in the new item,
        // so switching units keeps the number. This writes into the map that came from the
        // adapter.
        String liangPrice=(String)selectedItem.get("val");
        selectedItem=item;
        selectedItem.put("val",liangPrice);

        //label展示名称
        valueInput.setText((String)selectedItem.get("val"));
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));

        adapter.parentMap = selectedItem;
        adapter.notifyDataSetChanged();

    }

    public static CategoryAdapter2 getUnitAdapter(MianJiActivity activity) {
        return activity.adapter;
    }

    /**
     * Each entry has "ename", "cname" and "vals", and the three entries with empty "vals" (公制,
     * 英制, 市制) stand apart from the units. A row in "vals" gives how many of that unit equal one
     * of the entry's unit. For example, in the "亩" entry, "m²" is 666.6666667. All factors are
     * strings.
     */
    public static String unitsJson="[" +
            "{\"ename\":\"gongzhi\",\"vals\":[],\"cname\":\"公制\"}," +
            "{\"ename\":\"km²\",\"vals\":[{\"val\":\"1\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"100\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"10000\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"1000000\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"100000000\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"10000000000\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"1000000000000\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"247.1053815\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.3861022\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"1195990.046301\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"10763910.41671\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1550003100.006\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"39536.8610347\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"15\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"1500\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"9000000\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"900000000\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方千米\"}," +
            "{\"ename\":\"ha\",\"vals\":[{\"val\":\"0.01\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"1\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"100\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"10000\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"1000000\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"100000000\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"10000000000\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"2.4710538\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.003861\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"11959.900463\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"107639.1041671\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"15500031.00006\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"395.3686103\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.15\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"15\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"90000\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"9000000\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"公顷\"}," +
            "{\"ename\":\"are\",\"vals\":[{\"val\":\"0.0001\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.01\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"1\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"100\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"10000\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"1000000\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"100000000\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.0247105\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0000386\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"119.5990046\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"1076.3910417\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"155000.3100006\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"3.9536861\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0015\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.15\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"900\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"90000\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"公亩\"}," +
            "{\"ename\":\"m²\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0001\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.01\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"1\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"100\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"10000\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"1000000\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.0002471\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.00000038610\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"1.19599\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"10.7639104\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1550.0031\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0395369\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.000015\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0015\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"9\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"900\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方米\"}," +
            "{\"ename\":\"dm²\",\"vals\":[{\"val\":\"0.00000001\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.000001\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.0001\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.01\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"1\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"100\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"10000\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.0000024711\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.000000003861\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.0119599\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"0.1076391\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"15.500031\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0003954\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.00000015\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.000015\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.09\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"9\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方分米\"}," +
            "{\"ename\":\"cm²\",\"vals\":[{\"val\":\"0.0000000001\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.00000001\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.000001\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.0001\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"0.01\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"1\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"100\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.000000024711\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.00000000003861\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.0001196\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"0.0010764\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"0.1550003\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0000039537\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0000000015\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.00000015\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.0009\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"0.09\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方厘米\"}," +
            "{\"ename\":\"mm²\",\"vals\":[{\"val\":\"0.000000000001\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0000000001\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.00000001\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.000001\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"0.0001\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"0.01\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"1\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.00000000024711\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0000000000003861\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.000001196\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"0.0000108\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"0.00155\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.000000039537\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.000000000015\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0000000015\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.000009\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"0.0009\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方毫米\"}," +
            "{\"ename\":\"yingzhi\",\"vals\":[],\"cname\":\"英制\"}," +
            "{\"ename\":\"acre\",\"vals\":[{\"val\":\"0.0040469\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.4046856\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"40.4685642\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"4046.8564224\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"404685.64224\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"40468564.224\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"4046856422.4\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"1\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0015625\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"4840\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"43560\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"6272640\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"160\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0607028\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"6.0702846\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"36421.7078016\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"3642170.78016\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"英亩\"}," +
            "{\"ename\":\"sqmi\",\"vals\":[{\"val\":\"2.5899881\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"258.998811\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"25899.8811034\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"2589988.110336\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"258998811.0336\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"25899881103.36\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"2589988110336\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"640\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"1\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"3097600\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"27878400\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"4014489600\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"102400\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"38.8498217\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"3884.9821655\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"23309892.99302\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"2330989299.302\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方英里\"}," +
            "{\"ename\":\"sqyd\",\"vals\":[{\"val\":\"0.00000083613\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0000836\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.0083613\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.8361274\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"83.612736\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"8361.2736\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"836127.36\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.0002066\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.00000032283\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"1\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"9\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1296\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0330579\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0000125\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0012542\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"7.5251462\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"752.514624\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方码\"}," +
            "{\"ename\":\"sqft\",\"vals\":[{\"val\":\"0.000000092903\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0000092903\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.000929\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.092903\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"9.290304\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"929.0304\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"92903.04\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.000023\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.00000003587\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.1111111\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"1\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"144\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0036731\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0000013935\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0001394\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.8361274\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"83.612736\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方英尺\"}," +
            "{\"ename\":\"sqin\",\"vals\":[{\"val\":\"0.00000000064516\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.000000064516\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.0000064516\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.0006452\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"0.064516\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"6.4516\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"645.16\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.00000015942\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0000000002491\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.0007716\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"0.0069444\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0000255\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0000000096774\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.00000096774\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.0058064\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"0.580644\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方英寸\"}," +
            "{\"ename\":\"sqrd\",\"vals\":[{\"val\":\"0.0000253\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0025293\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.2529285\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"25.2928526\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"2529.285264\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"252928.5264\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"25292852.64\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.00625\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0000097656\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"30.25\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"272.25\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"39204\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"1\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0003794\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0379393\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"227.6356738\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"22763.567376\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方竿\"}," +
            "{\"ename\":\"shizhi\",\"vals\":[],\"cname\":\"市制\"}," +
            "{\"ename\":\"顷\",\"vals\":[{\"val\":\"0.0666667\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"6.6666667\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"666.6666667\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"66666.6666667\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"6666666.666667\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"666666666.6667\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"66666666666.67\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"16.4736921\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0257401\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"79732.6697534\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"717594.0277806\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"103333540.0004\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"2635.7907356\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"1\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"100\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"600000\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"60000000\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"顷\"}," +
            "{\"ename\":\"亩\",\"vals\":[{\"val\":\"0.0006667\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0666667\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"6.6666667\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"666.6666667\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"66666.6666667\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"6666666.666667\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"666666666.6667\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.1647369\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0002574\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"797.3266975\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"7175.9402778\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1033335.400004\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"26.3579074\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.01\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"1\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"6000\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"600000\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"亩\"}," +
            "{\"ename\":\"平方尺\",\"vals\":[{\"val\":\"0.00000011111\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.0000111\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.0011111\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.1111111\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"11.1111111\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"1111.1111111\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"111111.1111111\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.0000275\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.0000000429\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.1328878\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"1.19599\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"172.2225667\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.004393\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.0000016667\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0001667\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"1\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"100\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方尺\"}," +
            "{\"ename\":\"平方寸\",\"vals\":[{\"val\":\"0.0000000011111\",\"ename\":\"km²\",\"cname\":\"平方千米\"},{\"val\":\"0.00000011111\",\"ename\":\"ha\",\"cname\":\"公顷\"},{\"val\":\"0.0000111\",\"ename\":\"are\",\"cname\":\"公亩\"},{\"val\":\"0.0011111\",\"ename\":\"m²\",\"cname\":\"平方米\"},{\"val\":\"0.1111111\",\"ename\":\"dm²\",\"cname\":\"平方分米\"},{\"val\":\"11.1111111\",\"ename\":\"cm²\",\"cname\":\"平方厘米\"},{\"val\":\"1111.1111111\",\"ename\":\"mm²\",\"cname\":\"平方毫米\"},{\"val\":\"0.00000027456\",\"ename\":\"acre\",\"cname\":\"英亩\"},{\"val\":\"0.000000000429\",\"ename\":\"sqmi\",\"cname\":\"平方英里\"},{\"val\":\"0.0013289\",\"ename\":\"sqyd\",\"cname\":\"平方码\"},{\"val\":\"0.0119599\",\"ename\":\"sqft\",\"cname\":\"平方英尺\"},{\"val\":\"1.7222257\",\"ename\":\"sqin\",\"cname\":\"平方英寸\"},{\"val\":\"0.0000439\",\"ename\":\"sqrd\",\"cname\":\"平方竿\"},{\"val\":\"0.000000016667\",\"ename\":\"顷\",\"cname\":\"顷\"},{\"val\":\"0.0000016667\",\"ename\":\"亩\",\"cname\":\"亩\"},{\"val\":\"0.01\",\"ename\":\"平方尺\",\"cname\":\"平方尺\"},{\"val\":\"1\",\"ename\":\"平方寸\",\"cname\":\"平方寸\"}],\"cname\":\"平方寸\"}]";

}

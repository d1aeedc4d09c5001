/*
 * Shows a converter between the three units described by unitsJson. onCreate parses that table
 * into unitItems, picks the first entry as selectedUnit, shows its val, ename and cname, and hands
 * it to the CategoryAdapter3 list as parentMap. Choosing a row in the list makes that row the
 * selected unit and keeps the typed value. showKeypad opens or closes a custom keypad popup, and
 * each of its keys gets a listener that shares this activity and its EditText. The static helpers
 * appendInput and backspace turn the current input text plus one key into the next text.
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
import app.category.list.CategoryAdapter3;
import app.listeners.InterstitialAdActivity;
import app.listeners.RenMinBi8Listener;
import app.listeners.RenMinBi9Listener;
import app.listeners.RenMinBiActionListener;
import app.listeners.RenMinBiCalculateListener;
import app.listeners.RenMinBiDotClickListener;
import app.listeners.RenMinBiFiveKeyListener;
import app.listeners.RenMinBiFourKeyListener;
import app.listeners.RenMinBiHelpDialogListener;
import app.listeners.RenMinBiInputWatcher;
import app.listeners.RenMinBiKey0ClickListener;
import app.listeners.RenMinBiKey1Listener;
import app.listeners.RenMinBiMinusListener;
import app.listeners.RenMinBiPlusClickListener;
import app.listeners.RenMinBiSevenKeyListener;
import app.listeners.RenMinBiSingleActionClickListener;
import app.listeners.RenMinBiSixKeyListener;
import app.listeners.RenMinBiThreeKeyListener;
import app.listeners.RenMinBiTwoKeyListener;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as both the list's item-click listener and the keypad popup's dismiss listener, so both
 * callbacks come back into this activity's fields.
 */
public class RenMinBiActivity extends InterstitialAdActivity implements CategoryAdapter3.OnItemClickListener, KeypadPopupWindow.KeypadDismissListener {
    public static final String TAG = "RenMinBiActivity";

    /**
     * Each outer entry is a unit with ename, cname and a vals list giving how many of each unit
     * one of this unit equals: the first unit maps to 1, 10 and 100, and the last maps to 0.01,
     * 0.1 and 1.
     */
    public static String unitsJson = "[{\"ename\":\"元\",\"vals\":[{\"ename\":\"元\",\"val\":\"1\",\"cname\":\"元\"},{\"ename\":\"角\",\"val\":\"10\",\"cname\":\"角\"},{\"ename\":\"分\",\"val\":\"100\",\"cname\":\"分\"}],\"cname\":\"元\"},{\"ename\":\"角\",\"vals\":[{\"ename\":\"元\",\"val\":\"0.1\",\"cname\":\"元\"},{\"ename\":\"角\",\"val\":\"1\",\"cname\":\"角\"},{\"ename\":\"分\",\"val\":\"10\",\"cname\":\"分\"}],\"cname\":\"角\"},{\"ename\":\"分\",\"vals\":[{\"ename\":\"元\",\"val\":\"0.01\",\"cname\":\"元\"},{\"ename\":\"角\",\"val\":\"0.1\",\"cname\":\"角\"},{\"ename\":\"分\",\"val\":\"1\",\"cname\":\"分\"}],\"cname\":\"分\"}]";

    public ImageView iconBack;
    public ImageView iconSecondary;
    public ImageView iconSwap;
    public TextView currencyText;
    public EditText valueInput;
    public RecyclerView unitList;
    public TextView cnameText;
    public TextView enameText;
    public CategoryAdapter3 adapter;
    /**
     * Non-null only while a keypad popup built by showKeypad is open; dismissKeypad sets it back
     * to null.
     */
    public KeypadPopupWindow keyboard;

    /**
     * The same list object is given to the adapter in onCreate, so filling it later is enough for
     * the adapter to pick up the rows.
     */
    public ArrayList<HashMap<String,Object>> unitItems = new ArrayList<>();
    /**
     * One of the maps in unitItems; its "val" entry is read as the current input when the user
     * switches units.
     */
    public HashMap<String,Object> selectedUnit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those calls find no views.
        setContentView(R.layout.activity_single_unit);
        iconBack =findViewById(R.id.icon_back);
        iconSecondary =findViewById(R.id.icon_secondary);
        iconSwap =findViewById(R.id.icon_filp);
        currencyText =findViewById(R.id.type_name);
        cnameText =findViewById(R.id.cname);
        enameText =findViewById(R.id.ename);
        valueInput =findViewById(R.id.value);

        // The on-screen soft keyboard is turned off for this field so that only the custom keypad
        // popup enters text.
        AppUtils.disableSoftInput(valueInput, this);
        unitList =findViewById(R.id.recycleview);
        // The adapter is built while unitItems is still empty and is only refreshed after the list
        // is filled and parentMap is set.
        adapter=new CategoryAdapter3(this,unitItems);
        adapter.clickListener=this;
        ContentValuesBuilder.setupLayoutManager(this, 1, false, unitList);
        unitList.setAdapter(adapter);
        currencyText.setText("人民币");
        iconSecondary.setVisibility(View.GONE);
        iconSwap.setVisibility(View.VISIBLE);
        iconSwap.setImageResource(R.drawable.remove_ad);
        iconBack.setImageResource(R.drawable.header_back);

        // Fills the list from unitsJson only when it holds no items, so existing entries are never
        // added twice.
        if(unitItems==null||unitItems.size()==0){
            unitItems.addAll(AppUtils.parseUnits(unitsJson));
        }

        selectedUnit=AppUtils.firstItem(unitItems);
        valueInput.setText(((String)selectedUnit.get("val")));
        // Moves the cursor to the end of the shown value, for example to position 1 for "1".
        valueInput.setSelection(((String)selectedUnit.get("val")).length());
        enameText.setText(((String)selectedUnit.get("ename")));
        cnameText.setText(((String)selectedUnit.get("cname")));
        // parentMap tells the adapter which unit is the source for the rows; notifyDataSetChanged
        // redraws them against it.
        getUnitAdapter(this).parentMap=selectedUnit;
        getUnitAdapter(this).notifyDataSetChanged();

        iconBack.setOnClickListener(new RenMinBiActionListener(this));
        valueInput.setOnClickListener(new RenMinBiCalculateListener(this));
        valueInput.addTextChangedListener(new RenMinBiInputWatcher(this));
        iconSwap.setOnClickListener(new RenMinBiHelpDialogListener(this));
    }

    @Override
    public void onItemClick(HashMap<String, Object> item) {
        AppUtils.log(TAG,item.get("cname").toString(),false);
        AppUtils.log(TAG,(((ArrayList)item.get("children")).size()+""),false);
        // The value typed so far is read from the old unit before selectedUnit is replaced.
        String currentVal=(String)selectedUnit.get("val");
        selectedUnit=item;
        // The chosen item's own map is changed here: its "val" becomes the typed text, so the
        // number carries over to the new unit.
        selectedUnit.put("val",currentVal);
        valueInput.setText(((String)selectedUnit.get("val")));
        enameText.setText(((String)selectedUnit.get("ename")));
        cnameText.setText(((String)selectedUnit.get("cname")));
        getUnitAdapter(this).parentMap=selectedUnit;
        getUnitAdapter(this).notifyDataSetChanged();
    }


    /**
     * Works as a toggle: the first call inflates keypad2, wires every key and shows the popup at
     * the bottom of parentView; a call while the popup is open closes it instead.
     */
    public static void showKeypad(final RenMinBiActivity activity,View parentView){
        if(activity.keyboard==null){
            LayoutInflater inflater= LayoutInflater.from(activity);
            View view=inflater.inflate(R.layout.keypad2,null);
            final EditText editText=activity.valueInput;
            //点击事件
            Button minus=view.findViewById(R.id.minus);//减
            minus.setOnClickListener(new RenMinBiMinusListener(activity, editText));
            Button plus=view.findViewById(R.id.plus);//加
            plus.setOnClickListener(new RenMinBiPlusClickListener(activity, editText));
            Button cancel=view.findViewById(R.id.del);//删除
            cancel.setOnClickListener(new RenMinBiSingleActionClickListener(activity, editText));
            Button point=view.findViewById(R.id.dot);//小数点
            point.setOnClickListener(new RenMinBiDotClickListener(activity, editText));
            Button zero=view.findViewById(R.id.key0);//0
            zero.setOnClickListener(new RenMinBiKey0ClickListener(activity, editText));
            Button one=view.findViewById(R.id.key1);//1
            one.setOnClickListener(new RenMinBiKey1Listener(activity, editText));
            Button two=view.findViewById(R.id.key2);//2
            two.setOnClickListener(new RenMinBiTwoKeyListener(activity, editText));
            Button three=view.findViewById(R.id.key3);//3
            three.setOnClickListener(new RenMinBiThreeKeyListener(activity, editText));
            Button four=view.findViewById(R.id.key4);//4
            four.setOnClickListener(new RenMinBiFourKeyListener(activity, editText));
            Button five=view.findViewById(R.id.key5);//5
            five.setOnClickListener(new RenMinBiFiveKeyListener(activity, editText));
            Button six=view.findViewById(R.id.key6);//6
            six.setOnClickListener(new RenMinBiSixKeyListener(activity, editText));
            Button serven=view.findViewById(R.id.key7);//7
            serven.setOnClickListener(new RenMinBiSevenKeyListener(activity, editText));
            Button eight=view.findViewById(R.id.key8);//8
            eight.setOnClickListener(new RenMinBi8Listener(activity, editText));
            Button nine=view.findViewById(R.id.key9);//9
            nine.setOnClickListener(new RenMinBi9Listener(activity, editText));
            // The activity is passed as the dismiss listener, so the popup can report its closing
            // through dismissKeypad.
            activity.keyboard = new KeypadPopupWindow(activity,view,(KeypadPopupWindow.KeypadDismissListener)activity);
            activity.keyboard.showAtLocation(parentView,Gravity.BOTTOM,0,0);
        }else{
            activity.dismissKeypad();
        }
    }

    @Override
    public void dismissKeypad() {
        // Safe to call repeatedly; nulling the field lets the next showKeypad build a new popup.
        if(keyboard!=null){
            keyboard.dismiss();
            keyboard=null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open popup before the activity is torn down, so the popup does not outlive
        // its window.
        dismissKeypad();
        super.onDestroy();
    }

    public static EditText getInputEdit(RenMinBiActivity mActivity) {
        return mActivity.valueInput;
    }

    public static void updateDisplay(RenMinBiActivity mActivity) {
        // Delegates to the inherited goBack.
        mActivity.goBack();
    }

    public static HashMap getSelectedUnit(RenMinBiActivity mActivity) {
        return mActivity.selectedUnit;
    }

    public static CategoryAdapter3 getUnitAdapter(RenMinBiActivity mActivity) {
        return mActivity.adapter;
    }

    //根据按下的键计算输入框的新内容
    public static String appendInput(String v, EditText valueInput) {
        String cva= ContentValuesBuilder.getText(valueInput);
        if(cva.indexOf("-")==0&&cva.length()==1){//只有负号
            if("-".equals(v)){
                return "-";
            }else if(".".equals(v)){
                return "-0.";
            }else if("+".equals(v)){
                return "0";
            }else{
                return ContentValuesBuilder.concat(new StringBuilder(), cva, v);
            }
        }else if(cva.indexOf("-")==0&&cva.length()>1){//负数
            // A second minus on a negative number is ignored, and so is a second decimal point
            // below.
            if("-".equals(v)){
                return cva;
            }else if(".".equals(v)){
                if(!cva.contains(".")){
                    return cva+".";
                }else{
                    return cva;
                }
            }else if("+".equals(v)){
                return cva.substring(1);
            }else if(cva.equals("-0")){
                return ContentValuesBuilder.newBuilder("-").append(v).toString();
            }else{
                return ContentValuesBuilder.concat(new StringBuilder(), cva, v);
            }
        }else if(cva.indexOf("-")!=0&&cva.length()==1){//非负数
            if("-".equals(v)){
                if(!".".equals(cva)){
                    return "-"+cva;
                }else{
                    return "-0.";
                }
            }else if(".".equals(v)){
                if(".".equals(cva)){
                    return "0.";
                }else{
                    return cva+".";
                }
            }else if("+".equals(v)){
                return cva;
            }else if(".".equals(cva)){
                return ContentValuesBuilder.newBuilder("0.").append(v).toString();
            }else if("0".equals(cva)){
                return v;
            }else{
                return ContentValuesBuilder.concat(new StringBuilder(), cva, v);
            }
        }else{//非负数
            if("-".equals(v)){
                return "-"+cva;
            }else if(".".equals(v)){
                if(!cva.contains(".")){
                    return cva+".";
                }else{
                    return cva;
                }
            }else if("+".equals(v)){
                return cva;
            }else{
                return ContentValuesBuilder.concat(new StringBuilder(), cva, v);
            }
        }
    }

    /**
     * Short inputs reset to a zero rather than becoming empty: "-5" gives "-0" and "7" gives "0".
     * The single-character reset applies only when the text has no minus sign. All other texts are
     * passed to ContentValuesBuilder.substring.
     */
    public static String backspace(EditText valueInput) {
        String cva= ContentValuesBuilder.getText(valueInput);
        if(cva.contains("-")){
            if(cva.length()==2){
                return "-0";
            }
        }else if(cva.length()==1){
            return "0";
        }
        return ContentValuesBuilder.substring(cva, 1, 0);
    }
}

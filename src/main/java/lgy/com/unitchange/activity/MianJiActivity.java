/*
 * Sets up an area converter in the same shape as the resistance screen. onCreate parses unitsJson
 * into items, takes the first entry as selectedItem, shows its value and names, and passes the
 * entry to the adapter as parentMap. onItemClick carries the typed value over to a tapped unit.
 * The keypad popup opens and closes through showKeypad and dismissKeypad, with one listener class
 * per key. Those listener classes reach the activity's fields and ActivityManager's text rules
 * through the static helpers here, so the helpers assume onCreate has run.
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
import lgy.com.unitchange.manager.ActivityManager;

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
     * Backing list of the adapter. Each map is one parsed unit and is read below for "val",
     * "ename", "cname" and "children".
     */
    public ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();


    public RecyclerView recyclerView;
    /**
     * Reads the selected unit from parentMap, which is set before every notifyDataSetChanged in
     * this class.
     */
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
        // Keeps the system keyboard off the field, so input comes from the keypad popup.
        AppUtils.disableSoftInput(valueInput,MianJiActivity.this);

        recyclerView =  findViewById(R.id.recyclerView);

        //初始化adapter
        adapter = new CategoryAdapter2(this,items);
        // Row taps come back to this activity's onItemClick.
        adapter.clickListener=this;

        // 1 is RecyclerView.VERTICAL, the orientation the resistance screen passes by name.
        ContentValuesBuilder.setupLayoutManager(this,1,false,recyclerView);

        recyclerView.setAdapter(adapter);


        titleText.setText("面积");
        secondaryIcon.setVisibility(View.GONE);
        confirmIcon.setVisibility(View.VISIBLE);
        confirmIcon.setImageResource(R.drawable.ic_done_white_24dp);
        backIcon.setImageResource(R.drawable.ic_refresh_white_24dp);


        // items is empty in a fresh activity, so the table is parsed on each creation.
        if(items==null||items.size()==0){
            items.addAll(AppUtils.parseUnits(unitsJson));
        }
        // The first parsed entry becomes the starting unit. Its "val" must be a String, or the
        // casts below fail.
        selectedItem= AppUtils.firstItem(items);

        valueInput.setText((String)selectedItem.get("val"));
        //千万记住修改光标位置
        valueInput.setSelection(((String)selectedItem.get("val")).length());
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));
        // parentMap is set before notifying, so the redraw uses the selected unit.
        adapter.parentMap=selectedItem ;
        adapter.notifyDataSetChanged();




        //重置按钮
        backIcon.setOnClickListener( new MianJiRefreshListener(this));

        //输入框监听事件
        valueInput.setOnClickListener(new MianJiCalcClickListener(this));
        // The watcher stays on the field for the activity's whole life. The setText in onItemClick
        // also triggers it.
        valueInput.addTextChangedListener(new MianJiTextWatcher(this));


        confirmIcon.setOnClickListener(new MianJiUsageDialogListener(this));



    }



    /**
     * Null while the keypad is hidden; showKeypad tests this null to choose between opening and
     * closing.
     */
    public KeypadPopupWindow keypadPopup;

    @Override
    public void dismissKeypad() {
        // Clearing the reference after dismiss is what lets the next showKeypad build a new popup.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so no popup outlives the activity's window.
        dismissKeypad();
        super.onDestroy();
    }


    /**
     * Acts as a toggle: it builds, wires and shows the keypad when none is open, and otherwise
     * closes the open one. Each key gets its own listener bound to the activity and valueInput,
     * and the clear key is wired to MianJiActionListener.
     */
    public static void showKeypad(MianJiActivity context, View anchorView) {
        if (context.keypadPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflated with a null parent, so the layout_ attributes on the keypad's root view are
            // not applied.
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

            // The activity serves both as the context and as the dismiss listener the window
            // reports to.
            context.keypadPopup = new KeypadPopupWindow(context, keypadView, context);
            // Anchored at the bottom of the window that holds anchorView.
            context.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        } else {
            context.dismissKeypad();
        }
    }


    /**
     * Returns ActivityManager.checkString's result for the pressed key and the field, the same
     * rule DianZuActivity.appendInput uses.
     */
    public static String applyKeyInput(String key,EditText editText){
        return ActivityManager.checkString(key, editText);
    }




    /**
     * Computes replacement text for valueInput. "-5" gives "-0", and any single character without
     * a minus gives "0". Longer text loses its last character.
     */
    public static String sanitizeInput(EditText editText) {
        return ActivityManager.delString(editText);
    }






    /**
     * Calls goBack on the activity; it does not reload items or reset the value.
     */
    public static void refresh(MianJiActivity context) {
        context.goBack();
    }

    /**
     * Returns the live selectedItem map, not a copy. onItemClick later replaces the reference, so
     * a caller keeps the map that was current when it asked.
     */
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
        // The tapped map must carry a "cname" entry and a "children" list, or these logs throw
        // before anything changes.
        AppUtils.log(TAG,((ArrayList)item.get("children")).size()+"",false);
        // Saved before the swap so the typed text moves unconverted to the tapped unit. For
        // example, "3" entered under 亩 stays "3" after m² is tapped.
        String liangPrice=(String)selectedItem.get("val");
        selectedItem=item;
        // This writes into the tapped map itself, so that entry in items keeps this value.
        selectedItem.put("val",liangPrice);

        //label展示名称
        valueInput.setText((String)selectedItem.get("val"));
        enameText.setText((String)selectedItem.get("ename"));
        cnameText.setText((String)selectedItem.get("cname"));

        // The adapter is pointed at the new unit before it is notified, so the redraw sees that
        // unit.
        adapter.parentMap = selectedItem;
        adapter.notifyDataSetChanged();

    }

    /**
     * Static access to the adapter for listener classes that hold only the activity.
     */
    public static CategoryAdapter2 getUnitAdapter(MianJiActivity activity) {
        return activity.adapter;
    }

    /**
     * Each entry has "ename", "cname" and "vals", and the three entries with empty "vals" (公制,
     * 英制, 市制) stand apart from the units. A row in "vals" gives how many of that unit equal one
     * of the entry's unit. For example, in the "亩" entry, "m²" is 666.6666667. All factors are
     * strings.
     */
    public static String unitsJson = lgy.com.unitchange.activity.unit.MianJiActivity.MIANJI;

}

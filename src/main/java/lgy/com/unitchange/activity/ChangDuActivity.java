/*
 * Length conversion screen. onCreate parses the static unitJson table into unitData, picks a first
 * unit with AppUtils.firstItem and shows its value and names in the header, while unitAdapter
 * marks it through extras. Clicks on the value field go to ChangDuCalculateListener and text
 * changes to ChangDuInputWatcher; the keypad built in showKeypad binds every key's listener to
 * that same field. Choosing a list row runs onItemClick, which carries the current value over to
 * the new unit. Listener classes reach the activity through its static accessors, and whether
 * keypadPopup is null is the keypad's open state.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;
import app.category.list.ExpandableCategoryAdapter;
import app.listeners.InterstitialAdActivity;
import app.listeners.ChangDuActionListener;
import app.listeners.ChangDuClearListener;
import app.listeners.ChangDuCalculateListener;
import app.listeners.ChangDuDotClickListener;
import app.listeners.ChangDuEightKeyListener;
import app.listeners.ChangDuFiveKeyListener;
import app.listeners.ChangDuFourKeyListener;
import app.listeners.ChangDuHelpDialogListener;
import app.listeners.ChangDuInputWatcher;
import app.listeners.ChangDuKey0ClickListener;
import app.listeners.ChangDuKey1Listener;
import app.listeners.ChangDuKey2Listener;
import app.listeners.ChangDuKey3Listener;
import app.listeners.ChangDuMinusListener;
import app.listeners.ChangDuNineKeyListener;
import app.listeners.ChangDuPlusListener;
import app.listeners.ChangDuSevenKeyListener;
import app.listeners.ChangDuSixKeyListener;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 长度单位换算
 */
public class ChangDuActivity extends InterstitialAdActivity implements ExpandableCategoryAdapter.ItemClickCallback, KeypadPopupWindow.KeypadDismissListener {
    /**
     * Tag for the two log calls in onItemClick.
     */
    public static final String TAG = "ChangDuActivity";
    public ImageView iconLeft; //左侧向左图标
    /**
     * Set to GONE in onCreate, so the menu icon is the only right-hand icon on this screen.
     */
    public ImageView iconHidden; //右侧隐藏图标
    /**
     * Made visible and given ic_menu in onCreate; its clicks go to ChangDuHelpDialogListener.
     */
    public ImageView iconMenu; // 右侧菜单图标
    /**
     * onCreate fills it with the screen's category title, 长度, and nothing in this class changes it
     * afterwards.
     */
    public TextView symbolText; // 符号
    /**
     * This view and enameText show the selected unit's Chinese and English names, set in onCreate
     * and again in onItemClick.
     */
    public TextView cnameText; // 中文名称
    public TextView enameText; // 英文名称
    /**
     * The single field the custom keypad edits. Every key listener in showKeypad is built with it,
     * and the system keyboard is turned off for it in onCreate. onItemClick refills it from the
     * newly chosen unit's "val".
     */
    public EditText valueInput; // 值
    public RecyclerView unitList; // 单位列表

    /**
     * Initialised at declaration, so it is never null; the empty check in onCreate decides whether
     * unitJson gets parsed into it.
     */
    public ArrayList<HashMap<String, Object>> unitData = new ArrayList<>(); // 单位数据列表
    /**
     * Its extras field points at selectedUnit for the checked row, and its itemClickListener is
     * this activity, so row taps come back to onItemClick.
     */
    public ExpandableCategoryAdapter unitAdapter; // 单位列表适配器
    /**
     * One entry per unit, each with its own "vals" list of factors to every unit. For example, the
     * km entry lists m as 1000 and km as 1.
     */
    public static String unitJson = "[{\"ename\":\"km\",\"vals\":[{\"val\":\"1\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1000\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"10000\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"100000\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1000000\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1000000000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"39370.0787402\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"3280.839895\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"1093.6132983\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.6213712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.5399568\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"546.8066492\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"4.9709695\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"2\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"300\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"3000\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"30000\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"300000\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3000000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"30000000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"千米\"},{\"ename\":\"m\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"10\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"100\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1000\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1000000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"39.3700787\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"3.2808399\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"1.0936133\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0006214\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.00054\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.5468066\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.004971\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.002\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.3\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"3\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"30\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"300\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"30000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"米\"},{\"ename\":\"dm\",\"vals\":[{\"val\":\"0.0001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.1\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"1\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"10\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"100\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"100000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"3.9370079\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.328084\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.1093613\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000621\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.000054\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0546807\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0004971\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0002\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.03\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.3\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"3\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"30\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"300\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"3000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"分米\"},{\"ename\":\"cm\",\"vals\":[{\"val\":\"0.00001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.01\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.1\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"1\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"10\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"10000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.3937008\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0328084\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0109361\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.000006213712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.000005399568\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0054681\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0000497\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.00002\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.003\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.03\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.3\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"3\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"30\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"300\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"厘米\"},{\"ename\":\"mm\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.001\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.01\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"0.1\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.0393701\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0032808\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0010936\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000006213712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0000005399568\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0005468\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.00000497\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.000002\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.0003\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.003\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.03\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"0.3\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"30\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"毫米\"},{\"ename\":\"um\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.000001\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.00001\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"0.0001\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"0.001\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.0000394\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0000032808\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0000010936\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000000006213712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0000000005399568\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0000005468\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.00000000497\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.000000002\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.0000003\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.000003\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.00003\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"0.0003\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"0.003\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"0.03\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"微米\"},{\"ename\":\"in\",\"vals\":[{\"val\":\"0.0000254\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.0254\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.254\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"2.54\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"25.4\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"25400\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"1\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0833333\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0277778\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000158\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0000137\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0138889\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0001263\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0000508\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.00762\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.0762\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.762\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"7.62\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"76.2\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"762\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"英寸\"},{\"ename\":\"ft\",\"vals\":[{\"val\":\"0.0003048\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.3048\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"3.048\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"30.48\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"304.8\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"304800\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"12\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"1\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.3333333\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0001894\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0001646\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.1666667\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0015152\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0006096\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.09144\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.9144\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"9.144\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"91.44\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"914.4\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"9144\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"英尺\"},{\"ename\":\"yd\",\"vals\":[{\"val\":\"0.0009144\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.9144\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"9.144\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"91.44\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"914.4\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"914400\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"36\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"3\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"1\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0005682\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0004937\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.5\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0045455\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0018288\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.27432\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"2.7432\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"27.432\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"274.32\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"2743.2\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"27432\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"码\"},{\"ename\":\"mi\",\"vals\":[{\"val\":\"1.609344\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1609.344\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"16093.44\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"160934.4\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1609344\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1609344000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"63360\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"5280\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"1760\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"1\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.8689762\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"880\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"8\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"3.218688\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"482.8032\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"4828.032\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"48280.32\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"482803.2\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"4828032\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"48280320\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"英里\"},{\"ename\":\"nmi\",\"vals\":[{\"val\":\"1.852\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1852\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"18520\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"185200\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1852000\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1852000000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"72913.3858268\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"6076.1154856\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"2025.3718285\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"1.1507794\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"1\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"1012.6859143\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"9.2062356\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"3.704\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"555.6\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"5556\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"55560\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"555600\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"5556000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"55560000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"海里\"},{\"ename\":\"fm\",\"vals\":[{\"val\":\"0.0018288\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1.8288\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"18.288\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"182.88\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"1828.8\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"1828800\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"72\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"6\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"2\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0011364\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0009875\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"1\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0090909\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0036576\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.54864\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"5.4864\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"54.864\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"548.64\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"5486.4\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"54864\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"英寻\"},{\"ename\":\"fur\",\"vals\":[{\"val\":\"0.201168\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"201.168\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"2011.68\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"20116.8\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"201168\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"201168000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"7920\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"660\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"220\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.125\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.108622\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"110\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"1\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.402336\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"60.3504\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"603.504\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"6035.04\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"60350.4\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"603504\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"6035040\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"弗隆\"},{\"ename\":\"里\",\"vals\":[{\"val\":\"0.5\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"500\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"5000\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"50000\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"500000\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"500000000\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"19685.0393701\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"1640.4199475\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"546.8066492\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.3106856\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.2699784\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"273.4033246\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"2.4854848\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"1\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"150\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"1500\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"15000\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"150000\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1500000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"15000000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"里\"},{\"ename\":\"丈\",\"vals\":[{\"val\":\"0.0033333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"3.3333333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"33.3333333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"333.3333333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"3333.3333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"3333333.333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"131.2335958\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"10.936133\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"3.6453777\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0020712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0017999\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"1.8226888\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0165699\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0066667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"1\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"10\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"100\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"1000\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"10000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"100000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"丈\"},{\"ename\":\"尺\",\"vals\":[{\"val\":\"0.0003333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.3333333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"3.3333333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"33.3333333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"333.3333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"333333.3333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"13.1233596\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"1.0936133\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.3645378\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0002071\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.00018\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.1822689\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.001657\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0006667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.1\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"1\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"10\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"100\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1000\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"10000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"尺\"},{\"ename\":\"寸\",\"vals\":[{\"val\":\"0.0000333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.0333333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.3333333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"3.3333333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"33.3333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"33333.3333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"1.312336\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.1093613\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0364538\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000207\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.000018\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0182269\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0001657\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0000667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.01\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.1\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"1\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"10\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"100\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"1000\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"寸\"},{\"ename\":\"分\",\"vals\":[{\"val\":\"0.0000033333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.0033333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.0333333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"0.3333333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"3.3333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"3333.3333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.1312336\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0109361\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0036454\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.0000020712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.0000017999\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0018227\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0000166\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.0000066667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.001\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.01\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.1\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"1\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"10\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"100\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"分\"},{\"ename\":\"厘\",\"vals\":[{\"val\":\"0.00000033333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.0003333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.0033333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"0.0333333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"0.3333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"333.3333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.0131234\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0010936\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0003645\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.00000020712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.00000017999\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0001823\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.0000016570\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.00000066667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.0001\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.001\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.01\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"0.1\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"10\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"厘\"},{\"ename\":\"毫\",\"vals\":[{\"val\":\"0.000000033333\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"0.0000333\",\"ename\":\"m\",\"cname\":\"米\"},{\"val\":\"0.0003333\",\"ename\":\"dm\",\"cname\":\"分米\"},{\"val\":\"0.0033333\",\"ename\":\"cm\",\"cname\":\"厘米\"},{\"val\":\"0.0333333\",\"ename\":\"mm\",\"cname\":\"毫米\"},{\"val\":\"33.3333333\",\"ename\":\"um\",\"cname\":\"微米\"},{\"val\":\"0.0013123\",\"ename\":\"in\",\"cname\":\"英寸\"},{\"val\":\"0.0001094\",\"ename\":\"ft\",\"cname\":\"英尺\"},{\"val\":\"0.0000365\",\"ename\":\"yd\",\"cname\":\"码\"},{\"val\":\"0.000000020712\",\"ename\":\"mi\",\"cname\":\"英里\"},{\"val\":\"0.000000017999\",\"ename\":\"nmi\",\"cname\":\"海里\"},{\"val\":\"0.0000182\",\"ename\":\"fm\",\"cname\":\"英寻\"},{\"val\":\"0.00000016570\",\"ename\":\"fur\",\"cname\":\"弗隆\"},{\"val\":\"0.000000066667\",\"ename\":\"里\",\"cname\":\"里\"},{\"val\":\"0.00001\",\"ename\":\"丈\",\"cname\":\"丈\"},{\"val\":\"0.0001\",\"ename\":\"尺\",\"cname\":\"尺\"},{\"val\":\"0.001\",\"ename\":\"寸\",\"cname\":\"寸\"},{\"val\":\"0.01\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"0.1\",\"ename\":\"厘\",\"cname\":\"厘\"},{\"val\":\"1\",\"ename\":\"毫\",\"cname\":\"毫\"}],\"cname\":\"毫\"}]";

    /**
     * Set from AppUtils.firstItem in onCreate and replaced by the tapped map in onItemClick. Its
     * "val" entry is read as the current value whenever the unit changes. getSelectedUnit hands
     * this same map to the listener classes, so their writes to it are seen here.
     */
    public HashMap<String, Object> selectedUnit; // 选中的单位
    /**
     * Null whenever the keypad is closed. showKeypad only builds a popup while it is null, and
     * dismissKeypad dismisses and clears it, so every open and close goes through this one field.
     * For example, two showKeypad calls in a row open the keypad and then close it.
     */
    public KeypadPopupWindow keypadPopup;

    // 显示键盘，已显示则关闭
    public static void showKeypad(final ChangDuActivity activity, View anchor) {
        // Every dismissal of the popup, including an outside tap or the back key, reaches
        // dismissKeypad through the popup's OnDismissListener and clears the field. The next call
        // then lands here and builds a fresh view with new listeners instead of reusing the old
        // one.
        if (activity.keypadPopup == null) {
            // Inflated without a parent, so layout params on the layout's root are not applied;
            // the popup's MATCH_PARENT width and WRAP_CONTENT height size it instead.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.keypad_layout, null);
            // Read once from the activity; every key listener below is given the activity and this
            // same EditText.
            final EditText valueInput = activity.valueInput;

            // 配置按钮监听器
            Button btn = contentView.findViewById(R.id.btn_minus);
            // btn is reused for every key. Each id must exist in keypad_layout, or findViewById
            // returns null and setOnClickListener throws before the popup is created, leaving
            // keypadPopup null.
            btn.setOnClickListener(new ChangDuMinusListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_plus);
            btn.setOnClickListener(new ChangDuPlusListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_clear);
            btn.setOnClickListener(new ChangDuClearListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_dot);
            // Every dot and digit key has its own listener class, and none is told which key it
            // serves, so the key a listener handles is fixed by its class. Adding a key means
            // adding a class and a pair of lines here.
            btn.setOnClickListener(new ChangDuDotClickListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_0);
            btn.setOnClickListener(new ChangDuKey0ClickListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_1);
            btn.setOnClickListener(new ChangDuKey1Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_2);
            btn.setOnClickListener(new ChangDuKey2Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_3);
            btn.setOnClickListener(new ChangDuKey3Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_4);
            // The pairing stays one to one up to btn_9: btn_4 goes to ChangDuFourKeyListener, and
            // so on through btn_9 to ChangDuNineKeyListener.
            btn.setOnClickListener(new ChangDuFourKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_5);
            btn.setOnClickListener(new ChangDuFiveKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_6);
            btn.setOnClickListener(new ChangDuSixKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_7);
            btn.setOnClickListener(new ChangDuSevenKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_8);
            btn.setOnClickListener(new ChangDuEightKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_9);
            // That makes fourteen keys: minus, plus, clear, dot and the ten digits, all wired
            // before the popup exists.
            btn.setOnClickListener(new ChangDuNineKeyListener(activity, valueInput));

            // 显示
            activity.keypadPopup = new KeypadPopupWindow(activity, contentView, activity);
            // Shown at the bottom of the anchor's window with no x or y offset; the anchor view
            // only supplies that window.
            activity.keypadPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            // Closing here leaves keypadPopup null, so the next call opens the keypad again, and
            // successive calls alternate between open and closed.
            activity.dismissKeypad();
        }
    }

    /**
     * The steps run in a fixed order: views, then adapter and layout manager, then data and header
     * text, with listeners last. Because addTextChangedListener comes after the first
     * valueInput.setText, filling the field here does not reach ChangDuInputWatcher; every later
     * setText does.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs the InterstitialAdActivity setup before this screen inflates its own views.
        super.onCreate(savedInstanceState);
        // Uses the li_activity layout; every id looked up below must exist in it, or the first use
        // of that view throws NullPointerException.
        setContentView(R.layout.li_activity);
        // Views are looked up once and kept in public fields, which the listener classes and the
        // static accessors read.
        iconLeft = findViewById(R.id.iv_icon_left);
        iconHidden = findViewById(R.id.iv_icon_hidden);
        iconMenu = findViewById(R.id.iv_icon_menu);
        symbolText = findViewById(R.id.title_text);
        cnameText = findViewById(R.id.cname_text);
        enameText = findViewById(R.id.ename_text);
        // Found before disableSoftInput, which needs both the field and this activity's window.
        valueInput = findViewById(R.id.value_input);
        // The system keyboard is turned off for this field. Text changes come from the keypad
        // buttons wired in showKeypad.
        AppUtils.disableSoftInput(valueInput, this);
        unitList = findViewById(R.id.unit_list1);
        // Built over unitData while the list is still empty; the rows appear only once the list is
        // filled and notifyDataSetChanged runs further down.
        unitAdapter = new ExpandableCategoryAdapter(ChangDuActivity.this, unitData);
        unitAdapter.itemClickListener = this;
        // 创建基于RecyclerView的ListView，竖向排列
        ContentValuesBuilder.setupLayoutManager(this, LinearLayoutManager.VERTICAL, false, unitList);
        // 适配器和ListView绑定
        unitList.setAdapter(unitAdapter);
        // 显示符号
        symbolText.setText("长度");

        // -------------------------------- 显示标题栏左侧向左图标 --------------------------------- //
        iconHidden.setVisibility(View.GONE);
        // Unlike the hidden icon, this one stays visible; its click listener is set at the end of
        // onCreate.
        iconMenu.setVisibility(View.VISIBLE);
        iconMenu.setImageResource(R.drawable.ic_menu);
        // Its click goes to ChangDuActionListener, which is set further down.
        iconLeft.setImageResource(R.drawable.ic_left);

        // 获取单位数据列表
        if (unitData == null || unitData.size() == 0) {
            // Runs only while the list is empty, so the table is never added twice to the same
            // list. In unitJson the mi entry, for example, lists ft as 5280 and itself as 1, and
            // the ft entry lists in as 12. The maps that parseUnits builds from these entries are
            // what firstItem and the adapter work with. ChannelManager reads the same static
            // string as its length table, so an edit here changes both.
            unitData.addAll(AppUtils.parseUnits(unitJson));
        }
        // 获取选定单位
        selectedUnit = AppUtils.firstItem(unitData);
        // 输入框填充，光标定位移动到最后
        valueInput.setText((String) selectedUnit.get("val"));
        // The cursor goes after the last character, so keypad input extends the number; for a val
        // of "1" the selection index is 1. firstItem must return a map with a String "val", or the
        // cast above and this call throw.
        valueInput.setSelection(((String) selectedUnit.get("val")).length());
        // 填充单位英文、中文名称
        enameText.setText((String) selectedUnit.get("ename"));
        // The "ename" and "cname" values must be Strings as well, because the casts throw
        // ClassCastException on anything else.
        cnameText.setText((String) selectedUnit.get("cname"));
        // 设置勾选状态
        unitAdapter.extras = selectedUnit;
        // 刷新适配器
        unitAdapter.notifyDataSetChanged();

        // -------------------------------- 响应标题栏左侧向左图标 --------------------------------- //
        iconLeft.setOnClickListener(new ChangDuActionListener(this));
        // -------------------------------- 监听输入框点击动作 ---------------------------------- //
        valueInput.setOnClickListener(new ChangDuCalculateListener(this));
        // 监听文本变化
        valueInput.addTextChangedListener(new ChangDuInputWatcher(this));
        // Set last, on the icon that was made visible and given ic_menu above.
        iconMenu.setOnClickListener(new ChangDuHelpDialogListener(this));
    }

    // 键盘按下后计算
    public static String appendKeyInput(String key, EditText valueInput) {
        // Only returns the text that ActivityManager.checkString builds from the pressed key and
        // the field. This method never writes to valueInput, so setting the result is up to the
        // caller.
        return ActivityManager.checkString(key, valueInput);
    }

    // 恢复输入的数字格式：负号加一位时恢复为 -0，只有一位时恢复为 0
    public static String trimInput(EditText valueInput) {
        // Like appendKeyInput, it only returns a string, here from ActivityManager.delString, and
        // leaves valueInput as it is.
        return ActivityManager.delString(valueInput);
    }

    // ------------------------------------ 点击某项 ------------------------------------ //
    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // The item must carry a non-null "cname" and an ArrayList under "children". Otherwise
        // these log calls throw before the selection changes.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        AppUtils.log(TAG, "" + ((ArrayList) item.get("children")).size(), false);
        // The typed value must be read before selectedUnit is replaced, because it moves with the
        // user to the newly picked unit.
        String tempVal = (String) selectedUnit.get("val");
        // The activity drops its reference to the previous map, but that map keeps its own "val";
        // choosing that unit again later overwrites it with whatever value is current then.
        selectedUnit = item;
        // This writes into the clicked item's own map, so the list entry keeps the value after the
        // selection changes.
        selectedUnit.put("val", tempVal);
        // 输入框填充
        valueInput.setText((String) selectedUnit.get("val"));
        // 填充单位英文、中文名称
        enameText.setText((String) selectedUnit.get("ename"));
        // Example: with km selected and holding "5", tapping the m row stores "5" in m's map, puts
        // 5 in the field and shows m and 米, while the km map also still holds "5". The number is
        // carried over, not converted. Unlike in onCreate, ChangDuInputWatcher is attached by now,
        // so the valueInput.setText above reaches it.
        cnameText.setText((String) selectedUnit.get("cname"));
        // 设置勾选状态
        unitAdapter.extras = selectedUnit;
        // 刷新适配器
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates to goBack on the given activity.
     */
    public static void updateDisplay(ChangDuActivity activity) {
        activity.goBack();
    }

    /**
     * These static accessors let the listener classes reach the activity's state. getSelectedUnit
     * returns the same map, not a copy.
     */
    public static HashMap getSelectedUnit(ChangDuActivity activity) {
        return activity.selectedUnit;
    }

    /**
     * Returns the live EditText, so a listener's setText on it also reaches ChangDuInputWatcher.
     */
    public static EditText getInputEdit(ChangDuActivity activity) {
        return activity.valueInput;
    }

    /**
     * The adapter whose extras is kept equal to selectedUnit. A listener that changes the unit
     * maps must call notifyDataSetChanged on it for the rows to be rebound.
     */
    public static ExpandableCategoryAdapter getUnitAdapter(ChangDuActivity activity) {
        return activity.unitAdapter;
    }

    @Override
    public void dismissKeypad() {
        // The null check makes repeated calls harmless. Clearing the field is what lets the next
        // showKeypad rebuild the popup.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    /**
     * Also runs when the activity is recreated, for example on rotation. keypadPopup is an
     * instance field, so the new activity starts with no keypad.
     */
    @Override
    public void onDestroy() {
        // Closing the popup here keeps it from staying attached once this activity's window is
        // gone.
        dismissKeypad();
        // super.onDestroy runs after the screen's own cleanup.
        super.onDestroy();
    }
}

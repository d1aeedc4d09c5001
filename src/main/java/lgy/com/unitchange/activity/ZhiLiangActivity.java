/*
 * Runs a mass unit conversion screen built from a JSON table held in a string constant. onCreate
 * parses that table into unitList, makes its first entry the selection, shows that entry's val,
 * ename and cname, and connects the list, the icons and the input field to listener classes. A tap
 * on a list row reaches onHistorySelected, which carries the typed text over to the tapped entry
 * and redraws the list. showKeypad opens or closes a keypad popup that writes into etValue through
 * one listener per key. The popupWindow field records whether a keypad is open; dismissKeypad
 * clears it, and onDestroy calls dismissKeypad. Static helpers give those listeners the current
 * unit, the input field and the adapter, and pass key handling on to ActivityManager.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;

import app.category.list.HistoryListAdapter;
import app.listeners.InterstitialAdActivity;
import app.listeners.ZhiLiangClearListener;
import app.listeners.ZhiLiangCalculateListener;
import app.listeners.ZhiLiangActionListener;
import app.listeners.ZhiLiangDotListener;
import app.listeners.ZhiLiangZeroListener;
import app.listeners.ZhiLiangDigit1Listener;
import app.listeners.ZhiLiangDigit2Listener;
import app.listeners.ZhiLiangDigit3Listener;
import app.listeners.ZhiLiangDigit4Listener;
import app.listeners.ZhiLiangDigit5Listener;
import app.listeners.ZhiLiangDigit6Listener;
import app.listeners.ZhiLiangDigit7Listener;
import app.listeners.ZhiLiangDigit8Listener;
import app.listeners.ZhiLiangDigit9Listener;
import app.listeners.ZhiLiangHelpListener;
import app.listeners.ZhiLiangMinusListener;
import app.listeners.ZhiLiangPlusListener;
import app.listeners.ZhiLiangInputWatcher;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 质量界面
 */
public class ZhiLiangActivity extends InterstitialAdActivity implements HistoryListAdapter.HistorySelectionListener, KeypadPopupWindow.KeypadDismissListener{

    /**
     * Log tag passed to AppUtils.log in onHistorySelected. It is public and static, so other
     * classes can read it as well.
     */
    public static final String TAG = "ZhiLiangActivity";
    /**
     * The unit shown at the top. onItemClick replaces it with a list entry and stores the current
     * input text in its "val".
     */
    public HashMap<String, Object> selectedUnit;
    /**
     * Holds the list rows. onCreate hands this same object to the adapter before filling it, so
     * the adapter shows the rows only after it is notified. Because this instance field is set up
     * empty here, every new activity object starts with no rows and parses the table again. That
     * includes an activity the system recreates.
     */
    public ArrayList<HashMap<String, Object>> unitList = new ArrayList<>();
    /**
     * The view fields from here down stay null until onCreate looks them up. The static helpers
     * and the listeners must not be used before that.
     */
    public TextView tvTitle;
    /**
     * The only input field. showKeypad gives it to every key listener, and the text watcher, the
     * click listener and onHistorySelected all act on it.
     */
    public EditText etValue;
    /**
     * onCreate and onHistorySelected both set its selectedItem to the same map as selectedUnit.
     * The adapter and the activity therefore always share one selection object.
     */
    public HistoryListAdapter adapter;
    public ImageView ivIconTop;
    public ImageView ivIconMiddle;
    public ImageView ivIconBottom;
    public TextView tvCname;
    public TextView tvEname;
    public RecyclerView recyclerView;
    /**
     * Conversion table as JSON. Each outer entry is a source unit, and its "vals" list gives how
     * many of each target unit make one source unit, stored as strings. For example, the "t" row
     * lists 1000 for "kg", and the "钱" row lists 5 for "g".
     */
    public static String unitJson = "[{\"ename\":\"kg\",\"vals\":[{\"val\":\"1\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"1000\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1000000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1000000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.001\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.01\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"5000\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"500000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"2.2046226\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"35.2739619\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"5000\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"15432.3583529\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0009842\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0011023\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0196841\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0220462\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.157473\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"564.3833912\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.02\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"2\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"20\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"200\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"千克\"},{\"ename\":\"g\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"1\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000001\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00001\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"5\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"500\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0022046\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.035274\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"5\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"15.4323584\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00000098421\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000011023\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000197\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.000022\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0001575\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.5643834\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.00002\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.002\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.02\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.2\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"克\"},{\"ename\":\"mg\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.001\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000000001\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00000001\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"0.005\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"0.5\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0000022046\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0000353\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"0.005\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"0.0154324\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00000000098421\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000000011023\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.000000019684\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.000000022046\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.00000015747\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.0005644\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.00000002\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.000002\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.00002\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.0002\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"毫克\"},{\"ename\":\"μg\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.000001\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"0.001\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000000000001\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00000000001\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"0.000005\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"0.0005\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0000000022046\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.000000035274\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"0.000005\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"0.0000154\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00000000000098421\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000000000011023\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.000000000019684\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.000000000022046\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.00000000015747\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.00000056438\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.00000000002\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.000000002\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.00000002\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.0000002\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"微克\"},{\"ename\":\"t\",\"vals\":[{\"val\":\"1000\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"1000000\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1000000000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1000000000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"1\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"10\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"5000000\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"500000000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"2204.6226218\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"35273.9619496\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"5000000\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"15432358.35294\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.9842065\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"1.1023113\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"19.6841306\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"22.0462262\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"157.4730444\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"564383.3911933\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"20\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"2000\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"20000\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"200000\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"吨\"},{\"ename\":\"q\",\"vals\":[{\"val\":\"100\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"100000\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"100000000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"100000000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.1\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"1\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"500000\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"50000000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"220.4622622\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"3527.396195\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"500000\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"1543235.835294\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0984207\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.1102311\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"1.9684131\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"2.2046226\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"15.7473044\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"56438.3391193\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"2\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"200\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"2000\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"20000\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"公担\"},{\"ename\":\"gct\",\"vals\":[{\"val\":\"0.0002\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.2\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"200\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"200000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0000002\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.000002\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"1\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"100\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0004409\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0070548\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"1\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"3.0864717\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00000019684\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.00000022046\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000039368\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0000044092\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0000315\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.1128767\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.000004\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.0004\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.004\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.04\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"克拉\"},{\"ename\":\"point\",\"vals\":[{\"val\":\"0.000002\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.002\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"2\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"2000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000000002\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00000002\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"0.01\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"1\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0000044092\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0000705\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"0.01\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"0.0308647\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0000000019684\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000000022046\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.000000039368\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.000000044092\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.00000031495\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.0011288\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.00000004\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.000004\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.00004\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.0004\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"分\"},{\"ename\":\"lb\",\"vals\":[{\"val\":\"0.4535924\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"453.59237\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"453592.37\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"453592370\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0004536\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.0045359\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"2267.96185\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"226796.185\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"16\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"2267.96185\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"7000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0004464\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0005\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0089286\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.01\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0714286\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"256\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.0090718\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.9071847\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"9.0718474\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"90.718474\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"磅\"},{\"ename\":\"oz\",\"vals\":[{\"val\":\"0.0283495\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"28.3495231\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"28349.523125\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"28349523.125\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0000283\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.0002835\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"141.7476156\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"14174.7615625\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0625\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"1\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"141.7476156\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"437.5\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0000279\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000313\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.000558\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.000625\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0044643\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"16\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.000567\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.056699\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.5669905\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"5.6699046\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"盎司\"},{\"ename\":\"yct\",\"vals\":[{\"val\":\"0.0002\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.2\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"200\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"200000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0000002\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.000002\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"1\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"100\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0004409\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0070548\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"1\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"3.0864717\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00000019684\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.00000022046\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000039368\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0000044092\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0000315\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.1128767\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.000004\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.0004\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.004\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.04\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"克拉\"},{\"ename\":\"gr\",\"vals\":[{\"val\":\"0.0000648\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"0.0647989\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"64.79891\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"64798.91\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000000064799\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00000064799\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"0.3239946\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"32.399455\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0001429\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0022857\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"0.3239946\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"1\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.000000063776\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.000000071429\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000012755\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0000014286\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0000102\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"0.0365714\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.000001296\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.0001296\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.001296\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.0129598\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"格令\"},{\"ename\":\"lt\",\"vals\":[{\"val\":\"1016.0469088\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"1016046.9088\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1016046908.8\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1016046908800\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"1.0160469\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"10.1604691\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"5080234.544\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"508023454.4\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"2240\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"35840\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"5080234.544\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"15680000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"1\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"1.12\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"20\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"22.4\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"160\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"573440\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"20.3209382\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"2032.0938176\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"20320.938176\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"203209.38176\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"长吨\"},{\"ename\":\"dst\",\"vals\":[{\"val\":\"907.18474\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"907184.74\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"907184740\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"907184740000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.9071847\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"9.0718474\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"4535923.7\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"453592370\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"2000\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"32000\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"4535923.7\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"14000000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.8928571\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"1\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"17.8571429\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"20\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"142.8571429\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"512000\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"18.1436948\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"1814.36948\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"18143.6948\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"181436.948\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"短吨\"},{\"ename\":\"英担\",\"vals\":[{\"val\":\"50.8023454\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"50802.34544\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"50802345.44\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"50802345440\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0508023\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.5080235\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"254011.7272\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"25401172.72\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"112\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"1792\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"254011.7272\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"784000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.05\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.056\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"1\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"1.12\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"8\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"28672\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"1.0160469\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"101.6046909\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"1016.0469088\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"10160.469088\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"英担\"},{\"ename\":\"美担\",\"vals\":[{\"val\":\"45.359237\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"45359.237\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"45359237\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"45359237000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0453592\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.4535924\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"226796.185\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"22679618.5\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"100\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"1600\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"226796.185\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"700000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0446429\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.05\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.8928571\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"1\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"7.1428571\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"25600\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.9071847\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"90.718474\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"907.18474\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"9071.8474\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"美担\"},{\"ename\":\"yst\",\"vals\":[{\"val\":\"6.3502932\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"6350.29318\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"6350293.18\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"6350293180\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0063503\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.0635029\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"31751.4659\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"3175146.59\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"14\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"224\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"31751.4659\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"98000\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.00625\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.007\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.125\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.14\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"1\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"3584\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.1270059\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"12.7005864\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"127.0058636\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"1270.058636\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"英石\"},{\"ename\":\"dr\",\"vals\":[{\"val\":\"0.0017718\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"1.7718452\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"1771.8451953\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"1771845.195313\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0000017718\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.0000177\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"8.859226\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"885.9225977\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0039063\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.0625\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"8.859226\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"27.34375\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0000017439\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000019531\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000349\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0000391\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.000279\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"1\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.0000354\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.0035437\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.0354369\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"0.354369\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"打兰\"},{\"ename\":\"担\",\"vals\":[{\"val\":\"50\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"50000\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"50000000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"50000000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.05\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.5\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"250000\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"25000000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"110.2311311\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"1763.6980975\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"250000\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"771617.9176471\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0492103\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0551156\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.9842065\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"1.1023113\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"7.8736522\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"28219.1695597\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"1\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"100\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"1000\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"10000\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"担\"},{\"ename\":\"斤\",\"vals\":[{\"val\":\"0.5\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"500\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"500000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"500000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.0005\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.005\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"2500\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"250000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"1.1023113\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"17.636981\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"2500\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"7716.1791765\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0004921\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0005512\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0098421\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0110231\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0787365\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"282.1916956\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.01\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"1\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"10\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"100\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"斤\"},{\"ename\":\"两\",\"vals\":[{\"val\":\"0.05\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"50\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"50000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"50000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.00005\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.0005\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"250\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"25000\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.1102311\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"1.7636981\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"250\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"771.6179176\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.0000492\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000551\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0009842\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0011023\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0078737\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"28.2191696\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.001\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.1\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"1\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"10\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"两\"},{\"ename\":\"钱\",\"vals\":[{\"val\":\"0.005\",\"ename\":\"kg\",\"cname\":\"千克\"},{\"val\":\"5\",\"ename\":\"g\",\"cname\":\"克\"},{\"val\":\"5000\",\"ename\":\"mg\",\"cname\":\"毫克\"},{\"val\":\"5000000\",\"ename\":\"μg\",\"cname\":\"微克\"},{\"val\":\"0.000005\",\"ename\":\"t\",\"cname\":\"吨\"},{\"val\":\"0.00005\",\"ename\":\"q\",\"cname\":\"公担\"},{\"val\":\"25\",\"ename\":\"gct\",\"cname\":\"克拉\"},{\"val\":\"2500\",\"ename\":\"point\",\"cname\":\"分\"},{\"val\":\"0.0110231\",\"ename\":\"lb\",\"cname\":\"磅\"},{\"val\":\"0.1763698\",\"ename\":\"oz\",\"cname\":\"盎司\"},{\"val\":\"25\",\"ename\":\"yct\",\"cname\":\"克拉\"},{\"val\":\"77.1617918\",\"ename\":\"gr\",\"cname\":\"格令\"},{\"val\":\"0.000004921\",\"ename\":\"lt\",\"cname\":\"长吨\"},{\"val\":\"0.0000055116\",\"ename\":\"dst\",\"cname\":\"短吨\"},{\"val\":\"0.0000984\",\"ename\":\"英担\",\"cname\":\"英担\"},{\"val\":\"0.0001102\",\"ename\":\"美担\",\"cname\":\"美担\"},{\"val\":\"0.0007874\",\"ename\":\"yst\",\"cname\":\"英石\"},{\"val\":\"2.821917\",\"ename\":\"dr\",\"cname\":\"打兰\"},{\"val\":\"0.0001\",\"ename\":\"担\",\"cname\":\"担\"},{\"val\":\"0.01\",\"ename\":\"斤\",\"cname\":\"斤\"},{\"val\":\"0.1\",\"ename\":\"两\",\"cname\":\"两\"},{\"val\":\"1\",\"ename\":\"钱\",\"cname\":\"钱\"}],\"cname\":\"钱\"}]";
    /**
     * Null means no keypad is showing. showKeypad assigns it and dismissKeypad sets it back to
     * null, so this field is the open or closed flag that the toggle checks.
     */
    public KeypadPopupWindow popupWindow;

    /**
     * Shows the keypad popup, or dismisses it when it is already open.
     */
    public static void showKeypad(ZhiLiangActivity activity, View v) {
        // A null popup means none is open. dismissKeypad clears this field, so the next call builds
        // a fresh keypad.
        if (activity.popupWindow == null) {
            // Inflated with no parent view, so layout attributes on the keypad's root element have
            // no parent to resolve against. The Button casts below require each of these ids to be
            // a Button in this layout. A different view type throws ClassCastException, and a
            // missing id throws NullPointerException when its listener is set.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.keypad_time, null);
            // Every key listener writes into this EditText, captured once when the keypad is
            // built.
            EditText editText = activity.etValue;
            ((Button) contentView.findViewById(R.id.btnMinus)).setOnClickListener(new ZhiLiangMinusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnPlus)).setOnClickListener(new ZhiLiangPlusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnBackspace)).setOnClickListener(new ZhiLiangClearListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnDot)).setOnClickListener(new ZhiLiangDotListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum0)).setOnClickListener(new ZhiLiangZeroListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum1)).setOnClickListener(new ZhiLiangDigit1Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum2)).setOnClickListener(new ZhiLiangDigit2Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum3)).setOnClickListener(new ZhiLiangDigit3Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum4)).setOnClickListener(new ZhiLiangDigit4Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum5)).setOnClickListener(new ZhiLiangDigit5Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum6)).setOnClickListener(new ZhiLiangDigit6Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum7)).setOnClickListener(new ZhiLiangDigit7Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum8)).setOnClickListener(new ZhiLiangDigit8Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum9)).setOnClickListener(new ZhiLiangDigit9Listener(activity, editText));
            // Assigned before showing so that a second call takes the dismiss path. The activity
            // is passed as the dismiss listener, which clears this field through dismissKeypad.
            activity.popupWindow = new KeypadPopupWindow(activity, contentView, activity);
            // Gravity.BOTTOM with zero x and y offsets places the keypad at the bottom with no
            // shift. v is only the view the popup is shown from, not a position to sit beside.
            activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Returning here stops a keypad that was just opened from reaching the dismiss call
            // below in the same call.
            return;
        }
        // Reached only when a keypad is already open, so a second call for the same activity
        // closes it. The view argument is not used on this path.
        activity.dismissKeypad();
    }

    /**
     * Receives the list entry the user picked; onCreate registered this activity as the adapter's
     * listener. The entry needs String values under "ename" and "cname" for the label casts below,
     * and its "val" is overwritten with the text carried over from the previous selection.
     */
    @Override
    public void onHistorySelected(HashMap<String, Object> item) {
        // Both log calls need "cname" and "children" in the item. A missing key throws here,
        // before the selection changes.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        // The raw cast needs "children" to hold an ArrayList, otherwise it throws
        // ClassCastException. A missing key throws NullPointerException at size(). The count is
        // only logged and not used anywhere else.
        AppUtils.log(TAG, ((ArrayList) item.get("children")).size() + "", false);
        // Read the input from the old selection before replacing it, so the typed value carries
        // over to the newly chosen unit. For example, "5" entered on "kg" stays "5" after choosing
        // "g".
        String vals =(String) selectedUnit.get("val");
        // Trace: "kg" is selected holding "5" and the "g" row is tapped. vals is "5", selectedUnit
        // now points at the "g" map, and that map gets val "5". Nothing removes the old map's own
        // val. If the previous map had no "val", vals is null and the field is emptied, because
        // TextView.setText treats null as empty text.
        selectedUnit = item;
        // This writes into the clicked map itself, so that list entry keeps the value.
        selectedUnit.put("val", vals);
        // This setText fires the text watcher added in onCreate.
        etValue.setText((String) selectedUnit.get("val"));
        // selectedUnit is reassigned before etValue.setText, so the text watcher already sees the
        // new unit. These two labels only change afterwards, so while the watcher runs they still
        // show the previous unit. Unlike onCreate, no setSelection call follows the setText here.
        tvEname.setText((String) selectedUnit.get("ename"));
        tvCname.setText((String) selectedUnit.get("cname"));
        // The adapter is handed the new selection and redrawn.
        this.adapter.selectedItem = this.selectedUnit;
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Works in a fixed order: look up the views, attach the adapter and layout manager, parse the
     * table and show the first unit, then attach the click and text listeners. Keep this order
     * when adding steps, because later steps read fields that earlier ones set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Android throws if an activity's onCreate does not call through to super, so this stays
        // first.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.activity_conversion_content);
        // Each lookup assumes the id exists in activity_conversion_content. A missing id leaves
        // its field null, and the first call on that field throws.
        this.ivIconTop = findViewById(R.id.ivIconTop);
        this.ivIconMiddle = findViewById(R.id.ivIconMiddle);
        this.ivIconBottom = findViewById(R.id.ivIconBottom);
        this.tvTitle = findViewById(R.id.tvTitle);
        this.tvCname = findViewById(R.id.tvCname);
        this.tvEname = findViewById(R.id.tvEname);
        this.etValue = findViewById(R.id.etValue);
        // Runs right after the field is found and before any text is put in it. The field's text
        // comes from the key listeners that showKeypad builds, from onHistorySelected and from the
        // initial setText below.
        AppUtils.disableSoftInput(etValue,this);
        this.recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the unitList object while it is still empty; the rows are added a few
        // lines further down.
        this.adapter = new HistoryListAdapter(this, this.unitList);
        // Picks in the list reach onHistorySelected through this reference, because this activity
        // implements HistorySelectionListener.
        this.adapter.listener = this;
        // The layout manager is set before setAdapter, since a RecyclerView cannot lay out rows
        // without one.
        ContentValuesBuilder.setupLayoutManager(this,1,false,this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.tvTitle.setText("质量");
        // Only the top and bottom header icons are used here, so the middle one is hidden. Click
        // handlers for the other two are attached at the end of this method.
        this.ivIconMiddle.setVisibility(View.GONE);
        this.ivIconBottom.setVisibility(View.VISIBLE);
        this.ivIconBottom.setImageResource(R.drawable.ic_round_question_mark_24);
        this.ivIconTop.setImageResource(R.drawable.ic_round_clear_24);
        // unitList starts as an empty list, so it is never null here. Filling only when empty
        // avoids duplicate rows.
        if (this.unitList == null || this.unitList.size() == 0) {
            // parseUnits turns unitJson into the row maps. Those maps must carry the keys read
            // below and in onHistorySelected. In the table each row lists 1 for its own unit. The
            // "gct" and "yct" rows share the cname 克拉 and the same numbers, so only ename tells
            // them apart. Reading the table: the 斤 row lists 10 for 两, so 2 斤 is 20 两.
            this.unitList.addAll(AppUtils.parseUnits(unitJson));
        }
        // firstItem must return a non-null entry, because the lines below read it without
        // checks.
        this.selectedUnit = AppUtils.firstItem(this.unitList);
        // The first entry needs a String under "val". A null would get through setText, but the
        // length() call on the next line would then throw NullPointerException.
        this.etValue.setText((String) this.selectedUnit.get("val"));
        // Puts the cursor at the end so keypad input lands after the existing text.
        this.etValue.setSelection(((String) this.selectedUnit.get("val")).length());
        // A value that is not a String under "ename" or "cname" throws ClassCastException from
        // these casts.
        this.tvEname.setText((String) this.selectedUnit.get("ename"));
        this.tvCname.setText((String) this.selectedUnit.get("cname"));
        // The adapter and the activity now share the same map, just as onHistorySelected sets them
        // up after each later pick.
        this.adapter.selectedItem = this.selectedUnit;
        // Needed because the list was filled after the adapter was built.
        this.adapter.notifyDataSetChanged();
        // Listeners are attached after the initial text is set, so filling the field here does not
        // fire the text watcher.
        this.ivIconTop.setOnClickListener(new ZhiLiangActionListener(this));
        // Taps on the input field go to ZhiLiangCalculateListener, which receives the activity
        // itself rather than the field.
        this.etValue.setOnClickListener(new  ZhiLiangCalculateListener(this));
        // From here on every change to etValue's text reaches ZhiLiangInputWatcher. That includes
        // the setText in onHistorySelected and anything the keypad listeners write.
        this.etValue.addTextChangedListener(new ZhiLiangInputWatcher(this));
        // The bottom icon, which shows the question mark image set above, gets the help handler.
        // The top icon got ZhiLiangActionListener two lines earlier.
        this.ivIconBottom.setOnClickListener(new ZhiLiangHelpListener(this));
    }

    /**
     * Returns the input text that results from pressing the given keypad key.
     */
    public static String appendKeyInput(String key, EditText editText) {
        // Passes the key label and the field to ActivityManager.checkString unchanged and returns
        // that String as it is.
        return ActivityManager.checkString(key, editText);
    }

    /**
     * A single remaining character becomes "0", and a minus sign plus one character becomes "-0".
     * For example, "7" gives "0" and "-5" gives "-0". The minus check uses contains, not a leading
     * position. Longer text loses its last character.
     */
    public static String normalizeInput(EditText editText) {
        // Passes the field to ActivityManager.delString and returns that result without change.
        return ActivityManager.delString(editText);
    }

    /**
     * Delegates to goBack inherited from InterstitialAdActivity.
     */
    public static void refreshKeypad(ZhiLiangActivity activity) {
        // Only the inherited goBack is called. Neither popupWindow nor etValue is touched here.
        activity.goBack();
    }


    /**
     * Returns the live selection map, not a copy, so changes made through it also reach the
     * adapter's selectedItem. With the raw HashMap return type, callers cast the values
     * themselves. It is null before onCreate has run.
     */
    public static HashMap getCurrentUnit(ZhiLiangActivity activity) {
        return activity.selectedUnit;
    }

    /**
     * Returns the field itself, so callers read and write the text on screen. It is null until
     * onCreate has run.
     */
    public static EditText getValueEdit(ZhiLiangActivity activity) {
        return activity.etValue;
    }

    /**
     * Returns the adapter created in onCreate. A caller that changes the rows must notify it
     * before the RecyclerView shows the change.
     */
    public static HistoryListAdapter getUnitAdapter(ZhiLiangActivity activity) {
        return activity.adapter;
    }

    /**
     * Has three callers: the popup, which was given this activity as its KeypadDismissListener;
     * the toggle in showKeypad; and onDestroy. So it can run when no keypad is open.
     */
    @Override
    public void dismissKeypad() {
        // The guard makes repeated dismiss calls harmless. Nulling the field lets showKeypad
        // build a new keypad next time.
        if (this.popupWindow != null) {
            // dismiss runs on the stored popup before the reference is dropped. Swapping these two
            // lines would call dismiss on null.
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open keypad before the activity is torn down, so the popup is not left over a
        // window that is going away. With no keypad open, this does nothing.
        dismissKeypad();
        // The superclass's onDestroy runs last, after this activity's own cleanup.
        super.onDestroy();
    }
}

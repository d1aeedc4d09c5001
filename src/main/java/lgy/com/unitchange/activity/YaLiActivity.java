/*
 * Runs a pressure-unit screen. onCreate parses the static JSON table into the shared units list,
 * shows that list through ResultListAdapter, selects the first unit and puts that unit's "val"
 * into the input field. Input is typed through a custom keypad that showKeypad inflates into a
 * popup, and each key's listener receives the activity and the input field. The selected map, the
 * units list and the keypadPopup reference are shared state: onResultSelected carries the current
 * value over to a newly chosen unit, and dismissKeypad clears the popup reference, which onDestroy
 * also relies on. onCreate must run before showKeypad or the static accessors, since they read
 * fields that only onCreate assigns.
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

import app.category.list.ResultListAdapter;
import app.listeners.InterstitialAdActivity;
import app.listeners.YaLi1Listener;
import app.listeners.YaLi2Listener;
import app.listeners.YaLi3Listener;
import app.listeners.YaLiKey4ClickListener;
import app.listeners.YaLiKey5ClickListener;
import app.listeners.YaLiKey6ClickListener;
import app.listeners.YaLiActionClickListener;
import app.listeners.YaLiCalculateListener;
import app.listeners.YaLiClearListener;
import app.listeners.YaLiDotListener;
import app.listeners.YaLiTextWatcher;
import app.listeners.YaLiKey7ClickListener;
import app.listeners.YaLiKey8ClickListener;
import app.listeners.YaLiKey9ClickListener;
import app.listeners.YaLiMinusListener;
import app.listeners.YaLiPlusListener;
import app.listeners.YaLiUsageListener;
import app.listeners.YaLiDigit0Listener;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements two callbacks. onCreate sets adapter.listener to this activity, which links the list
 * to onResultSelected. dismissKeypad is the override required by KeypadDismissListener, and this
 * activity is also passed to the popup's constructor as that listener.
 */
public class YaLiActivity extends InterstitialAdActivity
        implements ResultListAdapter.ResultSelectionListener, KeypadPopupWindow.KeypadDismissListener {

    /**
     * Pressure conversion table as JSON: one row per source unit ("ename", "cname"), each with
     * "vals" for all fourteen units, where the row's own entry is always "1". For example, the
     * "atm" row lists 101325 for "pa", and the "kpa" row lists 1000 for "pa".
     */
    public static String unitJson = "[{\"ename\":\"pa\",\"vals\":[{\"val\":\"1\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.000001\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.001\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"0.01\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0000098692\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.0075006\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.0002953\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.00001\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"0.01\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"0.0208854\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.000145\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"0.101972\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0000102\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"0.1019716\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"帕斯卡\"},{\"ename\":\"mpa\",\"vals\":[{\"val\":\"1000000\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"1\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"1000\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"10000\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"9.8692327\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"7500.616827\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"295.2998751\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"10\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"10000\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"20885.4351212\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"145.0377439\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"101972\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"10.1971621\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"101971.6212978\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"兆帕\"},{\"ename\":\"kpa\",\"vals\":[{\"val\":\"1000\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.001\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"1\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"10\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0098692\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"7.5006168\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.2952999\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.01\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"10\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"20.8854351\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.1450377\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"101.972\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0101972\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"101.9716213\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"千帕\"},{\"ename\":\"hpa\",\"vals\":[{\"val\":\"100\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0001\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.1\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"1\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0009869\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.7500617\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.02953\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.001\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"1\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2.0885435\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0145038\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"10.1972\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0010197\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"10.1971621\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"百帕\"},{\"ename\":\"atm\",\"vals\":[{\"val\":\"101325\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.101325\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"101.325\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"1013.25\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"1\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"760\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"29.9212598\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"1.01325\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"1013.25\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2116.2167137\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"14.6959494\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"10332.3129\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"1.0332275\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"10332.274528\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"标准大气压\"},{\"ename\":\"mmHg\",\"vals\":[{\"val\":\"133.3223684\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0001333\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.1333224\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"1.3332237\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0013158\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"1\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.0393701\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0013332\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"1.3332237\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2.7844957\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0193368\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"13.5951486\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0013595\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"13.5950981\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"毫米汞柱\"},{\"ename\":\"inHg\",\"vals\":[{\"val\":\"3386.3881579\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0033864\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"3.3863882\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"33.8638816\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0334211\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"25.4\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"1\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0338639\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"33.8638816\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"70.7261902\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.4911541\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"345.3167732\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0345315\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"345.3154908\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"英寸汞柱\"},{\"ename\":\"bar\",\"vals\":[{\"val\":\"100000\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.1\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"100\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"1000\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.9869233\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"750.0616827\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"29.5299875\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"1\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"1000\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2088.5435121\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"14.5037744\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"10197.2\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"1.0197162\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"10197.1621298\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"巴\"},{\"ename\":\"mbar\",\"vals\":[{\"val\":\"100\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0001\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.1\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"1\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0009869\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.7500617\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.02953\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.001\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"1\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2.0885435\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0145038\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"10.1972\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0010197\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"10.1971621\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"毫巴\"},{\"ename\":\"psf\",\"vals\":[{\"val\":\"47.8802569\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0000479\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.0478803\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"0.4788026\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0004725\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.3591315\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.014139\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0004788\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"0.4788026\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"1\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0069444\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"4.8824456\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0004882\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"4.8824274\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"磅力/平方英尺\"},{\"ename\":\"psi\",\"vals\":[{\"val\":\"6894.757\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0068948\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"6.894757\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"68.94757\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.068046\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"51.7149304\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"2.0360209\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0689476\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"68.94757\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"144\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"1\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"703.0721608\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.070307\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"703.0695497\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"磅力/平方英寸\"},{\"ename\":\"毫米水柱\",\"vals\":[{\"val\":\"9.8066136\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0000098066\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.0098066\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"0.0980661\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0000968\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.0735557\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.0028959\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0000981\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"0.0980661\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"0.2048154\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0014223\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"1\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0001\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"0.9999963\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"毫米水柱\"},{\"ename\":\"kgfcm2\",\"vals\":[{\"val\":\"98066.5\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0980665\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"98.0665\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"980.665\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.9678411\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"735.5592401\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"28.9590252\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.980665\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"980.665\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"2048.1615233\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"14.2233439\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"10000.037138\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"1\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"10000\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"公斤力/平方厘米\"},{\"ename\":\"kgfm2\",\"vals\":[{\"val\":\"9.80665\",\"ename\":\"pa\",\"cname\":\"帕斯卡\"},{\"val\":\"0.0000098066\",\"ename\":\"mpa\",\"cname\":\"兆帕\"},{\"val\":\"0.0098067\",\"ename\":\"kpa\",\"cname\":\"千帕\"},{\"val\":\"0.0980665\",\"ename\":\"hpa\",\"cname\":\"百帕\"},{\"val\":\"0.0000968\",\"ename\":\"atm\",\"cname\":\"标准大气压\"},{\"val\":\"0.0735559\",\"ename\":\"mmHg\",\"cname\":\"毫米汞柱\"},{\"val\":\"0.0028959\",\"ename\":\"inHg\",\"cname\":\"英寸汞柱\"},{\"val\":\"0.0000981\",\"ename\":\"bar\",\"cname\":\"巴\"},{\"val\":\"0.0980665\",\"ename\":\"mbar\",\"cname\":\"毫巴\"},{\"val\":\"0.2048162\",\"ename\":\"psf\",\"cname\":\"磅力/平方英尺\"},{\"val\":\"0.0014223\",\"ename\":\"psi\",\"cname\":\"磅力/平方英寸\"},{\"val\":\"1.0000037\",\"ename\":\"毫米水柱\",\"cname\":\"毫米水柱\"},{\"val\":\"0.0001\",\"ename\":\"kgfcm2\",\"cname\":\"公斤力/平方厘米\"},{\"val\":\"1\",\"ename\":\"kgfm2\",\"cname\":\"公斤力/平方米\"}],\"cname\":\"公斤力/平方米\"}]";
    /**
     * Built from the class's simple name and used only as the log tag in onResultSelected.
     */
    public static final String TAG = YaLiActivity.class.getSimpleName();
    /**
     * All the view fields below stay null until onCreate looks them up by id, so any listener or
     * static accessor that reads them before that gets null.
     */
    public ImageView backIcon;
    public ImageView helpIcon;
    public EditText valueInput;
    public ImageView shareIcon;
    public TextView titleText;
    public RecyclerView recyclerView;
    public ResultListAdapter adapter;
    public TextView unitCodeText, unitNameText;
    /**
     * Created empty with the instance, handed to the adapter while still empty, and filled during
     * onCreate; it is the same list object throughout, never reassigned in this class.
     */
    public ArrayList<HashMap<String, Object>> units = new ArrayList<>();
    /**
     * Always one of the maps from units, or null before onCreate. The code reads its "val",
     * "ename" and "cname" entries as Strings and writes "val" back into it, so the map inside the
     * list changes too.
     */
    public HashMap<String, Object> selected;
    /**
     * Non-null exactly while the keypad popup is showing; showKeypad and dismissKeypad use it as
     * the open/closed flag.
     */
    public KeypadPopupWindow keypadPopup;

    // Opens the custom keypad below the anchor, or closes it when it is already shown.
    public static void showKeypad(final YaLiActivity activity, View anchorView) {
        // The null check is the open/closed toggle: a null reference builds a brand-new keypad
        // view and popup, and a non-null one closes the popup instead.
        if (activity.keypadPopup == null) {
            // Inflating with a null parent means the root view of the layout is not attached to
            // any parent and gets no parent layout params; the popup owns the view from here on.
            View keypadView = LayoutInflater.from(activity).inflate(R.layout.view_keypad, null);
            // Read once and shared by all fourteen key listeners, so this must run after onCreate
            // has assigned valueInput; otherwise every listener is built around null.
            final EditText input = activity.valueInput;

            // Each key is looked up by id inside the freshly inflated keypad view, not the
            // activity layout. If an id were missing from view_keypad, findViewById would return
            // null and the setOnClickListener call would throw.
            Button minusBtn = keypadView.findViewById(R.id.btn_minus);
            minusBtn.setOnClickListener(new YaLiMinusListener(activity, input));

            Button plusBtn = keypadView.findViewById(R.id.btn_plus);
            plusBtn.setOnClickListener(new YaLiPlusListener(activity, input));

            // Clear gets its own listener type, separate from the backspace-style formatInput
            // helper further down.
            Button clearBtn = keypadView.findViewById(R.id.btn_C);
            clearBtn.setOnClickListener(new YaLiClearListener(activity, input));

            Button dotBtn = keypadView.findViewById(R.id.btn_dot);
            // The dot key gets a dedicated listener, apart from the digit keys.
            dotBtn.setOnClickListener(new YaLiDotListener(activity, input));

            Button zeroBtn = keypadView.findViewById(R.id.btn_0);
            // The ten digit keys from here to btn_9 follow one pattern: a separate listener class
            // per digit, each built with the same activity and input.
            zeroBtn.setOnClickListener(new YaLiDigit0Listener(activity, input));

            Button oneBtn = keypadView.findViewById(R.id.btn_1);
            oneBtn.setOnClickListener(new YaLi1Listener(activity, input));

            Button twoBtn = keypadView.findViewById(R.id.btn_2);
            twoBtn.setOnClickListener(new YaLi2Listener(activity, input));

            Button threeBtn = keypadView.findViewById(R.id.btn_3);
            threeBtn.setOnClickListener(new YaLi3Listener(activity, input));

            Button fourBtn = keypadView.findViewById(R.id.btn_4);
            fourBtn.setOnClickListener(new YaLiKey4ClickListener(activity, input));

            Button fiveBtn = keypadView.findViewById(R.id.btn_5);
            fiveBtn.setOnClickListener(new YaLiKey5ClickListener(activity, input));

            Button sixBtn = keypadView.findViewById(R.id.btn_6);
            sixBtn.setOnClickListener(new YaLiKey6ClickListener(activity, input));

            Button sevenBtn = keypadView.findViewById(R.id.btn_7);
            sevenBtn.setOnClickListener(new YaLiKey7ClickListener(activity, input));

            Button eightBtn = keypadView.findViewById(R.id.btn_8);
            eightBtn.setOnClickListener(new YaLiKey8ClickListener(activity, input));

            Button nineBtn = keypadView.findViewById(R.id.btn_9);
            nineBtn.setOnClickListener(new YaLiKey9ClickListener(activity, input));

            // The activity is passed as the dismiss listener, so closing the popup from outside
            // also runs dismissKeypad and resets the flag.
            activity.keypadPopup = new KeypadPopupWindow(activity, keypadView, activity);
            // The popup reference is stored before showAtLocation is called, so by the time the
            // popup is visible, showKeypad and dismissKeypad already see it as open.
            activity.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            // Closing drops the reference, so the next call inflates a new keypad and creates new
            // listeners rather than reshowing the old one.
            activity.dismissKeypad();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires super.onCreate to be called, and the superclass setup runs before any
        // view work here.
        super.onCreate(savedInstanceState);
        // The content view must be set first, because every findViewById call below searches this
        // layout.
        setContentView(R.layout.activity_unit_calc);
        backIcon = findViewById(R.id.backIcon);
        shareIcon = findViewById(R.id.shareIcon);
        helpIcon = findViewById(R.id.helpIcon);
        titleText = findViewById(R.id.titleText);
        unitNameText = findViewById(R.id.unit_name);
        unitCodeText = findViewById(R.id.unit_code);
        valueInput = findViewById(R.id.unit_value);
        // Runs before any listener is attached to valueInput, so the listeners are added to an
        // already configured field.
        AppUtils.disableSoftInput(valueInput, this);
        recyclerView = findViewById(R.id.unit_type);
        // The adapter gets the list while it is still empty. The rows only appear after units is
        // filled and notifyDataSetChanged is called further down.
        adapter = new ResultListAdapter(this, units);
        adapter.listener = this;
        ContentValuesBuilder.setupLayoutManager(this,1,false,recyclerView);
        recyclerView.setAdapter(adapter);
        // The header is fixed for this screen: the title is set, the share icon is removed from
        // the layout with GONE, and the help icon is made visible with its own image.
        titleText.setText("压力");
        shareIcon.setVisibility(View.GONE);
        helpIcon.setVisibility(View.VISIBLE);
        helpIcon.setImageResource(R.drawable.ic_unit_book);
        backIcon.setImageResource(R.drawable.ic_unit_back);
        // The table is parsed only while the list is still empty. Since this happens after the
        // adapter is built, the notifyDataSetChanged call below is what makes the rows appear.
        if (units == null || units.size() == 0) {
            // parseUnits turns the JSON into the list of unit maps. Because the guard requires an
            // empty list, a second pass through onCreate on the same instance does not add the
            // fourteen rows again.
            units.addAll(AppUtils.parseUnits(unitJson));
        }
        // The first unit becomes the selection, and its own "val" is the initial input text with
        // the cursor placed at the end.
        selected = AppUtils.firstItem(units);
        valueInput.setText((String) selected.get("val"));
        // Needs "val" to be a non-null String, or length() throws. The selection goes to the end
        // of the text, so for a "val" of "1" the cursor sits at index 1, after the digit.
        valueInput.setSelection(((String) selected.get("val")).length());
        unitCodeText.setText((String) selected.get("ename"));
        unitNameText.setText((String) selected.get("cname"));
        // selectedItem is set before notifyDataSetChanged, so the rebuilt rows are drawn against
        // the current selection.
        adapter.selectedItem = selected;
        adapter.notifyDataSetChanged();
        // The listeners are attached only after the initial setText, so YaLiTextWatcher does not
        // fire for the starting value. Later setText calls, such as the one in onResultSelected,
        // do reach it.
        backIcon.setOnClickListener(new YaLiActionClickListener(this));
        // The input field gets a click listener of its own, separate from the keypad buttons.
        valueInput.setOnClickListener(new YaLiCalculateListener(this));
        valueInput.addTextChangedListener(new YaLiTextWatcher(this));
        // The help icon made visible above gets its listener here. Each of these listeners
        // receives the activity itself rather than individual views.
        helpIcon.setOnClickListener(new YaLiUsageListener(this));
    }

    @Override
    public void dismissKeypad() {
        // The guard means calling this when no popup is open does nothing, which lets onDestroy
        // call it unconditionally.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            // Clearing the reference is what marks the keypad as closed for showKeypad; without it
            // the next toggle would try to dismiss the same popup again instead of opening one.
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before super.onDestroy, so it is closed while the activity's
        // window still exists rather than outliving it.
        dismissKeypad();
        super.onDestroy();
    }

    @Override
    public void onResultSelected(HashMap<String, Object> unit) {
        AppUtils.log(TAG, unit.get("cname").toString(), false);
        // Needs each unit map to have a "children" entry that is an ArrayList; a missing entry
        // throws NullPointerException, and a value of another type throws ClassCastException.
        AppUtils.log(TAG, ((ArrayList) unit.get("children")).size() + "", false);
        // The typed value carries over to the newly chosen unit: it is written into that unit's
        // map, which is the same map object held in the list.
        String curValue = (String) selected.get("val");
        // Order matters here: curValue has to be read from the old selection before selected is
        // reassigned, or the new unit's own value would be read. For example, with "2.5" typed on
        // pa and kpa then tapped, kpa's map gets "val" = "2.5" and the field keeps showing 2.5.
        selected = unit;
        // This overwrites "val" in the map that the list holds, so the chosen unit keeps the
        // carried-over text for as long as the list exists.
        selected.put("val", curValue);
        // This setText reaches YaLiTextWatcher, because the watcher has been attached since
        // onCreate.
        valueInput.setText((String) selected.get("val"));
        unitCodeText.setText((String) selected.get("ename"));
        unitNameText.setText((String) selected.get("cname"));
        // As in onCreate, selectedItem is updated before notifyDataSetChanged so the redraw
        // reflects the new selection.
        adapter.selectedItem = selected;
        adapter.notifyDataSetChanged();
    }

    // Applies a keypad key ("-", "+", "." or a digit) to the current input and returns the new text.
    public static String computeInput(String key, EditText input) {
        // All of the work is done by ActivityManager.checkString; this method only passes the key
        // and the field along and returns its result.
        return ActivityManager.checkString(key, input);
    }

    // Removes the last character, falling back to "0" or "-0".
    public static String formatInput(EditText input) {
        // A one-line delegate to ActivityManager.delString.
        return ActivityManager.delString(input);
    }

    /**
     * Returns the live adapter field, not a copy, so it is null before onCreate has run.
     */
    public static ResultListAdapter getUnitAdapter(YaLiActivity cls) {
        return cls.adapter;
    }

    /**
     * Returns the actual EditText that the keypad listeners write into, or null before onCreate.
     */
    public static EditText getValueEdit(YaLiActivity cls) {
        return cls.valueInput;
    }

    /**
     * Returns the live selection map with raw types, so callers must cast its values themselves.
     * Changes made through it also change the map held in units.
     */
    public static HashMap getSelectedUnit(YaLiActivity cls) {
        return cls.selected;
    }

    // Sits on the back icon: despite its name, this only calls goBack.
    public static void hideKeypad(YaLiActivity cls) {
        // goBack is not declared in this class, so it comes from the superclass chain. This call
        // does not touch keypadPopup; an open popup is closed through onDestroy if the activity is
        // destroyed.
        cls.goBack();
    }
}

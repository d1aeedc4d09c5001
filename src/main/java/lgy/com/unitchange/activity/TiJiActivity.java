/*
 * Converts volumes between the units listed in unitJson. onCreate parses the table into unitList,
 * shows it through ChoiceListAdapter, makes the first entry selectedUnit, and shows its "val",
 * "ename" and "cname" at the top. Input goes through a popup keypad that showKeypad opens and
 * closes on alternate calls, with popupWindow as the open flag that dismissKeypad clears. Choosing
 * a row in onChoiceSelected carries the typed text over to the new unit and refreshes the adapter.
 * The static accessors let the separate listener classes reach this activity's fields, so they are
 * usable only after onCreate has assigned them.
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

import app.category.list.ChoiceListAdapter;
import app.listeners.InterstitialAdActivity;
import app.listeners.TiJiBackspaceListener;
import app.listeners.TiJiCalculateListener;
import app.listeners.TiJiActionListener;
import app.listeners.TiJiDotListener;
import app.listeners.TiJiZeroListener;
import app.listeners.TiJiDigit1Listener;
import app.listeners.TiJiDigit2Listener;
import app.listeners.TiJiDigit3Listener;
import app.listeners.TiJiDigit4Listener;
import app.listeners.TiJiDigit5Listener;
import app.listeners.TiJiDigit6Listener;
import app.listeners.TiJiDigit7Listener;
import app.listeners.TiJiDigit8Listener;
import app.listeners.TiJiDigit9Listener;
import app.listeners.TiJiHelpListener;
import app.listeners.TiJiMinusListener;
import app.listeners.TiJiPlusListener;
import app.listeners.TiJiInputWatcher;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 体积界面
 */
public class TiJiActivity extends InterstitialAdActivity implements ChoiceListAdapter.ChoiceSelectionListener, KeypadPopupWindow.KeypadDismissListener{

    /**
     * Log tag passed to AppUtils.log in onChoiceSelected, which logs the chosen unit's name and
     * the size of its "children" list.
     */
    public static final String TAG = "TiJiActivity";
    /**
     * The unit shown at the top. onItemClick replaces it with a list entry and stores the current
     * input text in its "val".
     */
    public HashMap<String, Object> selectedUnit;
    /**
     * The same list object is passed to the adapter in onCreate and filled only after that call,
     * which is why onCreate then calls notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, Object>> unitList = new ArrayList<>();
    /**
     * Set to "体积" in onCreate.
     */
    public TextView tvTitle;
    /**
     * Shows the value being converted. onChoiceSelected copies its current "val" into each newly
     * chosen unit. onCreate attaches a click listener and a text watcher to it, after the initial
     * text is already in place.
     */
    public EditText etValue;
    /**
     * Its selectedItem is set to the same map as selectedUnit in onCreate and on every selection
     * change.
     */
    public ChoiceListAdapter adapter;
    /**
     * Gets a clear icon in onCreate and runs TiJiActionListener when tapped.
     */
    public ImageView ivIconTop;
    /**
     * Hidden in onCreate and given no listener.
     */
    public ImageView ivIconMiddle;
    /**
     * Made visible with a question-mark icon in onCreate and runs TiJiHelpListener when tapped.
     */
    public ImageView ivIconBottom;
    /**
     * Shows the "cname" of selectedUnit, for example 立方米.
     */
    public TextView tvCname;
    /**
     * Shows the "ename" of selectedUnit, for example m³.
     */
    public TextView tvEname;
    /**
     * Lists the rows of unitList. Its layout manager is installed before the adapter is attached.
     */
    public RecyclerView recyclerView;
    /**
     * Conversion table as JSON. Each outer entry is a source unit, and its "vals" list gives how
     * many of each target unit make one source unit, stored as strings. For example, the "l" row
     * lists 0.001 for "m³" and 1000 for "ml".
     */
    public static String unitJson = "[{\"ename\":\"m³\",\"vals\":[{\"val\":\"1\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"1000\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1000000\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1000000000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"1000\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"10000\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1000000\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"100000\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"10\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1000000000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"35.3147248\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"61023.8445022\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"1.3079528\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0008107\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"219.9691573\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"264.1720524\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"35198.873636\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"34164.6737274\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方米\"},{\"ename\":\"dm³\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"1\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1000\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1000000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"1\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"10\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1000\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"100\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.01\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1000000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0353147\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"61.0238445\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.2199692\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.2641721\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"35.1988736\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"34.1646737\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方分米\"},{\"ename\":\"cm³\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.001\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.001\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.01\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"0.1\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.00001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0000353\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"0.0610238\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.000001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.00022\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0002642\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.0351989\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.0341647\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方厘米\"},{\"ename\":\"mm³\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.000001\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"0.001\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.000001\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.00001\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"0.001\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"0.0001\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.00000001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.000000035315\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"0.000061\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.000000001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.00000021997\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.00000026417\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.0000352\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.0000342\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方毫米\"},{\"ename\":\"l\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"1\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1000\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1000000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"1\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"10\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1000\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"100\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.01\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1000000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0353147\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"61.0238445\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.2199692\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.2641721\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"35.1988736\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"34.1646737\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"升\"},{\"ename\":\"dl\",\"vals\":[{\"val\":\"0.0001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.1\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"100\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"100000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.1\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"1\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"100\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"10\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"100000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0035315\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"6.1023845\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.0219969\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0264172\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"3.5198874\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"3.4164674\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"分升\"},{\"ename\":\"ml\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.001\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.001\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.01\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"0.1\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.00001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0000353\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"0.0610238\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.000001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.00022\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0002642\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.0351989\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.0341647\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"毫升\"},{\"ename\":\"cl\",\"vals\":[{\"val\":\"0.00001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.01\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"10\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"10000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.01\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.1\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"10\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"1\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"10000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0003531\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"0.6102384\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0000131\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.0021997\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0026417\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.3519887\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.3416467\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"厘升\"},{\"ename\":\"hl\",\"vals\":[{\"val\":\"0.1\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"100\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"100000\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"100000000\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"100\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"1000\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"100000\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"10000\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"1\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"100000000\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"3.5314725\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"6102.3844502\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.1307953\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0000811\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"21.9969157\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"26.4172052\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"3519.8873636\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"3416.4673727\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"公石\"},{\"ename\":\"ul\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.000001\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"0.001\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.000001\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.00001\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"0.001\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"0.0001\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.00000001\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.000000035315\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"0.000061\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.000000001308\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000000000081071\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.00000021997\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.00000026417\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.0000352\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.0000342\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"微升\"},{\"ename\":\"cuft\",\"vals\":[{\"val\":\"0.0283168\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"28.3168\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"28316.8\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"28316800\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"28.3168\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"283.168\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"28316.8\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"2831.68\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.283168\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"28316800\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"1\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"1728\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.037037\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.000023\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"6.2288226\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"7.4805072\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"996.719465\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"967.434233\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方英尺\"},{\"ename\":\"cuin\",\"vals\":[{\"val\":\"0.0000164\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.016387\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"16.387037\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"16387.037037\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.016387\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.1638704\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"16.387037\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"1.6387037\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0001639\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"16387.037037\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0005787\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"1\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0000214\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.000000013285\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.0036046\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.004329\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"0.5768052\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.5598578\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方英寸\"},{\"ename\":\"cuyd\",\"vals\":[{\"val\":\"0.7645536\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"764.5536\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"764553.6\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"764553600\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"764.5536\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"7645.536\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"764553.6\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"76455.36\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"7.645536\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"764553600\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"27\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"46656\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"1\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0006198\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"168.1782111\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"201.9736936\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"26911.4255544\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"26120.7242911\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"立方码\"},{\"ename\":\"亩英尺\",\"vals\":[{\"val\":\"1233.4818375\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"1233481.837548\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"1233481837.548\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"1233481837548\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"1233481.837548\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"12334818.37548\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"1233481837.548\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"123348183.7548\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"12334.8183755\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"1233481837548\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"43560.0716729\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"75271803.85079\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"1613.3359879\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"1\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"271327.9603903\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"325851.4285714\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"43417171.33219\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"42141504.52844\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"亩英尺\"},{\"ename\":\"ukgal\",\"vals\":[{\"val\":\"0.0045461\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"4.5460919\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"4546.09188\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"4546091.88\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"4.5460919\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"45.4609188\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"4546.09188\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"454.609188\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0454609\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"4546091.88\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.160544\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"277.420004\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0059461\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0000036856\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"1\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"1.2009504\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"160.0173136\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"155.3157458\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"英制加仑\"},{\"ename\":\"usgal\",\"vals\":[{\"val\":\"0.0037854\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"3.7854118\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"3785.411784\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"3785411.784\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"3.7854118\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"37.8541178\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"3785.411784\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"378.5411784\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0378541\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"3785411.784\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.1336808\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"231.0003801\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0049511\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.0000030689\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.8326738\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"1\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"133.242231\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"129.3273585\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"美制加仑\"},{\"ename\":\"yoz\",\"vals\":[{\"val\":\"0.0000284\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.02841\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"28.41\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"28410\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.02841\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.2841\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"28.41\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"2.841\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0002841\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"28410\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0010033\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"1.7336874\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0000372\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.000000023032\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.0062493\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0075051\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"1\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"0.9706184\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"英制液体盎司\"},{\"ename\":\"moz\",\"vals\":[{\"val\":\"0.0000293\",\"ename\":\"m³\",\"cname\":\"立方米\"},{\"val\":\"0.02927\",\"ename\":\"dm³\",\"cname\":\"立方分米\"},{\"val\":\"29.27\",\"ename\":\"cm³\",\"cname\":\"立方厘米\"},{\"val\":\"29270\",\"ename\":\"mm³\",\"cname\":\"立方毫米\"},{\"val\":\"0.02927\",\"ename\":\"l\",\"cname\":\"升\"},{\"val\":\"0.2927\",\"ename\":\"dl\",\"cname\":\"分升\"},{\"val\":\"29.27\",\"ename\":\"ml\",\"cname\":\"毫升\"},{\"val\":\"2.927\",\"ename\":\"cl\",\"cname\":\"厘升\"},{\"val\":\"0.0002927\",\"ename\":\"hl\",\"cname\":\"公石\"},{\"val\":\"29270\",\"ename\":\"ul\",\"cname\":\"微升\"},{\"val\":\"0.0010337\",\"ename\":\"cuft\",\"cname\":\"立方英尺\"},{\"val\":\"1.7861679\",\"ename\":\"cuin\",\"cname\":\"立方英寸\"},{\"val\":\"0.0000383\",\"ename\":\"cuyd\",\"cname\":\"立方码\"},{\"val\":\"0.00000002373\",\"ename\":\"亩英尺\",\"cname\":\"亩英尺\"},{\"val\":\"0.0064385\",\"ename\":\"ukgal\",\"cname\":\"英制加仑\"},{\"val\":\"0.0077323\",\"ename\":\"usgal\",\"cname\":\"美制加仑\"},{\"val\":\"1.030271\",\"ename\":\"yoz\",\"cname\":\"英制液体盎司\"},{\"val\":\"1\",\"ename\":\"moz\",\"cname\":\"美制液体盎司\"}],\"cname\":\"美制液体盎司\"}]";
    /**
     * Non-null only while a keypad built by showKeypad is open, so it doubles as the open/closed
     * flag for the toggle.
     */
    public KeypadPopupWindow popupWindow;

    /**
     * Shows the keypad popup, or dismisses it when it is already open.
     */
    public static void showKeypad(TiJiActivity activity, View v) {
        // A null popup means none is open. dismissKeypad clears this field, so the next call builds
        // a fresh keypad.
        if (activity.popupWindow == null) {
            // Inflated with a null parent, so the layout attributes on the root of the keypad
            // layout are not resolved against any parent view.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.keypad_time, null);
            // Every key listener writes into this EditText, captured once when the keypad is
            // built.
            EditText editText = activity.etValue;
            ((Button) contentView.findViewById(R.id.btnMinus)).setOnClickListener(new TiJiMinusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnPlus)).setOnClickListener(new TiJiPlusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnBackspace)).setOnClickListener(new TiJiBackspaceListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnDot)).setOnClickListener(new TiJiDotListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum0)).setOnClickListener(new TiJiZeroListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum1)).setOnClickListener(new TiJiDigit1Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum2)).setOnClickListener(new TiJiDigit2Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum3)).setOnClickListener(new TiJiDigit3Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum4)).setOnClickListener(new TiJiDigit4Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum5)).setOnClickListener(new TiJiDigit5Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum6)).setOnClickListener(new TiJiDigit6Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum7)).setOnClickListener(new TiJiDigit7Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum8)).setOnClickListener(new TiJiDigit8Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum9)).setOnClickListener(new TiJiDigit9Listener(activity, editText));
            // Assigned before showing so that a second call takes the dismiss path. The activity
            // is passed as the dismiss listener, which clears this field through dismissKeypad.
            activity.popupWindow = new KeypadPopupWindow(activity, contentView, activity);
            // Gravity.BOTTOM with zero offsets puts the keypad at the bottom of the window that
            // holds v. v only supplies that window.
            activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Returning here keeps a freshly opened keypad from falling through to the dismiss
            // call below.
            return;
        }
        // Reached only when a keypad is already open, so a second tap on the field closes it
        // instead of stacking a second popup.
        activity.dismissKeypad();
    }

    /**
     * Receives a row map from the adapter, which has this activity as its listener from onCreate.
     */
    @Override
    public void onChoiceSelected(HashMap<String, Object> item) {
        // Both log calls need "cname" and "children" in the item. A missing key throws here,
        // before the selection changes.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        // The cast requires "children" to be a list. If another type is stored, the
        // ClassCastException also stops the method before anything changes.
        AppUtils.log(TAG, ((ArrayList) item.get("children")).size() + "", false);
        // Read the input from the old selection before replacing it, so the typed value carries
        // over to the newly chosen unit. For example, "5" entered on "l" stays "5" after choosing
        // "ml".
        String vals =(String) selectedUnit.get("val");
        // From here on the activity no longer refers to the previous map, but that map keeps the
        // "val" it last held.
        selectedUnit = item;
        // This writes into the clicked map itself, so that list entry keeps the value.
        selectedUnit.put("val", vals);
        // This setText fires the text watcher added in onCreate.
        etValue.setText((String) selectedUnit.get("val"));
        // The labels are updated after the value, so the top area shows the new unit's names
        // together with the carried-over number. For example, with "12" typed on m³ and the cuft
        // row chosen, "val" stays "12" and the labels switch to cuft and 立方英尺. The number is not
        // converted here.
        tvEname.setText((String) selectedUnit.get("ename"));
        tvCname.setText((String) selectedUnit.get("cname"));
        // The adapter is handed the new selection and redrawn.
        this.adapter.selectedItem = this.selectedUnit;
        // Redraws every row, because both the previously selected row and the new one can change
        // how they look.
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Order matters: views are found first, then the adapter is attached, the list is filled, the
     * first unit is selected and shown, and only then are the click and text listeners attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs the InterstitialAdActivity setup before any view work here.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which looks views up in this content layout.
        setContentView(R.layout.activity_conversion_content);
        // The three header icons are reconfigured further down. The top one becomes a clear
        // button, the middle one is hidden, and the bottom one becomes a help button.
        this.ivIconTop = findViewById(R.id.ivIconTop);
        this.ivIconMiddle = findViewById(R.id.ivIconMiddle);
        this.ivIconBottom = findViewById(R.id.ivIconBottom);
        this.tvTitle = findViewById(R.id.tvTitle);
        this.tvCname = findViewById(R.id.tvCname);
        this.tvEname = findViewById(R.id.tvEname);
        this.etValue = findViewById(R.id.etValue);
        // Called right after etValue is found, before any text or listener is set on it. Values
        // then reach the field through the keypad popup that showKeypad builds.
        AppUtils.disableSoftInput(etValue,this);
        this.recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets unitList while it is still empty. The addAll below fills the same
        // object.
        this.adapter = new ChoiceListAdapter(this, this.unitList);
        // This is what routes row taps to onChoiceSelected. Without it, choosing a row would not
        // change selectedUnit.
        this.adapter.listener = this;
        // The layout manager is set before setAdapter so the list has a way to lay out its rows.
        ContentValuesBuilder.setupLayoutManager(this,1,false,this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // Fixed title for this screen. The unit labels below it change with each selection.
        this.tvTitle.setText("体积");
        this.ivIconMiddle.setVisibility(View.GONE);
        this.ivIconBottom.setVisibility(View.VISIBLE);
        this.ivIconBottom.setImageResource(R.drawable.ic_round_question_mark_24);
        // The top icon shows a clear symbol, and its click is wired to TiJiActionListener further
        // down.
        this.ivIconTop.setImageResource(R.drawable.ic_round_clear_24);
        // unitList starts as an empty list, so it is never null here. Filling only when empty
        // avoids duplicate rows.
        if (this.unitList == null || this.unitList.size() == 0) {
            // unitJson holds 18 outer entries, from m³ to moz, each with 18 rows in "vals". For
            // example, the cuyd entry lists 27 for cuft, so by that factor 2 cubic yards is 54
            // cubic feet.
            this.unitList.addAll(AppUtils.parseUnits(unitJson));
        }
        // firstItem must return a non-null entry, because the lines below read it without
        // checks.
        this.selectedUnit = AppUtils.firstItem(this.unitList);
        // "val" must be a non-null String. The cast fails on any other type, and the next line
        // calls length on the result.
        this.etValue.setText((String) this.selectedUnit.get("val"));
        // Puts the cursor at the end so keypad input lands after the existing text.
        this.etValue.setSelection(((String) this.selectedUnit.get("val")).length());
        // Label text comes from the same selected map, so it stays consistent with the value shown
        // above.
        this.tvEname.setText((String) this.selectedUnit.get("ename"));
        this.tvCname.setText((String) this.selectedUnit.get("cname"));
        // The adapter and the activity now hold the same map. onChoiceSelected reassigns both so
        // they never point at different units.
        this.adapter.selectedItem = this.selectedUnit;
        // Needed because the list was filled after the adapter was built.
        this.adapter.notifyDataSetChanged();
        // Listeners are attached after the initial text is set, so filling the field here does not
        // fire the text watcher.
        this.ivIconTop.setOnClickListener(new TiJiActionListener(this));
        // Tapping the field runs TiJiCalculateListener, which is given the activity.
        this.etValue.setOnClickListener(new  TiJiCalculateListener(this));
        // From here on, every setText on etValue, including the one in onChoiceSelected, reaches
        // TiJiInputWatcher.
        this.etValue.addTextChangedListener(new TiJiInputWatcher(this));
        // The help icon made visible above gets its click handler here.
        this.ivIconBottom.setOnClickListener(new TiJiHelpListener(this));
    }

    /**
     * Returns the input text that results from pressing the given keypad key.
     */
    public static String applyKey(String key, EditText editText) {
        // Static so listener classes holding only the key text and the field can call it. The key
        // rules are in ActivityManager.checkString, which MianJiActivity also calls.
        return ActivityManager.checkString(key, editText);
    }

    /**
     * A single remaining character becomes "0", and a minus sign plus one character becomes "-0".
     * For example, "7" gives "0" and "-5" gives "-0". The minus check uses contains, not a leading
     * position. Longer text loses its last character.
     */
    public static String formatForDisplay(EditText editText) {
        // Same delegation pattern, to ActivityManager.delString, which MianJiActivity also calls.
        return ActivityManager.delString(editText);
    }

    /**
     * Delegates to goBack inherited from InterstitialAdActivity.
     */
    public static void refreshDisplay(TiJiActivity activity) {
        // Static so a listener holding only the activity reference can trigger it.
        activity.goBack();
    }


    /**
     * Returns the live map, not a copy, so a caller that writes "val" changes the selected unit
     * directly. The raw HashMap type leaves casting to the caller.
     */
    public static HashMap getCurrentItem(TiJiActivity activity) {
        return activity.selectedUnit;
    }

    /**
     * Returns the field itself. It is null until onCreate has run.
     */
    public static EditText getValueEdit(TiJiActivity activity) {
        return activity.etValue;
    }

    /**
     * After onCreate, this adapter's selectedItem is the same map returned by getCurrentItem.
     */
    public static ChoiceListAdapter getUnitAdapter(TiJiActivity activity) {
        return activity.adapter;
    }

    /**
     * Called from the toggle path in showKeypad and from onDestroy.
     */
    @Override
    public void dismissKeypad() {
        // The guard makes repeated dismiss calls harmless. Nulling the field lets showKeypad
        // build a new keypad next time.
        if (this.popupWindow != null) {
            // Dismissed while the reference is still held. The field is cleared only afterwards.
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closing the keypad before super.onDestroy keeps its popup window from outliving the
        // activity it was shown on.
        dismissKeypad();
        super.onDestroy();
    }
}

/*
 * Runs an area unit converter screen: a JSON table of area units is parsed once into allList, one
 * unit map is held as currentUnit, and the amount entered for it is stored under that map's "val"
 * key and passed to MianJiAdapter through setCurrentMap. Digits arrive from a bottom keypad popup
 * through clickBtn, and every change to the input field goes through a single TextWatcher. That
 * watcher caps the text at ten characters, turns empty text into "1" and pushes the result to the
 * adapter. Tapping a row in the list calls clickMianJiItem, which carries the current amount over
 * to the tapped unit and makes that unit the new base. The watcher, onResume and clickMianJiItem
 * all read and write the same currentUnit map, so its "val" follows the field text once a unit has
 * been chosen.
 */
package lgy.com.unitchange.activity.unit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.ADCommonActivity;
import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.unit.MianJiAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

/**
 * Acts as the listener for two callbacks: MianJiAdapter reports row taps through clickMianJiItem,
 * and BottomDialogPopWindow reports key presses through clickBtn and asks to close through
 * dismiss.
 */
public class MianJiActivity  extends ADCommonActivity implements MianJiAdapter.MianJiAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {


    private LinearLayout backArrowLayout;
    private TextView unitNameView;

    /**
     * These three views form the top row for the selected unit: its ename, its cname and the
     * editable amount.
     */
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;

    private RecyclerView calUnitRecyclerview;
    /**
     * The unit map currently used as the base for the list; it is null until the first onResume.
     * Its "val" entry holds the amount shown in calStanderNum as a String, and the same map object
     * is handed to the adapter after every change.
     */
    private HashMap<String, Object> currentUnit;
    /**
     * Parsed rows of MIANJI, filled in onResume; the adapter holds this list from onCreate onward.
     */
    private ArrayList<HashMap<String,Object>> allList = new ArrayList<>();
    private MianJiAdapter mianJiAdapter;

    /**
     * Non-null only while the keypad popup is showing; dismiss sets it back to null so the next
     * tap on the field builds a new popup.
     */
    private BottomDialogPopWindow bottomDialogPopWindow ;




    /**
     * Area table as a JSON array of entries that each have ename, cname and vals. Three entries
     * (gongzhi, yingzhi, shizhi) have an empty vals array. In the other entries, each vals item
     * names a unit and gives, as a String, how much of that unit equals one of the entry's own
     * unit. For example, the km² entry lists m² with val 1000000, and the m² entry lists km² with
     * 0.000001. Each entry also lists itself with val 1.
     */
    public static  String MIANJI ="[" +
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = (LinearLayout) findViewById(R.id.back_arrow_layout);
        unitNameView = (TextView) findViewById(R.id.unit_name_view);
        calStanderEnName = (TextView) findViewById(R.id.cal_stander_en_name);
        calStanderZhName = (TextView) findViewById(R.id.cal_stander_zh_name);
        calStanderNum = (EditText) findViewById(R.id.cal_stander_num);
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());
        calUnitRecyclerview = (RecyclerView) findViewById(R.id.cal_unit_recyclerview);

        // The adapter is built around allList before the list is filled. Passing this as the third
        // argument routes row taps back to clickMianJiItem.
        mianJiAdapter = new MianJiAdapter(this,allList,this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(mianJiAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView();
            }
        });

        // The field works as a toggle for the keypad popup. The first tap shows it at the bottom
        // of the screen, the next tap closes it through dismiss, and so on.
        calStanderNum.setOnClickListener(view -> {
            // Moves the cursor to the end of the stored amount. This reads currentUnit, so it
            // relies on onResume having already picked a unit.
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(MianJiActivity.this, MianJiActivity.this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            } else {
                dismiss();
            }
        });

        // Every text change passes through this watcher, including the setText calls made by
        // onResume, clickMianJiItem, clickBtn and the watcher itself. That makes it the only place
        // where the field's text is written into currentUnit.
        calStanderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text restored before onResume picks a unit is left alone; onResume sets the
                // field again once currentUnit is assigned.
                if (currentUnit == null) {
                    return;
                }
                // Leading and trailing spaces are dropped before the length check, so only the
                // trimmed text counts toward the ten-character limit.
                String value = editable.toString().trim();
                int len =0 ;
                // Empty text becomes "1". The setText inside this branch runs the watcher again
                // with "1", and that inner call stores it. The outer call then goes on with value
                // "1" and stores the same value a second time.
                if (value == null || "".equals(value)) {
                    calStanderNum.setText("1");
                    value = "1";
                    len = 1;
                } else {
                    len = value.length();
                }
                // Longer input is cut to its first ten characters. For "12345678901", the field is
                // reset to "1234567890", the nested watcher call stores that value, and this outer
                // call only shows the toast. So currentUnit never receives the eleven-character
                // text.
                if (len > 10) {
                    value = value.substring(0, 10);
                    calStanderNum.setText(value);
                    SystemTool.toast(MianJiActivity.this, "输入最多10位数");
                } else {
                    // Saves the accepted amount into the selected unit and hands the map back to
                    // the adapter so the list can recompute from it.
                    currentUnit.put("val", value);
                    mianJiAdapter.setCurrentMap(currentUnit);
                }
                // Puts the cursor after the last character. This is needed because the setText
                // calls above leave the cursor at the start, and new digits would otherwise go in
                // front.
                calStanderNum.setSelection(value.length());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the screen title text on every resume.
        unitNameView.setText("面积");
        // The table is parsed only when the list is empty, so returning to this screen does not
        // add a second copy of every unit to the list the adapter holds.
        if (allList == null || allList.size() == 0) {
            allList.addAll(ActivityManager.analysis(MIANJI));
        }

        // currentUnit must be assigned before setText on the next line. That setText fires the
        // TextWatcher, which writes into currentUnit, so on the first resume a null currentUnit
        // would fail there. The first resume selects the map findFirstHasChildren returns,
        // and each resume shows whatever "val" the selected map holds.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText starts the watcher, which writes the same text back into currentUnit's
        // "val" and calls setCurrentMap. If "val" is empty at this point, the watcher turns it
        // into "1".
        calStanderNum.setText((String) currentUnit.get("val"));
        // Cursor goes to the end of the restored amount so that keypad input is added after it.
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        // The top row names come from the same map, so they always match the unit whose amount is
        // being edited.
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        // Calls setCurrentMap again, after the name labels, so the adapter gets the final state of
        // currentUnit.
        mianJiAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void clickMianJiItem(HashMap<String, Object> map) {
        // The old amount is read before currentUnit is replaced, because after the swap that value
        // would no longer be reachable.
        String val = (String) currentUnit.get("val");
        currentUnit = map;
        // Carries the entered amount to the tapped unit. For example, with km² selected and "5"
        // typed, tapping the m² row writes "5" into the m² map, and m² becomes the base for the
        // list.
        map.put("val", val);
        // Running the watcher through setText stores the carried value in the new map again,
        // applying the same ten-character and empty-text rules.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        // Sends the new base unit to the adapter so every row is shown relative to it.
        mianJiAdapter.setCurrentMap(currentUnit);

    }

    @Override
    public void dismiss() {
        // Safe to call more than once: once the popup is closed and the field set to null, later
        // calls do nothing.
        if (bottomDialogPopWindow != null) {
            bottomDialogPopWindow.dismiss();
            // Clearing the field is what lets the next tap on calStanderNum show the keypad again
            // instead of closing it.
            bottomDialogPopWindow = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the popup before super.onDestroy, while the activity's window that the popup was
        // shown over still exists.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String s) {
        // The "DEL" key is handled by delString, which works on the field's current text. Whatever
        // it returns is written back through setText, so the empty-text rule can turn a fully
        // deleted field back into "1".
        if ("DEL".equals(s)) {
            calStanderNum.setText(ActivityManager.delString(calStanderNum));
        } else {
            // Any other key goes to checkString along with the field, and its result replaces the
            // text. The watcher then applies the ten-character limit and updates currentUnit and
            // the adapter.
            calStanderNum.setText(ActivityManager.checkString(s,calStanderNum));
        }
    }


}

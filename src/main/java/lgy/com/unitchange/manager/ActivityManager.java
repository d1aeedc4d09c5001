/*
 * Static helpers for a unit-conversion screen: they start the ad SDK, parse a JSON unit list into
 * nested maps, compute converted values, and work out the new text of a numeric field after a key
 * press or a delete. analysis builds maps with the keys ename, cname, val and children. cal and
 * findFirstHasChildren read that same shape, so the key names must stay in step across all three.
 * cal scales by factors stored on the current unit's children. calWenDu instead uses fixed
 * formulas, because temperature scales are offset, not plain ratios. checkString and delString
 * only return the next text; writing it into the EditText is left to the caller.
 */
package lgy.com.unitchange.manager;

import android.content.Context;
import android.widget.EditText;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityManager
{
    public final static String TAG = "ActivityManager";
    /**
     * Builds an ad SDK config with mediation and multi-process support on and debug logging off,
     * then initialises the SDK with the given context.
     */
    public static void initCSJ(Context activity)
    {
        String appId = "YOUR_APP_ID";
        String appName = "换算单位";
        boolean useMediation = true;
        boolean debug = false;
        boolean supportMultiProcess = true;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .useMediation(useMediation)
                .debug(debug)
                .supportMultiProcess(supportMultiProcess)
                .build();
        TTAdSdk.init(activity, config);
    }

    /**
     * Each top-level entry becomes a map whose val is always "1", so it serves as the base unit.
     * Its "vals" entries become its children, each with its own val string and an empty children
     * list. Any parse error is printed and the list built so far is returned, so the result may be
     * partial or empty but is never null.
     */
    public static ArrayList<HashMap<String, Object>> analysis(String json)
    {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
             JSONArray jsonArray = new JSONArray(json);
             for (int i = 0 ;i < jsonArray.length(); i++ )
             {
                 JSONObject object = jsonArray.getJSONObject(i);
                 String enameone = object.getString("ename");
                 String cnameone = object.getString("cname");
                 // A missing "vals" key throws here and ends parsing in the catch below, so only
                 // an empty array reaches the no-children branch.
                 JSONArray vals = object.getJSONArray("vals");
                 //如果不存在children
                 if(vals == null || vals.length() == 0)
                 {
                     // Anonymous HashMap subclasses filled by instance initialisers; the captured
                     // names must be effectively final.
                     list.add(new HashMap<String, Object>(){{
                         put("ename", enameone);
                         put("cname", cnameone);
                         put("val", "1");
                         put("children", new ArrayList<HashMap<String, Object>>());
                     }});
                 }else{
                     final ArrayList<HashMap<String, Object>> childrenList = new ArrayList<>();
                     for(int j = 0; j < vals.length(); j ++ )
                     {
                         JSONObject ob2 = vals.getJSONObject(j);
                         final String enametwo = ob2.getString("ename");
                         final String cnametwo = ob2.getString("cname");
                         final String valtwo = ob2.getString("val");
                         childrenList.add(new HashMap<String, Object>(){{
                             put("ename", enametwo);
                             put("cname", cnametwo);
                             put("val", valtwo);
                             put("children", new ArrayList<HashMap<String, Object>>());
                         }});
                     }
                     list.add(new HashMap<String, Object>(){{
                         put("ename", enameone);
                         put("cname", cnameone);
                         put("val", "1");
                         put("children", childrenList);
                     }});
                 }

             }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Looks for the child of current whose ename equals the clicked unit's ename, and returns
     * current's val times that child's val. For example, current val "1" and a matching child val
     * "1000" give 1000.0. With no match, including when current has no children, the result is 0.
     * A non-numeric val throws NumberFormatException to the caller.
     */
    public static double cal(HashMap<String, Object> current, ArrayList<HashMap<String, Object>> allChange, int clickIndex)
    {
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) current.get("children");
        HashMap<String, Object> clickItem = allChange.get(clickIndex);
        String beiShu = "";
        for(HashMap<String, Object> ite : children)
        {
            if(ite.get("ename").toString().equals(clickItem.get("ename").toString()))
            {
                beiShu = ite.get("val").toString();
                break;
            }
        }
        // An empty beiShu means the loop found no child for the clicked unit.
        if("".equals(beiShu))
        {
            return 0;
        }
        double current_val = Double.valueOf((String) current.get("val"));

        return current_val * Double.valueOf(beiShu);
    }

    //计算温度
    public static double calWenDu(HashMap<String, Object> current, ArrayList<HashMap<String, Object>> allChange, int clickIndex)
    {
        // Joins the current and clicked enames into a "from-to" key and picks the formula for that
        // pair. For example, "c" and "f" give "c-f", and a val of 100 returns 100 * 1.8 + 32 =
        // 212. The codes handled are c, f, re, k and r. Any other pair falls through to 0, which
        // callers cannot tell apart from a real zero.
        String currentCheckedTemp = (String) current.get("ename");
        // val must be a numeric string; otherwise Double.valueOf throws NumberFormatException to
        // the caller.
        Double val = Double.valueOf((String) current.get("val"));
        HashMap<String, Object> clickItem = allChange.get(clickIndex);
        String clickTemp = (String) clickItem.get("ename");
        String f = currentCheckedTemp + "-" + clickTemp;
        if("c-c".equals(f))
        { //摄氏度变摄氏度
            return val;
        }else if("c-f".equals(f))
        {//摄氏度变华氏度
            return val * 1.8 + 32;
        }else if("c-re".equals(f))
        {//摄氏度变列氏度
            return val * 0.8;
        }else if("c-k".equals(f))
        {//摄氏度变开氏度
            return val + 273.15;
        }else if("c-r".equals(f))
        {//摄氏度变兰氏度
            return (val + 273.15) * 1.8;
        }
        // 华氏度
        else if("f-c".equals(f))
        {//华氏度变成摄氏度
            // Inverse of c-f: 212 gives (212 - 32) / 1.8 = 100.
            return (val - 32) / 1.8;
        }else if("f-f".equals(f))
        {//华氏度变成华氏度
            return val;
        }else if("f-re".equals(f))
        {//华氏度变成列氏度
            return  ((val - 32) / 1.8) * 0.8;
        }else if("f-k".equals(f))
        {//华氏度变开氏度
            return ((val - 32) / 1.8) + 273.15;
        }else if("f-r".equals(f))
        {//华氏度变兰氏度
            return (((val - 32) / 1.8) + 273.15) * 1.8;
        }
        // 列氏度
        else if("re-c".equals(f))
        {//列氏度变成摄氏度
            // The re scale is 0.8 of Celsius, so 80 here gives 80 / 0.8 = 100.
            return val / 0.8;
        }else if("re-f".equals(f))
        {//列氏度变成华氏度
            return  val/ 0.8 * 1.8 + 32;
        }else if("re-re".equals(f))
        {//列氏度变成列氏度
            return val;
        }else if("re-k".equals(f))
        {//列氏度变开氏度
            return (val/ 0.8 + 273.15);
        }else if("re-r".equals(f))
        {//列氏度变兰氏度
            return  (val / 0.8 + 273.15) * 1.8 ;
        }
        // k 开氏度
        else if("k-c".equals(f))
        {//开氏度变成摄氏度
            return (val - 273.15);
        }else if("k-f".equals(f))
        {//开氏度变成华氏度
            return  (val - 273.15) * 1.8 + 32;
        }else if("k-re".equals(f))
        {//开氏度变成列氏度
            return (val - 273.15) * 0.8;
        }else if("k-k".equals(f))
        {//开氏度变开氏度
            return val;
        }else if("k-r".equals(f))
        {//开氏度变兰氏度
            return  (val - 273.15 + 273.15) * 1.8;
        }
        // r 兰氏度
        else if("r-c".equals(f))
        {//兰氏度变成摄氏度
            // Rankine is Kelvin times 1.8, so 491.67 gives 491.67 / 1.8 - 273.15 = 0 (up to
            // rounding).
            return val / 1.8 - 273.15;
        }else if("r-f".equals(f))
        {//兰氏度变成华氏度
            return  (val / 1.8 - 273.15) * 1.8 + 32;
        }else if("r-re".equals(f))
        {//兰氏度变成列氏度
            return (val / 1.8 - 273.15) * 0.8;
        }else if("r-k".equals(f))
        {//兰氏度变开氏度
            return (val / 1.8 - 273.15) + 273.15;
        }else if("r-r".equals(f))
        {//兰氏度变兰氏度
            return  val;
        }

        return 0;

    }

    /**
     * Returns the first entry, in list order, whose children list is non-empty. Returns null when
     * none has children, including when allChange is empty.
     */
    public static HashMap<String, Object> findFirstHasChildren(ArrayList<HashMap<String, Object>> allChange)
    {
        for(HashMap<String, Object> it : allChange)
        {
            ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) it.get("children");
            if(children.size() > 0)
            {
                return it;
            }
        }
        return null;
    }

    /**
     * Takes the trimmed text of ed and the key just pressed (a digit, "-", "." or "+") and returns
     * the new text. It splits into four cases by whether the text starts with "-" and whether its
     * length is 1. Examples: text "5" with "-" gives "-5"; "-12" with "+" gives "12"; "0" with "7"
     * gives "7"; "." with "3" gives "0.3".
     */
    public static String checkString(String num, EditText ed)
    {
        String str = ed.getText().toString().trim();
        // The text is exactly a lone minus sign.
        if(str.indexOf("-") == 0 && str.length() == 1)
        {
            if("-".equals(num))
            {
                //如果是减号
                return "-";
            }else if(".".equals(num))
            {
                // A point right after a lone minus becomes "-0." so the number keeps a leading
                // digit.
                return "-0.";
            } else if("+".equals(num))
            {
                //忽略加号并返回零
                return "0";
            }
            return str + num;
        }else if(str.indexOf("-") == 0 && str.length() > 1)
        {
            // A second minus on an already negative number is ignored.
            if("-".equals(num))
            {
                return str;
            }else if(".".equals(num))
            {
                // At most one decimal point: "-1.5" with "." stays "-1.5".
                if(str.contains("."))
                {
                    return str;

                }
                return str + ".";
            } else if("+".equals(num))
            {
                //加号去掉负号
                return str.substring(1);
            }else if(str.equals("-0"))
            {
                return "-" + num;
            }
            return str + num;
        }else if(str.indexOf("-") != 0 && str.length() == 1)
        {
            //如果是减
            if("-".equals(num))
            {
                // A lone "." followed by "-" becomes "-0.".
                if(".".equals(str))
                {
                    return "-0.";

                }
                return "-" + str;
            }else if(".".equals(num))
            {
                if(".".equals(str))
                {
                    return "0.";
                }
                return str + ".";
            } else if("+".equals(num))
            {
                //忽略加号
                return str;
            }else if(".".equals(str))
            {
                //如果上一个是点
                return "0." + num;
            }else if("0".equals(str))
            {
                // A digit typed over a lone "0" replaces it rather than giving "07".
                return num;
            }
            return str + num;
        }else{
            // Covers longer non-negative text and also empty text. Empty text with "5" gives "5",
            // and "12" with "-" gives "-12".
            if("-".equals(num))
            {
                return "-" + str;
            }else if(".".equals(num))
            {
                if(str.contains("."))
                {
                    return str;

                }
                return str + ".";
            } else if("+".equals(num))
            {
                //忽略加号
                return str;
            }
            return str + num;
        }
    }

    /**
     * Drops the last character of the trimmed text. A single non-negative character falls back to
     * "0". Text containing "-" of length 2 falls back to "-0", so "-5" gives "-0" while "-12"
     * gives "-1".
     */
    public static String delString(EditText ed)
    {
        String str = ed.getText().toString().trim();
        if(!str.contains("-"))
        {
            if(str.length() == 1)
            {
                return "0";
            }
            return str.substring(0, str.length() - 1);
        }else{
            if(str.length() == 2)
            {
                return "-0";
            }
            return str.substring(0, str.length() - 1);
        }
    }


}

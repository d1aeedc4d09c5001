/*
 * Converts an area value among seventeen units, metric, imperial and traditional Chinese. calOrder
 * selects the source factor row with getArray, changeToChange multiplies by that row's entry at
 * the target index from getUnitIndex, and calListOrder calls calOrder once per unit to build
 * display maps. Each factor row has seventeen entries in SIZE_UNIT order, matching NAMESIZE_UNIT,
 * so adding a unit means a new name, a new code, a new row, a new getArray branch and a new entry
 * at the same position in every row.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class SizeUtil {
    /**
     * Display names, index-aligned with SIZE_UNIT; the four traditional units carry no bracketed
     * code.
     */
    public static final String[] NAMESIZE_UNIT=new String[]{"平方千米(km²)","公顷(ha)","公亩(are)"
            ,"平方米(m²)","平方分米(dm²)","平方厘米(cm²)","平方毫米(mm²)","英亩(acre)","平方英里(sq.mi)"
            ,"平方码(sq.yd)","平方英尺(sq.ft)","平方英寸(sq.in)","平方竿(sq.rd)","顷","亩","平方尺","平方寸"};
    /**
     * Codes must match exactly, including the superscript ² in km², m², dm², cm² and mm²; the last
     * four codes are Chinese characters and are also the strings getArray compares against.
     */
    public static final String[] SIZE_UNIT=new String[]{"km²","ha","are","m²","dm²","cm²","mm²","acre",
            "sqmi","sqyd","sqft","sqin","sqrd","顷","亩","平方尺","平方寸"};
    /**
     * Entry j is how many SIZE_UNIT[j] make one km², e.g. 100 ha or 1500 亩.
     */
    public static final String[]    KM2_TIMES=new String[]{"1","100","10000","1000000","100000000","10000000000","1000000000000","247.1053815","0.3861022","1195990.046301","10763910.41671","1550003100.006","39536.8610347","15","1500","9000000","900000000"};
    public static final String[]    HA_TIMES=new String[]{"0.01","1","100","10000","1000000","100000000","10000000000","2.4710538","0.003861","11959.900463","107639.1041671","15500031.00006","395.3686103","0.15","15","90000","9000000"};
    public static final String[]    ARE_TIMES=new String[]{"0.0001","0.01","1","100","10000","1000000","100000000","0.0247105","0.0000386","119.5990046","1076.3910417","155000.3100006","3.9536861","0.0015","0.15","900","90000"};
    public static final String[]    M2_TIMES=new String[]{"0.000001","0.0001","0.01","1","100","10000","1000000","0.0002471","0.00000038610","1.19599","10.7639104","1550.0031","0.0395369","0.000015","0.0015","9","900"};
    public static final String[]    DM2_TIMES=new String[]{"0.00000001","0.000001","0.0001","0.01","1","100","10000","0.0000024711","0.000000003861","0.0119599","0.1076391","15.500031","0.0003954","0.00000015","0.000015","0.09","9"};
    public static final String[]    CM2_TIMES=new String[]{"0.0000000001","0.00000001","0.000001","0.0001","0.01","1","100","0.000000024711","0.00000000003861","0.0001196","0.0010764","0.1550003","0.0000039537","0.0000000015","0.00000015","0.0009","0.09"};
    public static final String[]    MM2_TIMES=new String[]{"0.000000000001","0.0000000001","0.00000001","0.000001","0.0001","0.01","1","0.00000000024711","0.0000000000003861","0.000001196","0.0000108","0.00155","0.000000039537","0.000000000015","0.0000000015","0.000009","0.0009"};
    /**
     * Imperial rows hold exact ratios where they exist: 1 acre is 43560 sq ft and 160 sq rd.
     */
    public static final String[]    ACRE_TIMES=new String[]{"0.0040469","0.4046856","40.4685642","4046.8564224","404685.64224","40468564.224","4046856422.4","1","0.0015625","4840","43560","6272640","160","0.0607028","6.0702846","36421.7078016","3642170.78016"};
    public static final String[]    SQMI_TIMES=new String[]{"2.5899881","258.998811","25899.8811034","2589988.110336","258998811.0336","25899881103.36","2589988110336","640","1","3097600","27878400","4014489600","102400","38.8498217","3884.9821655","23309892.99302","2330989299.302"};
    public static final String[]    SQYD_TIMES=new String[]{"0.00000083613","0.0000836","0.0083613","0.8361274","83.612736","8361.2736","836127.36","0.0002066","0.00000032283","1","9","1296","0.0330579","0.0000125","0.0012542","7.5251462","752.514624"};
    public static final String[]    SQFT_TIMES=new String[]{"0.000000092903","0.0000092903","0.000929","0.092903","9.290304","929.0304","92903.04","0.000023","0.00000003587","0.1111111","1","144","0.0036731","0.0000013935","0.0001394","0.8361274","83.612736"};
    public static final String[]    SQIN_TIMES=new String[]{"0.00000000064516","0.000000064516","0.0000064516","0.0006452","0.064516","6.4516","645.16","0.00000015942","0.0000000002491","0.0007716","0.0069444","1","0.0000255","0.0000000096774","0.00000096774","0.0058064","0.580644"};
    public static final String[]    SQRD_TIMES=new String[]{"0.0000253","0.0025293","0.2529285","25.2928526","2529.285264","252928.5264","25292852.64","0.00625","0.0000097656","30.25","272.25","39204","1","0.0003794","0.0379393","227.6356738","22763.567376"};
    /**
     * Traditional rows: 1 顷 is 100 亩 here, and 1 亩 is 6000 平方尺 in 亩_TIMES[15].
     */
    public static final String[]    顷_TIMES=new String[]{"0.0666667","6.6666667","666.6666667","66666.6666667","6666666.666667","666666666.6667","66666666666.67","16.4736921","0.0257401","79732.6697534","717594.0277806","103333540.0004","2635.7907356","1","100","600000","60000000"};
    public static final String[]    亩_TIMES=new String[]{"0.0006667","0.0666667","6.6666667","666.6666667","66666.6666667","6666666.666667","666666666.6667","0.1647369","0.0002574","797.3266975","7175.9402778","1033335.400004","26.3579074","0.01","1","6000","600000"};
    /**
     * 平方尺_TIMES[16] is 100, so 1 平方尺 is 100 平方寸.
     */
    public static final String[]    平方尺_TIMES=new String[]{"0.00000011111","0.0000111","0.0011111","0.1111111","11.1111111","1111.1111111","111111.1111111","0.0000275","0.0000000429","0.1328878","1.19599","172.2225667","0.004393","0.0000016667","0.0001667","1","100"};
    public static final String[]    平方寸_TIMES=new String[]{"0.0000000011111","0.00000011111","0.0000111","0.0011111","0.1111111","11.1111111","1111.1111111","0.00000027456","0.000000000429","0.0013289","0.0119599","1.7222257","0.0000439","0.000000016667","0.0000016667","0.01","1"};

    /**
     *
     * @param order
     *        最后一个数据是要到达的单位
     * @return
     */
    public static String calOrder(String[] order){
        // order[0] is the value, order[1] the source and order[3] the target; order[2] is never
        // read, and an unmatched source yields "".
        String[] array=getArray(order[1]);
        return array==null?"":changeToChange(order[0],array,order[3]);
    }

    /**
     * list
     * @param old
     * @param flag
     * @return
     */
    public static ArrayList<HashMap<String,String>> calListOrder(String old,String flag){
        // flag has to be a SIZE_UNIT code, because NAMESIZE_UNIT is indexed with oldIndex
        // directly.
        int oldIndex=getUnitIndex(flag);
        ArrayList<HashMap<String,String>> resList=new ArrayList<>();
        HashMap<String,String> map;
        // One request array serves every pass; only slot 3 changes, and calOrder finishes reading
        // it before the next overwrite.
        String[] arry=new String[]{old,flag,"",""};
        for(int j= 0;j< SIZE_UNIT.length;j++){
            arry[3]= SIZE_UNIT[j];
            map=new HashMap<>();
            map.put("old",old);
            // Key insertion order has no effect, since HashMap keeps none.
            map.put("new",calOrder(arry));
            map.put("oldFlag",NAMESIZE_UNIT[oldIndex]);
            map.put("newFlag",NAMESIZE_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    /**
     * 具体转换
     * @param oldStr
     * @param arry
     * @param flag
     * @return
     */
    private static String changeToChange(String oldStr,String[] arry,String flag){
        // A target code outside SIZE_UNIT gives index -1, and this lookup sits outside the try.
        String b=arry[getUnitIndex(flag)];
        // Stays "error" only if a parse throws; a value both CUtil checks reject becomes "".
        String s = "error";
        try{
            // Example: "2" 顷 to 亩 uses 顷_TIMES[14] = "100", and with both strings accepted by
            // CUtil.isLong the BigInteger product is "200". "1" m² to acre takes the double branch
            // when CUtil.isLong rejects "0.0002471", giving "2.471E-4" in exponent form.
            s=CUtil.isLong(oldStr) ?
                    (CUtil.isLong(b)?""+BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))):""+Long.parseLong(oldStr)* Double.parseDouble(b))
                    :(CUtil.isDouble(oldStr)?(CUtil.isLong(b)?""+Double.parseDouble(oldStr)*Long.parseLong(b):""+Double.parseDouble(oldStr)* Double.parseDouble(b)):"");
        }catch (Exception ignored){}
        return s;
    }

    /**
     * 获取代表数据
     * @param flag
     * @return
     */
    private static int getUnitIndex(String flag){
        int j=-1;
        // Linear, exact-match search; -1 for no match, and a null flag throws at equals.
        for(int i = 0; i< SIZE_UNIT.length; i++){
            if(flag.equals(SIZE_UNIT[i])){
                j=i;
                break;
            }
        }
        return j;
    }

    /**
     * 获取数组
     * @param flag
     * @return
     */
    private static String[] getArray(String flag){
        // Each branch returns the shared static row itself, not a copy; an unknown or null flag
        // leaves null.
        String[] arry=null;
        if("km²".equals(flag)){
            arry=KM2_TIMES;
        }else if("ha".equals(flag)){
            arry=HA_TIMES;
        }else if("are".equals(flag)){
            arry=ARE_TIMES;
        }else if("m²".equals(flag)){
            arry=M2_TIMES;
        }else if("dm²".equals(flag)){
            arry=DM2_TIMES;
        }else if("cm²".equals(flag)){
            arry=CM2_TIMES;
        }else if("mm²".equals(flag)){
            arry=MM2_TIMES;
        }else if("acre".equals(flag)){
            arry=ACRE_TIMES;
        }else if("sqmi".equals(flag)){
            arry=SQMI_TIMES;
        }else if("sqyd".equals(flag)){
            arry=SQYD_TIMES;
        }else if("sqft".equals(flag)){
            arry=SQFT_TIMES;
        }else if("sqin".equals(flag)){
            arry=SQIN_TIMES;
        }else if("sqrd".equals(flag)){
            arry=SQRD_TIMES;
        }else if("顷".equals(flag)){
            arry=顷_TIMES;
        }else if("亩".equals(flag)){
            arry=亩_TIMES;
        }else if("平方尺".equals(flag)){
            arry=平方尺_TIMES;
        }else if("平方寸".equals(flag)){
            arry=平方寸_TIMES;
        }
        return arry;
    }
}

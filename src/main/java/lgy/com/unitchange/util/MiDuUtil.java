/*
 * Converts a density value between six mass-per-volume units: calOrder selects the source row with
 * getArray, changeToChange picks the target column with getUnitIndex and multiplies, and
 * calListOrder collects one result map per unit. Names, codes and every factor row share one unit
 * order.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class MiDuUtil {
    /**
     * Display names aligned index by index with MIDU_UNIT.
     */
    private static String[] NAMEMIDU_UNIT=new String[]{"千克/立方厘米(kg/cm³)","千克/立方分米(kg/dm³)","千克/立方米(kg/m³)"
            ,"克/立方厘米(g/cm³)","克/立方分米(g/dm³)","克/立方米(g/m³)"};
    private static String[] MIDU_UNIT=new String[]{"kgcm3","kgdm3","kgm3","gcm3","gdm3","gm3"};
    /**
     * Entry j is how many MIDU_UNIT[j] make one kg/cm³, e.g. 1000 kg/dm³. In every row columns 1
     * and 3 hold equal values, as do columns 2 and 4, because kg/dm³ equals g/cm³ and kg/m³ equals
     * g/dm³.
     */
    private static String[]  KGCM3_TIMES=new String[]{"1","1000","1000000","1000","1000000","1000000000"};
    private static String[]  KGDM3_TIMES=new String[]{"0.001","1","1000","1","1000","1000000"};
    private static String[]  KGM3_TIMES=new String[]{"0.000001","0.001","1","0.001","1","1000"};
    private static String[]  GCM3_TIMES=new String[]{"0.001","1","1000","1","1000","1000000"};
    private static String[]  GDM3_TIMES=new String[]{"0.000001","0.001","1","0.001","1","1000"};
    private static String[]  GM3_TIMES=new String[]{"0.000000001","0.000001","0.001","0.000001","0.001","1"};

    /**
     * 获取数组
     * @param flag
     * @return
     */
    private static String[] getArray(String flag){
        String[] arry=null;
        // A code outside the six, or null, returns null and calOrder answers "".
        if("kgcm3".equals(flag)){
            arry=KGCM3_TIMES;
        }else if("kgdm3".equals(flag)){
            arry=KGDM3_TIMES;
        }else if("kgm3".equals(flag)){
            arry=KGM3_TIMES;
        }else if("gcm3".equals(flag)){
            arry=GCM3_TIMES;
        }else if("gdm3".equals(flag)){
            arry=GDM3_TIMES;
        }else if("gm3".equals(flag)){
            arry=GM3_TIMES;
        }
        return arry;
    }

    /**
     *
     * @param order
     *        最后一个数据是要到达的单位
     * @return
     */
    public static String calOrder(String[] order){
        String[] array=getArray(order[1]);
        // Reads order[0] as the value and order[3] as the target; order[2] is ignored.
        return array==null?"":changeToChange(order[0],array,order[3]);
    }

    /**
     * list
     * @param old
     * @param flag
     * @return
     */
    public static ArrayList<HashMap<String,String>> calListOrder(String old,String flag){
        int oldIndex=getUnitIndex(flag);
        ArrayList<HashMap<String,String>> resList=new ArrayList<>();
        HashMap<String,String> map;
        // Slot 3 is rewritten each pass, after calOrder has finished with the previous target.
        String[] arry=new String[]{old,flag,"",""};
        for(int j= 0;j< MIDU_UNIT.length;j++){
            arry[3]= MIDU_UNIT[j];
            map=new HashMap<>();
            map.put("old",old);
            // oldIndex is -1 for an unknown flag, so flag must be a MIDU_UNIT code.
            map.put("oldFlag",NAMEMIDU_UNIT[oldIndex]);
            map.put("new",calOrder(arry));
            map.put("newFlag",NAMEMIDU_UNIT[j]);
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
        // Example: "3" gcm3 to kgm3 uses GCM3_TIMES[2] = "1000"; if CUtil.isLong accepts both
        // strings, the BigInteger product gives "3000".
        String b=arry[getUnitIndex(flag)];
        // Left as "error" only if a parse throws; a value that both CUtil checks reject gives "".
        String s = "error";
        try{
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
        // Returns the first index whose code equals flag, else -1; a null flag throws at equals.
        for(int i = 0; i< MIDU_UNIT.length; i++){
            if(flag.equals(MIDU_UNIT[i])){
                j=i;
                break;
            }
        }
        return j;
    }
}

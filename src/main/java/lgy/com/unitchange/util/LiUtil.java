/*
 * Converts a force value between eight units by table lookup: calOrder takes the factor row of the
 * source unit from getArray, and changeToChange multiplies the value by that row's entry at the
 * target unit's index from getUnitIndex. calListOrder runs calOrder once per unit to build display
 * rows. The name, code and factor arrays must keep one unit order, since a single index addresses
 * all of them.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class LiUtil {
    /**
     * Display names, read with the same index as LI_UNIT.
     */
    private static String[] NAMELI_UNIT=new String[]{"牛(N)","千牛(kN)","千克力(kgf)","克力(gf)","公吨力(tf)","磅力(lbf)","千磅力(kip)","达因(dyn)"};
    /**
     * Codes are matched exactly and case-sensitively, so "N" finds nothing.
     */
    private static String[] LI_UNIT=new String[]{"n","kn","kgf","gf","tf","lbf","kip","dyn"};
    /**
     * Row for one source unit: entry j is how many LI_UNIT[j] make one source unit, e.g.
     * N_TIMES[1] is "0.001" because 1 N is 0.001 kN.
     */
    private static String[] N_TIMES=new String[]{"1","0.001","0.1019716","101.971621","0.000102","0.2248089","0.0002248","100000"};
    private static String[]  KN_TIMES=new String[]{"1000","1","101.971621","101971.621","0.1019716","224.808943","0.2248089","100000000"};
    private static String[]  KGF_TIMES=new String[]{"9.80665","0.0098067","1","999.9999971","0.001","2.2046226","0.0022046","980665"};
    private static String[]  GF_TIMES=new String[]{"0.0098067","0.0000098067","0.001","1","0.000001","0.0022046","0.0000022046","980.665"};
    private static String[]  TF_TIMES=new String[]{"9806.65","9.80665","999.9999971","999999.9970796","1","2204.6226209","2.2046226","980665000"};
    private static String[]  LBF_TIMES=new String[]{"4.448222","0.0044482","0.4535924","453.5924079","0.0004536","1","0.001","444822.2"};
    private static String[]  KIP_TIMES=new String[]{"4448.221615","4.4482216","453.5923686","453592.3686488","0.4535924","999.9999995","1","444822161.5"};
    private static String[]  DYN_TIMES=new String[]{"0.00001","0.00000001","0.0000010197","0.0010197","0.0000000010197","0.0000022481","0.0000000022481","1"};

    /**
     * 获取数组
     * @param flag
     * @return
     */
    private static String[] getArray(String flag){
        String[] arry=null;
        // An unknown or null code matches no branch and leaves null, which calOrder turns into an
        // empty result.
        if("n".equals(flag)){
            arry=N_TIMES;
        }else if("kn".equals(flag)){
            arry=KN_TIMES;
        }else if("kgf".equals(flag)){
            arry=KGF_TIMES;
        }else if("gf".equals(flag)){
            arry=GF_TIMES;
        }else if("tf".equals(flag)){
            arry=TF_TIMES;
        }else if("lbf".equals(flag)){
            arry=LBF_TIMES;
        }else if("kip".equals(flag)){
            arry=KIP_TIMES;
        }else if("dyn".equals(flag)){
            arry=DYN_TIMES;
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
        // order[0] is the value, order[1] the source code and order[3] the target code; order[2]
        // is not read.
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
        // flag must be an LI_UNIT code, because oldIndex indexes NAMELI_UNIT directly.
        int oldIndex=getUnitIndex(flag);
        ArrayList<HashMap<String,String>> resList=new ArrayList<>();
        HashMap<String,String> map;
        // One request array is reused; only slot 3 changes per pass.
        String[] arry=new String[]{old,flag,"",""};
        for(int j= 0;j< LI_UNIT.length;j++){
            arry[3]= LI_UNIT[j];
            map=new HashMap<>();
            map.put("old",old);
            map.put("oldFlag",NAMELI_UNIT[oldIndex]);
            map.put("new",calOrder(arry));
            map.put("newFlag",NAMELI_UNIT[j]);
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
        // An unknown target code gives index -1, and this lookup runs outside the try.
        String b=arry[getUnitIndex(flag)];
        String s = "error";
        try{
            // When CUtil.isLong accepts both value and factor, the product is an exact BigInteger
            // ("2" kN to N gives "2000"); otherwise it is a double, printed in exponent form when
            // small ("1" dyn to kN gives "1.0E-8"). A value that neither check accepts gives "",
            // and a parse exception keeps "error".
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
        // Linear search returning the first match, or -1 when none matches.
        for(int i = 0; i< LI_UNIT.length; i++){
            if(flag.equals(LI_UNIT[i])){
                j=i;
                break;
            }
        }
        return j;
    }
}

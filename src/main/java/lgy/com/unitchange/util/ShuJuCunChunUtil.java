/*
 * Converts a data size between bit, byte and binary multiples up to exabytes, each step a factor
 * of 1024 and 8 from bit to byte. calOrder finds the source row through getArray, changeToChange
 * multiplies by the entry at the target's getUnitIndex position, and calListOrder gathers one map
 * per unit for display. Code, name and factor arrays share a single unit order.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class ShuJuCunChunUtil {
    /**
     * Names shown to users, indexed like SHUJUCUNCHUN_UNIT.
     */
    private static String[] NAMESHUJUCUNCHUN_UNIT=new String[]{"比特(bit)","字节(b)","千字节(kb)","兆字节(mb)","千兆字节(gb)","太字节(tb)","拍字节(pb)","艾字节(eb)"};
    /**
     * Lowercase codes matched exactly: "b" is the byte and "bit" the bit.
     */
    private static String[] SHUJUCUNCHUN_UNIT=new String[]{"bit","b","kb","mb","gb","tb","pb","eb"};
    /**
     * Downward factors are rounded decimals, e.g. 1 bit is 0.0001221 kb for 1/8192, so those
     * conversions are approximate.
     */
    private static String[] BIT_TIMES=new String[]{"1","0.125","0.0001221","0.00000011921","0.00000000011642","0.00000000000011369","0.00000000000000011102","0.00000000000000000010842"};
    private static String[]  B_TIMES=new String[]{"8","1","0.0009766","0.00000095367","0.00000000093132","0.00000000000090949","0.00000000000000088818","0.00000000000000000086736"};
    private static String[]  KB_TIMES=new String[]{"8192","1024","1","0.0009766","0.00000095367","0.00000000093132","0.00000000000090949","0.00000000000000088818"};
    private static String[]  MB_TIMES=new String[]{"8388608","1048576","1024","1","0.0009766","0.00000095367","0.00000000093132","0.00000000000090949"};
    /**
     * Upward factors here are exact powers of two, e.g. 1 gb is 8589934592 bit, which is 2^33.
     */
    private static String[]  GB_TIMES=new String[]{"8589934592","1073741824","1048576","1024","1","0.0009766","0.00000095367","0.00000000093132"};
    private static String[]  TB_TIMES=new String[]{"8796093022208","1099511627776","1073741824","1048576","1024","1","0.0009766","0.00000095367"};
    /**
     * The largest factors in the PB and EB rows are rounded to a few significant digits, e.g.
     * 9007200000000000 against 2^53 = 9007199254740992.
     */
    private static String[]  PB_TIMES=new String[]{"9007200000000000","1125900000000000","1099511627776","1073741824","1048576","1024","1","0.0009766"};
    private static String[]  EB_TIMES=new String[]{"9223400000000000000","1152900000000000000","1125900000000000","1099511627776","1073741824","1048576","1024","1"};

    /**
     * 获取数组
     * @param flag
     * @return
     */
    private static String[] getArray(String flag){
        String[] arry=null;
        // Unknown or null codes fall through to null, which calOrder reports as "".
        if("bit".equals(flag)){
            arry=BIT_TIMES;
        }else if("b".equals(flag)){
            arry=B_TIMES;
        }else if("kb".equals(flag)){
            arry=KB_TIMES;
        }else if("mb".equals(flag)){
            arry=MB_TIMES;
        }else if("gb".equals(flag)){
            arry=GB_TIMES;
        }else if("tb".equals(flag)){
            arry=TB_TIMES;
        }else if("pb".equals(flag)){
            arry=PB_TIMES;
        }else if("eb".equals(flag)){
            arry=EB_TIMES;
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
        // Source from order[1], target from order[3], value from order[0]; order[2] is unused.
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
        int oldIndex=getUnitIndex(flag);
        ArrayList<HashMap<String,String>> resList=new ArrayList<>();
        HashMap<String,String> map;
        // One request array serves all passes; only its target slot changes.
        String[] arry=new String[]{old,flag,"",""};
        for(int j= 0;j< SHUJUCUNCHUN_UNIT.length;j++){
            arry[3]= SHUJUCUNCHUN_UNIT[j];
            map=new HashMap<>();
            map.put("old",old);
            // flag must be a SHUJUCUNCHUN_UNIT code, since oldIndex indexes the names directly.
            map.put("oldFlag",NAMESHUJUCUNCHUN_UNIT[oldIndex]);
            map.put("new",calOrder(arry));
            map.put("newFlag",NAMESHUJUCUNCHUN_UNIT[j]);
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
        // A target code outside the list gives index -1; this lookup is outside the try.
        String b=arry[getUnitIndex(flag)];
        // Kept as "error" when a parse throws; a value rejected by both CUtil checks gives "".
        String s = "error";
        try{
            // With value and factor both accepted by CUtil.isLong, BigInteger keeps the product
            // exact even past the long range: "2" gb to mb is 2 × 1024 = "2048". Otherwise the
            // product is a double, with double rounding and possible exponent form.
            s=CUtil.isLong(oldStr) ?
                    (CUtil.isLong(b)?BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))).toString():""+Long.parseLong(oldStr)* Double.parseDouble(b))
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
        // Exact-match linear search over the codes, -1 if none.
        for(int i = 0; i< SHUJUCUNCHUN_UNIT.length; i++){
            if(flag.equals(SHUJUCUNCHUN_UNIT[i])){
                j=i;
                break;
            }
        }
        return j;
    }
}

/*
 * Converts power values between ten units by multiplying the typed text by a factor from a
 * per-unit table. getArray maps the source code in order[1] to its row, and getUnitIndex finds the
 * target's position in GONGLV_UNIT. changeToChange multiplies, using exact BigInteger arithmetic
 * when both numbers are integral and double otherwise. calListOrder repeats this for every unit to
 * produce display rows labelled from NAMEGONGLV_UNIT, so the three unit arrays and every factor
 * row must keep one order.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class GongLvUtil {
	private static String[] NAMEGONGLV_UNIT=new String[]{"瓦(W)",
		 "千瓦(kW)", 
		 "英制马力(hp)",
		 "米制马力(ps)",
		 "公斤·米/秒(kg·m/s)",
		 "千卡/秒(kcal/s)", 
		 "英热单位/秒(Btu/s)",
		 "英尺·磅/秒(ft·lb/s)",
		 "焦耳/秒(J/s)",
		 "牛顿·米/秒(N·m/s)", 
	};
	private static String[] GONGLV_UNIT=new String[]{"w",
		 "kw", 
		 "hp",
		 "ps",
		 "kgms",
		 "kcals", 
		 "btus",
		 "ftlbs",
		 "js",
		 "nms", 
	};
	/**
	 * Entry i of a row is how many GONGLV_UNIT[i] equal one source unit. The w, js and nms rows
	 * hold identical values, and positions 0, 8 and 9 match in every row, so these three units
	 * convert as equals.
	 */
	private static String[] W_TIMES=new String[]{"1",
		 "0.001", 
		 "0.001341",
		 "0.0013596",
		 "0.1019716",
		 "0.000239", 
		 "0.0009478",
		 "0.7375621",
		 "1",
		 "1", 
	};
	private static String[] KW_TIMES=new String[]{"1000",
		 "1", 
		 "1.3410221",
		 "1.3596216",
		 "101.9716213",
		 "0.239", 
		 "0.9478171",
		 "737.5621489",
		 "1000",
		 "1000", 
	};
	private static String[] HP_TIMES=new String[]{"745.699872",
		 "0.7456999", 
		 "1",
		 "1.0138697",
		 "76.0402249",
		 "0.1782223", 
		 "0.7067871",
		 "550",
		 "745.699872",
		 "745.699872", 
	};
	private static String[] PS_TIMES=new String[]{"735.49875",
		 "0.7354987", 
		 "0.9863201",
		 "1",
		 "75",
		 "0.1757842", 
		 "0.6971183",
		 "542.4760385",
		 "735.49875",
		 "735.49875", 
	};
	private static String[] KGMS_TIMES=new String[]{"9.80665",
		 "0.0098067", 
		 "0.0131509",
		 "0.0133333",
		 "1",
		 "0.0023438", 
		 "0.0092949",
		 "7.2330138",
		 "9.80665",
		 "9.80665", 
	};
	private static String[] KCALS_TIMES=new String[]{"4184.1004",
		 "4.1841004", 
		 "5.6109711",
		 "5.6887934",
		 "426.6595015",
		 "1", 
		 "3.965762",
		 "3086.0340821",
		 "4184.1004",
		 "4184.1004", 
	};
	private static String[] BTUS_TIMES=new String[]{"1055.05585",
		 "1.0550559", 
		 "1.4148532",
		 "1.4344767",
		 "107.5857556",
		 "0.2521583", 
		 "1",
		 "778.1692599",
		 "1055.05585",
		 "1055.05585", 
	};
	private static String[] FTLBS_TIMES=new String[]{"1.3558179",
		 "0.0013558", 
		 "0.0018182",
		 "0.0018434",
		 "0.138255",
		 "0.000324", 
		 "0.0012851",
		 "1",
		 "1.3558179",
		 "1.3558179", 
	};
	private static String[] JS_TIMES=new String[]{"1",
		 "0.001", 
		 "0.001341",
		 "0.0013596",
		 "0.1019716",
		 "0.000239", 
		 "0.0009478",
		 "0.7375621",
		 "1",
		 "1", 
	};
	private static String[] NMS_TIMES=new String[]{"1",
		 "0.001", 
		 "0.001341",
		 "0.0013596",
		 "0.1019716",
		 "0.000239", 
		 "0.0009478",
		 "0.7375621",
		 "1",
		 "1", 
	};
	private static String[] getArray(String flag){
		String[] arry=null;
		if("w".equals(flag)){
			arry=W_TIMES;
		}else if("kw".equals(flag)){
			arry=KW_TIMES;
		}else if("hp".equals(flag)){
			arry=HP_TIMES;
		}else if("ps".equals(flag)){
			arry=PS_TIMES;
		}else if("kgms".equals(flag)){
			arry=KGMS_TIMES;
		}else if("kcals".equals(flag)){
			arry=KCALS_TIMES;
		}else if("btus".equals(flag)){
			arry=BTUS_TIMES;
		}else if("ftlbs".equals(flag)){
			arry=FTLBS_TIMES;
		}else if("js".equals(flag)){
			arry=JS_TIMES;
		}else if("nms".equals(flag)){
			arry=NMS_TIMES;
		}
		return arry;
	}
    /**
     * Returns the converted text, or an empty string when the source code is unknown; order[2] is
     * not read.
     */
    public static String calOrder(String[] order) {
		String[] array=getArray(order[1]);
		if(array==null){
			return "";
		}
		return changeToChange(order[0],array,order[3]);
	}
    /**
     * Produces one map per unit in GONGLV_UNIT order. arry is shared across iterations, and only
     * arry[3] changes before each calOrder call.
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old,String flag){
		int oldIndex=getUnitIndex(flag);
		ArrayList<HashMap<String, String>> resList=new ArrayList<HashMap<String, String>>();
		String[] arry={old,flag,"",""};
		for(int j=0;j<GONGLV_UNIT.length;j++){
			arry[3]=GONGLV_UNIT[j];
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("old", old);
			map.put("oldFlag", NAMEGONGLV_UNIT[oldIndex]);
			map.put("new", calOrder(arry));
			map.put("newFlag", NAMEGONGLV_UNIT[j]);
			resList.add(map);
		}
		return resList;
	}
    /**
     * For example, "2" ps to kgms uses the integral factor "75" and gives the exact BigInteger
     * "150". "0.5" kw to w takes the double path with factor 1000 and gives "500.0". Integral text
     * with a fractional factor, such as hp to w, is promoted to double. Text that fails to parse
     * leaves "error".
     */
    private static String changeToChange(String oldStr,String[] arry,String flag){
		String b=arry[getUnitIndex(flag)];
		String s="error";
		try {
			if(CUtil.isLong(oldStr)){
				if(CUtil.isLong(b)){
					s=""+(BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))));
				}else{
					s=""+(Long.parseLong(oldStr)*Double.parseDouble(b));
				}
			}else if(CUtil.isDouble(oldStr)){
				if(CUtil.isLong(b)){
					s=""+(Double.parseDouble(oldStr)*Long.parseLong(b));
				}else{
					s=""+(Double.parseDouble(oldStr)*Double.parseDouble(b));
				}
			}else{
				s="";
			}
		} catch (Exception e) {
		}
		return s;
	}
	/**
	 * Linear search that returns the position of flag in GONGLV_UNIT, or -1 when absent. The match
	 * is case-sensitive, so "W" is not found.
	 */
	private static int getUnitIndex(String flag){
		int j=-1;
		for(int i=0;i<GONGLV_UNIT.length;i++){
			if(flag.equals(GONGLV_UNIT[i])){
				j=i;
				break;
			}
		}
		return j;
	}
}

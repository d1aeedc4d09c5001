/*
 * Converts a numeric string between eleven work and energy units by multiplying it with a factor
 * read from a fixed table of decimal strings. calOrder looks up the source unit's row with
 * getArray, then changeToChange picks the target column with getUnitIndex and multiplies.
 * calListOrder repeats that for every target unit and packs each result with the display names.
 * The unit codes, the display names and the columns of every row share one order, so a new unit
 * has to go in at the same position in all of them.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能和能量工具类
 */

public class GongNengReUtil {
	/**
	 * Display names, index-aligned with GONGNENGRE_UNIT; calListOrder reads both with one index.
	 */
	private static String[] NAMEGONGNENGRE_UNIT = {
		 "焦耳(J)","公斤·米(kg·m)","米制马力·时(ps·h)","英制马力·时(hp·h)","千瓦·时(kW·h)","度(kW·h)","卡(cal)",
		 "千卡(kcal)","英热单位(btu)","英尺·磅(ft·lb)","千焦(kJ)"
	};
	/**
	 * Unit codes accepted as flags; a code's position here is its column in every *_TIMES row.
	 */
	private static String[] GONGNENGRE_UNIT = { 
		 "j","kgm","psh","hph","kwh","dkwh","cal",
		 "kcal","btu","ftlb","kj"
	};
	
	/**
	 * Row for joules: entry i is how many of unit i equal one joule, e.g. index 10 gives 0.001 kJ.
	 * The kwh and dkwh columns hold the same factor in every row, and DKWH_TIMES equals KWH_TIMES.
	 */
	private static String[] J_TIMES ={"1","0.102","0.00000037767","0.00000037251","0.00000027778","0.00000027778","0.2389","0.0002389","0.0009478","0.7376","0.001"};
	
	private static String[] KGM_TIMES ={"9.8039216","1","0.0000037027","0.000003652","0.0000027233","0.0000027233","2.3421569","0.0023422","0.0092923","7.2313726","0.0098039"};

	private static String[] PSH_TIMES ={"2647795.5","270075.1409622","1","0.9863201","0.7354987","0.7354987","632558.3449499","632.5583449","2509.625906","1953013.960803","2647.7955"};

	private static String[] HPH_TIMES ={"2684519.5392","273820.9929601","1.0138697","1","0.7456999","0.7456999","641331.7179148","641.3317179","2544.4335791","1980101.612117","2684.5195392"};

	private static String[] KWH_TIMES ={"3600000","367199.9999486","1.3596216","1.3410221","1","1","860039.9999999","860.04","3412.1416331","2655360.000004","3600"};

	private static String[] DKWH_TIMES ={"3600000","367199.9999486","1.3596216","1.3410221","1","1","860039.9999999","860.04","3412.1416331","2655360.000004","3600"};

	private static String[] CAL_TIMES ={"4.1858518","0.4269569","0.0000015809","0.0000015593","0.0000011627","0.0000011627","1","0.001","0.0039674","3.0874843","0.0041859"};

	private static String[] KCAL_TIMES ={"4185.8518208","426.9568857","0.0015809","0.0015593","0.0011627","0.0011627","1000","1","3.967422","3087.4843031","4.1858518"};

	private static String[] BTU_TIMES ={"1055.0558526","107.615697","0.0003985","0.000393","0.0002931","0.0002931","252.0528432","0.2520528","1","778.2091969","1.0550559"};

	private static String[] FTLB_TIMES ={"1.3557484","0.1382863","0.00000051203","0.00000050502","0.0000003766","0.0000003766","0.3238883","0.0003239","0.001285","1","0.0013557"};

	private static String[] KJ_TIMES ={"1000","102","0.0003777","0.0003725","0.0002778","0.0002778","238.9","0.2389","0.9478171","737.6","1"};
	
	/**
	 * 根据标志返回换算数组
	 * @param flag
	 * @return
	 */
	private static String[] getArray(String flag){
		// Stays null for a code not listed, which calOrder turns into an empty result.
		String[] arry = null;
		if("j".equals(flag)) {
			arry =J_TIMES;
		}else if("kgm".equals(flag)) {
			arry =KGM_TIMES;
		}else if("psh".equals(flag)) {
			arry =PSH_TIMES;
		}else if("hph".equals(flag)) {
			arry =HPH_TIMES;
		}else if("kwh".equals(flag)) {
			arry =KWH_TIMES;
		}else if("dkwh".equals(flag)) {
			arry =DKWH_TIMES;
		}else if("cal".equals(flag)) {
			arry =CAL_TIMES;
		}else if("kcal".equals(flag)) {
			arry =KCAL_TIMES;
		}else if("btu".equals(flag)) {
			arry =BTU_TIMES;
		}else if("ftlb".equals(flag)) {
			arry =FTLB_TIMES;
		}else if("kj".equals(flag)) {
			arry =KJ_TIMES;
		}
		return arry;
	}
	
	/**
	 * 计算结果
	 * @param order
	 * @return
	 */
	public static String calOrder(String[] order){
		// order holds the value, the source code, a slot not read here and the target code.
		String[] array = getArray(order[1]);
		if(array == null){
			return "";
		}else{
			return changeToChange(order[0],array,order[3]);
		}
	}
	
	/**
	 * 根据输过来的一个换算条件计算所有结果
	 * @param old 输入
	 * @param flag 标志
	 * @return
	 */
	public static ArrayList<HashMap<String,String>> calListOrder(String old, String flag){
		// An unknown flag gives -1 here, and NAMEGONGNENGRE_UNIT[-1] then throws
		// ArrayIndexOutOfBoundsException on the first pass.
		int oldIndex = getUnitIndex(flag);
		ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
		//加入顺序old oldFlag new newFlag
		String[] arry = new String[]{old,flag,"",""};
		for(int j = 0; j < GONGNENGRE_UNIT.length; j++){
			// One array is reused for every target; calOrder finishes reading it before the next
			// pass overwrites slot 3.
			arry[3] =  GONGNENGRE_UNIT[j];;
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("old", old);
			map.put("oldFlag", NAMEGONGNENGRE_UNIT[oldIndex]);
			map.put("new", calOrder(arry));
			map.put("newFlag", NAMEGONGNENGRE_UNIT[j]);
			resList.add(map);
		}
		return resList;
	}

	/**
	 * 根据输入的数字和对应的换算数组获得结果
	 * @param oldStr
	 * @param arry
	 * @param flag
	 * @return
	 */
	private static String changeToChange(String oldStr, String[] arry, String flag) {
		// The target code picks the column; an unknown code gives index -1, which throws here,
		// before the try, so the exception reaches the caller instead of becoming "error".
		String b=arry[getUnitIndex(flag)];
		// Returned when parsing or multiplying inside the try throws.
		String s = "error";
		try{
			if(CUtil.isLong(oldStr)) {
				if(CUtil.isLong(b)) {
					// This branch yields a long, so the result prints without ".0", e.g. 2 kWh to
					// J gives "7200000". BigInteger keeps the product exact past the long range.
					s=(BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))))+"";		
				}else {
					// A long times a double prints through Double.toString, so small results use
					// exponent form: 1 J to ps·h gives 1 * 0.00000037767 = "3.7767E-7".
					s=(Long.parseLong(oldStr)*Double.parseDouble(b))+"";	
				}
			}else if(CUtil.isDouble(oldStr)){
				if(CUtil.isLong(b)) {
					s=(Double.parseDouble(oldStr)*Long.parseLong(b))+"";		
				}else {
					s=(Double.parseDouble(oldStr)*Double.parseDouble(b))+"";	
				}
			}else{
				// Input that neither CUtil check accepts gives an empty string, not "error".
				s="";		
			}
		}catch(Exception e){}
		return s;
	}
	
	/**
	 * Linear search returning the first matching position or -1; a null flag throws
	 * NullPointerException from equals.
	 */
	private static int getUnitIndex(String flag ){
		int j =-1;
		for(int i =0;i<GONGNENGRE_UNIT.length;i++) {
			if(flag.equals(GONGNENGRE_UNIT[i])) {
				j=i;
				break;
			}
		}
		return j;
	}
}

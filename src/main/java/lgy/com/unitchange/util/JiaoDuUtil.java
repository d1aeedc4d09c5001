/*
 * Converts an angle given as a numeric string between eight units by multiplying it with a factor
 * from a fixed table of decimal strings. calOrder finds the source row with getArray, and
 * changeToChange takes the target column through getUnitIndex. calListOrder runs that for every
 * unit and returns one map per target. Several unit codes are Chinese characters, and a flag must
 * equal the code exactly to match.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 角度工具类
 */
public class JiaoDuUtil {
	
	private static String[] NAMEJIAODU_UNIT = {
			"圆周","直角","百分度(gon)","度(°)","分( ′)","秒(')","弧度(rad)","毫弧度(mrad)"
	};
	
	/**
	 * Codes whose positions fix the column order of every *_TIMES row and of NAMEJIAODU_UNIT.
	 */
	private static String[] JIAODU_UNIT = { 
			"圆周","直角","gon","度","分","秒",
			 "rad","mrad"
			};
	
	//转换数组
	private static String[] 圆周_TIMES ={"1","4","399.99996","360","21600","1296000","6.2831855","6283.18548"};
	
	/**
	 * Each row gives how many of each target unit equal one source unit, e.g. one 直角 is 90 度 and
	 * 1.5707964 rad.
	 */
	private static String[] 直角_TIMES ={"0.25","1","99.99999","90","5400","324000","1.5707964","1570.79637"};
	
	private static String[] GON_TIMES ={"0.0025","0.01","1","0.9","54","3240","0.015708","15.7079637"};

	private static String[] 度_TIMES ={"0.0027778","0.0111111","1.111111","1","60","3600","0.0174533","17.453293"};
	
	private static String[] 分_TIMES ={"0.0000463","0.0001852","0.0185185","0.0166667","1","60.0000012","0.0002909","0.2908882"};
	
	private static String[] 秒_TIMES ={"0.00000077161","0.0000030864","0.0003086","0.0002778","0.0166667","1","0.0000048481","0.0048481"};
	
	/**
	 * One radian is 57.29578 度, so "2" rad to 度 runs a long times a double and gives "114.59156".
	 */
	private static String[] RAD_TIMES ={"0.159155","0.6366198","63.6619714","57.29578","3437.7468","206264.808","1","1000.000036"};

	private static String[] MRAD_TIMES ={"0.0001592","0.0006366","0.063662","0.0572958","3.4377468","206.264808","0.001","1"};
	
	/**
	 * 根据标志返回换算数组
	 * @param flag
	 * @return
	 */
	private static String[] getArray(String flag){
		// null for an unlisted code; calOrder then returns "".
		String[] arry = null;
		if("圆周".equals(flag)) {
			arry =圆周_TIMES;
		}else if("直角".equals(flag)) {
			arry =直角_TIMES;
		}else if("gon".equals(flag)) {
			arry =GON_TIMES;
		}else if("度".equals(flag)) {
			arry =度_TIMES;
		}else if("分".equals(flag)) {
			arry =分_TIMES;
		}else if("秒".equals(flag)) {
			arry =秒_TIMES;
		}else if("rad".equals(flag)) {
			arry =RAD_TIMES;
		}else if("mrad".equals(flag)) {
			arry =MRAD_TIMES;
		}
		return arry;
	}
	
	/**
	 * 计算结果
	 * @param order
	 * @return
	 */
	public static String calOrder(String[] order){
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
		// For an unknown flag this is -1, and reading NAMEJIAODU_UNIT with it throws
		// ArrayIndexOutOfBoundsException.
		int oldIndex = getUnitIndex(flag);
		ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
		//加入顺序old oldFlag new newFlag
		String[] arry = new String[]{old,flag,"",""};
		for(int j = 0; j < JIAODU_UNIT.length; j++){
			arry[3] =  JIAODU_UNIT[j];;
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("old", old);
			map.put("oldFlag", NAMEJIAODU_UNIT[oldIndex]);
			// calOrder reads arry[0], arry[1] and arry[3]; slot 3 was just set to this pass's
			// target.
			map.put("new", calOrder(arry));
			map.put("newFlag", NAMEJIAODU_UNIT[j]);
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
		// An unknown target code gives -1 and throws here, outside the try, so the caller gets the
		// exception rather than "error".
		String b=arry[getUnitIndex(flag)];
		String s = "error";
		try{
			if(CUtil.isLong(oldStr)) {
				if(CUtil.isLong(b)) {
					// Whole-number product, e.g. 2 圆周 to 度 is 2 * 360 = "720". BigInteger keeps
					// it exact past the long range.
					s=(BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))))+"";		
				}else {
					s=(Long.parseLong(oldStr)*Double.parseDouble(b))+"";	
				}
			}else if(CUtil.isDouble(oldStr)){
				if(CUtil.isLong(b)) {
					// A decimal input times a whole factor still yields a double: with "0.5" read
					// as a decimal and 360 as whole, 0.5 圆周 to 度 gives "180.0".
					s=(Double.parseDouble(oldStr)*Long.parseLong(b))+"";		
				}else {
					s=(Double.parseDouble(oldStr)*Double.parseDouble(b))+"";	
				}
			}else{
				s="";		
			}
		}catch(Exception e){}
		return s;
	}
	
	/**
	 * First matching position or -1.
	 */
	private static int getUnitIndex(String flag ){
		int j =-1;
		for(int i =0;i<JIAODU_UNIT.length;i++) {
			if(flag.equals(JIAODU_UNIT[i])) {
				j=i;
				break;
			}
		}
		return j;
	}

}

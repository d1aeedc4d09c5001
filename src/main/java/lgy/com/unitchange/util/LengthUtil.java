/*
 * Converts a length given as a numeric string among twenty units: metric, imperial and nautical
 * ones, and the Chinese units 里 through 毫. Each *_TIMES row lists, for one source unit, how many
 * of every target unit equal one of it, stored as decimal strings so whole factors can be
 * multiplied exactly. calOrder selects the row through getArray, and changeToChange selects the
 * column through getUnitIndex. calListOrder calls calOrder once per unit to build a list of maps
 * keyed old, oldFlag, new and newFlag. The arrays unit and NAME_UNIT and the columns of each row
 * share one order.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static tables and static methods; nothing is kept between calls.
 */
public class LengthUtil {

	/**
	 * Display names in the order of unit; calListOrder reads both with one index.
	 */
	private static String[] NAME_UNIT = new String[]{
		"千米(km)","米(m)","分米(dm)","厘米(cm)","毫米(mm)","微米(um)","英寸(in)",
		"英尺(ft)","码(yd)","英里(mi)","海里(nmi)","英寻(fm)","弗隆(fur)","里","丈",
		"尺","寸","分","厘","毫"
	};

	/**
	 * Flags accepted for source and target; a code's position is its column in every row, so 里 is
	 * column 13 and 毫 is column 19.
	 */
	private static String[] unit = {
		"km","m","dm","cm","mm","um","in",
		"ft","yd","mi","nmi","fm","fur","里","丈",
		"尺","寸","分","厘","毫"};
	
	//转换数组
	private static String[] KM_TIMES ={"1","1000","10000","100000","1000000","1000000000","39370.0787402","3280.839895","1093.6132983","0.6213712","0.5399568","546.8066492","4.9709695","2","300","3000","30000","300000","3000000","30000000"};
	
	/**
	 * One metre is 3 尺 and 0.002 里, which matches the KM_TIMES row, where one km is 2 里 and 3000
	 * 尺.
	 */
	private static String[] M_TIMES ={"0.001","1","10","100","1000","1000000","39.3700787","3.2808399","1.0936133","0.0006214","0.00054","0.5468066","0.004971","0.002","0.3","3","30","300","3000","30000"};
	
	private static String[] DM_TIMES ={"0.0001","0.1","1","10","100","100000","3.9370079","0.328084","0.1093613","0.0000621","0.000054","0.0546807","0.0004971","0.0002","0.03","0.3","3","30","300","3000"};

	private static String[] CM_TIMES ={"0.00001","0.01","0.1","1","10","10000","0.3937008","0.0328084","0.0109361","0.000006213712","0.000005399568","0.0054681","0.0000497","0.00002","0.003","0.03","0.3","3","30","300"};
	
	private static String[] MM_TIMES ={"0.000001","0.001","0.01","0.1","1","1000","0.0393701","0.0032808","0.0010936","0.0000006213712","0.0000005399568","0.0005468","0.00000497","0.000002","0.0003","0.003","0.03","0.3","3","30"};
	
	private static String[] UM_TIMES ={"0.000000001","0.000001","0.00001","0.0001","0.001","1","0.0000394","0.0000032808","0.0000010936","0.0000000006213712","0.0000000005399568","0.0000005468","0.00000000497","0.000000002","0.0000003","0.000003","0.00003","0.0003","0.003","0.03"};
	
	private static String[] IN_TIMES ={"0.0000254","0.0254","0.254","2.54","25.4","25400","1","0.0833333","0.0277778","0.0000158","0.0000137","0.0138889","0.0001263","0.0000508","0.00762","0.0762","0.762","7.62","76.2","762"};

	private static String[] FT_TIMES ={"0.0003048","0.3048","3.048","30.48","304.8","304800","12","1","0.3333333","0.0001894","0.0001646","0.1666667","0.0015152","0.0006096","0.09144","0.9144","9.144","91.44","914.4","9144"};

	private static String[] YD_TIMES ={"0.0009144","0.9144","9.144","91.44","914.4","914400","36","3","1","0.0005682","0.0004937","0.5","0.0045455","0.0018288","0.27432","2.7432","27.432","274.32","2743.2","27432"};
	
	/**
	 * Whole factors such as 5280 ft per mile take the BigInteger path with whole input when
	 * CUtil.isLong accepts both, so "3" mi to ft gives "15840".
	 */
	private static String[] MI_TIMES ={"1.609344","1609.344","16093.44","160934.4","1609344","1609344000","63360","5280","1760","1","0.8689762","880","8","3.218688","482.8032","4828.032","48280.32","482803.2","4828032","48280320"};

	private static String[] NMI_TIMES ={"1.852","1852","18520","185200","1852000","1852000000","72913.3858268","6076.1154856","2025.3718285","1.1507794","1","1012.6859143","9.2062356","3.704","555.6","5556","55560","555600","5556000","55560000"};
	
	private static String[] FM_TIMES ={"0.0018288","1.8288","18.288","182.88","1828.8","1828800","72","6","2","0.0011364","0.0009875","1","0.0090909","0.0036576","0.54864","5.4864","54.864","548.64","5486.4","54864"};
	
	private static String[] FUR_TIMES ={"0.201168","201.168","2011.68","20116.8","201168","201168000","7920","660","220","0.125","0.108622","110","1","0.402336","60.3504","603.504","6035.04","60350.4","603504","6035040"};

	private static String[] 里_TIMES ={"0.5","500","5000","50000","500000","500000000","19685.0393701","1640.4199475","546.8066492","0.3106856","0.2699784","273.4033246","2.4854848","1","150","1500","15000","150000","1500000","15000000"};

	/**
	 * Factors such as 3.3333333 are rounded decimals, so results built on them carry that
	 * rounding: 3 丈 to m gives about 9.9999999, not 10.
	 */
	private static String[] 丈_TIMES ={"0.0033333","3.3333333","33.3333333","333.3333333","3333.3333333","3333333.333333","131.2335958","10.936133","3.6453777","0.0020712","0.0017999","1.8226888","0.0165699","0.0066667","1","10","100","1000","10000","100000"};
	
	private static String[] 尺_TIMES ={"0.0003333","0.3333333","3.3333333","33.3333333","333.3333333","333333.3333333","13.1233596","1.0936133","0.3645378","0.0002071","0.00018","0.1822689","0.001657","0.0006667","0.1","1","10","100","1000","10000"};

	private static String[] 寸_TIMES ={"0.0000333","0.0333333","0.3333333","3.3333333","33.3333333","33333.3333333","1.312336","0.1093613","0.0364538","0.0000207","0.000018","0.0182269","0.0001657","0.0000667","0.01","0.1","1","10","100","1000"};

	private static String[] 分_TIMES ={"0.0000033333","0.0033333","0.0333333","0.3333333","3.3333333","3333.3333333","0.1312336","0.0109361","0.0036454","0.0000020712","0.0000017999","0.0018227","0.0000166","0.0000066667","0.001","0.01","0.1","1","10","100"};

	private static String[] 厘_TIMES ={"0.00000033333","0.0003333","0.0033333","0.0333333","0.3333333","333.3333333","0.0131234","0.0010936","0.0003645","0.00000020712","0.00000017999","0.0001823","0.0000016570","0.00000066667","0.0001","0.001","0.01","0.1","1","10"};
	
	private static String[] 毫_TIMES ={"0.000000033333","0.0000333","0.0003333","0.0033333","0.0333333","33.3333333","0.0013123","0.0001094","0.0000365","0.000000020712","0.000000017999","0.0000182","0.00000016570","0.000000066667","0.00001","0.0001","0.001","0.01","0.1","1"};

	/**
	 * 根据标志返回换算数组
	 * @param flag
	 * @return
	 */
	private static String[] getArray(String flag){
		// Left null when flag matches none of the codes below, null itself included, since the
		// literals call equals.
		String[] arry = null;
		if("km".equals(flag)) {
			arry =KM_TIMES;
		}else if("m".equals(flag)) {
			arry =M_TIMES;
		}else if("dm".equals(flag)) {
			arry =DM_TIMES;
		}else if("cm".equals(flag)) {
			arry =CM_TIMES;
		}else if("mm".equals(flag)) {
			arry =MM_TIMES;
		}else if("um".equals(flag)) {
			arry =UM_TIMES;
		}else if("in".equals(flag)) {
			arry =IN_TIMES;
		}else if("ft".equals(flag)) {
			arry =FT_TIMES;
		}else if("yd".equals(flag)) {
			arry =YD_TIMES;
		}else if("mi".equals(flag)) {
			arry =MI_TIMES;
		}else if("nmi".equals(flag)) {
			arry =NMI_TIMES;
		}else if("fm".equals(flag)) {
			arry =FM_TIMES;
		}else if("fur".equals(flag)) {
			arry =FUR_TIMES;
		}else if("里".equals(flag)) {
			arry =里_TIMES;
		}else if("丈".equals(flag)) {
			arry =丈_TIMES;
		}else if("尺".equals(flag)) {
			arry =尺_TIMES;
		}else if("寸".equals(flag)) {
			arry =寸_TIMES;
		}else if("分".equals(flag)) {
			arry =分_TIMES;
		}else if("厘".equals(flag)) {
			arry =厘_TIMES;
		}else if("毫".equals(flag)) {
			arry =毫_TIMES;
		}
		return arry;
	}
	
	/**
	 * 计算结果
	 * @param order
	 * @return
	 */
	public static String calOrder(String[] order){
		// order[0] is the value, order[1] the source code and order[3] the target code; order[2]
		// is not read.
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
		// -1 for an unknown flag, and NAME_UNIT[-1] then throws ArrayIndexOutOfBoundsException
		// before any map is added.
		int oldIndex = getUnitIndex(flag);
		ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
		//加入顺序old oldFlag new newFlag
		String[] arry = new String[]{old,flag,"",""};
		// One result per unit, the source unit included, so a completed list has 20 entries.
		for(int j = 0; j < unit.length; j++){
			arry[3] =  unit[j];;
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("old", old);
			map.put("oldFlag", NAME_UNIT[oldIndex]);
			// The same arry is updated in place; each calOrder call reads it fully before the loop
			// sets the next target.
			map.put("new", calOrder(arry));
			map.put("newFlag", NAME_UNIT[j]);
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
		// The target picks the column; an unknown target makes the index -1, and the throw happens
		// before the try, so it reaches the caller.
		String b=arry[getUnitIndex(flag)];
		// Kept when anything inside the try throws.
		String s = "error";
		try{
			if(CUtil.isLong(oldStr)) {
				if(CUtil.isLong(b)) {
					// Long result, printed without ".0". BigInteger keeps the product exact,
					// for example km to um, which multiplies by 1000000000, past about 9.2e9 km.
					s=(BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))))+"";		
				}else {
					// A whole input times a fractional factor: "1" m to km gives 1 * 0.001 =
					// "0.001", and 1 um to km gives "1.0E-9", because Double.toString switches to
					// exponent form below 0.001.
					s=(Long.parseLong(oldStr)*Double.parseDouble(b))+"";	
				}
			}else if(CUtil.isDouble(oldStr)){
				if(CUtil.isLong(b)) {
					// A decimal input times a whole factor: "1.5" km to m gives "1500.0".
					s=(Double.parseDouble(oldStr)*Long.parseLong(b))+"";		
				}else {
					s=(Double.parseDouble(oldStr)*Double.parseDouble(b))+"";	
				}
			}else{
				// Input rejected by both CUtil checks returns an empty string.
				s="";		
			}
		}catch(Exception e){}
		return s;
	}
	
	/**
	 * Linear scan for the first equal code; returns -1 when none matches and throws
	 * NullPointerException for a null flag.
	 */
	private static int getUnitIndex(String flag ){
		int j =-1;
		for(int i =0;i<unit.length;i++) {
			if(flag.equals(unit[i])) {
				j=i;
				break;
			}
		}
		return j;
	}

	
}

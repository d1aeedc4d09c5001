/*
 * Converts a resistance value between six units, from nano-ohm to mega-ohm, by multiplying the
 * typed text by a fixed factor. getArray picks the factor row for the source unit code, and the
 * target code's position in DIANZU_UNIT picks the entry within that row. Every row must therefore
 * list targets in the same order as DIANZU_UNIT and NAMEDIANZU_UNIT. calListOrder runs calOrder
 * once per unit to build the display rows.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class DianZuUtil {
    private static String[] NAMEDIANZU_UNIT=new String[]{"纳欧姆(nΩ)",
        		 "微欧姆(μΩ)", 
        		 "毫欧姆(mΩ)",
        		 "欧姆(Ω)",
        		 "千欧姆(KΩ)",
        		 "兆欧姆(MΩ)", 
        };
        private static String[] DIANZU_UNIT=new String[]{"nΩ",
        		 "μΩ", 
        		 "mΩ",
        		 "Ω",
        		 "KΩ",
        		 "MΩ", 
        };
        /**
         * One row per source unit: entry i is how many DIANZU_UNIT[i] equal one source unit. So 1
         * Ω is 1000000000 nΩ and 0.001 KΩ.
         */
        private static String[] OMU_TIMES=new String[]{"1000000000",
        		 "1000000", 
        		 "1000",
        		 "1",
        		 "0.001",
        		 "0.000001", 
        };
        private static String[] MOMU_TIMES=new String[]{"1000000",
        		 "1000", 
        		 "1",
        		 "0.001",
        		 "0.000001",
        		 "0.000000001", 
        };
        private static String[] WOMU_TIMES=new String[]{"1000",
        		 "1", 
        		 "0.001",
        		 "0.000001",
        		 "0.000000001",
        		 "0.000000000001", 
        };
        private static String[] NOMU_TIMES=new String[]{"1",
           		 "0.001", 
        		 "0.000001",
        		 "0.000000001",
        		 "0.000000000001",
        		 "0.000000000000001", 
        };
        private static String[] KOMU_TIMES=new String[]{"1000000000000",
        		 "1000000000", 
        		 "1000000",
        		 "1000",
        		 "1",
        		 "0.001", 
        };
        private static String[] ZOMU_TIMES=new String[]{"1000000000000000",
        		 "1000000000000", 
        		 "1000000000",
        		 "1000000",
        		 "1000",
        		 "1", 
        };
        /**
         * order[0] is the value text, order[1] the source code and order[3] the target code;
         * order[2] is not read. An unknown source code yields an empty string.
         */
        public static String calOrder(String[] order) {
    		String[] array=getArray(order[1]);
    		if(array==null){
    			return "";
    		}
    		return changeToChange(order[0],array,order[3]);
    	}
        /**
         * Builds one map per unit, in DIANZU_UNIT order, with keys old, oldFlag, new and newFlag.
         * The single arry is reused, and only its target slot changes before each calOrder call.
         */
        public static ArrayList<HashMap<String, String>> calListOrder(String old,String flag){
    		int oldIndex=getUnitIndex(flag);
    		ArrayList<HashMap<String, String>> resList=new ArrayList<HashMap<String, String>>();
    		String[] arry={old,flag,"",""};
    		for(int j=0;j<DIANZU_UNIT.length;j++){
    			arry[3]=DIANZU_UNIT[j];
    			HashMap<String, String> map=new HashMap<String, String>();
    			map.put("old", old);
    			map.put("oldFlag", NAMEDIANZU_UNIT[oldIndex]);
    			map.put("new", calOrder(arry));
    			map.put("newFlag", NAMEDIANZU_UNIT[j]);
    			resList.add(map);
    		}
    		return resList;
    	}
    	private static String[] getArray(String flag){
    		String[] arry=null;
    		if("Ω".equals(flag)){
    			arry=OMU_TIMES;
    		}else if("mΩ".equals(flag)){
    			arry=MOMU_TIMES;
    		}else if("μΩ".equals(flag)){
    			arry=WOMU_TIMES;
    		}else if("nΩ".equals(flag)){
    			arry=NOMU_TIMES;
    		}else if("KΩ".equals(flag)){
    			arry=KOMU_TIMES;
    		}else if("MΩ".equals(flag)){
    			arry=ZOMU_TIMES;
    		}
    		return arry;
    	}
        /**
         * A mixed pair uses double arithmetic: "4" KΩ to MΩ multiplies by 0.001 and gives "0.004".
         * "2.0" Ω to MΩ gives "2.0E-6", because Double.toString switches to exponent form below
         * 0.001. Text that fails to parse, such as "-", leaves "error".
         */
        private static String changeToChange(String oldStr,String[] arry,String flag){
    		String b=arry[getUnitIndex(flag)];
    		String s="error";
    		try {
    			if(CUtil.isLong(oldStr)){
    				if(CUtil.isLong(b)){
    					// Both integral gives an exact product, kept exact even past
    					// Long.MAX_VALUE: 10000 MΩ to nΩ is 1e19.
    					s=""+BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b)));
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
    	 * Matching is exact, including the Ω and μ symbols and case, so "kΩ" is not found because
    	 * the table uses "KΩ".
    	 */
    	private static int getUnitIndex(String flag){
    		int j=-1;
    		for(int i=0;i<DIANZU_UNIT.length;i++){
    			if(flag.equals(DIANZU_UNIT[i])){
    				j=i;
    				break;
    			}
    		}
    		return j;
    	}
}

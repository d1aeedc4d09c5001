/*
 * Gathers static helpers for the converter screens: reading the install channel and version from
 * the package manager, mapping a store flag to a download address, testing whether numeric text is
 * integral, converting between dp and px, and creating the conversion fragment for a channel id.
 * Its largest part drives a keypad. initCalPopWindow wires fourteen buttons of a given view so
 * that each press rewrites an EditText, passing its trimmed text through checkString or delString.
 * Those two keep the text a well-formed signed decimal while it is typed. The unit conversion
 * classes use isLong and isDouble to choose between exact integer and floating-point
 * multiplication.
 */
package lgy.com.unitchange.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lgy.com.unitchange.R;
import lgy.com.unitchange.fragment.DianZuFragment;
import lgy.com.unitchange.fragment.GongLvFragment;
import lgy.com.unitchange.fragment.GongNengReFragment;
import lgy.com.unitchange.fragment.JiaoDuFragment;
import lgy.com.unitchange.fragment.LengthFragment;
import lgy.com.unitchange.fragment.LiFragment;
import lgy.com.unitchange.fragment.MiDuFragment;
import lgy.com.unitchange.fragment.ShuJuCunChunFragment;
import lgy.com.unitchange.fragment.SizeFragment;
import lgy.com.unitchange.fragment.SuDuFragment;
import lgy.com.unitchange.fragment.TiZhiFragment;
import lgy.com.unitchange.fragment.TimeFragment;
import lgy.com.unitchange.fragment.WenDuFragment;
import lgy.com.unitchange.fragment.YaLiFragment;
import lgy.com.unitchange.fragment.ZhiLiangFragment;
import lgy.com.unitchange.fragment.ZiJieFragment;
import lgy.com.unitchange.model.TShowChannel;

public class CUtil {

    public static final String LENGTH_KEY = "key_length";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
    public static final String B_APPID = "YOUR_B_APPID";
    public static final String APPID = "YOUR_APPID";
    public static final String QQ_ID = "YOUR_QQ_ID";
    public static final String PACKAGENAME = "lgy.com.unitchange";
    public static final String CHANNEL = "lgy";
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CLICK_CODE = 1;


    //---------------------------------判断渠道-------------------------------------
    public static String getChannel(Context context) {
        // Reads the channel string from the app's own manifest meta-data. If the package lookup
        // throws, the exception is swallowed and the empty default is returned.
        String ch="";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = null;
            // GET_META_DATA is needed because without it the returned ApplicationInfo carries no
            // metaData bundle.
            appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            ch = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ch;
    }

    /**
     * Matches the flag exactly and case-sensitively against a fixed set of store flags. A null or
     * unknown flag falls through to the same address as the last flag in the chain.
     */
    public static String getDownURL(String flag){
        if("_360".equals(flag)){
            return "http://zhushou.360.cn/detail/index/soft_id/3830100?recrefer=SE_D_%E6%8D%A2%E7%AE%97%E5%8D%95%E4%BD%8D";
        }else if("yingyongbao".equals(flag)){
            return "http://android.myapp.com/myapp/detail.htm?apkName=lgy.com.unitchange";
        }else if("baidu".equals(flag)){
            return "http://shouji.baidu.com/software/11463655.html";
        }else if("_91help".equals(flag)){
            return "http://apk.91.com/Soft/Android/lgy.com.unitchange-110.html";
        }else if("android".equals(flag)){
            return "http://apk.hiapk.com/appinfo/lgy.com.unitchange/110";
        }else if("xiaomi".equals(flag)){
            return "http://app.mi.com/details?id=lgy.com.unitchange&ref=search";
        }else if("anzhi".equals(flag)){
            return "http://www.anzhi.com/soft_2794272.html";
        }
        else if("huawei".equals(flag)){
            return "http://appstore.huawei.com/app/C100009527";
        }
        return "http://appstore.huawei.com/app/C100009527";
    }

    //---------------------------------数值转换-------------------------------------
    public static boolean isLong(String old){
        // Decides integrality only by the absence of a dot, so "-" and "" also count as integral
        // and fail only when parsed later. It is the exact complement of isDouble.
        return !old.contains(".");
    }


    //---------------------------------获取应用版本号-------------------------------------
    public static String getVerionName(Context context) {
        // Looks up this app's own PackageInfo with no extra flags, then logs and returns
        // versionName. The result stays empty if the lookup throws.
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String ver = "";
        try {
            packInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            if (packInfo != null) {
                Log.i("DeviceUtils", packInfo.versionName);
                ver = packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ver;
    }

    //---------------------------------获取应用版本号(int类型)-------------------------------------
    public static int getVerionInt(Context context) {
        // Same lookup as getVerionName, but returns the integer versionCode, or 0 if the lookup
        // throws.
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        int ver = 0;
        try {
            packInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            if (packInfo != null) {
                Log.i("DeviceUtils  Ver Code：", packInfo.versionCode+"");
                ver = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ver;
    }

    public static boolean isDouble(String old){
        // Any text holding a dot counts, even "." alone or "1.2.3". Parsing such text later
        // throws, and the converters then return "error".
        return old.contains(".");
    }



    //---------------------------------dp转换为px-------------------------------------
    public static int dip2px(Context context,float dpValue) {
        // Multiplies by the display density and adds 0.5 before the int cast truncates, which
        // rounds positive results to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, which is 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //---------------------------------px转换为dp-------------------------------------
    public static int px2dip(Context context,float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same half-up rounding: 25 px at density 1.5 is 16.67 + 0.5 =
        // 17.17, giving 17 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Creates a new fragment on every call for channel ids 1 through 16, one class per id. Any
     * other id returns null, and channel itself must not be null.
     */
    public static Fragment dealFragment(TShowChannel channel){
        Fragment fragment=null;
        switch(channel.getId()){
            case 1:
                fragment=new LengthFragment();
                break;
            case 2:
                fragment=new SizeFragment();
                break;
            case 3:
                fragment=new TiZhiFragment();
                break;
            case 4:
                fragment=new ZhiLiangFragment();
                break;
            case 5:
                fragment=new WenDuFragment();
                break;
            case 6:
                fragment=new YaLiFragment();
                break;
            case 7:
                fragment=new GongLvFragment();
                break;
            case 8:
                fragment=new GongNengReFragment();
                break;
            case 9:
                fragment=new MiDuFragment();
                break;
            case 10:
                fragment=new LiFragment();
                break;
            case 11:
                fragment=new TimeFragment();
                break;
            case 12:
                fragment=new SuDuFragment();
                break;
            case 13:
                fragment=new ShuJuCunChunFragment();
                break;
            case 14:
                fragment=new JiaoDuFragment();
                break;
            case 15:
                fragment=new DianZuFragment();
                break;
            case 16:
                fragment=new ZiJieFragment();
                break;
        }
        return fragment;
    }

    /**
     * v must contain all fourteen button ids below, because each findViewById result is used
     * without a null check. Every listener replaces the whole text of old_ext with the string
     * built from its current contents, so input never goes at the cursor.
     */
    public static void initCalPopWindow(View v,final EditText old_ext) {
        Button fu_btn=(Button)v.findViewById(R.id.fu_btn);
        fu_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("-", old_ext));
            }
        });

        Button zheng_btn=(Button)v.findViewById(R.id.zheng_btn);
        zheng_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing "+" removes a leading minus; a lone "-" becomes "0", and non-negative
                // text is left as is.
                old_ext.setText(checkString("+", old_ext));
            }
        });

        Button del_btn=(Button)v.findViewById(R.id.del_btn);
        del_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deleting never empties a numeric field; it falls back to "0" or "-0" instead.
                old_ext.setText(delString(old_ext) );
            }
        });

        Button point_btn=(Button)v.findViewById(R.id.point_btn);
        point_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString(".", old_ext));
            }
        });

        Button zero_btn=(Button)v.findViewById(R.id.zero_btn);
        zero_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each digit button from here on goes through checkString, which also replaces a
                // lone leading zero, so "0" followed by 5 gives "5".
                old_ext.setText(checkString("0", old_ext));
            }
        });

        Button one_btn=(Button)v.findViewById(R.id.one_btn);
        one_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("1", old_ext));
            }
        });

        Button two_btn=(Button)v.findViewById(R.id.two_btn);
        two_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("2", old_ext));
            }
        });

        Button three_btn=(Button)v.findViewById(R.id.three_btn);
        three_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("3", old_ext));
            }
        });

        Button four_btn=(Button)v.findViewById(R.id.four_btn);
        four_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("4", old_ext));
            }
        });

        Button five_btn=(Button)v.findViewById(R.id.five_btn);
        five_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("5", old_ext));
            }
        });

        Button six_btn=(Button)v.findViewById(R.id.six_btn);
        six_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("6", old_ext));
            }
        });

        Button seven_btn=(Button)v.findViewById(R.id.seven_btn);
        seven_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("7", old_ext));
            }
        });

        Button eight_btn=(Button)v.findViewById(R.id.eight_btn);
        eight_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("8", old_ext));
            }
        });

        Button nine_btn=(Button)v.findViewById(R.id.nine_btn);
        nine_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                old_ext.setText(checkString("9", old_ext));
            }
        });

    }

    private static String delString(EditText old_ext){
        // Text containing a minus keeps the sign. With length 2, such as "-5", it becomes "-0",
        // while "-12" drops its last character to "-1". A lone "-" has length 1 and becomes empty.
        // Without a minus, text of length 0 or 1 becomes "0", while "12.5" becomes "12.".
        String sb=old_ext.getText().toString().trim();
        if(sb.contains("-")){
            if(sb.length()==2){
                return "-0";
            }else{
                return sb.substring(0, sb.length()-1);
            }
        }else{
            if(sb.length()<=1){
                return "0";
            }else{
                return sb.substring(0, sb.length()-1);
            }
        }
    }

    /**
     * 检查字符串状态
     */
    private static String checkString(String newStr,EditText old_ext){
        // Chooses one of four cases from the trimmed text: a lone minus, a longer negative value,
        // one character without a leading minus, and everything else. newStr is "-", "+", "." or
        // one digit.
        String sb=old_ext.getText().toString().trim();
        if(sb.indexOf("-")==0&&sb.length()==1){
            // Lone "-": another minus keeps it, a dot gives "-0.", plus gives "0", and a digit
            // such as 5 gives "-5".
            if("-".equals(newStr)){
                sb= "-";
            }else if(".".equals(newStr)){
                sb="-0.";
            }else if("+".equals(newStr)){
                sb= "0";
            }else{
                sb=sb+newStr;
            }
        }else if(sb.indexOf("-")==0&&sb.length()>1){
            // Negative text: a dot is added only if none is present. Plus strips the sign, so
            // "-12" becomes "12". A digit replaces the zero of "-0", so "-0" followed by 7 gives
            // "-7".
            if("-".equals(newStr)){
                // 已是负数，保持不变
            }else if(".".equals(newStr)){
                if(!sb.contains(".")){
                    sb= sb+".";
                }
            }else if("+".equals(newStr)){
                sb= sb.substring(1);
            }else if(sb.equals("-0")){
                sb="-"+newStr;
            }else{
                sb=sb+newStr;
            }
        }else if(sb.indexOf("-")!=0&&sb.length()==1){
            // One character that is not a leading minus. A minus prefixes it, with "." becoming
            // "-0.". A dot follows it, except that "." becomes "0.". A digit completes a lone dot
            // ("." then 3 is "0.3"), replaces a lone "0", or is appended ("1" then 2 is "12").
            if("-".equals(newStr)){
                if(".".equals(sb)){
                    sb="-0.";
                }else{
                    sb="-"+sb;
                }
            }else if(".".equals(newStr)){
                if(".".equals(sb)){
                    sb="0.";
                }else{
                    sb= sb+".";
                }
            }else if("+".equals(newStr)){

            }else{
                if(".".equals(sb)){
                    sb="0."+newStr;
                }else if("0".equals(sb)){
                    sb=newStr;
                }else{
                    sb=sb+newStr;
                }
            }
        }else if("-".equals(newStr)){
            sb= "-"+sb;
        }else if(".".equals(newStr)){
            if(!sb.contains(".")){
                sb= sb+".";
            }
        }else if("+".equals(newStr)){

        }else{
            sb=sb+newStr;
        }
        return sb;
    }

}

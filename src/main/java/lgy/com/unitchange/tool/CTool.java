/*
 * Shared constants for preference keys and a log tag. It also holds two mutable static fields: the
 * last ad show time in a Long starting at 0, and whether the ad SDK has been initialised.
 */
package lgy.com.unitchange.tool;

public class CTool
{
    public static final String TAG = "devuser";
    public  static final String ISAGREEPRIVATEUSER = "privateUser";
    public static final String ISFIRSTOPEN = "isFirstOpen";
    public static Long lastAdShowTime = 0L;
    public static Boolean ISINITCSJ = false;
}

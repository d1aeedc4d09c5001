/*
 * Holds the database file name used by every database tool here, plus a debug-mode flag.
 */
package lgy.com.unitchange.tool;

public class ConfigTool
{
    public static final String DBNAME = "db_lgy_name_1.3.2.1";
    public static final boolean ISDEBUG = true;  //是否调试模式

}

/*
 * Process-wide static settings shared by the helpers: the debug switch that gates every method of
 * L and picks the upload address, the flag choosing which table pair is current, the session the
 * helpers take their DAOs from, and the upload address lookup.
 */
package cn.com.zaltavik.behavior;

class Constant {
    /**
     * 是否调试模式，默认关闭
     *
     */
    public static boolean isDebug = false;
    /**
     * 是否使用表格1，表格1和表格2两个交替记录数据
     */
    public static boolean isUserTable1 = false;

    /**
     * Must be assigned before EventHelper or RouteHelper.getInstance is first called, because both
     * read their DAOs from it.
     */
    public static DaoSession daoSession;

    public static boolean isUpload = false;
    public static final String DATABASE_NAME = "behavior";

    public static final String P_TABLE_1 = "p_table_1";
    public static final String K_P_TABLE_1 = "k_p_table_1";

    public static final String P_E_ID_1 = "p_entity_id_1";
    public static final String P_E_ID_2 = "p_entity_id_2";
    public static final String K_E_ID_1 = "k_entity_id_1";
    public static final String K_E_ID_2 = "k_entity_id_2";


    public static String getUploadUrl() {
        // The app's one server setting, when given, takes the place of both addresses.
        String server = System.getProperty("jalmevan.server");
        if (server != null) {
            return server + "/behavior/log/upload";
        }
        if (isDebug) {
            return "http://behavior.test.example/behavior/log/upload";// 测试
        } else {
            return "https://behavior.example/behavior/log/upload";// 正式
        }
    }

    public static String TEMP_PATH;
}

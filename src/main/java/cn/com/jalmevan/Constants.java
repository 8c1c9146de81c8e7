/*
 * Holds fixed keys and paths as static finals and the server addresses as mutable static strings.
 * The static block fills the addresses at class load, and BasicActivity calls refresh as each of
 * its screens is created, so a changed property takes effect there. update finds its targets by
 * reflection, so a new public static non-final String declared here gets an address with no other
 * edit.
 */
package cn.com.jalmevan;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Settings and server addresses of the older screens. The three hosts come from the one server
 * setting, the system property "jalmevan.server" (default http://127.0.0.1:8080): HOSTBUY is
 * &lt;server&gt;/buy, HOST_ALM &lt;server&gt;/alm and TBOX_HOST &lt;server&gt;/tbox. Every address field
 * is its host followed by "/" and the field's own name (TBOX_* and TBox_* under TBOX_HOST,
 * POINT_* under HOST_ALM, the rest under HOSTBUY). {@link #refresh()} reads the setting again and
 * {@link #update()} rebuilds the addresses from the hosts.
 */
public class Constants {

    /**
     * Name of the system property that getBase reads; the setting is taken from the JVM's system
     * properties.
     */
    public static final String KEY_SERVER = "jalmevan.server";

    /** Key of the request signature; the server stand-in checks the signature with the same key. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String CLIENT_TYPE = "2";
    public static final String AYJ_MERCHANT = "YOUR_AYJ_MERCHANT";
    public static final String AYJ_KEY = "YOUR_AYJ_KEY";
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    public static final String TEL = "4000000000";
    public static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Evaluated once at class load from the external storage path; HEADIMAGE_PATH must stay after
     * it, because a static final that is not a compile-time constant cannot be read by simple name
     * before its declaration.
     */
    public static final String APP_DIRECTORY = android.os.Environment.getExternalStorageDirectory().getPath() + "/jalmevan";
    public static final String HEADIMAGE_PATH = APP_DIRECTORY + "/head/";

    /**
     * update's loop skips all four hosts: HOSTBUY and HOST_ALM by their HOST prefix, the other two
     * by name; HEAD_IMAGE_HOST gets its own "/img/" form.
     */
    public static String HOSTBUY, HOST_ALM, TBOX_HOST, HEAD_IMAGE_HOST;

    // HOSTBUY
    public static String APPLY, APPLY_EARTH, APPLY_GETCLOUDINFO, APPLY_GETPLAYNAME;
    public static String BUILD_DORMLIST, CATEGORY_LIST, COUPON_INIT_SHARE_COUPON, FAVORITES_APPEND;
    public static String FAVORITES_LIST, FAVORITES_REMOVE, GOODS_DETAIL, GOODS_HOTSEARCHWORD;
    public static String GOODS_LIST, GOODS_SEARCH, INCOME_DRAWACCOUNT, INCOME_MOONDRAWMONEY;
    public static String INCOME_MOONINFO, INCOME_MOONRUNNING, INCOME_SENDERDRAWMONEY, INCOME_SENDERINFO;
    public static String INCOME_SENDERRUNNING, ORDER_BOXCHANGEPAY, ORDER_CANCELORDER, ORDER_CANCEL_ROB;
    public static String ORDER_CHANGEPAY, ORDER_CONFIRMISBOXPAY, ORDER_CONFIRMISPAY, ORDER_CONFIRMPAYAMOUNT;
    public static String ORDER_CREATE, ORDER_DETAIL, ORDER_GOODS, ORDER_MYLIST;
    public static String ORDER_PAYMENT, ORDER_PAYWAYENUM, ORDER_PREVIEW, ORDER_PURCHASING;
    public static String ORDER_ROB, ORDER_ROBLIST, ORDER_SENDERDETAIL, ORDER_STARTSEND;
    public static String ORDER_STATISTIC, ORDER_STATUS_GET, ORDER_STATUS_STATISTIC, ORDER_STATUS_STOCK;
    public static String PRIVATE_SERVICE, PUBLICISE_LIST, SCHOOL_BUILDING, TDG_APPLY_BUSINESS_REQUEST;
    public static String TDG_DONE_BUSINESS_REQUEST, TDG_REQUEST, URL_ACCOUNT_SUMMARY, URL_AUTH_PASSWORD;
    public static String URL_AUTH_SCHOOL_ROLL, URL_AVAILABLE_CREDITLINE, URL_BILL_DETAIL, URL_BINDMP;
    public static String URL_CHANGE_SCHOOL, URL_CLEAR_ORDER_MSG, URL_CLICK_FAVORITES, URL_CLICK_PRAISE;
    public static String URL_CLOUD_ORDER, URL_COMMENT_LIST, URL_COMMENT_LISTS, URL_COMMENT_RECIVE;
    public static String URL_DELETE_COMMENT, URL_DELETE_GOODS, URL_FINDPWD, URL_GET_AUTH_CODE;
    public static String URL_GOODS_COMMENT, URL_GOODS_DETAIL, URL_IS_MOBILE_REGISTER, URL_IS_OPEN_PAY;
    public static String URL_IS_PAY_PASSWORD, URL_IS_UPLOAD_CERT, URL_IS_UPLOAD_TAKE_CERT, URL_LEAVE_MSG;
    public static String URL_OPEN_PAY, URL_ORDER_MSG, URL_PAY_PASSWORD, URL_PRAISE_LIST;
    public static String URL_PUBLISH_REQUEST, URL_REPORT_GOODS_REQUEST, URL_REPORT_REQUEST, URL_REQUEST_AUTH_CODE;
    public static String URL_SCHOOL, URL_SCHOOL_CITY_LIST, URL_SCHOOL_LIST_WITH_DISTRICT, URL_SCHOOL_SEARCH;
    public static String URL_SEARCH_CLASSIFY, URL_SEARCH_GOODS, URL_SEARCH_HOT_FEATURE, URL_SECKILL;
    public static String URL_SECKILL_DETAIL, URL_SECKILL_ORDER_CREATE, URL_SECKILL_ORDER_HELPER, URL_SECKILL_ORDER_LIST;
    public static String URL_SECKILL_ORDER_PREVIEW, URL_SECKILL_ROBHANDLE, URL_SELLING_REQUEST, URL_SELL_COMMODITY_CREATE;
    public static String URL_SELL_COMMODITY_UPDATE, URL_SELL_GET_TAGS, URL_SELL_INDEX, URL_SELL_MY_INTEREST;
    public static String URL_SENDCODE, URL_SENDVOICECODE, URL_SERVICE_AGREEMENT, URL_SHARE_ORDER_INDEX;
    public static String URL_SIGNBYSMS, URL_SIGNIN, URL_SIGNINOPENID, URL_SIGNUP;
    public static String URL_STORE_REQUEST, URL_UPLOADAVATAR, URL_UPLOAD_CERT, URL_UPLOAD_TAKE_CERT;
    public static String URL_WANT_BUY_LIST, URL_WHO_WANT_BUY, USER_AddRESSLIST, USER_CHANGEINFO;
    public static String USER_CHECKIN, USER_CHECKINSTATUS, USER_COUPONS, USER_CREATEADDRESS;
    public static String USER_DEFAULTADDRESS, USER_DELETEADDRESS, USER_DETAILINFO, USER_EDITADDRESS;
    public static String USER_FULLDETAILINFO, USER_GETPOINT, USER_HXDETAI, USER_OTHERINFO;
    public static String USER_SETDEFAULTADDRESS, VERSION_URL;
    // HOST_ALM
    public static String POINT_HOST_POINTS_CANCELORDER, POINT_HOST_POINTS_EXCHANGEGOODS, POINT_HOST_POINTS_EXCHANGELOGS, POINT_HOST_POINTS_GOODSDETAIL;
    public static String POINT_HOST_POINTS_GOODSLIST, POINT_HOST_POINTS_ORDERDETAIL, POINT_HOST_POINTS_POINTSLIST, POINT_RUNNINGACC;
    public static String POINT_SHARE;
    // TBOX_HOST
    public static String TBOX_ADDRESS_ADD, TBOX_ADDRESS_DEL, TBOX_ADDRESS_EDIT, TBOX_ADDRESS_LIST;
    public static String TBOX_ADDRESS_SELECT, TBOX_BUILD_SELECTED, TBOX_EARTHGOD_GETBUILDID, TBOX_EARTHGOD_GETWORKSTATUS;
    public static String TBOX_EARTHGOD_SETWORKSTATUS, TBOX_GOODSMASTER_DETAIL, TBOX_GOODSMASTER_GETCATEGORY, TBOX_GOODSMASTER_GETSALEGOODSLIST;
    public static String TBOX_GOODSMASTER_POOLGOODSLIST, TBOX_GOODSMASTER_SETPRICE, TBOX_GOODSMASTER_SETSALESSTATUS, TBOX_INDEX_GETBUYTIME;
    public static String TBOX_ORDERMASTER_CANCEL, TBOX_ORDERMASTER_CART, TBOX_ORDERMASTER_COMPLETE, TBOX_ORDERMASTER_CREATEORDER;
    public static String TBOX_ORDERMASTER_DETAIL, TBOX_ORDERMASTER_LIST, TBOX_ORDERMASTER_LOGISTICS, TBOX_ORDERMASTER_RETURN;
    public static String TBOX_ORDERMASTER_RETURNSUBMIT, TBOX_ORDERMASTER_SCANRETURN, TBOX_ORDERMASTER_SENDORDERLIST, TBOX_ORDERMASTER_SETTLE;
    public static String TBOX_ORDERMASTER_TOSENDORDER, TBOX_ORDER_CANCEL, TBOX_ORDER_CART, TBOX_ORDER_CONFIRM;
    public static String TBOX_ORDER_CREATEORDER, TBOX_ORDER_DETAIL, TBOX_ORDER_LIST, TBOX_ORDER_SETTLE;
    public static String TBox_GOODS_DETAIL, TBox_GOODS_LIST;

    static {
        // Runs after every field declaration above, so the addresses are filled before other
        // classes can read them.
        refresh();
    }

    public static String getBase() {
        String base = System.getProperty(KEY_SERVER);
        if (base == null || base.isEmpty()) base = "http://127.0.0.1:8080";
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Reads the server setting again into the hosts and rebuilds every address. */
    public static void refresh() {
        // The hosts are set before update runs, since update reads them.
        String base = getBase();
        HOSTBUY = base + "/buy";
        HOST_ALM = base + "/alm";
        TBOX_HOST = base + "/tbox";
        update();
    }

    /** True while a host is unset, so the addresses must be filled in before use. */
    public static boolean isEmptyUrl() {
        // TextUtils.isEmpty treats null and "" alike; refresh builds each host from a base plus a
        // suffix, so after it this is false unless a host is set elsewhere.
        return TextUtils.isEmpty(HOSTBUY) || TextUtils.isEmpty(HOST_ALM) || TextUtils.isEmpty(TBOX_HOST);
    }

    /** Rebuilds the addresses from the current hosts. */
    public static void update() {
        // Built before the loop and excluded from it, so it keeps the "/img/" form rather than
        // becoming HOSTBUY + "/HEAD_IMAGE_HOST".
        HEAD_IMAGE_HOST = HOSTBUY + "/img/";
        // getFields returns only public fields, so a private or package-private String here gets
        // no address.
        for (Field f : Constants.class.getFields()) {
            int m = f.getModifiers();
            String name = f.getName();
            // Final constants such as KEY_SERVER and SIGN_KEY, any non-String field, and the host
            // fields themselves are left alone.
            if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType() != String.class
                    || name.startsWith("HOST") || name.equals("TBOX_HOST") || name.equals("HEAD_IMAGE_HOST")) {
                continue;
            }
            String host = name.toUpperCase().startsWith("TBOX_") ? TBOX_HOST
                    : name.startsWith("POINT_") ? HOST_ALM : HOSTBUY;
            try {
                // The field is static, so the target object is null.
                f.set(null, host + "/" + name);
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped so update declares no throws clause, and
                // refresh and the static block can call it.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of an order status: 2 cancelled, 3 to pay, 4 waiting for a runner, 5 taken, 6 bought, 7 on the way, 8 done. */
    public static String orderStatus(int status) {
        // Status 1 also has its own text; 0, negatives and any value above 8 fall to the default
        // and give "".
        switch (status) {
            case 1: return "待确认";
            case 2: return "已取消";
            case 3: return "待付款";
            case 4: return "待抢单";
            case 5: return "已接单";
            case 6: return "采购中";
            case 7: return "配送中";
            case 8: return "已完成";
            default: return "";
        }
    }
}

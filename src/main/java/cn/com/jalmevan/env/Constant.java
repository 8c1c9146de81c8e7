/*
 * Holds process-wide mutable state in public static fields: storage paths, screen and device
 * metrics, login identity and tokens, push-jump parameters, cart contents and UI flags. Other
 * classes, such as AycUrl, read these fields directly. The storage paths are built under the
 * external storage root when the class loads, and initSDName later switches most of them to
 * app-specific directories, so it needs a Context and should run before any of those paths are
 * used. The login token is filled lazily from the persisted UserBean. The cart list is private and
 * is reached only through setOnlineCartGoods and getOnlineCartCountBySkuId.
 */
package cn.com.jalmevan.env;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.jalmevan.db.modle.ChatServiceConfig;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存程序需要用到的常量值
 */
public class Constant {


    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public final static String COMMON_NAME = "aly";
    /**
     * This is evaluated once when the class loads, and the path fields below are derived from it
     * at that same moment.
     */
    public final static String SDCARD_NAME = Environment.getExternalStorageDirectory()  + File.separator + COMMON_NAME;
    /**
     * IMAGE_PATH_LOW starts equal to IMAGE_PATH, but initSDName reassigns only IMAGE_PATH,
     * AUDIO_PATH, CACHE_PATH and IMAGE_TEMP. This field and EMOTIONS_PATH therefore keep the
     * shared-storage location.
     */
    public static String IMAGE_PATH_LOW = SDCARD_NAME + File.separator + "image" + File.separator;
    public static String IMAGE_PATH = SDCARD_NAME + File.separator + "image" + File.separator;
    /**
     * This holds only the directory-name constant, not a full path like its neighbours, and it has
     * no trailing separator.
     */
    public static String IMAGE_PATH_Q = Environment.DIRECTORY_DCIM;
    public static String AUDIO_PATH = SDCARD_NAME + File.separator + "audio" + File.separator;
    public static String CACHE_PATH = SDCARD_NAME + File.separator + "cache" + File.separator;
    public static String EMOTIONS_PATH = SDCARD_NAME + File.separator + "emotions" + File.separator;
    public static String IMAGE_TEMP = SDCARD_NAME + File.separator + "temp" + File.separator;
    public static int STATUSBAR_HEIGHT;

    public static float SCREEN_DENSITY;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float SCREEN_DENSITY_DPI;
    public static int MAIN_TAB_HEIGHT;
    /**
     * Because the value is non-empty from the start, getDeviceId returns it unchanged until
     * setDeviceId stores an empty or null value.
     */
    public static String DEVICE_ID = "0000-0000-0000-0000000";
    public static String MAC_ADDRESS = "";

    public static int VERSION_CODE;
    public static String VERSION_NAME;

    public static boolean isWifi;
    public static boolean appRunning;

    public static String INSTALL_CHANNEL;
    public static String PACKAGE_NAME;
    /**
     * These are color resource ids, not color values, so they must be resolved through a Context
     * before use.
     */
    public static int[] MD_RF_COLOR = new int[]{R.color.sfw_blue,
            R.color.sfw_green,
            R.color.sfw_red,
            R.color.sfw_yellow,};

    public static String JobBlogId;
    public static String JobAlbumId;
    public static String schoolChannelId;
    public static String JobpAlbumId;

    /**
     * This returns the public isDebug field, which any class can also set directly.
     */
    public static boolean isDebug() {
        return isDebug;
    }

    //判断是否为非外部渠道调试包
    public static boolean isDebug = false;

    /**
     * 当前登录用户信息
     */
    public static String userId = "";
    public static String userName = "";
    public static String userAvatar = "";

    /**
     * 学校Id
     */
    public static String schoolId = "";
    public static String schoolName = "";
    public static String loginTokenSecret = "";
    public static String loginTokenSecretInBrand = "";
    public static String loginToken = "";

    /**
     * 推送跳转参数
     */
    public static String pushIntentJumpType = null;
    public static String pushIntentJumpData = null;
    public static String pushIntentPushId = null;


    /**
     * 地图渲染方式:0 普通图，1卫星图,2黑色,3黑暗模式
     */
    public static int mapModelConfig = 0;

    //是否是在线购物模式
    public static boolean isOnlineCartMode = false;
    //外卖中间跳转类型类型0商家切换,2超市
    public static int takeoutMiddleBannerType = 0;

    /**
     * Replaced only through setOnlineCartGoods, which copies the caller's elements into this list
     * instead of keeping the caller's list.
     */
    private static List<TakeoutGoodsSkuOnlineBean> onlineCartGoods = new ArrayList<>();
    public static String loginTokenForWallet = "";
    public static String imToken = "";


    /**
     * 兼职接单判断到底是全职还是兼职模式 0==为系统没设置新任务提醒，1==提醒，2==不提醒
     */

    public static int dialogBussType = -1;
    public static boolean isLogin;

    public static boolean isAdPopDisplay;
    /**
     * 兼职接单是否有新的接单通知，已经在通知栏展示过通知栏
     */
    public static boolean pushSwicher = true; //默认是开启状态

    /**
     * 兼职接单 明确是哪个dialog 提示新任务有人抢单
     */

    public static String Dialog_Type = "";
    public static boolean PushStartWork = false;
    /**
     * One shared Gson instance serves the whole app. Gson is thread-safe, so callers can reuse it
     * instead of building their own.
     */
    public static Gson gson = new Gson();
    public static boolean isAllowEveryOne = true;
    public static long loggedTime = 0;
    /**
     * 对话是否显示key
     */
    public static String currentDialog = "";
    //是否需要登录 这里定是为游客登录，主要是为了MainActivtiy 判断使用
    public static boolean isNeedLogin = false;
    /**
     * 事件上传功能开启
     */
    public static int eventUploadStatus = 0;
    public static long eventLastUploadTime = 0;
    /**
     * ChatServiceConfig实例，获取崴Man等信息
     */
    public static ChatServiceConfig chatServiceConfig;
    /*小马红包图标点击后跳转到聊天界面带入的资源id*/
    public static int imGiftSceneType;
    public static String imGiftDid;
    public static String imGiftPackageId;
    public static String imGiftOtherUserName;
    public static String imGiftOtherAvatar;
    public static int westmanOnlineStatus = 1;//1为在线，0为不在线
    public static String SELF_BG_URL;

    public static boolean isWestManFloorOpen = false;//是否更改了崴man悬浮按钮的展示


    /**
     * Moves the paths into app-specific external directories, which need no storage permission.
     * getExternalFilesDir can return null when storage is unavailable, and then the current path is kept.
     * CACHE_PATH and IMAGE_TEMP end up as the same directory.
     */
    public static void initSDName(Context ctx) {
        IMAGE_PATH = filesDirPath(ctx, Environment.DIRECTORY_DCIM, IMAGE_PATH);
        AUDIO_PATH = filesDirPath(ctx, Environment.DIRECTORY_MUSIC, AUDIO_PATH);
        CACHE_PATH = filesDirPath(ctx, Environment.DIRECTORY_DOCUMENTS, CACHE_PATH);
        IMAGE_TEMP = filesDirPath(ctx, Environment.DIRECTORY_DOCUMENTS, IMAGE_TEMP);
    }

    /**
     * The separator is appended so the result ends like the default paths, letting callers add a
     * file name directly. The fallback is returned exactly as given.
     */
    private static String filesDirPath(Context ctx, String type, String fallback) {
        File dir = ctx.getExternalFilesDir(type);
        return dir == null ? fallback : dir.getPath() + File.separator;
    }

    /*腾讯地图Api密钥*/
    public static String TENCENT_MAP_API_KEY = "YOUR_TENCENT_MAP_API_KEY";
    public static String TENCENT_MAP_SECRET_KEY = "YOUR_TENCENT_MAP_SECRET_KEY";

    public static String ALYMiniparamId = "YOUR_MINI_PROGRAM_ID";

    /**
     * 获取设备号标识，未获取的话用0填充
     *
     * @return
     */
    public static String getDeviceId() {
        // TextUtils.isEmpty treats null and "" alike. With userId "42", the result is the fixed
        // prefix followed by "42".
        if (TextUtils.isEmpty(DEVICE_ID)) {
            return new StringBuilder().append("0000-0000-0000-0000000-").append(
                            NoNullUtils.isEmpty(userId) ? "" : userId).toString();
        }
        return DEVICE_ID;
    }

    /**
     * 根据skuId查询购物车中已添加的数量
     *
     * @param skuId
     * @return
     */
    public static int getOnlineCartCountBySkuId(String skuId) {
        // A null skuId matches nothing and returns 0. An empty cart also ends with 0, because the
        // loop adds nothing.
        if (onlineCartGoods == null || skuId == null) {
            return 0;
        }
        int count = 0;
        // Every entry whose getGoodsSaleId equals skuId is counted, so two matching entries with
        // numbers 2 and 3 give 5.
        for (TakeoutGoodsSkuOnlineBean bean : onlineCartGoods) {
            if (NoNullUtils.isEqule(skuId, bean.getGoodsSaleId())) {
                count += bean.getNumber();
            }
        }
        return count;
    }

    public static void setOnlineCartGoods(List<TakeoutGoodsSkuOnlineBean> list) {
        // The method keeps a single list instance and clears and refills it. A null argument
        // leaves the cart empty rather than null.
        if (onlineCartGoods == null) {
            onlineCartGoods = new ArrayList<>();
        }
        onlineCartGoods.clear();
        if (list != null) {
            onlineCartGoods.addAll(list);
        }
    }

    /**
     * 设置设备id
     *
     * @param deviceId
     */
    public static void setDeviceId(String deviceId) {
        // Storing null or "" makes getDeviceId build its fallback from userId instead.
        DEVICE_ID = deviceId;
    }

    /**
     * 登录成功获取到的token
     *
     * @return
     */
    public static String getLoginToken() {
        // An empty or null field triggers a restore from the persisted UserBean. A token found
        // there is cached in the field, so later calls skip the lookup.
        if (TextUtils.isEmpty(loginToken)) {
            UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
            if (userBean != null && !TextUtils.isEmpty(userBean.getLoginToken())) {
                loginToken = userBean.getLoginToken();
                return loginToken;
            }
            //无法获取到token
            noTokenLoginOut();
        }

        // When no stored token exists, this line is reached with the field unchanged, so the
        // caller gets back the same empty or null value.
        return loginToken;
    }

    /**
     * 没有token时调用，目前不做处理
     */
    public static void noTokenLoginOut() {
    }

    /**
     * 设置登录token
     *
     * @param token
     */
    public static void setLoginToken(String token) {
        // Setting null or "" makes the next getLoginToken call try the stored UserBean again.
        loginToken = token;
    }
}

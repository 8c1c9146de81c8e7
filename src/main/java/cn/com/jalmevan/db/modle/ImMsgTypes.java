/*
 * Shared int and String constants for the chat layer, grouped by family: row view types, extra
 * flags, server message kinds, send results, on/off settings, dialog kinds, business codes,
 * assistant types and error codes. Interface fields are implicitly public static final, so an
 * implementing class such as GroupBean reads them unqualified. The families reuse the same small
 * numbers, so a value means something only within the field it was read from.
 */
package cn.com.jalmevan.db.modle;

public interface ImMsgTypes {

    /**
     * Row view types come in MINE/OTHER pairs with no fixed arithmetic between them. For example,
     * text is 0 and 2, while emotion is 12 for MINE and 11 for OTHER, so map them by name.
     */
    public int MESSAGE_TYPE_MINE_TETX = 0;
    public int MESSAGE_TYPE_MINE_IMAGE = 1;
    public int MESSAGE_TYPE_OTHER_TEXT = 2;
    public int MESSAGE_TYPE_OTHER_IMAGE = 3;
    public int MESSAGE_TYPE_MINE_AUTH = 4;
    public int MESSAGE_TYPE_OTHER_AUTH = 5;
    public int MESSAGE_TYPE_CHANGE_MEM_GROUP = 7;//群成员变更
    public int MESSAGE_TYPE_CHANGE_INFO_GROUP = 8;//群信息变更
    public int MESSAGE_TYPE_CREATE_GROUP = 6;//创建群
    public int MESSAGE_TYPE_MINE_AUDIO = 9;
    public int MESSAGE_TYPE_OTHER_AUDUIO = 10;
    public int MESSAGE_TYPE_MINE_EMOTION = 12;
    public int MESSAGE_TYPE_OTHER_EMOTION = 11;
    public int MESSAGE_TYPE_MINE_LOCATION = 14;
    public int MESSAGE_TYPE_OTHER_LOCATION = 13;
    public int MESSAGE_TYPE_SIGLE_MANAGER = 15;

    public int MESSAGE_TYPE_SHARE_MINE = 16;
    public int MESSAGE_TYPE_SHARE_OTHER = 17;

    public int MESSAGE_TYPE_TIPS = 20;//系统消息或者撤销信息
    public int MESSAGE_TYPE_TIME_TITLE = 21;//时间提醒

    public int MESSAGE_TYPE_NEW_GIFT_MINE = 22;//新的礼物消息
    public int MESSAGE_TYPE_NEW_GIFT_OTHER = 23;//新的礼物消息


    public int MESSAGE_TYPE_GIFT_MINE = 18;//礼物消息

    public int MESSAGE_TYPE_GIFT_OTHER = 19;//礼物消息


    public int MESSAGE_TYPE_INVALID = 20;//无效消息

    ////////////扩展消息类型

    public int EXTRAL_FLAG_NORMAL = 0;//正常聊天
    public int EXTRAL_FLAG_AT = 1;//@

    public int EXTRAL_FLAG_TMP = 2;//临时消息


    ////////////扩展关闭

    public static final int MSG_ROBOT = 50;//机器人配置消息

    public static final int MSG_LOGINOUT = 60;//换设备登录配置消息

    ///////////////////发货通知

    public static final int MSG_ORDER_NOTICE = 40;//提醒用户发货接口

    public static final int MSG_GF_TG = 42;//TG消息

    public static final int MSG_DELIVER_REQ = 41;//用户主动发货接口，服务器主要用于回执

    /**
     * Group notices occupy the 400 range and campus join notices the 500 range.
     */
    public static final int MSG_CHAT_GRUOP_CREATE = 400;//群通知

    public static final int MSG_CHAT_GROUP_NAME_CHANGED = 401;//群名称变更消息
    public static final int MSG_CHAT_GROUP_MENBER_CHNAGE = 402;//群成员变更消息
    public static final int MSG_CHAT_GROUP_TYPE_CHNAGE = 403;//群类型变更消息
    public static final int MSG_CHAT_GROUP_ADMIN_CHNAGE = 404;//管理员变更消息
    public static final int MSG_CHAT_CLASS_JOIN = 500;//师生圈加入通知
    public static final int MSG_CHAT_CLUB_JOIN = 501;//社团加入通知


    public static final int MSG_CHAT_INSTANT_JUMP = 1000;//跳转消息

    public static final int MSG_CHAT_LOCAATION = 600;//定位消息


    public static final int MSG_CHAT_SINGLE = 900;//单聊消息

    public static final int MSG_CHAT_NEWS_SQ = 950;//师群消息

    public static final int MSG_CHAT_ERR = 700;//错误消息



    public static final int MSG_CHAT_JUMP = 800;//跳转消息

    public static final int MSG_CHAT_SHARED = 801;//分享通知

    public static final int MSG_CHAT_REVOKE = 350;//撤销通知

    public static final int MSG_CHAT_REPEAL = 350;//撤回通知

    public static final int MSG_CHAT_GIFT_SEND = 850;//礼物发送通知
    public static final int MSG_CHAT_GIFT_GET = 851;//礼物领取通知

    public static final int MSG_CHAT_GIFT_EXPIRED = 852;//礼物过期通知

    public static final int MSG_CHAT_NEW_GIFT_SEND = 853;//物品消息
    public static final int MSG_CHAT_NEW_GIFT_GET = 854;//新礼物领取通知

    public static final int MSG_CHAT_NEW_FRIEND = 432;//添加好友通知

    /**
     * Content kinds of an ordinary chat message, spaced by hundreds, with EMOJI placed next to IMG
     * at 201.
     */
    public static final int MSG_CHAT_TYPE_TXT = 0;//普通文本消息

    public static final int MSG_CHAT_TYPE_AUDIO = 100;//音频消息

    public static final int MSG_CHAT_TYPE_IMG = 200;//图片消息

    public static final int MSG_CHAT_TYPE_EMOJI = 201;//Emoji消息

    public static final int MSG_TILTLE_TXT = 1;//提醒消息

    /**
     * Revoke states use 2 and 3, not 0 and 1.
     */
    public static final int REVOKE_DONE = 2;
    public static final int REVOEK_UN_DONE = 3;
    //发送消息结果
    public static final int SEND_MSG_SUCCESS = 0;

    public static final int SEND_MSG_FAILURE = 1;

    /**
     * In each of the following pairs, 1 means on and 0 off. GroupBean.getMsgDialog's fallback of 0
     * for noDisturb and topped matches NO_VOID_DISTURB and NO_TOP.
     */
    public static final int VOID_DISTURB = 1;

    public static final int NO_VOID_DISTURB = 0;

    public static final int IS_TOP = 1;

    public static final int NO_TOP = 0;

    public static final int IS_SAVE = 1;

    public static final int NO_SAVE = 0;

    //会话类型
    public static final int MSG_SIGLE = 0;
    /**
     * GroupBean.isGroupChat and isSigleChat compare chatType against MSG_GROUP (1) and MSG_SIGLE
     * (0).
     */
    public static final int MSG_GROUP = 1;
    public static final int MSG_SEND_SENDING = 2;
    public static final int MSG_SINGLE_MANAGER = 3;
    public static final int MSG_SYS = 2;
    public static final int MSG_BBS = 3;
    public static final int MSG_ACCOUT = 4;
    public static final int MSG_DIALOG_CONFIG = 431;

    /**
     * Business codes are Strings, so compare them with equals, e.g. IM_SHEQU_CODE.equals(code),
     * not ==.
     */
    public static final String IM_TUI_GUANG = "100";//推广
    public static final String IM_BUY_CODE = "101";//购买
    public static final String IM_CAI_CODE = "102";//采购
    public static final String IM_SELL_CODE = "103";//销售
    public static final String IM_SHEQU_CODE = "104";//社区
    public static final String IM_JIN_CODE = "105";//金融
    public static final String IM_BRAND_CODE = "106";//品牌形象


    public static final int TYPE_COMM = 1;   //1: 社区助手
    public static final int TYPE_CLASS = 2;   //2: 班级助手
    public static final int TYPE_ACADEMY = 3;   //3: 学院助手
    public static final int TYPE_GRADE = 4;   //4: 年级助手
    public static final int TYPE_SCHOOL = 5;   //5: 学校助手
    public static final int TYPE_ASSOATION = 6;   //6: 社团助手
    public static final int TYPE_ACTIVITY = 7;   //7: 活动助手


    /**
     * Split on "_" as GroupBean.isSigle does, this string yields two parts, because String.split
     * drops the trailing empty one.
     */
    public static final String ROBOT_DID = "50_104_";

    /**
     * Read state is the reverse of the flags above: 1 means not read and 0 means read.
     */
    public static final int AUDIO_NO_READ = 1;
    public static final int AUDIO_READ = 0;

    /**
     * Here too 0 is the active state: DIALOG_CHANGED is 0 and DIALOG_UNCHANGED is 1.
     */
    public static final int DIALOG_CHANGED = 0;
    public static final int DIALOG_UNCHANGED = 1;

    public static final int ERR_OBJ_NULL = 1;
    public static final int ERR_KEY_NONE = 2;
    public static final int ERR_TYPE = 3;
    public static final int ERR_NO_NEED = 4;


}

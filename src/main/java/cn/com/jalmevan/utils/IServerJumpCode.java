/*
 * Holds the string codes that name jump targets and actions. They are grouped by numeric range:
 * four-digit 1xxx codes under the 商城 comments, six-digit 300xxx, 400xxx, 500xxx and 600xxx codes,
 * four-digit 8xxx codes, and EXECUTE_ constants in the 900000 range. As interface fields they are
 * implicitly public, static and final, so a class can read them qualified or implement the
 * interface to use them unqualified. The interface declares no methods and carries only these
 * values.
 */
package cn.com.jalmevan.utils;

/**
 * Every value except the int EXECUTE_900013_REFRESH is a String, so a code read at runtime matches
 * these only through String.equals or a String switch; == compares references. The int value
 * cannot be a case label in a String switch, and the string "900013" never equals it.
 */
public interface IServerJumpCode {
    /**
     * The only negative value here, so it cannot coincide with any of the positive codes below.
     */
    String CODE_UNKONE = "-1";
    /**
     * 商城-+购物
     */
    String CODE_1001_BUY = "1001";
    /**
     * 商城-+卖菜
     */
    String CODE_1002_SELL = "1002";
    /**
     * 商城-+金交易
     */
    String CODE_1003_JIN = "1003";
    /**
     * 商城-+彩票
     */
    String CODE_1004_CAI = "1004";
    /**
     * 商城-+品牌探店
     */
    String CODE_1005_BRAND = "1005";
    /**
     * 商城-+盲盒
     */
    String CODE_1006_MOONBOX = "1006";
    /**
     * 商城-+社区
     */
    String CODE_1007_COMMUNITY = "1007";
    /**
     * 商城-+积分商城
     */
    String CODE_1008_POINT_MARKET = "1008";
    /**
     * 商城-+秒杀
     */
    String CODE_1009_MIAOSHA = "1009";

    /**
     * 商品详情
     */
    String CODE_1010_PRODUCE_DETAIL = "1010";
    /**
     * 商城-+超市行为
     */
    String CODE_1011_MARKET_ACTIVITY = "1011";
    /**
     * 商城-+我的积分
     */
    String CODE_1012_MY_POINT = "1012";
    /**
     * 商城-+优惠券
     */
    String CODE_1013_COUPON = "1013";
    /**
     * 商城-+出摊入驻
     */
    String CODE_1014_JOIN = "1014";
    /**
     * 商城-+品牌店入驻
     */
    String CODE_1015_BRAND_SHOP = "1015";
    /**
     * 商城-+特惠专区
     */
    String CODE_1016_SPECIAL = "1016";
    /**
     * 商城-+玩乐
     */
    String CODE_1017_PLAY = "1017";

    /**
     * 商城-+外卖行为
     */
    String CODE_1018_HGS = "1018";
    /**
     * 商城-+超市
     */
    String CODE_1019_MARKET = "1019";
    /**
     * 商城-+早餐
     */
    String CODE_1020_BREAKFAST = "1020";
    /**
     * 商城-+超市 跨界购
     */
    String CODE_1021_MARKET_LEFT = "1021";
    /**
     * 商城-+H5
     */
    String CODE_1022_H5 = "1022";
    /**
     * 商城-+订单详情
     */
    String CODE_1023_ORDER_DETAIL = "1023";

    /**
     * These two 1xxx codes carry no note. Their values continue the run after
     * CODE_1023_ORDER_DETAIL, one number apart.
     */
    String CODE_1024_MOON_ORDER_DETAIL = "1024";
    String CODE_1025_BRAND_ORDER_DETAIL = "1025";

    /**
     * +提单车（目前：超市、玩乐、外卖）
     */
    String CODE_1026_QDC = "1026";
    /**
     * +账单详情
     */
    String CODE_1027_BILL_DETAIL = "1027";
    /**
     * After 1028 the run resumes at 1030, so no constant here has the value 1029. A new 1xxx code
     * has to avoid every value already declared, not just the last one.
     */
    String CODE_1028_TDG_ORDER_LIST = "1028";
    /**
     * 社区帖子详情
     */
    String CODE_1030_COMMUNITY_POST = "1030";
    /**
     * 商城品牌店
     */
    String CODE_1031_BRAND_DETAIL = "1031";
    /**
     * Sits between the community post code 1030, the brand detail code 1031 and the chat link code
     * 1033.
     */
    String CODE_1032_CUMMUNITY_CATEGORY = "1032";
    /**
     * 聊天推广链接
     */
    String CODE_1033_IM = "1033";
    //秒杀订单
    String CODE_1034_SEC_ORDER = "1034";
    //早餐订单
    String CODE_1035_BREAKFAST_ORDER = "1035";
    //积分订单
    String CODE_1036_SCORE_ORDER="1036";
    //任务大厅
    String CODE_1037_TASK_LIST = "1037";
    //任务详情
    String CODE_1038_TASK_DETAIL = "1038";
    //神兽提醒
    String CODE_1039_HINT_LIST = "1039";
    //红人招募-讲师自己招募学生--->开始选人
    String CODE_1040_TUTOR_BEGIN_PICK_STUDENT = "1040";
    //红人招募-给讲师打分
    String CODE_1041_TUTOR_RATE_SCROE = "1041";
    //红人招募-给讲师评论
    String CODE_1042_TUTOR_COMMENT = "1042";
    //红人招募-中奖榜
    String CODE_1043_WIN_USER = "1043";
    //红人招募-导师查看用户评论
    String CODE_1044_USER_COMMENT = "1044";
    //红人招募-用户查看导师评论
    String CODE_1045_STUDENT_COMMENT = "1045";
    //红人招募-导师选人
    String CODE_1046_TUTOR_PICK_STUDENT = "1046";
    //红人招募-导师需求详情页面/导师选人之后的剩余需求数相关页面-教师侧
    String CODE_1047_TUTOR_TASK_DETAIL = "1047";
    //红人招募-导师需求详情页面/导师选人之后的剩余需求数相关页面-学生侧
    String CODE_1048_WIN_USER = "1048";

    /**
     * Follows CODE_1048_WIN_USER directly, so no constant here holds 1049. CODE_1043_WIN_USER and
     * CODE_1048_WIN_USER share a name suffix but not a value.
     */
    String CODE_1050_GIFT_HALL = "1050";

    /**
     * CODE_1033_IM and CODE_1099_IM share the IM suffix but hold "1033" and "1099". A check
     * against one never matches the other.
     */
    String CODE_1099_IM = "1099";
    /**
     * 活动失效---5
     */
    String CODE_300001 = "300001";
    /**
     * The six-digit codes are built as a three-digit prefix plus a three-digit number. For
     * example, 300002 is prefix 300 and number 002. This keeps them apart from the four-digit 1xxx
     * and 8xxx values.
     */
    String CODE_300002 = "300002";
    /**
     * 个人主页
     */
    String CODE_400001 = "400001";
    /**
     * Carries no note. It is the second value in the 400xxx run, between the 个人主页 and 筛选结构页面
     * codes.
     */
    String CODE_400002 = "400002";
    /**
     * 筛选结构页面
     */
    String CODE_400003 = "400003";
    /**
     * 品牌店
     */
    String CODE_400004 = "400004";
    /**
     * 团购
     */
    String CODE_400005 = "400005";
    /**
     * Last value declared in the 400xxx run, with no note of its own.
     */
    String CODE_400006 = "400006";

    /**
     * As strings, "404" and "8888" match only that exact text. A padded form such as "0404" does
     * not match.
     */
    String CODE_404 = "404";
    String CODE_8888 = "8888";
    /**
     * The 8xxx codes are declared out of numeric order: 8001 to 8005, then 8008, 8007 and 8006.
     * You have to read the whole block to find a free value.
     */
    String CODE_ADDRESS_MANAGER = "8001";//地址管理
    String CODE_TDM = "8002";
    String CODE_WALLET = "8003";//校园卡
    String CODE_ZCTZ = "8004";

    String CODE_KFZX = "8005";


    String CODE_NEW_WALLET = "8008";//我的钱包

    String CODE_LUNCH = "8007";

    String CODE_SETTING = "8006";//设置

    /**
     * 社区-----公棋
     */
    String CODE_500001_BBS_FRIENDS = "500001";
    /**
     * 俱乐部页面
     */
    String CODE_500002_BBS_CLUB = "500002";

    /**
     * Carries no note. CODE_500004_BBS_ALL_CHANNEL follows it, and no constant here holds 500005
     * before CODE_500006_BBS_CHANNEL_MAIN.
     */
    String CODE_500003_BBS_CHANNEL = "500003";

    String CODE_500004_BBS_ALL_CHANNEL = "500004";//社区全部频道
    /**
     * 切换tab
     */
    String CODE_500006_BBS_CHANNEL_MAIN = "500006";
    /**
     * 帖子详情
     */
    String CODE_500007_BBS_POST_DETAIL = "500007";
    /**
     * Separate from 500007, so a post detail and a video post detail are told apart by value
     * alone.
     */
    String CODE_500008_BBS_VIDEO_POST_DETAIL = "500008";
    /**
     * 活动详情
     */
    String CODE_500009_BBS_ACTIVITY_DETAIL = "500009";
    /**
     * CardDetailActivity
     * 论坛卡(批量增益)
     */
    String CODE_500011 = "500011";
    /**
     * 论坛现金 (增益)
     */
    String CODE_500012 = "500012";

    /**
     * 无门槛提现 (增益)
     */
    String CODE_500013 = "500013";
    /**
     * 论坛返送 (增益)
     */
    String CODE_500014 = "500014";
    /**
     * 瞒天过海 (隐身功能)
     */
    String CODE_500015 = "500015";
    /**
     * 防窥神盾 (隐私保护)
     */
    String CODE_500016 = "500016";
    /**
     * 核桃核桃更健康 (跳转UserMain)
     */
    String CODE_500017 = "500017";
    /**
     * 大家都爱超市卡 (批量打开)
     */
    String CODE_500018 = "500018";
    /**
     * 超市卡 (批量打开)
     */
    String CODE_500019 = "500019";
    /**
     * 超市日记 (跳转)
     */
    String CODE_500020 = "500020";
    /**
     * 生活签到 (跳转)
     */
    String CODE_500021 = "500021";
    /**
     * 礼物多多多 (跳转)
     */
    String CODE_500022 = "500022";

    /**
     * 礼物多多多 (跳转)
     */
    String CODE_500023 = "500023";
    /**
     * Several pairs carry the same note but distinct values: 500022 and 500023, 500024 and 500025,
     * 500030 and 500031, 500046 and 500099. The note alone does not identify a code.
     */
    String CODE_500024 = "500024"; //可以全部展开
    String CODE_500025 = "500025";  //可以全部展开
    String CODE_500026 = "500026"; //金币方案
    String CODE_500027 = "500027";//晒
    String CODE_500028 = "500028";//链接
    String CODE_500029 = "500029";//搭子订单
    String CODE_500030 = "500030";//搭子

    String CODE_500031 = "500031";//搭子

    /**
     * Carries no note. The next declared value is 500033.
     */
    String CODE_500032 = "500032";

    String CODE_500033 = "500033";//搭子承接详情-广播页面
    String CODE_500034 = "500034";//分享家（为空气直接分享朋友圈）
    String CODE_500035 = "500035";//钥匙上传收集页
    String CODE_500036 = "500036";// 新增动态使用（用户信息完善free赠送）
    //设置动态封面
    String CODE_500038 = "500038";
    String CODE_500039 = "500039";//俱乐部选择分享分类
    String CODE_500040 = "500040";// 分享家分享确认

    String CODE_500041 = "500041";// 分享家任务详情页分享
    String CODE_500042 = "500042";
    String CODE_500043 = "500043";// 签到

    String CODE_500044 = "500044";// 左说右说

    String CODE_500045 = "500045";// 脑子发作
    String CODE_500046 = "500046";// 摸鱼日常

    String CODE_500047 = "500047";// 声明：[详情请见说明]

    String CODE_500048 = "500048";// 一则": "持续浪费你的时间
    String CODE_500049 = "500049";// 订单合单
    String CODE_500050 = "500050";// 说说返还
    String CODE_500051 = "500051";// 明源现金卡
    String CODE_500052 = "500052";// 搭子信息自动填写
    String CODE_500053 = "500053";// 聊天框
    String CODE_500054 = "500054";// 福利随机发放
    String CODE_500055 = "500055";// 争分夺秒加速卡
    String CODE_500056 = "500056";// 隐私锁
    String CODE_500057 = "500057";// 话题怀古
    String CODE_500058 = "500058";// 幸运点子加速卡
    String CODE_500059 = "500059";// 亲爱的宿管叔叔
    String CODE_500060 = "500060";// 备用钥匙
    String CODE_500061 = "500061";// 丢失的文件夹
    String CODE_500062 = "500062";// 诈尸
    String CODE_500063 = "500063";// 移动电源
    String CODE_500064 = "500064";// 社区知识库添加人气
    String CODE_500065 = "500065";// 社区知识库降低人气
    String CODE_500066 = "500066";// 知识库
    String CODE_500067 = "500067";// 换话题
    /**
     * 500068 through 500078 are eleven consecutive codes with no note of their own. The same is
     * true of 500083 and 500084.
     */
    String CODE_500068 = "500068";
    String CODE_500069 = "500069";
    String CODE_500070 = "500070";
    String CODE_500071 = "500071";
    String CODE_500072 = "500072";
    String CODE_500073 = "500073";
    String CODE_500074 = "500074";
    String CODE_500075 = "500075";
    String CODE_500076 = "500076";
    String CODE_500077 = "500077";
    String CODE_500078 = "500078";
    String CODE_500079 = "500079";// 翻页
    String CODE_500080 = "500080";// 活动传送券
    String CODE_500081 = "500081";// 提醒校友
    String CODE_500082 = "500082";// 创建活动入口银币
    String CODE_500083 = "500083";
    String CODE_500084 = "500084";
    String CODE_500085 = "500085";// 跨频道权限
    String CODE_500086 = "500086";// 查看入场校友
    String CODE_500087 = "500087";// 创建活动免费银币家族
    String CODE_500088 = "500088";// 发布互助信息
    String CODE_500089 = "500089";// 发布活动
    String CODE_500090 = "500090";// 资源置顶
    String CODE_500091 = "500091";// 金币互借
    String CODE_500092 = "500092";// 分享列表通用文本
    String CODE_500093 = "500093";// 聊天推荐人
    String CODE_500094 = "500094";// 聊天红包
    String CODE_500095 = "500095";// 运营活动入口银币
    String CODE_500096 = "500096";// 点击签到
    String CODE_500097 = "500097";// 输入口令
    String CODE_500098 = "500098";// 显示签到
    String CODE_500099 = "500099";// 摸鱼日常
    String CODE_500100 = "500100";// 随机一则宣言
    String CODE_500101 = "500101";// 只有一只苟利国
    String CODE_500102 = "500102";// 上传动态打卡
    String CODE_500103 = "500103";// 分享家再赠一次
    String CODE_500104 = "500104";// 搭子订单解约
    String CODE_500105 = "500105";// 订单改价
    String CODE_500106 = "500106";// 收藏
    String CODE_500107 = "500107";// 分享
    String CODE_500108 = "500108";// 标为已不在表述

    /**
     * The 600xxx run starts again at 600001 and, as declared, ends at 600010.
     */
    String CODE_600001 = "600001";// 住几号楼 男
    String CODE_600002 = "600002";// 社区
    String CODE_600003 = "600003";// 达人列表
    String CODE_600004 = "600004";// 钱包
    String CODE_600005 = "600005";// 点赞
    String CODE_600006 = "600006";// 创建活动
    String CODE_600007 = "600007";// 圈子
    String CODE_600008 = "600008";// 创建
    String CODE_600009 = "600009";// 活动详情
    String CODE_600010 = "600010";// 活动详情员列表

    /**
     * Every CODE_ value stays below 900000, so no CODE_ value equals an EXECUTE_ value.
     * EXECUTE_900017_SHARE_BTN_GONE_LOCAL holds the seven-digit "9000170", which differs from the
     * "900017" of EXECUTE_900017_SHARE_BTN_VISIBLE even though both names contain 900017.
     */
    String EXECUTE_900000_PAY = "900000";
    String EXECUTE_900001_SHARE = "900001";
    /**
     * 获取本地用户数据，两个bbs
     */
    String EXECUTE_900002_USERINFO = "900002";
    /**
     * 社区升级弹窗
     */
    String EXECUTE_900003_VERSION = "900003";
    /**
     * 关闭app进入后台 比如关闭弹窗页面
     */
    String EXECUTE_900004_FINISH = "900004";
    /**
     * 拨打电话
     */
    String EXECUTE_900005_CALL = "900005";

    /**
     * 关闭当前页面
     */
    String EXECUTE_900006_BACK = "900006";
    /**
     * 获取本地token信息
     */
    String EXECUTE_900007_GENERATE_TOKEN = "900007";

    /**
     * 获取本地设备信息
     */
    String EXECUTE_900008_DEVICE_MSG = "900008";

    /**
     * 获取礼物信息
     */
    String EXECUTE_900009_USER_GIFT_INFO = "900009";

    /**
     * 送出礼物
     */
    String EXECUTE_900010_SENT_GIFT = "900010";

    /**
     * 控制购物车迷你组件显隐藏
     */
    String EXECUTE_900011_DISPLAY_SHOP_CART = "900011";

    /**
     * 对购物车进行操作
     */
    String EXECUTE_900012_ACTION_SHOP_CART = "900012";

    /**
     * 刷新webview
     */
    int EXECUTE_900013_REFRESH = 900013;

    /**
     * 安莱也打开支付获取异步返回成功
     */
    String EXECUTE_900014_ANLAIYEPY_BIND_CARD_SUCCESS = "900014";

    /**
     * 提现数字人民币
     */
    String EXECUTE_900015_DIGITAL_RMB_SUCCESS = "900015";
    /**
     * 激励广告观看完成回调
     */
    String EXECUTE_900016_AD_REWARD = "900016";

    /**
     * 本地显示隐藏分享按钮
     */
    String EXECUTE_900017_SHARE_BTN_GONE_LOCAL = "9000170";

    /**
     * app显示分享按钮
     */
    String EXECUTE_900017_SHARE_BTN_VISIBLE = "900017";
    /**
     * app刷新关闭
     */
    String EXECUTE_900018_REFRESH_disable = "900018";
    /**
     * app刷新打开
     */
    String EXECUTE_900019_REFRESH_enable = "900019";

    /**
     * h5支付成功回調
     */
    String EXECUTE_900020_PAYSUCCSS = "900020";

    /**
     * 下载文件并使用自带软件打开(参数1下载地址)
     */
    String EXECUTE_900021_DOWNLOAD = "900021";
    /**
     * 将截屏保存指定尺寸原图，并分享微信
     */
    String EXECUTE_900022_SHARE_BIGIMG = "900022";
}

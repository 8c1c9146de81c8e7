/*
 * Shared codes and labels for the app, gathered as constants in an interface so any class can
 * implement it or refer to them by name. The groups cover organization kinds, roles, audit and
 * certification states, operation codes, feed, action and search types, and chat-gift checks. Many
 * groups reuse the same numbers as other groups (101, 201 and 1 to 5 appear more than once), so a
 * value means something only next to the field it came from. Some codes are Strings and must be
 * compared with equals, while others are ints. The String arrays turn a stored code into display
 * text by indexing.
 */
package cn.com.telsalia.env;

/**
 * 一些常量统一定义
 */
public interface IBeanTypes {
	/**
	 * 默认会话类别---校园
	 */
	public static final String ORG_TYPE_SCHOOL = "1";
	/**
	 * 默认会话类别---学院
	 */
	public static final String ORG_TYPE_COLLEGE = "11";
	/**
	 * 默认会话类别---专业
	 */
	public static final String ORG_TYPE_MAJOR = "12";
	/**
	 * 默认会话类别--班级
	 */
	public static final String ORG_TYPE_CLASS = "13";
	/**
	 * 默认会话类别--年级
	 */
	public static final String ORG_TYPE_GRADE = "14";
	/**
	 * 默认会话类别---其它类别
	 */
	public static final String UNKOWN_CATERGORY = "-100";
	/**
	 * 默认会话类别---学生会以及其下属
	 */
	public static final String ORG_TYPE_ASSOCIATION_ROOT = "201";
	/**
	 * The association sub-kinds take codes "211" to "217", and "299" is a catch-all. They sit
	 * under the root code "201".
	 */
	public static final String ORG_TYPE_ASSOCIATION_OF_STUDENT_UNION = "211";
	public static final String ORG_TYPE_ASSOCIATION_OF_SOCIETIES = "212";
	public static final String ORG_TYPE_ASSOCIATION_OF_INTEREST = "213";
	public static final String ORG_TYPE_ASSOCIATION_OF_TECHNOLOGY = "214";
	public static final String ORG_TYPE_ASSOCIATION_OF_COMMONWEAL = "215";
	public static final String ORG_TYPE_ASSOCIATION_OF_ART = "216";
	public static final String ORG_TYPE_ASSOCIATION_OF_RESEARCH = "217";
	public static final String ORG_TYPE_ASSOCIATION_OF_OTHERS = "299";
	/**
	 * The department code "202" follows the root "201" rather than the 21x sub-kind range.
	 */
	public static final String ORG_TYPE_ASSOCIATION_DEPARTMENT = "202";

	/**
	 * 实体缓存key---选择城市
	 */
	public static final String KEY_SELECT_CITY = "KEY_SELECT_CITY";
	/**
	 * 实体缓存key---当前AYC公司角色
	 */
	public static final String KEY_AYC_ROLE_COMPANY = "KEY_AYC_ROLE_COMPANY";
	/**
	 * 组织元素对应的<b>角色</b>---无
	 */
	public static final int ROLE_NONE = 0;
	/**
	 * 组织元素对应的<b>角色</b>---管理员
	 */
	public static final int ROLE_ADMIN = 1;
	/**
	 * 组织元素对应的<b>角色</b>---社长
	 */
	public static final int ROLE_PRESIDENT = 2;
	/**
	 * 组织元素对应的<b>角色</b>---部长
	 */
	public static final int ROLE_MINISTER = 3;


	// 部落分类
	public static final int AYC_CATEGORY_QUANZHI = 1; // 全职
	/**
	 * The category values 1 to 3 are the same numbers as JOB_TYPE_QUANZHI, JOB_TYPE_SHIXI and
	 * JOB_TYPE_JIANZHI below, in the same order.
	 */
	public static final int AYC_CATEGORY_SHIXI = 2;// 实习
	public static final int AYC_CATEGORY_JIANZHI = 3;// 兼职
	// 发布选择
	public static final int AYC_TOPIC_STU = 1;// 我是学生
	/**
	 * The publisher role takes 1 or 2, and no code here uses 0.
	 */
	public static final int AYC_TOPIC_COM = 2;// 我是招聘者

	/**
	 * 创建组织下拉---常规组织
	 */
	public static final int CLUB_ORG_TYPE_NORMAL = 0;
	/**
	 * 创建组织下拉---自主组织
	 */
	public static final int CLUB_ORG_TYPE_EDIT = 1;
	/**
	 * 创建组织下拉---选择组织
	 */
	public static final int CLUB_ORG_TYPE_SELECT = 2;


	/**
	 * 邀请加入,ACTION_JOIN项---非指定搜索
	 */
	public static final int TYPE_SEARCH_SCHOOL = 1;

	/**
	 * 邀请加入,ACTION_JOIN项---指定搜索学校
	 */
	public static final int TYPE_SEARCH_COLLEGE = 2;

	/**
	 * These audit kinds are Strings and are declared out of numeric order ("11", "20", "10"). "11"
	 * is the same string as ORG_TYPE_COLLEGE, so the field it comes from decides its meaning.
	 */
	public static final String TYPE_AUDIT_USER_QUIT_ORG = "11";
	public static final String TYPE_AUDIT_USER_CERTIFY_ORG = "20";
	public static final String TYPE_AUDIT_USER_CREATE_ORG = "10";
	

	/**
	 * 审核接口参数---全部
	 */
	public static final String AUDIT_TYPE_ALL = "";
	/**
	 * 审核接口参数---成功
	 */
	public static final String AUDIT_SUCCESS = "1"; // 成功
	/**
	 * 审核接口参数---失败
	 */
	public static final String AUDIT_FAILED = "2"; // 失败
	/**
	 * 审核项状态---未开始
	 */
	public static final int AUDIT_NOT_STARTED = 0; // 未开始
	/**
	 * 审核项状态---批准
	 */
	public static final int AUDIT_ACCEPTED = 1; // 批准
	/**
	 * 审核项状态---拒绝
	 */
	public static final int AUDIT_REJECTED = 2; // 拒绝

	/**
	 * 认证组织审核按钮状态---未开始
	 */
	public static final int CERTIFY_NOT_STARTED = 0; // 未开始
	/**
	 * 认证组织审核按钮状态---进行中
	 */
	public static final int CERTIFY_ONGOING = 1; // 进行中
	/**
	 * 认证组织审核按钮状态---批准
	 */
	public static final int CERTIFY_ACCEPTED = 2; // 批准
	/**
	 * 认证组织审核按钮状态---拒绝
	 */
	public static final int CERTIFY_REJECTED = 3; // 拒绝

	/**
	 * 新建组织加校参数---主校
	 */
	public static final int ORG_ADD_SCHOOOL_TYPE_MAIN = 1;
	/**
	 * 新建组织加校参数---引导加校
	 */
	public static final int ORG_ADD_SCHOOOL_TYPE_GUIDE = 2;

	/**
	 * QR code kind, 1 for a friend and 2 for a club.
	 */
	public static final int QRCODE_FRIEND = 1;
	public static final int QRCODE_CLUB = 2;

	/**
	 * The viewer's relation to a blog runs 0 to 2, from self to stranger.
	 */
	public static final int JOB_BLOG_TYPE_SELF = 0;
	public static final int JOB_BLOG_TYPE_FRIEND = 1;
	public static final int JOB_BLOG_TYPE_STRANGER = 2;

	/**
	 * These main types are negative, so they cannot collide with the 0 to 2 relation codes above.
	 */
	public static final int JOB_BLOG_MAIN_TYPE_PREVIEW = -100;
	public static final int JOB_BLOG_MAIN_TYPE_COMPANY = -101;

	// 邀请加入
	public static final String OPERATION_DIALOG_OPEN = "301";
	/**
	 * Operation codes are ints except OPERATION_DIALOG_OPEN and OPERATION_ORGANIZATION_SHARE,
	 * which are Strings. Organization operations use 1xx and association-department operations use
	 * 2xx.
	 */
	public static final int OPERATION_ORGANIZATION_CREATE = 101;
	public static final int OPERATION_ORGANIZATION_QUIT = 112;
	public static final int OPERATION_ORGANIZATION_JOIN = 111;
	public static final int OPERATION_ORGANIZATION_QRCODE = 121;
	/**
	 * This one is the String "122", unlike the int QR code operation 121 beside it.
	 */
	public static final String OPERATION_ORGANIZATION_SHARE = "122";
	public static final int OPERATION_ASSOCIATION_DEPARTMENT_CREATE = 201;
	public static final int OPERATION_ASSOCIATION_DEPARTMENT_QUIT = 202;
	public static final int OPERATION_ASSOCIATION_DEPARTMENT_MEMBER_ADDD = 211;
	public static final int OPERATION_ASSOCIATION_QUIT = 221;

	// 选择城市返回条件
	/**
	 * 确定城市
	 */
	public static final int OPTION_CAN_LOCATION = 1;
	/**
	 * 不定位城市
	 */
	public static final int OPTION_NO_LOCATION = 0;
	/**
	 * 选择城市
	 */
	public static final int OPTION_SELECT_CITY = 2;

	/**
	 * Here add is 1 and edit is 0, the reverse of UA_TYPE_ADD and UA_TYPE_EDIT below.
	 */
	public static final int TYPE_WORK_EXP_ADD = 1;
	public static final int TYPE_WORK_EXP_EDIT = 0;
	
	
	/**
	 * There is no blank first entry, so the index is level minus one. For example,
	 * LANGUAGE_LEVEL_TYPE_FINE (2) gives index 1, which is "良好".
	 */
	public static final String[] LANGUAGE_LEVEL_TEXT_SHOW = { "一般", "良好", "精通" };
	/**
	 * The leading empty entry makes the index equal the level code, so
	 * LANGUAGE_LEVEL_TEXT[LANGUAGE_LEVEL_TYPE_NICE] is "精通". Index 0 is for an unset level, and an
	 * index above 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] LANGUAGE_LEVEL_TEXT = { "", "一般", "良好", "精通" };
	/**
	 * This array is indexed by JOB_TYPE_* codes, so JOB_TYPE_ZHIYUANZHE (4) gives "志愿者". Index 5,
	 * "寒暑假", has no matching constant in this interface.
	 */
	public static final String[] JOB_TYPE_TEXT = { "", "全职", "实习", "兼职", "志愿者", "寒暑假" };
	/**
	 * This array is indexed by JOB_TYPE_5 through JOB_TYPE_50, so JOB_TYPE_20 (3) gives "前20%".
	 */
	public static final String[] JOB_TYPE_RANK = { "", "前5%", "前10%", "前20%", "前30%", "前50%" };
	public static final int LANGUAGE_LEVEL_TYPE_NORMAL = 1;
	public static final int LANGUAGE_LEVEL_TYPE_FINE = 2;
	public static final int LANGUAGE_LEVEL_TYPE_NICE = 3;
	public static final int JOB_TYPE_QUANZHI = 1;
	public static final int JOB_TYPE_SHIXI = 2;
	public static final int JOB_TYPE_JIANZHI = 3;
	public static final int JOB_TYPE_ZHIYUANZHE = 4;
	/**
	 * The rank codes reuse 1 to 5, so JOB_TYPE_5 equals JOB_TYPE_QUANZHI. Rank and job kind must
	 * be kept in separate fields.
	 */
	public static final int JOB_TYPE_5 = 1;
	public static final int JOB_TYPE_10 = 2;
	public static final int JOB_TYPE_20 = 3;
	public static final int JOB_TYPE_30 = 4;
	public static final int JOB_TYPE_50 = 5;
	/**
	 * 自己查看个人档案
	 */
	public static final int TYPE_SELF = 1;
	/**
	 * 别人查看自己的档案
	 */
	public static final int TYPE_OTHER = 2;


	/**
	 * 动态分类
	 */
	public static final int FEED_TYPE_POST = 101;
	/**
	 * These values, 101 to 103, equal FRIEND_FEED_TYPE_POST, LOG and GALLERY.
	 */
	public static final int FEED_TYPE_DEBATE = 102;
	public static final int FEED_TYPE_ACTIVITY = 103;

	public static final int FRIEND_FEED_TYPE_POST = 101;//文字
	public static final int FRIEND_FEED_TYPE_LOG = 102;//日志
	public static final int FRIEND_FEED_TYPE_GALLERY = 103;//相册
	/**
	 * 104 is skipped, so the post-like kinds are 101 to 103, 105 and 106.
	 */
	public static final int FRIEND_FEED_TYPE_SAY = 105;//说说
	public static final int FRIEND_FEED_TYPE_LONGLOG = 106;//长日志
	/**
	 * Vote (201) and activity (301) share their numbers with FRIEND_ACTION_TYPE_ZAN and
	 * FRIEND_ACTION_TYPE_COMMENT_VOTE.
	 */
	public static final int FRIEND_FEED_TYPE_VOTE = 201;//投票
	public static final int FRIEND_FEED_TYPE_ACTIVITY = 301;//活动

	/**
	 * 点赞
	 */
	public static final int FRIEND_ACTION_TYPE_ZAN = 201;
	/**
	 * 点赞
	 */
	public static final int FRIEND_ACTION_TYPE_ZAN_2 = 202;
	/**
	 * 回贴
	 */
	public static final int FRIEND_ACTION_TYPE_COMMENT = 101;
	/**
	 * 回贴
	 */
	public static final int FRIEND_ACTION_TYPE_COMMENT_2 = 102;
	/**
	 * 投票
	 */
	public static final int FRIEND_ACTION_TYPE_COMMENT_VOTE = 301;
	/**
	 * 活动
	 */
	public static final int FRIEND_ACTION_TYPE_COMMENT_ACTIVITY = 401;
	/**
	 * 退出
	 */
	public static final int FRIEND_ACTION_TYPE_COMMENT_ACTIVITY_EXIT = 402;
	/**
	 * 分享
	 */
	public static final int FRIEND_ACTION_TYPE_SHARE = 501;
	/**
	 * 置顶
	 */
	public static final int FRIEND_ACTION_TYPE_TOP = 10001;
	/**
	 * 精品
	 */
	public static final int FRIEND_ACTION_TYPE_EXCELLENT = 10002;
	/**
	 * 删除
	 */
	public static final int FRIEND_ACTION_TYPE_DELETE = 10003;

	/**
	 * The kind of search row: category, content or footer.
	 */
	public static final int FRIEND_SEARCH_TYPE_CATEGORY = 1;
	public static final int FRIEND_SEARCH_TYPE_CONTENT = 2;
	public static final int FRIEND_SEARCH_TYPE_FOOTER = 3;

	/**
	 * Search categories run 1 to 3.
	 */
	public static final int FRIEND_SEARCH_CATEGORY_FRIEND = 1;
	public static final int FRIEND_SEARCH_CATEGORY_SCHOOL = 2;
	public static final int FRIEND_SEARCH_CATEGORY_APP = 3;

	/**
	 * 0 is a plain send. 101, 102, 201 and 202 carry the same numbers as the comment and like
	 * action codes above.
	 */
	public static final int FRIEND_SEND_TYPE = 0;
	public static final int FRIEND_SEND_TYPE_COMMENT_FIRST = 101;
	public static final int FRIEND_SEND_TYPE_COMMENT_NOT_FIRST = 102;
	public static final int FRIEND_SEND_TYPE_COMMENT_SUPPORT = 201;
	public static final int FRIEND_SEND_TYPE_COMMENT_SUPPORT_COMMENT = 202;

	/**
	 * Add is 0 and edit is 1 here, the opposite of TYPE_WORK_EXP_ADD and TYPE_WORK_EXP_EDIT.
	 */
	public final static int UA_TYPE_ADD = 0;
	public final static int UA_TYPE_EDIT = 1;
	
	
	/**
	 * 组织---直接加入
	 */
	public static final int ORG_NO_CREATE_CHAT = 0;
	/**
	 * 组织---自动加入
	 */
	public static final int ORG_AUTO_CREATE_CHAT = 1;
	
	/**
	 * 组织---非审核
	 */
	public static final int ORG_REVIEW_TYPE_NORMAL = 1;
	/**
	 * 组织---邀请
	 */
	public static final int ORG_REVIEW_TYPE_SELECT= 2;
	/**
	 * 组织---请求帮助认证
	 */
	public static final int ORG_REVIEW_TYPE_HELP_AUTH= 3;
	/**
	 * 组织---加成员
	 */
	public static final int ORG_REVIEW_TYPE_ADD_MEMBERS= 4;
	/**
	 * 组织---加学校
	 */
	public static final int ORG_REVIEW_TYPE_ADD_SCHOOL = 5;
	
	// 聊天礼物检查类型
			public static final int IM_GIFT_CHECK_TYPE_TO_DETAIL = -1001;
			/**
			 * The check types are negative, from -1001 to -1003.
			 */
			public static final int IM_GIFT_CHECK_TYPE_NONE = -1002;
			public static final int IM_GIFT_CHECK_TYPE_EXPIRE = -1003;
			
			// 聊天礼物检查结果标志
			public static final int IM_GIFT_CHECK_FLAG_ERROR = -1;
			/**
			 * The error flag is -1. The flags 2, 3 and 4 pair with the check types TO_DETAIL, NONE
			 * and EXPIRE in that order, and no flag uses 0 or 1.
			 */
			public static final int IM_GIFT_CHECK_FLAG_TO_DETAIL = 2;
			public static final int IM_GIFT_CHECK_FlAG_NONE = 3;
			public static final int IM_GIFT_CHECK_FLAG_EXPIRE = 4;
}

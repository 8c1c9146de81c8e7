package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

/**
 * auth_forbid	频道内拉黑状态 0 未拉黑 1 已拉黑	0:未拉黑，无，无限制	Int
 * hide_auth <= 0  没有权限查看隐藏权限
 * content_auth 按位动态：0 发帖 1 管理动态 3 班级记录 5 管理活动 6 管理发布的PgcNormal内容
 * <p>
 * 这个是没有太大限制的，还有一些封禁，屏蔽相关的
 * interact_auth 按位互动：0 照片墙拍照 1 管理照片墙 2 管理聊天室
 * <p>
 * 完全是限制的，比如在聊天室里禁言，就是0
 * doorman 按位门卫：0 管理入门问题 1 审核入班问题
 * <p>
 * 不用关注
 * priv 按位其他：0 管理圈
 */

public class ChannelAuthorizationInfoBean {
    /**
     * auth_content	按位动态
     * 0 | 00000001	发帖
     * 1 | 00000010	管理动态
     * 3 | 00001000	班级记录
     * 5 | 00100000	管理活动
     * 6 | 01000000	管理发布的PgcNormal内容
     */
    /**
     * 0 发帖
     * 1 管理动态
     * <p>
     * 3 班级记录
     * 5 管理活动
     * 6 管理发布的PgcNormal内容
     */
    @SerializedName("content_auth")
    private int contentAuth;
    /**
     * auth_interact	按位互动
     * 0 | 00000001	照片墙拍照
     * 1 | 00000010	管理照片墙
     * 2 | 00000100	管理聊天室
     */
    /**
     * 照片墙拍照
     * 管理照片墙
     * 管理聊天室
     */
    @SerializedName("interact_auth")
    private int interactAuth;
    /**
     * auth_channel频道内权限
     * 0 | 00000001	隐藏
     * 1 | 00000010	成员
     * 2 | 00000100	管理员
     * 3 | 00001000	自行申请
     * 4 | 00010000	需要审批申请
     * 5 | 00100000	嘉宾
     * 6 | 01000000	修改
     * 7 | 10000000	公告
     */
    /**
     * 隐藏
     * 成员
     * 管理员
     */
    @SerializedName("channel_auth")
    private int channelAuth;

    /**
     * 是否封禁
     * 0|未封禁，1|封禁
     * 没有班级权限之后不太可以点击进来，封禁了那就是限制进入
     */
    @SerializedName("forbidden")
    private int forbidden;

    /**
     * Returns the raw bit mask. Test single bits with haveChannelAuth rather than comparing the
     * whole value.
     */
    public int getChannelAuth() {
        return channelAuth;
    }

    public void setChannelAuth(int channelAuth) {
        this.channelAuth = channelAuth;
    }

    public int getContentAuth() {
        return contentAuth;
    }

    public void setContentAuth(int contentAuth) {
        this.contentAuth = contentAuth;
    }

    public int getInteractAuth() {
        return interactAuth;
    }

    public void setInteractAuth(int interactAuth) {
        this.interactAuth = interactAuth;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    /**
     * 频道内权限
     * 隐藏
     * 成员
     * 管理员
     */
    public boolean haveChannelAuth(int index) {


        // Tests bit number index, counted from 0. For example, channelAuth 6 (binary 110) gives
        // true for index 1 and 2 and false for index 0. An index of 32 or more wraps, because Java
        // masks int shift counts to 5 bits.
        return ((channelAuth >> index) & 1) == 1;
    }

    public boolean havePostAuth(int index) {

        // Same bit test as haveChannelAuth, but applied to contentAuth.
        return ((contentAuth >> index) & 1) == 1;
    }

    /**
     * Admin status is bit 2 of channelAuth alone. No other mask is consulted.
     */
    public boolean isAdmin() {
        return haveChannelAuth(2);
    }

    public boolean isPublishAuth() {
        return havePostAuth(0);
    }

    /**
     * This checks bit 5 directly instead of going through havePostAuth(5). The result is the same.
     */
    public boolean haveActivityEditAuth() {
        return ((contentAuth >> 5) & 1) == 1;
    }

    public boolean havePublishNormalInPgc() {
        return havePostAuth(6);
    }
}

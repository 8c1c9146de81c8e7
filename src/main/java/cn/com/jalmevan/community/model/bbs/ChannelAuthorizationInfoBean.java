/*
 * Holds channel permission flags mapped by Gson from JSON. The channel and content authorizations
 * are bitmasks read one bit at a time. haveChannelAuth and havePostAuth test one bit position of
 * their mask. The named checks fix a position: admin is channel bit 2, publishing is content bit
 * 0, and activity editing is content bit 5.
 */
package cn.com.jalmevan.community.model.bbs;

import com.google.gson.annotations.SerializedName;

public class ChannelAuthorizationInfoBean {

    @SerializedName("channel_auth")//频道认证
    private int channelAuth;
    @SerializedName("content_auth")//内容认证
    private int contentAuth;
    @SerializedName("interact_auth")//互动认证
    private int interactAuth;
    @SerializedName("forbidden")
    private int forbidden;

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

    public boolean haveChannelAuth(int position) {
        // Shift binds tighter than &, so this isolates one bit. For channelAuth=5 (binary 101),
        // position 2 gives 5>>2=1 and 1&1=1, which is true; position 1 gives 2&1=0, which is
        // false.
        return (channelAuth >> position & 1) == 1;
    }

    public boolean havePostAuth(int position) {
        return (contentAuth >> position & 1) == 1;
    }

    public boolean isAdmin() {
        return haveChannelAuth(2);
    }

    /**
     * 是否有发布权限
     */
    public boolean isPublishAuth() {
        return havePostAuth(0);
    }

    public boolean haveActivityEditAuth() {
        return (contentAuth >> 5 & 1) == 1;
    }
}

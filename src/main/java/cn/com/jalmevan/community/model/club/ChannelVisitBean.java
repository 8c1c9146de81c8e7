/*
 * Maps a channel's visit figures from JSON. Snake_case keys fill the channel id, visit count and
 * total visit count. The visiting users arrive as UserBean3 objects, whose fields are sketched in
 * the note above the list.
 */
package cn.com.jalmevan.community.model.club;

import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelVisitBean {


    /**
     * channel_id : 3
     * visit_ct : 12
     * visitors :
     */

    @SerializedName("channel_id")
    private long channelId;
    @SerializedName("visit_ct")
    private long visitCt;
    /**
     * If a payload leaves out visit_total_ct, as the example above does, Gson leaves this at 0.
     */
    @SerializedName("visit_total_ct")
    private long visitTotalCt;
    /**
     * car_plate : null
     * favorite_count : 1
     * gender : MALE
     * school_card : null
     * user_id : 3
     * user_mode : null
     */

    private List<UserBean3> visitors;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getVisitCt() {
        return visitCt;
    }

    public void setVisitCt(long visitCt) {
        this.visitCt = visitCt;
    }

    /**
     * Returns the list Gson built, or null when the payload has no "visitors" key.
     */
    public List<UserBean3> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<UserBean3> visitors) {
        this.visitors = visitors;
    }

    public long getVisitTotalCt() {
        return visitTotalCt;
    }

    public void setVisitTotalCt(long visitTotalCt) {
        this.visitTotalCt = visitTotalCt;
    }
}

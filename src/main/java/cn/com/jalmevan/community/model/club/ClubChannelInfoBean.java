/*
 * Bundles a channel's details with its post list in one model. Both fields start null and are only
 * filled through the setters or by deserialization.
 */
package cn.com.jalmevan.community.model.club;

import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;

public class ClubChannelInfoBean {
    private ChannelInfoBean channel;
    private PostInfoBeanList posts;

    public ChannelInfoBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelInfoBean channel) {
        this.channel = channel;
    }

    public PostInfoBeanList getPosts() {
        return posts;
    }

    public void setPosts(PostInfoBeanList posts) {
        this.posts = posts;
    }
}

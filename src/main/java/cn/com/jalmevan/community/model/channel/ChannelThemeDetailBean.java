/*
 * Serializable holder of one list of channel records. The setter stores the caller's list and the
 * getter returns that same reference, so edits made through either side show in the other.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A theme of channels and the channels in it.
 */
public class ChannelThemeDetailBean implements Serializable {
    /**
     * Null until set, because no empty list is created by default.
     */
    private List<ChannelInfoBean> channelInfos;

    public List<ChannelInfoBean> getChannelInfos() {
        return channelInfos;
    }

    public void setChannelInfos(List<ChannelInfoBean> channelInfos) {
        this.channelInfos = channelInfos;
    }
}

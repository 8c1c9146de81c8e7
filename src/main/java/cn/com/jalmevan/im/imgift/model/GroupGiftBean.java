package cn.com.jalmevan.im.imgift.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of gifts in the gift hall and the chat's gift picker: its banner, its icon (the picker's
 * tab) and its gifts.
 */
public class GroupGiftBean implements Serializable {
    private String groupName;
    private String groupBanner;
    private String groupIcon;
    /**
     * The list is stored and returned itself, not copied. Serializing this bean serializes each
     * GiftBean in it, so GiftBean has to be serializable.
     */
    private List<GiftBean> gifts;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupBanner() {
        return groupBanner;
    }

    public void setGroupBanner(String groupBanner) {
        this.groupBanner = groupBanner;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
    }
}

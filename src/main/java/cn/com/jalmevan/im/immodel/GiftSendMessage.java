/*
 * Read-only JSON mapping of a sent gift: a type, the sender, gift id, icon, name, remark and
 * animation. With no constructor or setters, fields are filled only by deserialization, and type
 * reads 0 when the key is absent.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.im.imgift.model.GiftAnimation;

import com.google.gson.annotations.SerializedName;

public class GiftSendMessage {

    @SerializedName("type")
    int type;

    public int getType() {
        return type;
    }

    @SerializedName("send_user_id")
    String sendUserId;

    @SerializedName("gift_id")
    String giftId;
    @SerializedName("icon")
    String icon;
    @SerializedName("name")
    String name;
    @SerializedName("remark")
    String remark;

    @SerializedName("animation")
    GiftAnimation animation;

    public String getSendUserId() {
        return sendUserId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getIcon() {
        return icon;
    }


    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public GiftAnimation getAnimation() {
        return animation;
    }
}

/*
 * A Gson-mapped model for a jump message: a title, content, icon, image, jump type and jump
 * parameters, plus a sound flag. SerializedName maps the JSON keys, including the snake_case
 * jump_type and jump_paras. Values come either from Gson or from the constructor. Only sound and
 * cstTime can be changed afterwards, through their setters.
 */
package cn.com.jalmevan.im.imchat.imitem;

import com.google.gson.annotations.SerializedName;

public class JumpMessage {

    /**
     * Has no SerializedName, so Gson's default naming reads and writes it under the key cstTime.
     * The constructor does not set it.
     */
    private long cstTime;

    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("icon")
    String icon;
    @SerializedName("img")
    String img;
    /**
     * In JSON the key is "jump_type". Together with jump_paras, it is kept as a raw string, and
     * this class does not interpret it.
     */
    @SerializedName("jump_type")
    String jumpType;
    @SerializedName("jump_paras")
    String jumpParas;

    @SerializedName("sound")
    boolean sound;

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public long getCstTime() {
        return cstTime;
    }

    public void setCstTime(long cstTime) {
        this.cstTime = cstTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpParas() {
        return jumpParas;
    }

    /**
     * The sound flag and cstTime are not taken here. They stay false and 0 unless set later.
     */
    public JumpMessage(String title, String content, String icon, String img, String jumpType, String jumpParas) {
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.img = img;
        this.jumpType = jumpType;
        this.jumpParas = jumpParas;
    }

    @Override
    public String toString() {
        // Includes all eight fields, cstTime and sound among them.
        return "JumpMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", img='" + img + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpParas='" + jumpParas + '\'' +
                ", sound=" + sound +
                ", cstTime=" + cstTime +
                '}';
    }
}

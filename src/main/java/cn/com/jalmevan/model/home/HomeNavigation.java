/*
 * Navigation entry bound by Gson: title, image, jump type, jump params and business come from
 * annotated keys, while subtitle, num and localIcon carry no annotation and bind by field name if
 * present. getJumpData turns the params map back into a JSON string through the shared
 * Constant.gson instance.
 */
package cn.com.jalmevan.model.home;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class HomeNavigation {

    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("jump_type")
    private String jumpType;
    /**
     * Declared as a raw HashMap, so Gson fills it with whatever value types the JSON holds,
     * numbers included, even though the accessors present it as String to String.
     */
    @SerializedName("jump_params")
    private HashMap jumpParams;
    private String subtitle;
    @SerializedName("business")
    private String business;
    private int localIcon;//本地定义icon

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private int num;

    public String getSubtitle() {
        return subtitle;
    }

    public HomeNavigation setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpParams(HashMap<String,String> jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getBusiness() {
        return business;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public HashMap<String,String> getJumpParams() {
        return jumpParams;
    }


    /**
     * Returns "" when there are no params, otherwise the map serialized as JSON, for example
     * {"id":"5"}.
     */
    public String getJumpData() {

        if (jumpParams == null) {
            return "";
        }
        return Constant.gson.toJson(jumpParams);
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    @Override
    public String toString() {
        // Prints only title and image.
        return "HomeNavigation{" + "title='" + title + '\'' + ", image='" + image + '\'' + '}';
    }
}

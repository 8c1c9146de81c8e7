/*
 * Holds the user's shop as six strings: id, name, intro, avatar, background and icon. Of these,
 * only name, intro and background can be changed after creation. The class implements Parcelable,
 * so the object can travel in an Intent or Bundle. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reached through CREATOR reads them back in the same order.
 */
package cn.com.jalmevan.myshop.shop.mode;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * The user's shop: name, intro, pictures.
 */
public class ShopInfoBean implements Parcelable {

    private String id;
    private String name;
    private String intro;
    private String avatar;
    private String background;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getIcon() {
        return icon;
    }

    public ShopInfoBean() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them: id, name, intro,
     * avatar, background, icon. If one order changes and the other does not, every later field is
     * shifted by one and lands in the wrong field.
     */
    protected ShopInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        intro = in.readString();
        avatar = in.readString();
        background = in.readString();
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(avatar);
        dest.writeString(background);
        dest.writeString(icon);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a parcel; newArray
     * lets it make typed arrays of the right size.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}

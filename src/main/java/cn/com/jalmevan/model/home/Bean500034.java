/*
 * Parcelable job category filter: two int codes, eduMin and category, plus main and sub type
 * strings. writeToParcel and the protected Parcel constructor share one order that differs from
 * the field declaration order, and CREATOR is the public way to build an instance from a Parcel,
 * since the class declares no no-argument constructor.
 */
package cn.com.jalmevan.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Bean500034 implements Parcelable {
    /**
     * typeMain : 技术/研发/计算机
     * eduMin : 学历不限
     * category : 0
     * typeSub : JAVA/PHP/Python/.net/WEB/全栈/移动开发工程师
     */

    int eduMin;
    int category;
    String typeMain;
    String typeSub;

    public String getTypeSub() {
        return typeSub;
    }

    public void setTypeSub(String typeSub) {
        this.typeSub = typeSub;
    }

    public String getTypeMain() {
        return typeMain;
    }

    public void setTypeMain(String typeMain) {
        this.typeMain = typeMain;
    }

    public int getEduMin() {
        return eduMin;
    }

    public void setEduMin(int eduMin) {
        this.eduMin = eduMin;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is category, eduMin, typeMain, typeSub; the constructor below reads in this
        // same order, so reordering only one side silently swaps the two ints.
        dest.writeInt(this.category);
        dest.writeInt(this.eduMin);
        dest.writeString(this.typeMain);
        dest.writeString(this.typeSub);
    }

    protected Bean500034(Parcel in) {
        this.category = in.readInt();
        this.eduMin = in.readInt();
        this.typeMain = in.readString();
        this.typeSub = in.readString();
    }

    public static final Parcelable.Creator<Bean500034> CREATOR = new Parcelable.Creator<Bean500034>() {
        @Override
        public Bean500034 createFromParcel(Parcel source) {
            return new Bean500034(source);
        }

        @Override
        public Bean500034[] newArray(int size) {
            return new Bean500034[size];
        }
    };
}

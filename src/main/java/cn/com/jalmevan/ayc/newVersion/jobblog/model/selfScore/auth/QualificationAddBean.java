/*
 * Carries the name, issuing authority and code of a qualification that is about to be added;
 * AuthDS sends it together with a blog id. It can also travel between Android components as a
 * Parcelable, writing and reading its three strings in one fixed order.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class QualificationAddBean implements Parcelable {

    /**
     * name : CPA
     * authority : 海南省财政厅
     * code : 23455433233333
     */

    private String name;
    private String authority;
    private String code;


    /**
     * Quotes each of the three values, so a null field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "QualificationAddBean{" +
                "name='" + name + '\'' +
                ", authority='" + authority + '\'' +
                ", code='" + code + '\'' +
                '}';
    }


    /**
     * Holds no qualification id or blog id, unlike QualificationInfoBean; the blog id goes as a
     * separate argument of the add request.
     */
    public QualificationAddBean(String name, String authority, String code) {
        this.name = name;
        this.authority = authority;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, authority, code, and the Parcel constructor must read the strings back in
        // this same order.
        dest.writeString(this.name);
        dest.writeString(this.authority);
        dest.writeString(this.code);
    }

    protected QualificationAddBean(Parcel in) {
        this.name = in.readString();
        this.authority = in.readString();
        this.code = in.readString();
    }

    public static final Creator<QualificationAddBean> CREATOR = new Creator<QualificationAddBean>() {
        @Override
        public QualificationAddBean createFromParcel(Parcel source) {
            return new QualificationAddBean(source);
        }

        @Override
        public QualificationAddBean[] newArray(int size) {
            return new QualificationAddBean[size];
        }
    };
}

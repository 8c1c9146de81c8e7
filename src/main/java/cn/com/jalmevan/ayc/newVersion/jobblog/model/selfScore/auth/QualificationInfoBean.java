/*
 * Describes a stored qualification: its id, owning blog id, name, issuing authority and code. It
 * is the element type of QualificationInfoWrapper3 and of AchievementInfoBean's qualification
 * list. It parcels its five fields in a fixed order and also offers a fixed sample list.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QualificationInfoBean implements Parcelable {


    /**
     * qualification_id : 资质ID
     */

    private int qualification_id;
    private long blog_id;
    private String name;
    private String authority;
    private String code;

    @Override
    public String toString() {
        return "QualificationInfoBean{" +
                "qualification_id=" + qualification_id +
                ", blog_id=" + blog_id +
                ", name='" + name + '\'' +
                ", authority='" + authority + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    /**
     * Builds a fixed sample list: each of the five loop passes appends the same three entries, so
     * the list holds 15 items in a repeating three-item pattern. The ids and blog ids of all items
     * stay 0.
     */
    public static List<QualificationInfoBean> faker() {
        List<QualificationInfoBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new QualificationInfoBean("CPA", "海南省财政厅", "23455433233333"));
            list.add(new QualificationInfoBean("CET-4", "日本", "311"));
            list.add(new QualificationInfoBean("GRE", "西恩", "321321"));
        }
        return list;
    }

    /**
     * Sets only the three descriptive fields; qualification_id and blog_id keep their default 0
     * until their setters are called.
     */
    public QualificationInfoBean(String name, String authority, String code) {
        this.name = name;
        this.authority = authority;
        this.code = code;
    }

    public int getQualification_id() {
        return qualification_id;
    }

    public void setQualification_id(int qualification_id) {
        this.qualification_id = qualification_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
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
        // Order is id, blog id, name, authority, code; the Parcel constructor reads the fields
        // back in exactly this order.
        dest.writeInt(this.qualification_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.name);
        dest.writeString(this.authority);
        dest.writeString(this.code);
    }

    protected QualificationInfoBean(Parcel in) {
        this.qualification_id = in.readInt();
        this.blog_id = in.readLong();
        this.name = in.readString();
        this.authority = in.readString();
        this.code = in.readString();
    }

    public static final Creator<QualificationInfoBean> CREATOR = new Creator<QualificationInfoBean>() {
        @Override
        public QualificationInfoBean createFromParcel(Parcel source) {
            return new QualificationInfoBean(source);
        }

        @Override
        public QualificationInfoBean[] newArray(int size) {
            return new QualificationInfoBean[size];
        }
    };
}

/*
 * Parcelable record of one language entry: language_id, blog_id, the language, two int scores
 * named listen_say and read_write, and level_exam. It is built from the four user values with both
 * ids at 0, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * keep the same field order.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.language;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :外语
 */
public class LanguageInfoBean implements Parcelable {
    /**
     * language_id and blog_id are not parameters here, so they stay 0 until they are set.
     */
    public LanguageInfoBean(String language, int listen_say, int read_write, String level_exam) {
        this.language = language;
        this.listen_say = listen_say;
        this.read_write = read_write;
        this.level_exam = level_exam;
    }

    private int language_id;
    private long blog_id;
    private String language;
    private int listen_say;
    private int read_write;
    private String level_exam;

    /**
     * The output includes both ids, so a bean built by the public constructor shows language_id=0,
     * blog_id=0.
     */
    @Override
    public String toString() {
        return "LanguageInfoBean{" +
                "language_id=" + language_id +
                ", blog_id=" + blog_id +
                ", language='" + language + '\'' +
                ", listen_say=" + listen_say +
                ", read_write=" + read_write +
                ", level_exam='" + level_exam + '\'' +
                '}';
    }

    public int getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(int language_id) {
        this.language_id = language_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getListen_say() {
        return listen_say;
    }

    public void setListen_say(int listen_say) {
        this.listen_say = listen_say;
    }

    public int getRead_write() {
        return read_write;
    }

    public void setRead_write(int read_write) {
        this.read_write = read_write;
    }

    public String getLevel_exam() {
        return level_exam;
    }

    public void setLevel_exam(String level_exam) {
        this.level_exam = level_exam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the int id, the long blog_id, a string, two ints, then a string, and the
        // Parcel constructor mirrors it exactly. Swapping the two int writes would silently swap
        // listen_say and read_write, since both are ints.
        dest.writeInt(this.language_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.language);
        dest.writeInt(this.listen_say);
        dest.writeInt(this.read_write);
        dest.writeString(this.level_exam);
    }

    protected LanguageInfoBean(Parcel in) {
        this.language_id = in.readInt();
        this.blog_id = in.readLong();
        this.language = in.readString();
        this.listen_say = in.readInt();
        this.read_write = in.readInt();
        this.level_exam = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a bean, and newArray to make a typed array whose
     * slots start as null.
     */
    public static final Creator<LanguageInfoBean> CREATOR = new Creator<LanguageInfoBean>() {
        @Override
        public LanguageInfoBean createFromParcel(Parcel source) {
            return new LanguageInfoBean(source);
        }

        @Override
        public LanguageInfoBean[] newArray(int size) {
            return new LanguageInfoBean[size];
        }
    };
}

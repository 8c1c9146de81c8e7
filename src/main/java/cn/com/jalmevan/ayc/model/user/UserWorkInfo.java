/*
 * Carries one work entry as seven strings and moves it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two lists must stay in step: a field
 * added to one and not the other shifts every later value. Nothing is checked or converted, and
 * any field may be null.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A work entry of a student's résumé: company (name), position, awards, what was done, and the
 * start and end (seconds, as text).
 */
public class UserWorkInfo implements Parcelable {
    private String id;
    private String name;
    private String position;
    private String award;
    private String content;
    /**
     * Times stay as text, so sorting or comparing entries by date needs a parse first.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire order; it must match the reads in the Parcel constructor one for
        // one.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.position);
        dest.writeString(this.award);
        dest.writeString(this.content);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
    }

    public UserWorkInfo() {
    }

    protected UserWorkInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.position = in.readString();
        this.award = in.readString();
        this.content = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
    }

    /**
     * Lets Parcel readers and Bundle.getParcelable rebuild an instance; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<UserWorkInfo> CREATOR = new Parcelable.Creator<UserWorkInfo>() {
        @Override
        public UserWorkInfo createFromParcel(Parcel source) {
            return new UserWorkInfo(source);
        }

        @Override
        public UserWorkInfo[] newArray(int size) {
            return new UserWorkInfo[size];
        }
    };
}

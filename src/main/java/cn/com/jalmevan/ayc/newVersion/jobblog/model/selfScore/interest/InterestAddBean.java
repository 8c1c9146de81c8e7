/*
 * Wraps a single interest name, settable through either constructor or setName, and flattens to a
 * Parcel as that one string.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The body of a request adding an interest to the résumé: its name.
 */
public class InterestAddBean implements Parcelable {
    private String name;

    public InterestAddBean() {
    }

    public InterestAddBean(String name) {
        this.name = name;
    }

    /**
     * Reads the one string that writeToParcel writes, so both sides must change together; a null
     * name round-trips as null.
     */
    protected InterestAddBean(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

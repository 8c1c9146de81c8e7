package cn.com.jalmevan.ayc.newVersion.jobblog.model;

import android.os.Parcel;

/**
 * The count part of a résumé section (skills, applications, pictures); each subclass adds the
 * section's list.
 */
public class FallListRespData {
    private int count;

    public FallListRespData() {
    }

    /**
     * Reads count first. A subclass must write count, through this class, before its own list to
     * match.
     */
    protected FallListRespData(Parcel in) {
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}

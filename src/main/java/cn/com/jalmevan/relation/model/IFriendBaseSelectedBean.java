/*
 * Parcelable holder of a single selection flag. writeToParcel stores the flag as one byte, 1 or 0,
 * and the Parcel constructor reads it back, treating any nonzero byte as true. The write order and
 * the read order must stay the same.
 */
package cn.com.jalmevan.relation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IFriendBaseSelectedBean implements Parcelable
{
    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    private boolean isSelected;


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public IFriendBaseSelectedBean()
    {
    }

    protected IFriendBaseSelectedBean(Parcel in)
    {
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism uses CREATOR to rebuild instances; here it goes through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<IFriendBaseSelectedBean> CREATOR = new Creator<IFriendBaseSelectedBean>()
    {
        @Override
        public IFriendBaseSelectedBean createFromParcel(Parcel source)
        {
            return new IFriendBaseSelectedBean(source);
        }

        @Override
        public IFriendBaseSelectedBean[] newArray(int size)
        {
            return new IFriendBaseSelectedBean[size];
        }
    };
}

/*
 * Pairs an FUserBean with a cstSelect flag so the pair can travel through Android Parcels.
 * writeToParcel writes the bean first and then the flag as one byte. The Parcel constructor reads
 * them back in that same order, so the two methods must change together. CREATOR lets the platform
 * rebuild single instances and arrays.
 */
package cn.com.jalmevan.relation.model.org.user;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapperFUserBean implements Parcelable {

    protected WrapperFUserBean(Parcel in) {
        fUserBean = in.readParcelable(FUserBean.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        cstSelect = in.readByte() != 0;
    }

    public static final Creator<WrapperFUserBean> CREATOR = new Creator<WrapperFUserBean>() {
        @Override
        public WrapperFUserBean createFromParcel(Parcel in) {
            return new WrapperFUserBean(in);
        }

        @Override
        public WrapperFUserBean[] newArray(int size) {
            return new WrapperFUserBean[size];
        }
    };

    public boolean isCstSelect() {
        return cstSelect;
    }

    public void setCstSelect(boolean cstSelect) {
        this.cstSelect = cstSelect;
    }

    private boolean cstSelect;

    public FUserBean getfUserBean() {
        return fUserBean;
    }

    public void setfUserBean(FUserBean fUserBean) {
        this.fUserBean = fUserBean;
    }

    private FUserBean fUserBean;

    public WrapperFUserBean(FUserBean fUserBean, boolean cstSelect) {
        this.fUserBean = fUserBean;
        this.cstSelect = cstSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fUserBean, flags);
        dest.writeByte((byte) (cstSelect ? 1 : 0));
    }
}

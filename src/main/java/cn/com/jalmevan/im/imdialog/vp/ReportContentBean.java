package cn.com.jalmevan.im.imdialog.vp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What a report is about: the text and picture of the reported message or post; it travels to
 * the report page as a Parcelable.
 */
public class ReportContentBean implements Serializable, Parcelable {
    private String content;
    private String img;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean goes into the parcel by Java serialization, so any member added later has
        // to be serializable too.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ReportContentBean> CREATOR = new Parcelable.Creator<ReportContentBean>() {
        @Override
        public ReportContentBean createFromParcel(Parcel source) {
            // This reads back a new bean. The cast holds only because writeToParcel wrote this
            // same class.
            return (ReportContentBean) source.readSerializable();
        }

        @Override
        public ReportContentBean[] newArray(int size) {
            return new ReportContentBean[size];
        }
    };
}

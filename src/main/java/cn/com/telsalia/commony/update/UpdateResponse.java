/*
 * Holds one update answer: a status code, reason text, APK download URL and version string.
 * Parcelable support lets it be passed in an Intent or Bundle. Only status 3 means a forced
 * update.
 */
package cn.com.telsalia.commony.update;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResponse implements Parcelable {
    /**
     * 更新状态: 3为强制更新
     */
    private int is_update;
    //升级工作简介
    private String update_reason;
    //安装包下载地址
    private String apk_url;
    //版本号
    private String update_version;

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public String getUpdate_reason() {
        return update_reason;
    }

    public void setUpdate_reason(String update_reason) {
        this.update_reason = update_reason;
    }

    /**
     * Any other code, including the default 0, counts as not forced.
     */
    public boolean isForceUpdate(){
        return is_update == 3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, reason, URL, version. The Parcel constructor must read in exactly
        // this order, or the strings land in the wrong fields.
        dest.writeInt(this.is_update);
        dest.writeString(this.update_reason);
        dest.writeString(this.apk_url);
        dest.writeString(this.update_version);
    }

    public UpdateResponse() {
    }

    protected UpdateResponse(Parcel in) {
        this.is_update = in.readInt();
        this.update_reason = in.readString();
        this.apk_url = in.readString();
        this.update_version = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UpdateResponse> CREATOR = new Parcelable.Creator<UpdateResponse>() {
        @Override
        public UpdateResponse createFromParcel(Parcel source) {
            return new UpdateResponse(source);
        }

        @Override
        public UpdateResponse[] newArray(int size) {
            return new UpdateResponse[size];
        }
    };
}

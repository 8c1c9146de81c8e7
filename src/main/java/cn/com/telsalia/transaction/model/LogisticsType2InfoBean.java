/*
 * Describes one package in the second logistics format: id, carrier code and name, a wrapUp flag
 * and its list of LogisticsType2Bean steps. getProcessesInfo turns the steps into one display
 * line. Parceling sends all five fields, with the step list rebuilt through
 * LogisticsType2Bean.CREATOR. OrderBean keeps one of these per package and reads the first step of
 * the first package.
 */
package cn.com.telsalia.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogisticsType2InfoBean implements Serializable, Parcelable {

    /**
     * 物流id
     */
    @SerializedName("logisticsId")
    private String logisticsId;
    /**
     * 物流公司编码
     */
    @SerializedName("logisticsCompany")
    private String logisticsCompany;
    /**
     * 物流公司名称
     */
    @SerializedName("logisticsCompanyName")
    private String logisticsCompanyName;
    /**
     * 是否全部打包
     */
    @SerializedName("wrapUp")
    private int wrapUp;
    /**
     * 物流信息
     */
    @SerializedName("processes")
    private List<LogisticsType2Bean> processes;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public List<LogisticsType2Bean> getProcesses() {
        return processes;
    }

    public void setProcesses(List<LogisticsType2Bean> processes) {
        this.processes = processes;
    }

    public int getWrapUp() {
        return wrapUp;
    }

    public void setWrapUp(int wrapUp) {
        this.wrapUp = wrapUp;
    }

    /**
     * Shows the last step in list order, or a fixed placeholder when NoNullUtils.isEmptyOrNull
     * flags the list. Prefixing "" turns a null context into the text "null". Unlike
     * getJDDeliveryInfo, this never returns null.
     */
    public String getProcessesInfo() {
        String str = "";
        if(!NoNullUtils.isEmptyOrNull(processes)){
            str = ""+processes.get(processes.size() - 1).getContext();
        }else{
            str = "目前还没有物流信息哦";
        }
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order (company code, company name, id, wrapUp, processes) differs from the field
     * declaration order. Only this order counts, and readFromParcel and the constructor repeat it
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.logisticsCompanyName);
        dest.writeString(this.logisticsId);
        dest.writeInt(this.wrapUp);
        dest.writeTypedList(this.processes);
    }

    /**
     * Must read in the same order writeToParcel wrote, or the three strings land in the wrong
     * fields.
     */
    public void readFromParcel(Parcel source) {
        this.logisticsCompany = source.readString();
        this.logisticsCompanyName = source.readString();
        this.logisticsId = source.readString();
        this.wrapUp = source.readInt();
        this.processes = source.createTypedArrayList(LogisticsType2Bean.CREATOR);
    }

    public LogisticsType2InfoBean() {
    }

    /**
     * Reads company code, name, id, wrapUp and then the step list, matching writeToParcel.
     */
    protected LogisticsType2InfoBean(Parcel in) {
        this.logisticsCompany = in.readString();
        this.logisticsCompanyName = in.readString();
        this.logisticsId = in.readString();
        this.wrapUp = in.readInt();
        this.processes = in.createTypedArrayList(LogisticsType2Bean.CREATOR);
    }

    public static final Parcelable.Creator<LogisticsType2InfoBean> CREATOR = new Parcelable.Creator<LogisticsType2InfoBean>() {
        @Override
        public LogisticsType2InfoBean createFromParcel(Parcel source) {
            return new LogisticsType2InfoBean(source);
        }

        @Override
        public LogisticsType2InfoBean[] newArray(int size) {
            return new LogisticsType2InfoBean[size];
        }
    };
}

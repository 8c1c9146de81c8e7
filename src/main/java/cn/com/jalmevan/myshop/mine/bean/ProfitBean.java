/*
 * Parcelable summary of profit figures: eight BigDecimal amounts plus today's order count. Each
 * BigDecimal getter returns zero in place of null, so callers can display the value or do
 * arithmetic without null checks, while the fields themselves may stay null. writeToParcel sends
 * each BigDecimal through writeSerializable, which carries nulls across, and the Parcel
 * constructor reads the fields back in the same order.
 */
package cn.com.jalmevan.myshop.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ProfitBean implements Parcelable {

    /**
     * Any of these BigDecimal fields may be null; only the getters substitute zero.
     */
    private BigDecimal monthSaleAmount;
    private int todayOrderNum;
    private BigDecimal expectProfit;
    private BigDecimal withdrawBalance;
    private BigDecimal unsettledProfit;
    private BigDecimal addUpProfit;
    private BigDecimal saveAmount;
    private BigDecimal settledProfit;
    private BigDecimal monthProfit;

    public BigDecimal getMonthProfit() {
        // A null field yields a fresh BigDecimal(0) with scale 0 on each call, so toPlainString
        // gives "0" rather than "0.00".
        return monthProfit == null ? new BigDecimal(0) : monthProfit;
    }

    public void setMonthProfit(BigDecimal monthProfit) {
        this.monthProfit = monthProfit;
    }

    public BigDecimal getSettledProfit() {
        return settledProfit == null ? new BigDecimal(0):settledProfit;
    }

    public void setSettledProfit(BigDecimal settledProfit) {
        this.settledProfit = settledProfit;
    }

    public BigDecimal getSaveAmount() {
        return saveAmount == null ? new BigDecimal(0): saveAmount;
    }

    public void setSaveAmount(BigDecimal saveAmount) {
        this.saveAmount = saveAmount;
    }

    public BigDecimal getMonthSaleAmount() {
        return monthSaleAmount == null ? new BigDecimal(0): monthSaleAmount;
    }

    public void setMonthSaleAmount(BigDecimal monthSaleAmount) {
        this.monthSaleAmount = monthSaleAmount;
    }

    /**
     * A primitive int needs no null substitution and defaults to 0.
     */
    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public BigDecimal getExpectProfit() {
        return expectProfit == null ? new BigDecimal(0): expectProfit;
    }

    public void setExpectProfit(BigDecimal expectProfit) {
        this.expectProfit = expectProfit;
    }

    public BigDecimal getWithdrawBalance() {
        return withdrawBalance == null ? new BigDecimal(0) : withdrawBalance;
    }

    public void setWithdrawBalance(BigDecimal withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }

    public BigDecimal getUnsettledProfit() {
        return unsettledProfit == null ? new BigDecimal(0): unsettledProfit;
    }

    public void setUnsettledProfit(BigDecimal unsettledProfit) {
        this.unsettledProfit = unsettledProfit;
    }

    public BigDecimal getAddUpProfit() {
        return addUpProfit== null ? new BigDecimal(0) : addUpProfit;
    }

    public void setAddUpProfit(BigDecimal addUpProfit) {
        this.addUpProfit = addUpProfit;
    }

    /**
     * Leaves every BigDecimal null, so the getters report zero until the setters run.
     */
    public ProfitBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is monthSaleAmount, todayOrderNum, expectProfit, withdrawBalance,
        // unsettledProfit, addUpProfit, saveAmount, settledProfit, monthProfit, and it must match
        // the constructor's read sequence. Any mismatch puts values in the wrong fields or breaks
        // the int read. A new field must be added at the same position on both sides.
        dest.writeSerializable(this.monthSaleAmount);
        dest.writeInt(this.todayOrderNum);
        dest.writeSerializable(this.expectProfit);
        dest.writeSerializable(this.withdrawBalance);
        dest.writeSerializable(this.unsettledProfit);
        dest.writeSerializable(this.addUpProfit);
        dest.writeSerializable(this.saveAmount);
        dest.writeSerializable(this.settledProfit);
        dest.writeSerializable(this.monthProfit);
    }

    protected ProfitBean(Parcel in) {
        // Each value is cast back to BigDecimal; a null that was written comes back as null.
        this.monthSaleAmount = (BigDecimal) in.readSerializable();
        this.todayOrderNum = in.readInt();
        this.expectProfit = (BigDecimal) in.readSerializable();
        this.withdrawBalance = (BigDecimal) in.readSerializable();
        this.unsettledProfit = (BigDecimal) in.readSerializable();
        this.addUpProfit = (BigDecimal) in.readSerializable();
        this.saveAmount = (BigDecimal) in.readSerializable();
        this.settledProfit = (BigDecimal) in.readSerializable();
        this.monthProfit = (BigDecimal) in.readSerializable();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProfitBean> CREATOR = new Parcelable.Creator<ProfitBean>() {
        @Override
        public ProfitBean createFromParcel(Parcel source) {
            return new ProfitBean(source);
        }

        @Override
        public ProfitBean[] newArray(int size) {
            return new ProfitBean[size];
        }
    };

}

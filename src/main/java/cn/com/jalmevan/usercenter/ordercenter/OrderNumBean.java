/*
 * Holds nine order counts, one per order state, and carries them between Android components
 * through Parcelable. Values come in through the nine-argument constructor or the setters.
 * writeToParcel and the Parcel constructor must handle the fields in one fixed sequence: pay,
 * grab, send, receive, finish, cancel, afterMarket, inProgress, comment. That sequence matches the
 * constructor's parameter order, not the order in which the fields are declared. CREATOR rebuilds
 * an instance from a Parcel by calling the Parcel constructor.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderNumBean implements Parcelable {


    /**
     * cancelNum : 取消订单数量
     * finishNum : 已完成订单数量
     * grabNum : 待抢单数量
     * payNum : 待付款订单数量
     * receiveNum : 待配送订单数量
     * sendNum : 配送中订单数量
     * afterMarketNum : 售后订单数量
     * inProgressNum : 进行中数量
     * commentNum : 待评价数量
     */

    private int cancelNum;
    private int finishNum;
    private int grabNum;
    private int payNum;
    private int receiveNum;
    private int sendNum;
    private int afterMarketNum;
    private int inProgressNum;
    private int commentNum;
    /**
     * Arguments are positional and their order differs from the field declarations: payNum comes
     * first and cancelNum sixth. A caller who passes values in field order would silently swap
     * counts, for example putting the cancel count into payNum.
     */
    public OrderNumBean(int payNum, int grabNum, int sendNum, int receiveNum, int finishNum, int cancelNum, int afterMarketNum, int inProgressNum, int commentNum) {
        this.cancelNum = cancelNum;
        this.finishNum = finishNum;
        this.grabNum = grabNum;
        this.payNum = payNum;
        this.receiveNum = receiveNum;
        this.sendNum = sendNum;
        this.afterMarketNum = afterMarketNum;
        this.inProgressNum = inProgressNum;
        this.commentNum = commentNum;
    }
    /**
     * Leaves every count at 0 until the setters fill them in.
     */
    public OrderNumBean() {
    }

    public int getAfterMarketNum() {
        return afterMarketNum;
    }

    public void setAfterMarketNum(int afterMarketNum) {
        this.afterMarketNum = afterMarketNum;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getGrabNum() {
        return grabNum;
    }

    public void setGrabNum(int grabNum) {
        this.grabNum = grabNum;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public int getInProgressNum() {
        return inProgressNum;
    }

    public void setInProgressNum(int inProgressNum) {
        this.inProgressNum = inProgressNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only plain ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the read order in OrderNumBean(Parcel). A new field has
        // to be written and read at the same position in both places.
        dest.writeInt(this.payNum);
        dest.writeInt(this.grabNum);
        dest.writeInt(this.sendNum);
        dest.writeInt(this.receiveNum);
        dest.writeInt(this.finishNum);
        dest.writeInt(this.cancelNum);
        dest.writeInt(this.afterMarketNum);
        dest.writeInt(this.inProgressNum);
        dest.writeInt(this.commentNum);
    }

    /**
     * A Parcel stores values by position, not by name, so the reads follow writeToParcel exactly.
     * Dropping or reordering one read shifts every later value; if grabNum were skipped, it would
     * take sendNum's value.
     */
    protected OrderNumBean(Parcel in) {
        this.payNum = in.readInt();
        this.grabNum = in.readInt();
        this.sendNum = in.readInt();
        this.receiveNum = in.readInt();
        this.finishNum = in.readInt();
        this.cancelNum = in.readInt();
        this.afterMarketNum = in.readInt();
        this.inProgressNum = in.readInt();
        this.commentNum = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this public static field by name when it unparcels an
     * OrderNumBean.
     */
    public static final Creator<OrderNumBean> CREATOR = new Creator<OrderNumBean>() {
        @Override
        public OrderNumBean createFromParcel(Parcel source) {
            return new OrderNumBean(source);
        }

        @Override
        public OrderNumBean[] newArray(int size) {
            // The returned array has the requested size and every slot is null.
            return new OrderNumBean[size];
        }
    };
}

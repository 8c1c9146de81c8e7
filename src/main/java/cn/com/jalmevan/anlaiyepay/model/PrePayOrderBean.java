/*
 * Describes an order before payment: its code, currency code and mark, amount string, payee,
 * current card, the full card list, the offered coupons and one chosen coupon, a QR code string
 * and an int action. Gson fills it from the JSON keys in @SerializedName, and Parcelable lets it
 * pass between Android components, with nested cards and coupons parceled through their own
 * CREATORs. getFirstCoupon scans the coupon list, and getAllCardListHasAddBtn builds a card list
 * with an empty trailing entry. writeToParcel and the Parcel constructor must list the fields in
 * the same order.
 */
package cn.com.jalmevan.anlaiyepay.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//预付款对象
public class PrePayOrderBean implements Parcelable {

    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("currencyMark")
    private String currencyMark;
    @SerializedName("txnAmt")
    private String txnAmt;

    @SerializedName("payeeName")
    private String payeeName;

    @SerializedName("currentCard")
    private BankCardBean currentCard;

    /**
     * Declared as ArrayList while allCardList is a List; after unparceling, both hold the
     * ArrayList that createTypedArrayList returns.
     */
    @SerializedName("couponInfoList")
    private ArrayList<CouponBean> couponInfoList;
    @SerializedName("allCardList")
    private List<BankCardBean> allCardList;

    /**
     * A single coupon kept separately from couponInfoList; no code here checks that it is one of
     * the list entries.
     */
    @SerializedName("couponInfo")
    private CouponBean couponInfo;

    @SerializedName("qrCode")
    private String qrCode;

    /**
     * Primitive int, so it is 0 when the JSON has no action key; its values are not defined in
     * this class.
     */
    @SerializedName("action")
    private int action;

    public CouponBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyMark() {
        return currencyMark;
    }

    public void setCurrencyMark(String currencyMark) {
        this.currencyMark = currencyMark;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public BankCardBean getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(BankCardBean currentCard) {
        this.currentCard = currentCard;
    }

    public ArrayList<CouponBean> getCouponInfoList() {
        return couponInfoList;
    }

    public void setCouponInfoList(ArrayList<CouponBean> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public List<BankCardBean> getAllCardList() {
        return allCardList;
    }

    /**
     * Returns a fresh list each call: it copies the card references from allCardList and then
     * appends an all-empty BankCardBean. A null allCardList yields a one-element list, and three
     * cards yield four elements.
     */
    public ArrayList<BankCardBean> getAllCardListHasAddBtn() {
        ArrayList<BankCardBean> lists = new ArrayList<>();
        if (allCardList != null) {
            lists.addAll(allCardList);
        }
        lists.add(new BankCardBean());
        return lists;
    }

    public void setAllCardList(List<BankCardBean> allCardList) {
        this.allCardList = allCardList;
    }

    /**
     * Returns null at once when NoNullUtils.isEmptyOrNull flags the list. Otherwise it walks the
     * list in order, skipping null elements before their id is read, and returns the first coupon
     * whose id NoNullUtils.isEmpty does not flag. If no entry passes, it returns null, so callers
     * must handle a null result.
     */
    public CouponBean getFirstCoupon() {
        if (NoNullUtils.isEmptyOrNull(couponInfoList)) {
            return null;
        }
        for (CouponBean couponInfo : couponInfoList) {
            if (couponInfo != null) {
                if (!NoNullUtils.isEmpty(couponInfo.getId())) {
                    return couponInfo;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.currencyCode);
        dest.writeString(this.currencyMark);
        dest.writeString(this.txnAmt);
        dest.writeString(this.payeeName);
        // writeParcelable records the class name before the card's own fields, and a null card is
        // allowed; readParcelable needs BankCardBean's class loader to turn that name back into a
        // class.
        dest.writeParcelable(this.currentCard, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing list stays missing rather than becoming empty.
        dest.writeTypedList(this.couponInfoList);
        dest.writeTypedList(this.allCardList);
        dest.writeParcelable(this.couponInfo, flags);
        dest.writeString(this.qrCode);
        // Written last, so it must also be read last; any new field goes at the same position in
        // both methods.
        dest.writeInt(this.action);
    }

    public PrePayOrderBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The nested cards and coupons
     * are rebuilt through their own CREATOR or class loader.
     */
    protected PrePayOrderBean(Parcel in) {
        this.orderCode = in.readString();
        this.currencyCode = in.readString();
        this.currencyMark = in.readString();
        this.txnAmt = in.readString();
        this.payeeName = in.readString();
        // The class loader tells readParcelable where to find BankCardBean, so the card comes back
        // as a BankCardBean rather than failing to load.
        this.currentCard = in.readParcelable(BankCardBean.class.getClassLoader());
        this.couponInfoList = in.createTypedArrayList(CouponBean.CREATOR);
        this.allCardList = in.createTypedArrayList(BankCardBean.CREATOR);
        this.couponInfo = in.readParcelable(CouponBean.class.getClassLoader());
        this.qrCode = in.readString();
        this.action = in.readInt();
    }

    /**
     * Android looks up this field by name whenever it rebuilds an order from a Parcel, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<PrePayOrderBean> CREATOR = new Creator<PrePayOrderBean>() {
        @Override
        public PrePayOrderBean createFromParcel(Parcel source) {
            return new PrePayOrderBean(source);
        }

        @Override
        public PrePayOrderBean[] newArray(int size) {
            return new PrePayOrderBean[size];
        }
    };
}

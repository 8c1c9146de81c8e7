/*
 * Holds a pre-create result: the gift_list of GiftAddBean lines and total_fee as text in
 * hundredths. The helpers read only the first list entry. They parse counts with Integer.valueOf,
 * which throws on non-numeric text.
 */
package cn.com.jalmevan.im.imgift.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftPreCreateResultBean {

    public List<GiftAddBean> getGiftAddBeen() {
        return giftAddBeen;
    }

    @SerializedName("gift_list")

    List<GiftAddBean> giftAddBeen;


    public void setGiftAddBeen(List<GiftAddBean> giftAddBeen) {
        this.giftAddBeen = giftAddBeen;
    }


    @SerializedName("total_fee")
    String totalFee;

    public String getTotalFee() {
        // A null or empty fee reads as "0", which makes isNeedPay false and getTotalPrice "0.00".
        if (TextUtils.isEmpty(totalFee)) {
            return "0";
        }
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public boolean  isNeedPay() {

        return Integer.valueOf(getTotalFee()) > 0;
    }

    public boolean isCanBuy() {
        // An absent or empty list allows buying and a null first entry forbids it. Otherwise only
        // an exceed_num of 0 or less allows it.
        if (giftAddBeen == null || giftAddBeen.isEmpty()) {
            return true;
        }
        GiftAddBean giftAddBean = giftAddBeen.get(0);
        if (giftAddBean == null) {
            return false;
        }
        return giftAddBean.getExceedNumI() <= 0;
    }


    /**
     * Needs a non-empty list, as the other first-entry helpers do, because get(0) throws
     * otherwise. Returns giftNum minus buyNum floored at 0: 5 and 2 give 3, while 1 and 3 give 0.
     */
    public int cosumeHaveNum() {
        GiftAddBean giftAddBean = giftAddBeen.get(0);
        if (giftAddBean != null) {

            int buyNumI = giftAddBean.getBuyNumI();
            int i = Integer.valueOf(giftAddBean.getGiftNum());
            if (i < buyNumI) {
                return 0;
            }
            return i - buyNumI;
        } else {
            return 0;
        }
    }

    /**
     * Unlike cosumeHaveNum there is no floor, so giftNum 5 and exceedNum 7 give -2. getUseNum
     * computes the same value.
     */
    public int getCanBytNum() {
        GiftAddBean giftAddBean = giftAddBeen.get(0);
        if (giftAddBean != null) {
            int exceedNumI = giftAddBean.getExceedNumI();
            int i = Integer.valueOf(giftAddBean.getGiftNum());
            return i - exceedNumI;
        } else {
            return 0;
        }
    }

    public String getAddId() {
        GiftAddBean giftAddBean = giftAddBeen.get(0);
        if (giftAddBean != null) {
            return giftAddBean.getGiftId();
        } else {
            return null;
        }
    }

    public int getUseNum() {
        GiftAddBean giftAddBean = giftAddBeen.get(0);
        if (giftAddBean != null) {
            int exceedNumI = giftAddBean.getExceedNumI();
            int i = Integer.valueOf(giftAddBean.getGiftNum());
            return i - exceedNumI;
        } else {
            return 0;
        }
    }

    /**
     * Divides by 100.0 and keeps two decimals, so 1250 gives "12.50".
     */
    public String getTotalPrice() {
        return String.format("%.2f", Integer.valueOf(getTotalFee()) / 100.0);
    }
}

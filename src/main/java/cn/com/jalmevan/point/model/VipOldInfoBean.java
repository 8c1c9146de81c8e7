/*
 * Serializable model of a membership level and its upgrade rules. It carries limits on orders,
 * days and money, the rights granted, and a list of growth steps. Two getters turn stored floats
 * into display text, and getCstProgress turns the detail list into a progress value from the last
 * achieved step.
 */
package cn.com.jalmevan.point.model;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VipOldInfoBean implements Serializable {
    //    会员等级id
    @SerializedName("vip_id")
    private int vipId;
    //    会员等级名称
    @SerializedName("vip_name")
    private String vipName;
    //    会员等级图标
    @SerializedName("vip_pic")
    private String vipPic;
    //    是否有提升会员的提示
    @SerializedName("up_toast")
    private int upToast;
    //    会员升级的提示条件
    @SerializedName("vip_guide")
    private String vipGuide;
    //    提醒
    @SerializedName("remind")
    private String remind;
    //    限制订单
    @SerializedName("limit_order")
    private int limitOrder;

    //    限制天数
    @SerializedName("limit_continue")
    private int limitContinue;
    //    限制金额
    @SerializedName("limit_money")
    private String limitMoney;
    //    会员特权积分加权次数
    @SerializedName("right_score_times")
    private float rightScoreTimes;
    //    会员特权将赠送的优惠券数量
    @SerializedName("right_coupon_num")
    private int rightCouponNum;

    //    会员特权返现比例
    @SerializedName("right_cashBack_ratio")
    private float rightCashBackRatio;

    //    会员特权抽奖次数
    @SerializedName("right_raffle_times")
    private int rightRaffleTimes;

    //    会员成长记录
    @SerializedName("detail")
    private List<DetailBean> detail;

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipPic() {
        return vipPic;
    }

    public void setVipPic(String vipPic) {
        this.vipPic = vipPic;
    }

    public String getVipGuide() {
        return vipGuide;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setVipGuide(String vipGuide) {
        this.vipGuide = vipGuide;
    }

    public int getLimitOrder() {
        return limitOrder;
    }

    public void setLimitOrder(int limitOrder) {
        this.limitOrder = limitOrder;
    }

    public int getLimitContinue() {
        return limitContinue;
    }

    public void setLimitContinue(int limitContinue) {
        this.limitContinue = limitContinue;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    /**
     * Formats with one decimal place, so 1.5f gives "1.5" and 2f gives "2.0".
     */
    public String getRightScoreTimes() {
        return String.format("%.1f", rightScoreTimes);
    }

    public void setRightScoreTimes(float rightScoreTimes) {
        this.rightScoreTimes = rightScoreTimes;
    }

    public int getRightCouponNum() {
        return rightCouponNum;
    }

    public void setRightCouponNum(int rightCouponNum) {
        this.rightCouponNum = rightCouponNum;
    }

    /**
     * Multiplies by 100 and adds a percent sign, so 0.05f gives "5.0%".
     */
    public String getRightCashBackRatio() {
        return String.format("%.1f%%", rightCashBackRatio * 100);
    }

    public void setRightCashBackRatio(float rightCashBackRatio) {
        this.rightCashBackRatio = rightCashBackRatio;
    }

    public int getRightRaffleTimes() {
        return rightRaffleTimes;
    }

    public void setRightRaffleTimes(int rightRaffleTimes) {
        this.rightRaffleTimes = rightRaffleTimes;
    }

    public int getUpToast() {
        return upToast;
    }

    public void setUpToast(int upToast) {
        this.upToast = upToast;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Builds a progress value from the detail steps. allLengh is the step count, and donelength is
     * the index of the last step whose progress is 1. A null or empty list gives 0.
     */
    public int getCstProgress() {
        int allLengh = 0;
        float donelength = 0;
        if (!NoNullUtils.isEmptyOrNull(detail)) {
            allLengh = detail.size();
            for (int i = 0; i < detail.size(); i++) {
                // Keeps overwriting, so the last achieved index wins. When no step is achieved, or
                // only the first, donelength stays 0 and both cases give the same result.
                if (detail.get(i).getProgress() == 1) {
                    donelength = i;
                }
            }
        }
        if (allLengh > 0) {
            // 500 / allLengh is integer division, while the middle term is float. For example, 4
            // steps with index 2 achieved give 125 + 500 + 40 = 665. With 3 steps and index 1, the
            // result is 166 + 333.3 + 40, truncated to 539.
            float cstProgress = 500 / allLengh + (1000 * donelength) / allLengh + 40;
            return (int) cstProgress;
        }
        return 0;

    }

    /**
     * One growth step: a type, introduce text, created and end times, and progress, where 1 marks
     * an achieved step for getCstProgress.
     */
    public class DetailBean implements Serializable {
        @SerializedName("type")
        private int type;

        @SerializedName("introduce")
        private String introduce;
        //创建时间
        @SerializedName("created_time")
        private String createdTime;
        //结束时间
        @SerializedName("end_time")
        private String endTime;
        //    是否达成
        @SerializedName("progress")
        private int progress;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}

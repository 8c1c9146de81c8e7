/*
 * Gson-mapped state of a shop group-buy: deadline, discount, join counts, joined users, leader,
 * time left and the order link. Most fields are read and written through plain accessors. Two
 * formatters turn seconds into an H:M:S countdown text: a static one for any value and an instance
 * one for leftSeconds. The isCstOver flag is local state kept alongside the mapped data.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutShopPintuanInfoBean {

    @SerializedName("deadline")
    private long deadline;
    @SerializedName("discount")
    private String discount;
    /**
     * A boxed Long, so it stays null when the JSON has no groupBuyId.
     */
    @SerializedName("groupBuyId")
    private Long groupBuyId;
    @SerializedName("groupBuyJoinedNumber")
    private String groupBuyJoinedNumber;
    @SerializedName("groupBuyOrderNum")
    private int groupBuyOrderNum;
    @SerializedName("joinStatus")
    private int joinStatus;
    /**
     * The list is returned and stored by reference, so changes made through getJoinedUser show in
     * this bean.
     */
    @SerializedName("joinedUser")
    private List<String> joinedUser;
    public List<String> getJoinedUser() {
        return joinedUser;
    }

    public void setJoinedUser(List<String> joinedUser) {
        this.joinedUser = joinedUser;
    }

    @SerializedName("leaderUserId")
    private String leaderUserId;
    @SerializedName("leftOrderNum")
    private int leftOrderNum;
    @SerializedName("leftSeconds")
    private long leftSeconds;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("description")
    private String description;
    @SerializedName("groupBuyJoinDescription")
    private String groupBuyJoinDescription;
    @SerializedName("orderId")
    private String orderId;

    /**
     * Has no SerializedName, starts false and is changed here only through setCstOver.
     */
    private boolean isCstOver = false;

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(String leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getGroupBuyOrderNum() {
        return groupBuyOrderNum;
    }

    public void setGroupBuyOrderNum(int groupBuyOrderNum) {
        this.groupBuyOrderNum = groupBuyOrderNum;
    }

    public int getLeftOrderNum() {
        return leftOrderNum;
    }

    public void setLeftOrderNum(int leftOrderNum) {
        this.leftOrderNum = leftOrderNum;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    /**
     * Formats a count of seconds as HH:MM:SS with two-digit padding; for zero or a negative value
     * it returns an empty string. For example, 3725 gives hour 1, minute 2 and second 5, so
     * "01:02:05".
     */
    public static String getLeftSecondsStr(long time){
        StringBuffer buffer = new StringBuffer();
        if(time > 0){
            long hour = time / (3600);
            if(hour > 0){
                // Hours above 9 are printed in full, so 360000 seconds gives "100:00:00" and the
                // hour part may be longer than two digits.
                if(hour > 9){
                    buffer.append(hour);
                }else{
                    buffer.append("0");
                    buffer.append(hour);
                }
                buffer.append(":");
            }else{
                buffer.append("00:");
            }

            // The remainder after whole hours is divided into minutes, so 3725 leaves 125 and
            // gives minute 2.
            long minute = (time % 3600)/60;
            if(minute > 9){
                buffer.append(minute);
            }else{
                buffer.append("0");
                buffer.append(minute);
            }

            buffer.append(":");

            long second = time % 60;
            if(second > 9){
                buffer.append(second);
            }else{
                buffer.append("0");
                buffer.append(second);
            }

        }
        return buffer.toString();
    }
    /**
     * Uses the same steps as the static version, applied to leftSeconds; for example, 59 gives
     * "00:00:59" and 0 gives an empty string.
     */
    public String getLeftSecondsStr(){
        StringBuffer buffer = new StringBuffer();
        if(leftSeconds > 0){
            long hour = leftSeconds / (3600);
            if(hour > 0){
                if(hour > 9){
                    buffer.append(hour);
                }else{
                    buffer.append("0");
                    buffer.append(hour);
                }
                buffer.append(":");
            }else{
                buffer.append("00:");
            }

            long minute = (leftSeconds % 3600)/60;
            if(minute > 9){
                buffer.append(minute);
            }else{
                buffer.append("0");
                buffer.append(minute);
            }

            buffer.append(":");

            long second = leftSeconds % 60;
            if(second > 9){
                buffer.append(second);
            }else{
                buffer.append("0");
                buffer.append(second);
            }

        }
        return buffer.toString();
    }

    public void setLeftSeconds(long leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupBuyJoinedNumber() {
        return groupBuyJoinedNumber;
    }

    public void setGroupBuyJoinedNumber(String groupBuyJoinedNumber) {
        this.groupBuyJoinedNumber = groupBuyJoinedNumber;
    }

    public String getGroupBuyJoinDescription() {
        return groupBuyJoinDescription;
    }

    public void setGroupBuyJoinDescription(String groupBuyJoinDescription) {
        this.groupBuyJoinDescription = groupBuyJoinDescription;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isCstOver() {
        return isCstOver;
    }

    public void setCstOver(boolean cstOver) {
        isCstOver = cstOver;
    }
}

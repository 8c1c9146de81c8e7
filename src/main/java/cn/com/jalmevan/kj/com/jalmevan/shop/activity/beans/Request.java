/*
 * Holds four request parameters as strings: aim, merchant, msgKey and openId. Each starts from a
 * fixed default that its setter overwrites.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

public class Request {
    /**
     * Defaults apply to every new instance, so any getter whose setter was never called returns
     * the default.
     */
    private String aim = "买苹果电脑";
    private String merchant = "10000";
    private String msgKey = "YOUR_MSG_KEY";    // 密钥
    private String openId = "126356";

    public void setAim(String aim) {
        this.aim = aim;
    }
    public String getAim() {
        return aim;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }
    public String getMerchant() {
        return merchant;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }
    public String getMsgKey() {
        return msgKey;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
    public String getOpenId() {
        return openId;
    }
}

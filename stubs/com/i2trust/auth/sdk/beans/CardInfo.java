// Stand-in for the i2trust identity SDK: the identity card being checked.
package com.i2trust.auth.sdk.beans;

public class CardInfo {
    private String userName;
    private String cardCode;

    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
    public void setCardCode(String cardCode) { this.cardCode = cardCode; }
    public String getCardCode() { return cardCode; }
}

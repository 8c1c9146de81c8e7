package cn.com.jalmevan.base;

/**
 * View of a page that sends a verification code and counts down until it may be sent again.
 */
public interface ISendCodeView {
    /**
     * Countdown text shown while a verification code cannot be resent.
     */
    void updateTimeCount(String count);

    void onReciveCode(String code);

    /**
     * Begins the countdown during which updateTimeCount shows the remaining time and the code
     * cannot be resent.
     */
    void startTime();

    /**
     * Ends the countdown; success tells whether sending worked.
     */
    void endTime(boolean success);

    String getPhone();

    int getCodeType();

    String getCode();
}

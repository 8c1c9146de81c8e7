/*
 * Verification-code view contract: countdown text, received code, timer start and end, and phone,
 * code type and code inputs.
 */
package cn.com.telsalia.base;

/**
 * <p>文件描述：ISendCodeView<p>
 */
public interface ISendCodeView {
    void updateTimeCount(String count);
    void onReciveCode(String code);
    void startTime();
    void endTime(boolean success);
    String getPhone();
    int getCodeType();
    String getCode();
}

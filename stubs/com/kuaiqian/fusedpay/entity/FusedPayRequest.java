// Stand-in for the Kuaiqian fused pay SDK: a payment handed to one of the pay platforms.
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {
    private String platform;
    private String mpayInfo;
    private boolean unionPayTestEnv = true;
    private String callbackSchemeId;

    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getMpayInfo() { return mpayInfo; }
    public void setMpayInfo(String mpayInfo) { this.mpayInfo = mpayInfo; }
    public boolean isUnionPayTestEnv() { return unionPayTestEnv; }
    public void setUnionPayTestEnv(boolean unionPayTestEnv) { this.unionPayTestEnv = unionPayTestEnv; }
    public String getCallbackSchemeId() { return callbackSchemeId; }
    public void setCallbackSchemeId(String callbackSchemeId) { this.callbackSchemeId = callbackSchemeId; }
}

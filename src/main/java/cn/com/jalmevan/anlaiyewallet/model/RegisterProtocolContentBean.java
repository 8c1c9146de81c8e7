/*
 * Second-level agreement entry with the same name, protocolUrl and protocolName keys as
 * RegisterProtocolBean but no nested list, so the nesting ends here. Its three fields stay null
 * until the setters or JSON fill them.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * 注册的时候用户协议的第二层
 */
public class RegisterProtocolContentBean {

    @SerializedName("name")
    private String name;
    @SerializedName("protocolUrl")
    private String protocolUrl;
    @SerializedName("protocolName")
    private String protocolName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }
}

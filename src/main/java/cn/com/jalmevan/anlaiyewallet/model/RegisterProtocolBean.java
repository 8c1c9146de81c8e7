/*
 * Describes the first level of the registration agreements: a name, a protocol URL and a protocol
 * name. It also holds a nested list of RegisterProtocolContentBean entries that carry the same
 * three keys.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 注册的时候用户协议的第一层
 */
public class RegisterProtocolBean {

    @SerializedName("name")
    private String name;
    @SerializedName("protocolUrl")
    private String protocolUrl;
    @SerializedName("protocolName")
    private String protocolName;

    /**
     * Has no SerializedName, so Gson maps it from a key named protocolList; it stays null when
     * that key is absent.
     */
    private List<RegisterProtocolContentBean> protocolList;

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

    public List<RegisterProtocolContentBean> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<RegisterProtocolContentBean> protocolList) {
        this.protocolList = protocolList;
    }
}

package cn.com.jalmevan.anlaiyepay.model;

import java.io.Serializable;

/**
 * A kind of ID a card holder can give (type is its code).
 */
public class CertificateTypeBean implements Serializable {
    /**
     * This is Serializable so it can be put into an Intent or Bundle. Any field added must be
     * serializable too.
     */
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

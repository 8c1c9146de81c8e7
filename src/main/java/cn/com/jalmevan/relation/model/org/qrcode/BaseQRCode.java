package cn.com.jalmevan.relation.model.org.qrcode;

import java.io.Serializable;

/**
 * A QR code image the server makes: title, hint text, image address and how long it stays
 * valid (ttl, seconds).
 */
public class BaseQRCode implements Serializable {
    private String name;
    private String description;
    /**
     * The address of the image, not the content encoded in the code.
     */
    private String url;
    /**
     * Seconds the code stays valid; once they run out, the image has to be fetched anew.
     */
    private int ttl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}

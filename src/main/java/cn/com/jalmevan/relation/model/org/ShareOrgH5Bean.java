package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * The web page that shares an organisation.
 */
public class ShareOrgH5Bean implements Serializable {
    /**
     * The share page address, handed on as the server sends it.
     */
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

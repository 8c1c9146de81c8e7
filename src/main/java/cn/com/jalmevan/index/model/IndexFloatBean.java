/*
 * Holds a card string with a jump type and jump data behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class IndexFloatBean implements Serializable {
    /**
     * card is one raw string that is not parsed here; all three fields read null until set.
     */
    private String card;
    private String jumpType;
    private String jumpData;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}

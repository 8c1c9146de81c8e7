/*
 * Holds three string properties directly on the top-level type, cardname, game_area and inprice.
 * Jackson binds them through their get and set pairs and skips unknown keys.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJJHTelqueryBean implements Serializable {
    private String cardname;
    private String game_area;
    /**
     * Text rather than a number; a JSON number is stored as its string form, for example 9.5
     * becomes "9.5", so arithmetic on it needs parsing first.
     */
    private String inprice;

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getGame_area() {
        return game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getInprice() {
        return inprice;
    }

    public void setInprice(String inprice) {
        this.inprice = inprice;
    }

}

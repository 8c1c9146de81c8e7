/*
 * Holds the shop's poster list and its acode string. Each PosterEntity carries only the address of
 * one poster picture.
 */
package cn.com.jalmevan.myshop.shop.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's posters and its mini-program code.
 */
public class ShopPostBean implements Serializable {

    /**
     * acode is kept as the string that was received; nothing here decodes it.
     */
    private String acode;
    private List<PosterEntity> poster;

    public String getAcode() {
        return acode;
    }

    public List<PosterEntity> getPoster() {
        return poster;
    }

    public static class PosterEntity implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}

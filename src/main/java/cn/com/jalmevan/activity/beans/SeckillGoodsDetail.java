/*
 * Holds one time-limited goods detail mapped by Jackson: text fields, a price and stock as
 * Strings, and an "images" array turned into ImageBean items that each carry a largepath. Unknown
 * keys are skipped at both levels. Every field is a reference type, so any missing key reads as
 * null.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SeckillGoodsDetail implements Serializable {
    private String content;
    private String format;
    /**
     * Null when the JSON has no "images" key and empty for an empty array; title_image_path is a
     * separate single image.
     */
    private ArrayList<ImageBean> images;
    private String item_number;
    private String price;
    /**
     * Stock is text here, so a numeric check such as stock above zero needs parsing, and a
     * non-numeric value would fail that parse.
     */
    private String stock_num;
    private String title;
    private String title_image_path;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageBean> images) {
        this.images = images;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock_num() {
        return stock_num;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_image_path() {
        return title_image_path;
    }

    public void setTitle_image_path(String title_image_path) {
        this.title_image_path = title_image_path;
    }

    /**
     * Static nested, so Jackson can create one instance per array element.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ImageBean implements Serializable {
        private String largepath;

        public String getLargepath() {
            return largepath;
        }

        public void setLargepath(String largepath) {
            this.largepath = largepath;
        }

    }

}

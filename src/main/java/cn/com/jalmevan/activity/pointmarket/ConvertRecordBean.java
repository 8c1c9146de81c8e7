/*
 * One record read from JSON by Jackson, mixing text fields with int fields; unknown keys are
 * skipped.
 */
package cn.com.jalmevan.activity.pointmarket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConvertRecordBean implements Serializable {
    private String create_time;
    /**
     * The int fields goods_type, order_id and status default to 0 when their key is absent or
     * null, so a sent 0 cannot be told apart from a missing value. Under Jackson's default
     * coercion, a numeric string such as "3" is still read as 3.
     */
    private int goods_type;
    private int order_id;
    private int status;
    private String title;
    /**
     * Stored exactly as sent; nothing here checks whether it is a full URL or a relative path.
     */
    private String title_image_path;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

}

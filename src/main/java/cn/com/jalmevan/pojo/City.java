/*
 * Holds one city as parsed by Jackson. Unknown JSON keys are skipped instead of failing the parse,
 * and Serializable lets it travel in an Intent.
 */
package cn.com.jalmevan.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class City implements Serializable {
    /**
     * The snake_case names match the JSON keys, because Jackson takes the property name from the
     * getter: getCity_id gives city_id and isOpen gives open.
     */
    private String city_id;
    private String city_name;
    private boolean open;
    private String short_name;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

}

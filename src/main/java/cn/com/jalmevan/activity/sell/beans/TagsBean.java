/*
 * Holds one tag record that Jackson fills from server JSON, skipping unknown fields, with a
 * checked flag kept beside its id and tag text.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagsBean implements Serializable {
    /**
     * Jackson maps this through isChecked/setChecked, so a JSON "checked" key sets it; it stays
     * false when the key is absent.
     */
    private boolean checked;
    private String id;
    private String tag;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}

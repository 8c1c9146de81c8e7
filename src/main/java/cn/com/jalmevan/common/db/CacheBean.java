/*
 * Holds three text values, addtime, content and tyle, as a Serializable bean with plain getters
 * and setters; Jackson skips unknown JSON fields when it reads one.
 */
package cn.com.jalmevan.common.db;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CacheBean implements Serializable {
    /**
     * Each field starts null and changes only through its setter; no value is checked or
     * converted.
     */
    private String addtime;
    private String content;
    private String tyle;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTyle() {
        return tyle;
    }

    public void setTyle(String tyle) {
        this.tyle = tyle;
    }

}

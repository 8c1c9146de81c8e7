/*
 * Pairs a title with an int icon and a count; an instance can be built in code with the
 * three-argument constructor or filled by Jackson.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayMessageBean implements Serializable {
    private int count;
    private int icon;
    private String title;

    /**
     * Needed because declaring the three-argument constructor removes Java's implicit one, and
     * Jackson uses this constructor to create instances from JSON.
     */
    public PayMessageBean() {
    }

    public PayMessageBean(String title, int icon, int count) {
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Holds one logistics tracking step as a pair of strings, the step text and its time, both stored
 * exactly as given.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class Logistics implements Serializable {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

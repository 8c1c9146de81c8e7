/*
 * Holds a single name string; being Serializable, it can be stored in a Bundle through
 * putSerializable.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList.search;

import java.io.Serializable;

public class SearchInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

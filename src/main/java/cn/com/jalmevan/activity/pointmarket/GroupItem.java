/*
 * Holds one task name, filled by Jackson from the JSON key "taskName" through setTaskName; any
 * other key is ignored and a missing one leaves null.
 */
package cn.com.jalmevan.activity.pointmarket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupItem implements Serializable {
    private String taskName;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

}

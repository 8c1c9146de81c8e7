/*
 * Request that pairs a task id with the ids of the students a mentor picks; the list is stored as
 * given, not copied.
 */
package cn.com.jalmevan.ayc.model.tutor;

import java.io.Serializable;
import java.util.List;

/**
 * The students a mentor picks for a task.
 */
public class TaskRecruit implements Serializable {
    private String task_id;
    private List<String> user_id_list;

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id_list(List<String> user_id_list) {
        this.user_id_list = user_id_list;
    }
}

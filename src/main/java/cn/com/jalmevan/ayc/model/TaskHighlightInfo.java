package cn.com.jalmevan.ayc.model;

/**
 * A highlight a mentor can give a task (AycCommonData names them by id).
 */
public class TaskHighlightInfo {
    /**
     * id is what TaskAdd.highlights sends, and name is the label shown.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

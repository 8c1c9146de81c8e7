package cn.com.telsalia.transaction.model;

/**
 * A category tab of the home page.
 */
public class HomeCategoryBean implements java.io.Serializable {
    /**
     * There is no setter, so both fields stay null until filled in from outside.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package cn.com.jalmevan.server.bean;

/**
 * A courier's alias ("flower name") that can be picked once: its id and the name shown.
 */
public class AliasNameBean {
    /**
     * Nothing in this class changes id or name once it is built.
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

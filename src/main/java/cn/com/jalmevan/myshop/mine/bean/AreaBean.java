package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * A province, city or district of the mall's district list: its id and name.
 */
public class AreaBean implements Serializable {

    /**
     * The id is sent as the parent id when asking for the next level's areas.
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

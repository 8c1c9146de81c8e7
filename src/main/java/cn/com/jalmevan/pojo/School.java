/*
 * Holds one school as parsed by Jackson, with unknown keys ignored; child_list makes it a tree of
 * the same type.
 */
package cn.com.jalmevan.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class School implements Serializable {
    /**
     * Each child is itself a School, so nesting can go to any depth. The list is null when the key
     * is absent, so check it before iterating.
     */
    private ArrayList<School> child_list;
    private String district_name;
    /**
     * This is an int, not a boolean, and Jackson maps the JSON key moon_open to it through
     * getMoon_open.
     */
    private int moon_open;
    private String school_id;
    private String school_name;

    public ArrayList<School> getChild_list() {
        return child_list;
    }

    public void setChild_list(ArrayList<School> child_list) {
        this.child_list = child_list;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getMoon_open() {
        return moon_open;
    }

    public void setMoon_open(int moon_open) {
        this.moon_open = moon_open;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

}

/*
 * Wraps the list read from the "all_school" key. When that list is null, the getter returns a new
 * empty list that is not stored: callers can iterate without a null check, but anything they add
 * to that list is lost.
 */
package cn.com.jalmevan.model.shcool;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The schools of one city, grouped by district.
 */
public class CitySchoolParent implements Serializable {
    @SerializedName("all_school")
    private List<SchoolEntity> allSchool;

    public List<SchoolEntity> getAllSchool() {
        return allSchool == null ? new ArrayList<SchoolEntity>() : allSchool;
    }

    public void setAllSchool(List<SchoolEntity> allSchool) {
        this.allSchool = allSchool;
    }
}

/*
 * Maps one district group from keys such as "district_name" and "child_list" through Gson's
 * @SerializedName. Unlike in City, cstType here is not transient and is read from the "cst_type"
 * key.
 */
package cn.com.jalmevan.model.shcool;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One district of a city with its schools. cstType 1 marks a group drawn as a centred title.
 */
public class SchoolEntity implements Serializable {
    @SerializedName("district_name")
    private String districtName;
    /**
     * childNum is read separately from childList, so nothing keeps it equal to the size of
     * childList.
     */
    @SerializedName("child_num")
    private int childNum;
    @SerializedName("child_list")
    private List<School> childList;
    @SerializedName("cst_type")
    private int cstType;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    /**
     * Returns the stored list or null, with no empty-list fallback like the one in
     * CitySchoolParent.
     */
    public List<School> getChildList() {
        return childList;
    }

    public void setChildList(List<School> childList) {
        this.childList = childList;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }
}

/*
 * Holds one group result (an id, a name and a number), bound to Gson keys of the same names. The
 * only constructor takes just the name.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

public class GroupResultBean {

    /**
     * snatchGroupId : 1
     * snatchGroupName : 组名
     * number : 2
     */

    @SerializedName("snatchGroupId")
    private int snatchGroupId;
    @SerializedName("snatchGroupName")
    private String snatchGroupName;
    /**
     * number : 2
     */
    @SerializedName("number")
    private int number;

    /**
     * Sets only the name; getSnatchGroupId and getNumber return 0 until their setters run.
     */
    public GroupResultBean(String snatchGroupName) {
        this.snatchGroupName = snatchGroupName;
    }

    public int getSnatchGroupId() {
        return snatchGroupId;
    }

    public void setSnatchGroupId(int snatchGroupId) {
        this.snatchGroupId = snatchGroupId;
    }

    public String getSnatchGroupName() {
        return snatchGroupName;
    }

    public void setSnatchGroupName(String snatchGroupName) {
        this.snatchGroupName = snatchGroupName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

package cn.com.jalmevan.model.address;

import java.io.Serializable;

public class Floor implements Serializable {
    private String floorName;
    private String floorId;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
}

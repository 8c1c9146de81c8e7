/*
 * Nests a data object whose buildingList holds entries that each carry a name. Every level
 * implements Serializable, which Java serialization requires of each object in the tree.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;
import java.util.List;

public class ApplyBfboyStatus implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private List<BuildingListEntity> buildingList;

        public List<BuildingListEntity> getBuildingList() {
            return buildingList;
        }

        public void setBuildingList(List<BuildingListEntity> buildingList) {
            this.buildingList = buildingList;
        }

        /**
         * name has only a getter, so in this code it can be set only through the field itself;
         * otherwise it reads null.
         */
        public static class BuildingListEntity implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

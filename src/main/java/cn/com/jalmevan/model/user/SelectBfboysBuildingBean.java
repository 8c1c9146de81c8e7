/*
 * Models one page of selectable buildings as a list of PageListEntity pairs of building id and
 * name.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;
import java.util.List;

public class SelectBfboysBuildingBean implements Serializable {
    private List<PageListEntity> pageList;

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * One building choice. Its buildingId is a String here, unlike SelectBuildingBean's int
     * build_id.
     */
    public static class PageListEntity implements Serializable {
        private String buildingId;
        private String name;

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Groups StarGraborderBean orders by building and then by floor. Both levels carry a selection
 * flag, sort by their name string, and create their list on demand, so callers can fill the tree
 * by adding into the returned lists.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderByBuildData implements Comparable<OrderByBuildData> {

    private String buildName;



    private List<OrderByBuildBean> floorList;

    private boolean cstSelected = false ;

    public OrderByBuildData(String buildName){
        this.buildName = buildName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    /**
     * Stores a new empty list when none is set, so the result is never null and anything added to
     * it stays in this object.
     */
    public List<OrderByBuildBean> getFloorList() {
        if(floorList == null){
            floorList = new ArrayList<>();
        }
        return floorList;
    }

    public void setFloorList(List<OrderByBuildBean> floorList) {
        this.floorList = floorList;
    }

    public boolean isCstSelected() {
        return cstSelected;
    }

    public void setCstSelected(boolean cstSelected) {
        this.cstSelected = cstSelected;
    }

    @Override
    public int compareTo(OrderByBuildData o) {
        // A null name on either side, or a null argument, compares equal to anything, so such
        // entries get no fixed place after sorting.
        if (getBuildName() == null || o == null || o.getBuildName() == null) {
            return 0;
        }
        // Case-sensitive String order: "B10" sorts before "B2" because '1' comes before '2'.
        return getBuildName().compareTo(o.getBuildName());
    }

    public static class OrderByBuildBean implements Comparable<OrderByBuildBean> {

        private String floorName;

        private List<StarGraborderBean> orderList;

        private boolean isCheck = false ;


        public OrderByBuildBean(String floorName){
            this.floorName = floorName;
        }
        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public List<StarGraborderBean> getOrderList() {
            // Replaces the stored list with a new ArrayList held here whenever
            // NoNullUtils.isEmptyOrNull accepts it, and otherwise returns the stored list as it
            // is.
            if(NoNullUtils.isEmptyOrNull(orderList)){
                orderList = new ArrayList<>();
            }
            return orderList;
        }

        public void setOrderList(List<StarGraborderBean> orderList) {
            this.orderList = orderList;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public int compareTo(OrderByBuildBean o) {
            if (getFloorName() == null || o == null || o.getFloorName() == null) {
                return 0;
            }
            return getFloorName().compareTo(o.getFloorName());
        }


    }
}

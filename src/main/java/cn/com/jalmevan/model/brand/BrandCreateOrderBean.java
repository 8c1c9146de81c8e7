package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class BrandCreateOrderBean implements Serializable {
    private int isFreeDeliver;
    private String username;
    private String schoolName;
    private List<ShopListBean> shopList;

    public int getIsFreeDeliver() {
        return isFreeDeliver;
    }

    public void setIsFreeDeliver(int isFreeDeliver) {
        this.isFreeDeliver = isFreeDeliver;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public static class ShopListBean implements Serializable {
        private String shippingRemark;
        private Integer needBill;

        public String getShippingRemark() {
            return shippingRemark;
        }

        public void setShippingRemark(String shippingRemark) {
            this.shippingRemark = shippingRemark;
        }

        public Integer getNeedBill() {
            return needBill;
        }

        public void setNeedBill(Integer needBill) {
            this.needBill = needBill;
        }

        public static class GoodsListBean implements Serializable {
        }
    }
}

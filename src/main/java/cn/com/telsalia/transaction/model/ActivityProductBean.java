/*
 * Holds a promotion: its id, name, top banner picture and goods. It has no setters or constructor,
 * so its fields can only be filled reflectively, for example by a JSON mapper.
 */
package cn.com.telsalia.transaction.model;

/**
 * A promotion with its goods.
 */
public class ActivityProductBean implements java.io.Serializable {
    private String id;
    private String name;
    private String topBannerPic;
    /**
     * Stays null when the source data has no list.
     */
    private java.util.List<GoodsListEntity> goodsList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public java.util.List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }
}

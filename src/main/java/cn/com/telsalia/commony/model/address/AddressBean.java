package cn.com.telsalia.commony.model.address;

/**
 * A place of the district dictionary (province, city or district) with its children.
 */
public class AddressBean implements java.io.Serializable {
    private String id;
    private String name;
    /**
     * The next level down, of the same type, so provinces, cities and districts nest into one
     * tree.
     */
    private java.util.List<AddressBean> childList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public java.util.List<AddressBean> getChildList() {
        return childList;
    }
}

/*
 * Describes one goods attribute: its name, an int sort position and the list of its values, each
 * an AttributeValueBean. This class does not order anything by sort; that is left to the caller.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class AttributeBean implements Serializable {
    private List<AttributeValueBean> arrtibuteValueList;
    private String attributeName;
    private int sort;

    public List<AttributeValueBean> getArrtibuteValueList() {
        return arrtibuteValueList;
    }

    public void setArrtibuteValueList(List<AttributeValueBean> arrtibuteValueList) {
        this.arrtibuteValueList = arrtibuteValueList;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

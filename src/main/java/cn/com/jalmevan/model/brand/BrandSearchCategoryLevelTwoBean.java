/*
 * Middle level of the category tree: the shared category fields plus a childPageList of
 * level-three entries. The field name matches the level-one child list, but its element type
 * differs.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class BrandSearchCategoryLevelTwoBean extends BrandSearchCategorysBean implements Serializable {

    private List<BrandSearchCategoryLevelThreeBean> childPageList;

    public List<BrandSearchCategoryLevelThreeBean> getChildPageList() {
        return childPageList;
    }

    public void setChildPageList(List<BrandSearchCategoryLevelThreeBean> childPageList) {
        this.childPageList = childPageList;
    }
}

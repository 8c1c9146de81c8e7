/*
 * Bottom level of the category tree; it adds nothing to BrandSearchCategorysBean.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandSearchCategoryLevelThreeBean extends BrandSearchCategorysBean implements Serializable {
}

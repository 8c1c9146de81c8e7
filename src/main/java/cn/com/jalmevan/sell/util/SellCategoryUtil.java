/*
 * Builds the list on the first call and keeps it in a static field for all later calls; each
 * category's type is its one-based index as text, so "攻新计" gets "1" and "盗time空间" gets "4".
 */
package cn.com.jalmevan.sell.util;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.sell.bean.SellHomeCategoryBean;

/**
 * The second-hand market's four goods categories (types "1" to "4"), whose header images the lists
 * show.
 */
public class SellCategoryUtil {
    private static List<SellHomeCategoryBean> list;

    public static List<SellHomeCategoryBean> getList() {
        // The null check makes the build happen once; every caller then shares the same list
        // object.
        if (list == null) {
            list = new ArrayList<>();
            String[] names = {"攻新计", "二货当家", "MR暖", "盗time空间"};
            for (int i = 0; i < names.length; i++) {
                SellHomeCategoryBean bean = new SellHomeCategoryBean();
                bean.setType(String.valueOf(i + 1));
                bean.setName(names[i]);
                list.add(bean);
            }
        }
        return list;
    }
}

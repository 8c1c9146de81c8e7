/*
 * Wraps the list of ad beans held by BasePhpListData and pulls out their image paths. The getList
 * override only delegates to the base class.
 */
package cn.com.jalmevan.model.suppermarket;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.ArrayList;
import java.util.List;

public class SuperMaketAdBeanData extends BasePhpListData<SuperMarketAdBean> {
    @Override
    public List<SuperMarketAdBean> getList() {
        return super.getList();
    }


    /**
     * Returns null, not an empty list, when there are no ads. Otherwise it returns one entry per
     * ad in list order, and a null path stays as a null entry.
     */
    public List<String> getImageList() {
        List<SuperMarketAdBean> list = getList();
        List<String> imgs = null;
        if (list != null && !list.isEmpty()) {
            imgs = new ArrayList<>();
            for (SuperMarketAdBean superMarketAdBean : list) {
                imgs.add(superMarketAdBean.getTitleImagePath());
            }
        }
        return imgs;
    }
}

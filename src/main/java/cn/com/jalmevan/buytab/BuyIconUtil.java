/*
 * Keeps a saved order of business codes as JSON in the "buy_icon_Data" preferences and uses it to
 * order home items. saveBuyIcon writes the order, getLocalSort reads it back, and getHasSortList
 * places items whose code appears in the saved order after all other items. BuyBAllData wraps the
 * list so the stored JSON is an object with a "list" field.
 */
package cn.com.jalmevan.buytab;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyIconUtil {
    private static final String PREFERENCE_NAME = "buy_icon_Data";
    private static final String BUY_ICON_LIST = "buy_icon_list";

    /**
     * Items whose code is not saved keep their input order and come first; saved-code items follow
     * in saved order. For example, with saved order [b, a] and input [a, c, b], the result is [c,
     * b, a]. For each saved code only the first item with that code is kept, so later items
     * sharing it are dropped. A null or empty input gives an empty list.
     */
    public static List<BuyHomeBean> getHasSortList(List<BuyHomeBean> list) {
        List<BuyHomeBean> shopList = new ArrayList<>();
        List<BuyHomeBean> sortShopList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(list)) {
            for (BuyHomeBean bean : list) {
                if (isHasSort(bean.getBusinessCode())) {
                    //有排序
                    sortShopList.add(bean);
                } else {
                    shopList.add(bean);
                }
            }

            List<String> localSort = getLocalSort();
            List<BuyHomeBean> buyHomeBeans = new ArrayList<>();
            if (!NoNullUtils.isEmptyOrNull(localSort)) {
                for (int j = 0; j < localSort.size(); j++) {
                    String code = localSort.get(j);
                    //找到当前输入的code
                    for (int i = 0; i < sortShopList.size(); i++) {
                        if (NoNullUtils.isEqule(code, sortShopList.get(i).getBusinessCode())) {
                            buyHomeBeans.add(sortShopList.get(i));
                            break;
                        }
                    }
                }
                shopList.addAll(buyHomeBeans);
            }


        }
        return shopList;

    }

    /**
     * Reads and parses the saved order again on every call, so getHasSortList parses it once for
     * each item plus once more.
     */
    private static boolean isHasSort(String businessCode) {
        List<String> localSort = getLocalSort();
        if (!NoNullUtils.isEmptyOrNull(localSort)) {
            for (String s : localSort) {
                if (NoNullUtils.isEqule(s, businessCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存最新的businessCode
     *
     * @param buyIcons
     */
    public static void saveBuyIcon(List<String> buyIcons) {
        // A null or empty list is ignored, so the previously saved order is kept rather than
        // erased.
        if (!NoNullUtils.isEmptyOrNull(buyIcons)) {
            BuyBAllData buyBAllData = new BuyBAllData(buyIcons);
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, BUY_ICON_LIST, Constant.gson.toJson(buyBAllData));
        }
    }

    /**
     * Returns null when nothing is saved, when the JSON cannot be parsed, or when it parses to
     * null; callers check for this with isEmptyOrNull.
     */
    public static List<String> getLocalSort() {
        String iconData = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, BUY_ICON_LIST, null);
        if (iconData != null) {
            try {
                BuyBAllData buyBAllData = Constant.gson.fromJson(iconData, BuyBAllData.class);
                if (buyBAllData != null) {
                    return buyBAllData.getList();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;

    }

    public static class BuyBAllData {
        private List<String> list;

        public BuyBAllData(List<String> list) {
            this.list = list;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

}

package cn.com.jalmevan.sell.util;

import android.util.SparseArray;

import java.util.List;

import cn.com.jalmevan.sell.bean.SellHomeCategoryBean;
import cn.com.jalmevan.sell.bean.SellSearchHot;

/**
 * What the second-hand screens share while the app runs: the area filter (1 this city, 2 this
 * province, 3 the whole country or the chosen school), the chosen school, and the hot tags by key.
 */
public class SellCommonCache {
    /**
     * The order fixes the ids: getUnitIdByValue returns a unit's position + 1.
     */
    private static final String[] UNITS = {"每次", "每分钟", "每小时", "每天"};
    private static SellCommonCache instance;
    /**
     * Starts at 1, this city.
     */
    private int sellSerachCity = 1;
    private String schoolId;
    private String schoolName;
    /**
     * get returns null for a key never set.
     */
    private final SparseArray<List<SellSearchHot>> goodsKeys = new SparseArray<>();

    /**
     * synchronized so two threads can't each make an instance.
     */
    public static synchronized SellCommonCache get() {
        if (instance == null) {
            instance = new SellCommonCache();
        }
        return instance;
    }

    public int getSellSerachCity() {
        return sellSerachCity;
    }

    public void setSellSerachCity(int sellSerachCity) {
        this.sellSerachCity = sellSerachCity;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<SellSearchHot> getSellGoodsKey(int key) {
        return goodsKeys.get(key);
    }

    public void setSellGoodsKey(int key, List<SellSearchHot> list) {
        goodsKeys.put(key, list);
    }

    public String getCategoryNameById(int categoryId) {
        for (SellHomeCategoryBean bean : SellCategoryUtil.getList()) {
            // Compared as text: categoryId 2 matches type "2". With no match the method returns
            // "".
            if (String.valueOf(categoryId).equals(bean.getType())) {
                return bean.getName();
            }
        }
        return "";
    }

    /**
     * The id of a unit of time ("每次" is "1" ... "每天" is "4"), or "" for any other text.
     */
    public String getUnitIdByValue(String value) {
        for (int i = 0; i < UNITS.length; i++) {
            if (UNITS[i].equals(value)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }
}

package cn.com.jalmevan.common.app;

import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.LimitBuyListBean;
import cn.com.jalmevan.activity.beans.PubliciseListBean;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;
import java.util.Map;

/**
 * The supermarket cart of the older screens, shared by all of them: the goods in the cart by
 * goods id, the number of goods per category, the category chosen on the home list, the buying
 * limits of the user, and the full-screen poster.
 */
public class ProjectDataManage {

    private static ProjectDataManage instance;

    /**
     * Plain HashMaps, not synchronized. The getters hand them out directly, so callers change the
     * cart in place.
     */
    private Map<String, GoodsListBean.GoodsBean> listGoods = new HashMap<>();
    private Map<String, Integer> categorys = new HashMap<>();
    private Map<String, LimitBuyListBean.LimitBuyBean> limitByBean = new HashMap<>();
    /**
     * Starts as the empty string, not null.
     */
    private String homeLeftselect = "";
    private PubliciseListBean.KVBean kvBean;

    public static synchronized ProjectDataManage getInstance() {
        if (instance == null) {
            instance = new ProjectDataManage();
        }
        return instance;
    }

    public Map<String, GoodsListBean.GoodsBean> getListGoods() {
        return listGoods;
    }

    /**
     * The setters replace the map itself. A null map makes clearData throw.
     */
    public void setListGoods(Map<String, GoodsListBean.GoodsBean> listGoods) {
        this.listGoods = listGoods;
    }

    public Map<String, Integer> getCategorys() {
        return categorys;
    }

    public void setCategorys(Map<String, Integer> categorys) {
        this.categorys = categorys;
    }

    public Map<String, LimitBuyListBean.LimitBuyBean> getLimitByBean() {
        return limitByBean;
    }

    public void setLimitByBean(Map<String, LimitBuyListBean.LimitBuyBean> limitByBean) {
        this.limitByBean = limitByBean;
    }

    public String getHomeLeftselect() {
        return homeLeftselect;
    }

    public void setHomeLeftselect(String homeLeftselect) {
        this.homeLeftselect = homeLeftselect;
    }

    public PubliciseListBean.KVBean getKvBean() {
        return kvBean;
    }

    public void setKvBean(PubliciseListBean.KVBean kvBean) {
        this.kvBean = kvBean;
    }

    /** Empties the cart in memory; with deleteDb also the cart kept in the database. */
    public void clearData(DbUtils dbutils, boolean deleteDb) {
        // Empties only the goods and category counts; the limits, the home selection and the
        // poster stay.
        listGoods.clear();
        categorys.clear();
        // Database rows go only with deleteDb and a non-null dbutils. A failed delete is only
        // printed, and memory is already empty by then.
        if (deleteDb && dbutils != null) {
            try {
                dbutils.deleteAll(GoodsListBean.GoodsBean.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}

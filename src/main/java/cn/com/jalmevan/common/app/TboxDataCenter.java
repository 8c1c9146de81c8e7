/*
 * Lazily made singleton with two carts, box goods and pool goods, each a map from the goods id as
 * text to the goods object. Changes made through the change methods are also saved to the xUtils
 * DbUtils database. Each change moves an entry's count one step, dropping the entry from map and
 * database at zero and saving it otherwise. The clear methods empty a map and, when asked, its
 * table, and four flags let one screen mark an order list for reloading.
 */
package cn.com.jalmevan.common.app;

import android.content.Context;

import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;
import java.util.Map;

/**
 * The dorm-box carts of the older screens: the box goods the buyer picked (by goods id) and the
 * pool goods the box keeper restocks, kept in memory and in the database; and the flags that tell
 * the order lists to load again.
 */
public class TboxDataCenter {

    private static TboxDataCenter instance;

    /**
     * Keys are String.valueOf(getGoods_id()), the form both change methods build, so callers that
     * put entries in directly must use the same form.
     */
    private Map<String, TBoxGoodsBean> tboxListGoods = new HashMap<>();
    private Map<String, PoolGoodsBean> poolListGoods = new HashMap<>();
    /**
     * The four reload flags start false and nothing here resets them; a reader must set one back
     * to false itself.
     */
    private boolean tboxOrderFirstListReLoad;
    private boolean tboxOrderSecondListReLoad;
    private boolean gnomesOrderListReLoad;
    private boolean templeManagerFouthReLoad;

    public static synchronized TboxDataCenter getInstance() {
        if (instance == null) {
            instance = new TboxDataCenter();
        }
        return instance;
    }

    public Map<String, TBoxGoodsBean> getTboxListGoods() {
        return tboxListGoods;
    }

    public void setTboxListGoods(Map<String, TBoxGoodsBean> tboxListGoods) {
        this.tboxListGoods = tboxListGoods;
    }

    public Map<String, PoolGoodsBean> getPoolListGoods() {
        return poolListGoods;
    }

    public void setPoolListGoods(Map<String, PoolGoodsBean> poolListGoods) {
        this.poolListGoods = poolListGoods;
    }

    /**
     * One more (type 1) or one fewer (type 2) of a box goods in the cart; a goods down to none
     * leaves the cart. The cart row in the database follows.
     */
    public void changeTBoxGoods(Context context, TBoxGoodsBean goods, DbUtils dbutils, int type) {
        String key = String.valueOf(goods.getGoods_id());
        TBoxGoodsBean inCart = tboxListGoods.get(key);
        // On the first change for this goods, the caller's object itself becomes the cart entry
        // with buy_num reset to 0, so any count it carried is discarded.
        if (inCart == null) {
            inCart = goods;
            inCart.setBuy_num(0);
            tboxListGoods.put(key, inCart);
        }
        // Type 1 adds one, any other type takes one away, and Math.max stops at 0. Example: an
        // entry at 1 with type 2 goes to 0, and a new goods with type 2 gives max(0, -1) = 0 and
        // is removed straight away.
        inCart.setBuy_num(Math.max(0, inCart.getBuy_num() + (type == 1 ? 1 : -1)));
        try {
            if (inCart.getBuy_num() == 0) {
                // The map changes before the database call, so the change stands even if that call
                // throws; the exception is only printed.
                tboxListGoods.remove(key);
                dbutils.delete(inCart);
            } else {
                dbutils.saveOrUpdate(inCart);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** As changeTBoxGoods, for the pool goods of the box keeper. */
    public void changePoolGoods(Context context, PoolGoodsBean goods, DbUtils dbutils, int type) {
        String key = String.valueOf(goods.getGoods_id());
        PoolGoodsBean inCart = poolListGoods.get(key);
        // Same steps as changeTBoxGoods, with count in place of buy_num: a new entry starts at 0
        // and is then moved by one.
        if (inCart == null) {
            inCart = goods;
            inCart.setCount(0);
            poolListGoods.put(key, inCart);
        }
        inCart.setCount(Math.max(0, inCart.getCount() + (type == 1 ? 1 : -1)));
        try {
            if (inCart.getCount() == 0) {
                poolListGoods.remove(key);
                dbutils.delete(inCart);
            } else {
                dbutils.saveOrUpdate(inCart);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void clearTboxGoodsData(DbUtils dbutils, boolean deleteDb) {
        tboxListGoods.clear();
        // A null dbutils or a false deleteDb clears memory only and leaves the table rows in
        // place.
        if (deleteDb && dbutils != null) {
            try {
                dbutils.deleteAll(TBoxGoodsBean.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearPoolGoodsData(DbUtils dbutils, boolean deleteDb) {
        poolListGoods.clear();
        if (deleteDb && dbutils != null) {
            try {
                dbutils.deleteAll(PoolGoodsBean.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /** Empties both carts, in memory and in the database. */
    public void clearAllTboxData(DbUtils dbutils) {
        // Order does not matter here: the two carts use separate maps and separate tables.
        clearTboxGoodsData(dbutils, true);
        clearPoolGoodsData(dbutils, true);
    }

    public boolean isTboxOrderFirstListReLoad() {
        return tboxOrderFirstListReLoad;
    }

    public void setTboxOrderFirstListReLoad(boolean reLoad) {
        this.tboxOrderFirstListReLoad = reLoad;
    }

    public boolean isTboxOrderSecondListReLoad() {
        return tboxOrderSecondListReLoad;
    }

    public void setTboxOrderSecondListReLoad(boolean reLoad) {
        this.tboxOrderSecondListReLoad = reLoad;
    }

    public boolean isGnomesOrderListReLoad() {
        return gnomesOrderListReLoad;
    }

    public void setGnomesOrderListReLoad(boolean reLoad) {
        this.gnomesOrderListReLoad = reLoad;
    }

    public boolean isTempleManagerFouthReLoad() {
        return templeManagerFouthReLoad;
    }

    public void setTempleManagerFouthReLoad(boolean reLoad) {
        this.templeManagerFouthReLoad = reLoad;
    }
}

/*
 * Keeps an in-memory tally of cart quantities over four local goods tables: one map from product
 * id to its count, and one from a grouping key to the summed count of its products. Each add,
 * minus or delete first adjusts both maps through the private update helper or deleteAll. It then
 * persists the model with the inherited update or delete, posts a MsgEvent and calls
 * ShopCartTotalNumBean.notifyNumChanged. loadDatanum rebuilds both maps from the tables, so counts
 * read before a load return 0. getTotal adds the cached product counts to the counts held by three
 * other cart stores.
 */
package cn.com.jalmevan.dao;

import android.database.Cursor;

import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;
import cn.com.jalmevan.utils.LogUtils;

import de.greenrobot.dao.AbstractDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地数据缓存
 */

public class ShopCartCache extends DbShopCartHelper {

    /**
     * Maps a grouping key to a summed quantity. The key is a category id, a shop id, a sale date
     * or the literal moombox, depending on which table the row came from (see loadDatanum).
     */
    private Map<String, Integer> mapCatergroy = new HashMap<>();
    /**
     * Maps a product id to its current quantity, mirroring the count stored for that row; ids from
     * all four tables share this one map.
     */
    private Map<String, Integer> mapProducts = new HashMap<>();

    public static ShopCartCache instance;

    /**
     * Lazily creates the single instance behind a double-checked lock on the class, so every
     * caller shares the same two maps.
     */
    public static ShopCartCache getInstance() {
        if (instance == null) {
            synchronized (ShopCartCache.class) {
                if (instance == null) {
                    instance = new ShopCartCache();
                }
            }
        }
        return instance;
    }

    private ShopCartCache() {
    }

    /**
     * 添加商品
     */
    public <T extends IShopCartModle> void addOne(final T t) {
        if (t != null) {
            // Adds exactly 1 to the category total but stores t.getCnt() as the product count, so
            // t's count must already have been raised by one before this call.
            update(t, true, 1);
            EventBus.getDefault().postSticky(new MsgEvent(t.getType(), "添加购物车", t.getCatergory(), t.getId(), t.getCnt()));
            ShopCartTotalNumBean.notifyNumChanged();
        }
    }

    /**
     * 添加商品
     */
    public <T extends IShopCartModle> void add(final T t) {
        if (t != null && t.getId() != null) {
            // Passes the difference between the wanted and the cached count, so the category total
            // moves by the same amount: cached 2 and t.getCnt() 5 add 3 to the category and store
            // 5 for the product.
            update(t, true, t.getCnt() - getProductCount(t.getId()));
            EventBus.getDefault().postSticky(new MsgEvent(t.getType(), "添加购物车", t.getCatergory(), t.getId(), t.getCnt()));
            ShopCartTotalNumBean.notifyNumChanged();
        }
    }


    /**
     * 删除所有商品，且总量变化
     */
    public <T extends IShopCartModle> void deleteAll(final T t) {
        // Only cached ids are removed; an id missing from mapProducts is just logged and its row
        // is not deleted, so counts must be loaded before deleting.
        if (t != null && t.getId() != null && mapProducts.get(t.getId()) != null) {

            // Subtracts the product's whole quantity from its category; when the category holds no
            // more than that, e.g. category 3 and product 3, the key is dropped instead of being
            // left at zero or below.
            if (mapCatergroy.get(t.getCatergory()) != null && mapCatergroy.get(t.getCatergory()) > mapProducts.get(t.getId())) {
                mapCatergroy.put(t.getCatergory(), mapCatergroy.get(t.getCatergory()) - mapProducts.get(t.getId()));
            } else {
                mapCatergroy.remove(t.getCatergory());
            }

            mapProducts.remove(t.getId());
            delete(t);
            EventBus.getDefault().postSticky(new MsgEvent(t.getType(), "删除", t.getCatergory(), t.getId(), t.getCnt()));
            ShopCartTotalNumBean.notifyNumChanged();
        } else {
            LogUtils.e("db----------mapProducts内存里面没有这个数据Id:", t != null ? t.getId() : null);
        }


    }


    /**
     * 删除所有商品，且总量变化
     */
    public <T extends IShopCartModle> void deleteList(List<T> l) {
        for (T t : l) {
            deleteAll(t);
        }
    }

    /**
     * 减少一个数量
     */
    public void minusOne(final IShopCartModle t) {
        if (t != null) {
            update(t, false, 1);
            // Unlike add and delete, this event is posted non-sticky, so only subscribers
            // registered at this moment receive it.
            EventBus.getDefault().post(new MsgEvent(t.getType(), "减少购物车", t.getCatergory(), t.getId(), t.getCnt()));
            ShopCartTotalNumBean.notifyNumChanged();
        }
    }

    /**
     * Shared map-and-persist step: num is the change applied to the category total, while the
     * product entry is set to t.getCnt(). With isAdd false, a count of 0 or less deletes the row
     * and removes the product entry.
     */
    private <T extends IShopCartModle> void update(final T t, boolean isAdd, int num) {
        if (t != null) {
            if (!isAdd) {
                if (t.getCnt() > 0) {
                    mapProducts.put(t.getId(), t.getCnt());
                    update(t);
                } else {
                    mapProducts.remove(t.getId());
                    delete(t);
                }

                // The category drops by num; when it holds num or less, e.g. 1 with num 1, the key
                // is removed so getCateoryCount returns 0.
                if (mapCatergroy.get(t.getCatergory()) != null && mapCatergroy.get(t.getCatergory()) > num)
                    mapCatergroy.put(t.getCatergory(), mapCatergroy.get(t.getCatergory()) - num);
                else
                    mapCatergroy.remove(t.getCatergory());

            } else {

                LogUtils.e("db----------添加d:", t.getId());
                if (mapCatergroy.get(t.getCatergory()) != null) {
                    mapCatergroy.put(t.getCatergory(), mapCatergroy.get(t.getCatergory()) + num);
                } else {
                    mapCatergroy.put(t.getCatergory(), num);
                }

                // The time is stamped only on the first add of an id, so later increments keep the
                // first timestamp.
                if (mapProducts.get(t.getId()) == null) {
                    t.setTime(System.currentTimeMillis());
                }

                // Persisted before the product map is written; the new count is taken from t
                // itself.
                update(t);
                mapProducts.put(t.getId(), t.getCnt());

            }
        }
    }


    /**
     * Returns 0 for an unknown or not-yet-loaded key rather than null.
     */
    public int getCateoryCount(String categoryId) {
        if (mapCatergroy.get(categoryId) != null) {
            return mapCatergroy.get(categoryId);
        } else {
            return 0;
        }
    }


    public int getProductCount(String id) {
        if (mapProducts.get(id) != null) {
            return mapProducts.get(id);
        } else {
            return 0;
        }
    }


    /**
     * Reconciles cached counts with a list: a count of 0 deletes the product, and a changed count
     * passes cached minus new as num. Cached 5 and new 3 give num 2, lowering the category by 2;
     * cached 3 and new 5 give num -2, and while the category key is present, subtracting -2 raises
     * it by 2.
     */
    public <T extends IShopCartModle> void updateOrderList(List<T> list) {

        if (list != null && !list.isEmpty()) {
            for (T t : list) {
                if (t.getCnt() == 0) {
                    deleteAll(t);
                } else if (t.getCnt() != getProductCount(t.getId())) {
                    update(t, false, getProductCount(t.getId()) - t.getCnt());
                }
            }
        }
    }

    public <T extends IShopCartModle> void deleteOrderList(List<T> list) {
        for (T t : list) {
            deleteAll(t);
        }
    }


    /**
     * Sums every cached product count, then adds the item counts of three other cart stores, so
     * the result spans all stores, not only the maps.
     */
    public int getTotal() {
        int nums = 0;
        for (String key : mapProducts.keySet()) {
            nums += mapProducts.get(key);
        }
        //newdb的购物车商品数量
        nums += ZDBManager.getShopCartManager().selectAllCount();
        nums += NewShopcartManagerFactory.getEleShopCartManager().queryAllGoodsCount();
        nums += NewShopcartManagerFactory.getScanRealmManager().queryAllGoodsCount();
        return nums;
    }


    /**
     * 加载所有数据
     */
    public <T extends IShopCartModle> void loadAll(final OnDbLoadListener onDbLoadListener) {
        if (onDbLoadListener != null) {
            loadFromDB(onDbLoadListener);
        } else {
            LogUtils.d("hw-----size from db: null");
        }
    }

    /**
     * 更新数量
     */
    public void loadNum() {
        // Rebuilds both maps through the inherited doTask rather than directly in the caller.
        doTask(new Runnable() {
            @Override
            public void run() {
                loadDatanum();
            }
        });
    }



    /**
     * 清空指定类型的表并重新统计数量
     */
    public void clearTable(String type) {
        // Only four type keys map to a DAO. The chosen table is emptied and both maps rebuilt
        // inside one task, so the counts match the emptied table.
        final AbstractDao finalDao;
        if (type.equals("moombox")) {
            finalDao = DbHelper.getInstance().getMoonBoxGoodsBeanDao();
        } else if (type.equals("supper_market")) {
            finalDao = DbHelper.getInstance().getGoodsBeanDao();
        } else if (type.equals("brand")) {
            finalDao = DbHelper.getInstance().getBrandGoodsBeanDao();
        } else if (type.equals("breakfrast")) {
            finalDao = DbHelper.getInstance().getGoodsBriefInfoBeanDao();
        } else {
            finalDao = null;
        }

        doTask(new Runnable() {
            @Override
            public void run() {
                finalDao.deleteAll();
                loadDatanum();
            }
        });

    }


    /**
     * Overwrites the product count but adds to the category count; loadDatanum clears both maps
     * first, so a reload does not count rows twice.
     */
    private void addToProduct(String id, String catergory, int cnt) {
        mapProducts.put(id, cnt);
        if (mapCatergroy.get(catergory) != null) {
            mapCatergroy.put(catergory, mapCatergroy.get(catergory) + cnt);
        } else {
            mapCatergroy.put(catergory, cnt);
        }
    }

    public Map getMapCategory() {
        return mapCatergroy;
    }

    public void clearAll() {
        mapProducts.clear();
        mapCatergroy.clear();
    }

    private void loadDatanum() {
        clearAll();

        /***
         * 标准超市
         */
        GoodsBeanDao goodsBeanDao = DbHelper.getInstance().getGoodsBeanDao();
        // Supermarket rows are grouped by their category id column and keyed by goods id.
        String catergory = GoodsBeanDao.Properties.CategoryId.columnName;
        String id = GoodsBeanDao.Properties.GoodsId.columnName;
        String cnt = GoodsBeanDao.Properties.CstBuyCount.columnName;
        // Reads only the three needed columns from every row, with no filter or ordering.
        Cursor cursor = DbHelper.getInstance().getWritableDatabase().query(goodsBeanDao.getTablename(), new String[]{catergory, id, cnt}, null, null, null, null, null);
        String tempt = null;
        int tempt2 = 0;
        while (cursor.moveToNext()) {
            tempt = cursor.getString(cursor.getColumnIndex(id));
            tempt2 = cursor.getInt(cursor.getColumnIndex(cnt));
            addToProduct(tempt, cursor.getString(cursor.getColumnIndex(catergory)), tempt2);
        }
        cursor.close();

        /***
         * 月光宝盒
         */
        MoonBoxGoodsBeanDao moonboxDao = DbHelper.getInstance().getMoonBoxGoodsBeanDao();
        String id2 = MoonBoxGoodsBeanDao.Properties.GoodsId.columnName;
        String cnt2 = MoonBoxGoodsBeanDao.Properties.CstBuyCount.columnName;
        Cursor cursor2 = DbHelper.getInstance().getWritableDatabase().query(moonboxDao.getTablename(), new String[]{id2, cnt2}, null, null, null, null, null);
        while (cursor2.moveToNext()) {
            tempt = cursor2.getString(cursor2.getColumnIndex(id2));
            tempt2 = cursor2.getInt(cursor2.getColumnIndex(cnt2));
            // Moonbox rows carry no category column, so all of them are grouped under the fixed
            // key moombox, the same string clearTable accepts for that table.
            addToProduct(tempt, "moombox", tempt2);
        }
        cursor2.close();

        /***
         * 品牌客
         * */

        BrandGoodsBeanDao brandDao = DbHelper.getInstance().getBrandGoodsBeanDao();
        String id3 = BrandGoodsBeanDao.Properties.SkuId.columnName;
        String cnt3 = BrandGoodsBeanDao.Properties.CstBuyCount.columnName;
        // Brand rows are grouped by shop id, read through des, and keyed by sku id.
        String des = BrandGoodsBeanDao.Properties.ShopId.columnName;
        Cursor cursor3 = DbHelper.getInstance().getWritableDatabase().query(brandDao.getTablename(), new String[]{des, id3, cnt3}, null, null, null, null, null);
        while (cursor3.moveToNext()) {
            tempt = cursor3.getString(cursor3.getColumnIndex(id3));
            tempt2 = cursor3.getInt(cursor3.getColumnIndex(cnt3));
            addToProduct(tempt, cursor3.getString(cursor3.getColumnIndex(des)), tempt2);
        }
        cursor3.close();

        /**
         * 早餐
         *
         */
        GoodsBriefInfoBeanDao briefDao = DbHelper.getInstance().getGoodsBriefInfoBeanDao();
        String id4 = GoodsBriefInfoBeanDao.Properties.BriefId.columnName;
        String cnt4 = GoodsBriefInfoBeanDao.Properties.CstBuyCount.columnName;
        // Breakfast rows are grouped by sale date, so getCateoryCount with a date gives that
        // date's total quantity.
        String saleDate = GoodsBriefInfoBeanDao.Properties.SaleDate.columnName;
        Cursor briefCursor = DbHelper.getInstance().getWritableDatabase().query(briefDao.getTablename(), new String[]{saleDate
                , id4, cnt4}, null, null, null, null, null);
        while (briefCursor.moveToNext()) {
            tempt = briefCursor.getString(briefCursor.getColumnIndex(id4));
            tempt2 = briefCursor.getInt(briefCursor.getColumnIndex(cnt4));
            addToProduct(tempt, briefCursor.getString(briefCursor.getColumnIndex(saleDate)), tempt2);
        }
        briefCursor.close();

    }


    /**
     * Sums the buy-count column over every brand row straight from the table, bypassing the maps;
     * any other type returns 0.
     */
    public int loadTypeCount(String type) {
        int num = 0;
        if (type.equals("brand")) {
            String col_cnt = GoodsBeanDao.Properties.CstBuyCount.columnName;
            BrandGoodsBeanDao brandDao = DbHelper.getInstance().getBrandGoodsBeanDao();
            Cursor cursor3 = DbHelper.getInstance().getWritableDatabase().query(brandDao.getTablename(), new String[]{col_cnt}, null, null, null, null, null);
            while (cursor3.moveToNext()) {
                int col_cnt_int = cursor3.getInt(cursor3.getColumnIndex(col_cnt));
                num = num + col_cnt_int;
            }
            cursor3.close();

        }
        return num;
    }


    public void loadFromDBAsCategoryList(OnDbLoadListener onDbLoadListener) {
        // A null listener returns at once; otherwise loading is handed to loadFromDBAsCheck.
        if (null == onDbLoadListener) {
            return;
        }

        loadFromDBAsCheck(onDbLoadListener);
    }

    /**
     * Persists the model only; both maps stay untouched and no event or count notification is
     * sent.
     */
    public <T extends IShopCartModle> void setChecked(T t) {
        if (t != null) {
            update(t);
        }
    }

    /**
     * 批量勾选商品
     */
    public <T extends IShopCartModle> void setCheckedList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            update(list);
        }
    }

    /**
     * Loads every moonbox row and removes each through deleteAll, so the maps shrink and one
     * delete event is posted per item.
     */
    public void clearMoonbox() {


        loadFromDB(new OnDbLoadListener<MoonBoxGoodsBean>(MoonBoxGoodsBean.class) {

            @Override
            public void onLoad(List<MoonBoxGoodsBean> iShopCartModles) {
                deleteOrderList(iShopCartModles);
            }
        });
    }

    public void clearAlyBuy() {

        loadFromDB(new OnDbLoadListener<GoodsBean>(GoodsBean.class) {
            @Override
            public void onLoad(List<GoodsBean> iShopCartModles) {
                deleteOrderList(iShopCartModles);

            }
        });
    }

    public void clearBreakFast() {
        loadFromDB(new OnDbLoadListener<GoodsBriefInfoBean>(GoodsBriefInfoBean.class) {
            @Override
            public void onLoad(List<GoodsBriefInfoBean> iShopCartModles) {
                deleteOrderList(iShopCartModles);
            }
        });
    }

    public void clearBrand() {
        loadFromDB(new OnDbLoadListener<BrandGoodsBean>(BrandGoodsBean.class) {
            @Override
            public void onLoad(List<BrandGoodsBean> iShopCartModles) {
                deleteOrderList(iShopCartModles);
            }
        });
    }

    /**
     * Clears supermarket, moonbox and breakfast rows but leaves brand rows in place.
     */
    public void clearTableWhenChangeSchool() {
        clearAlyBuy();
        clearMoonbox();
        clearBreakFast();
    }


    /**
     * Clears the four local tables through deleteAll, then empties the stores from
     * getEleShopCartManager, getScanRealmManager and getTakeoutRealmManager directly, without
     * touching the maps.
     */
    public void clearAllTable(){
        clearAlyBuy();
        clearMoonbox();
        clearBreakFast();
        clearBrand();
        NewShopcartManagerFactory.getEleShopCartManager().delAllGoods();
        NewShopcartManagerFactory.getScanRealmManager().delAllGoods();
        NewShopcartManagerFactory.getTakeoutRealmManager().delAllGoods();
    }



}

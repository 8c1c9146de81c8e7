/*
 * Runs the shopping-cart database work for four cart types off the main thread. Each item's type
 * string selects one of the four DbHelper DAOs; writes, deletes and loads are submitted to a
 * shared thread pool, and load results are posted back to the main thread through a main-looper
 * Handler. getSortShopcart queries the latest checked item of each cart synchronously and ranks
 * the cart fragment names by that time; shopcartSortByThread runs it in the pool and returns the
 * ranking on the main thread.
 */
package cn.com.jalmevan.dao;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.utils.LogUtils;

import de.greenrobot.dao.AbstractDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbShopCartHelper {
    public static final String TYPE_MOOMBOX = "moombox";
    public static final String TYPE_SUPPER_MARKET = "supper_market";
    public static final String TYPE_BRAND = "brand";
    public static final String TYPE_BREAKFAST = "breakfrast";
    /**
     * Bound to the main looper so listener callbacks posted here run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One pool sized to the processor count serves every task here, so tasks may run concurrently
     * and in no fixed order relative to each other.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * 更新缓存
     */
    public static <T extends IShopCartModle> void update(final T t) {
        // The DAO is chosen on the calling thread; an item whose type matches none of the four
        // constants is not written.
        final AbstractDao dao = getDao(t);
        if (dao != null) {
            doTask(new Runnable() {
                @Override
                public void run() {

                    LogUtils.d("jd----------", "update or instert to db , a:" + dao.insertOrReplace(t) + ",type"
                            + t.getType() + ",t " + t.getCatergory() + "t, " + t.getCnt());
                }
            });
        }
    }

    public static <T extends IShopCartModle> void update(final List<T> tList) {
        if (tList != null && !tList.isEmpty()) {
            // The DAO is taken from the first element only, so every element of the list must have
            // the same type.
            final AbstractDao dao = getDao(tList.get(0));
            if (dao != null) {
                doTask(new Runnable() {
                    @Override
                    public void run() {
                        for (T t : tList) {
                            LogUtils.d("jd----------", "update or instert to db , a:" + dao.insertOrReplace(t) + ",type"
                                    + t.getType() + ",t " + t.getCatergory() + "t, " + t.getCnt());
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletes by getId, which is the skuId for brand items.
     */
    public static <T extends IShopCartModle> void delete(final T t) {
        final AbstractDao finalDao = getDao(t);
        doTask(new Runnable() {
            @Override
            public void run() {
                finalDao.deleteByKey(t.getId());
            }
        });
    }

    /**
     * Maps the type string to its DAO: moombox, supper_market, brand and breakfrast each select
     * one DAO; any other value gives null.
     */
    private static <T extends IShopCartModle> AbstractDao getDao(T t) {
        return t.getType().equals(TYPE_MOOMBOX) ? DbHelper.getInstance().getMoonBoxGoodsBeanDao() : t.getType().equals(TYPE_SUPPER_MARKET) ?
                DbHelper.getInstance().getGoodsBeanDao() : t.getType().equals(TYPE_BRAND) ? DbHelper.getInstance().getBrandGoodsBeanDao() :
                t.getType().equals(TYPE_BREAKFAST) ? DbHelper.getInstance().getGoodsBriefInfoBeanDao() : null;
    }

    /**
     * onStart is called on the caller's thread before the query is submitted, and onLoad later on
     * the main thread.
     */
    public static <T extends IShopCartModle> void loadFromDB(final OnDbLoadListener<T> l) {
        if (l == null) {
            LogUtils.d("jd------, ！！OnDbLoadListener 为空");
            return;
        }
        l.onStart();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The listener's flags are checked in order brand, moombox, goods, breakfast and
                // the first true one wins; brand items are sorted oldest first and the others
                // newest first, and with no flag set onLoad receives null.
                final List finalList = l.isBrandBean() ? DbHelper.getInstance().getBrandGoodsBeanDao().queryBuilder().orderAsc(BrandGoodsBeanDao.Properties.Time).list() :
                        l.isMoomBox() ? DbHelper.getInstance().getMoonBoxGoodsBeanDao().queryBuilder().orderDesc(MoonBoxGoodsBeanDao.Properties.Time).list() :
                                l.isGoodsBean() ? DbHelper.getInstance().getGoodsBeanDao().queryBuilder().orderDesc(GoodsBeanDao.Properties.Time).list() :
                                        l.isBreakfastBean() ? DbHelper.getInstance().getGoodsBriefInfoBeanDao().queryBuilder().orderDesc(GoodsBriefInfoBeanDao.Properties.Time).list() : null;
                // Posts back to the main thread so the listener can touch views with the result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onLoad(finalList);
                    }
                });
            }
        });
    }

    /**
     * A null runnable is ignored.
     */
    public static void doTask(Runnable r){
        if (r != null){
            executorService.submit(r);
        }
    }

    /**
     * Same flow as loadFromDB, but only rows with isChecked true are returned and all four types
     * are sorted newest first.
     */
    public static <T extends IShopCartModle> void loadFromDBAsCheck(final OnDbLoadListener<T> l) {
        if (l == null) {
            LogUtils.d("jd------, ！！OnDbLoadListener 为空");
            return;
        }
        l.onStart();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final List finalList = l.isBrandBean() ? DbHelper.getInstance().getBrandGoodsBeanDao().queryBuilder().where(BrandGoodsBeanDao.Properties.IsChecked.eq(true)).orderDesc(BrandGoodsBeanDao.Properties.Time).list() :
                        l.isMoomBox() ? DbHelper.getInstance().getMoonBoxGoodsBeanDao().queryBuilder().where(MoonBoxGoodsBeanDao.Properties.IsChecked.eq(true )).orderDesc(MoonBoxGoodsBeanDao.Properties.Time).list() :
                                l.isGoodsBean() ? DbHelper.getInstance().getGoodsBeanDao().queryBuilder().where(GoodsBeanDao.Properties.IsChecked.eq(true)).orderDesc(GoodsBeanDao.Properties.Time).list() :
                                        l.isBreakfastBean() ? DbHelper.getInstance().getGoodsBriefInfoBeanDao().queryBuilder().where(GoodsBriefInfoBeanDao.Properties.IsChecked.eq(true)).orderDesc(GoodsBriefInfoBeanDao.Properties.Time).list() :
                                                null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onLoad(finalList);
                    }
                });
            }
        });
    }


    public static void loadDialogList(final int bussType,final Handler handler) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Runs its four queries on the calling thread. For each cart it keys the fragment name by the
     * time of its newest checked item; an empty cart or one whose newest time is 0 gets a fixed
     * key of 0 to 3, so it ranks below any real timestamp. Example: brand 1000, moombox empty (1),
     * supermarket 500, breakfast empty (3) sorts to [1, 3, 500, 1000] and reads back as Brand,
     * SupperMarket, Breakfast, MoomBox.
     */
    public static <T extends IShopCartModle> String[] getSortShopcart() {
        HashMap<Long, String> hashMap = new HashMap<>();
        String[] sortStrings = new String[4];
        List<BrandGoodsBean> allCstsBrand = DbHelper.getInstance().getBrandGoodsBeanDao().queryBuilder().where(BrandGoodsBeanDao.Properties.IsChecked.eq(true)).orderDesc(BrandGoodsBeanDao.Properties.Time).list();
        // Only the first element is needed because the query orders by time descending.
        if (allCstsBrand != null && allCstsBrand.size() > 0 && allCstsBrand.get(0).getTime()!= 0L) {
            hashMap.put(allCstsBrand.get(0).getTime(),"BrandShopCarFragment");
        } else {
            hashMap.put(0L,"BrandShopCarFragment");
        }

        List<MoonBoxGoodsBean> allCstsMoon = DbHelper.getInstance().getMoonBoxGoodsBeanDao().queryBuilder().where(MoonBoxGoodsBeanDao.Properties.IsChecked.eq(true)).orderDesc(MoonBoxGoodsBeanDao.Properties.Time).list();
        if (allCstsMoon != null && allCstsMoon.size() > 0 && allCstsMoon.get(0).getTime()!= 0L) {
            hashMap.put(allCstsMoon.get(0).getTime(),"MoomBoxShopCartFragment");
        } else {
            hashMap.put(1L,"MoomBoxShopCartFragment");
        }

        List<GoodsBean> allCstsSuppermarket = DbHelper.getInstance().getGoodsBeanDao().queryBuilder().where(GoodsBeanDao.Properties.IsChecked.eq(true)).orderDesc(GoodsBeanDao.Properties.Time).list();
        if (allCstsSuppermarket != null && allCstsSuppermarket.size() > 0 && allCstsSuppermarket.get(0).getTime()!= 0L) {
            hashMap.put(allCstsSuppermarket.get(0).getTime(),"SupperMarketShopCartFragment");
        } else {
            hashMap.put(2L,"SupperMarketShopCartFragment");
        }

        List<GoodsBriefInfoBean> allCstsBreakfast = DbHelper.getInstance().getGoodsBriefInfoBeanDao().queryBuilder().where(GoodsBriefInfoBeanDao.Properties.IsChecked.eq(true)).orderDesc(GoodsBriefInfoBeanDao.Properties.Time).list();
        if (allCstsBreakfast != null && allCstsBreakfast.size() > 0 && allCstsBreakfast.get(0).getTime()!= 0L) {
            hashMap.put(allCstsBreakfast.get(0).getTime(),"BreakfastShopCartFragment");
        } else {
            hashMap.put(3L,"BreakfastShopCartFragment");
        }
        // Keys are the Long times, so the natural sort is ascending by time.
        Object[] sort = hashMap.keySet().toArray();
        Arrays.sort(sort);
        // newest cart first
        int num = 0;
        // Walks the ascending keys from the end so the largest time fills slot 0.
        for (int i=sort.length-1;i>-1 ;i--){
            sortStrings[num]=hashMap.get(sort[i]);
            num++;
        }
        return sortStrings;
    }

    /**
     * Callback pair for shopcartSortByThread: onStart before the work is submitted, onSortCallBack
     * with the ranked fragment names on the main thread.
     */
    public interface OnSortCallBack {

        void onSortCallBack(String[] result);

        void onStart();
    }

    /**
     * Instance method, so a DbShopCartHelper object is needed to call it even though it uses only
     * static state.
     */
    public void shopcartSortByThread(final OnSortCallBack callBack){
        if (callBack == null) {
            LogUtils.d("km------, ！！OnSortCallBack 为空");
            return;
        }
        callBack.onStart();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // getSortShopcart runs here on a pool thread, keeping its four queries off the
                // main thread.
                final String[] result = DbShopCartHelper.getSortShopcart();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSortCallBack(result);
                    }
                });
            }
        });
    }

}

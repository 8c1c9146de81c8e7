/*
 * Presents a shopping cart grouped by store, where each DBGoodsCheckBean holds a group's valid and
 * invalid goods. queryAndReplaceAllGoods loads the local rows through PurchaseRealmManager and
 * sends their codes to the server through requestCheckGoods. On success the server groups replace
 * checkedList, and replaceServerData merges them into the local rows and prunes rows the server
 * did not return. Later edits (remove, check, plus, minus, set quantity) take a group index, an
 * item index and an item id. They change checkedList in memory, write each change through update
 * or delGoods, notify the view and recompute the total. Those index-based edits assume a
 * successful check has already filled checkedList.
 */
package cn.com.telsalia.transaction.shoppingcart.contract;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.mine.GoodsCheckSimpleBean;
import cn.com.telsalia.transaction.model.DBGoodsCheckBean;
import cn.com.telsalia.transaction.model.DBGoodsCheckListBean;
import cn.com.telsalia.transaction.shoppingcart.db.LoadDataCallBack;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.RealmUtils;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NoNullUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every result reaches the screen through iView. The two lists are the only state shared between
 * calls.
 */
public class ShoppingCartPresenter implements ShoppingCartContract.IPresenter {

    private ShoppingCartContract.IView iView;
    /**
     * Holds the groups from the last server check, after merging. The adapterPosition arguments
     * index into this list as last passed to the view.
     */
    private List<DBGoodsCheckBean> checkedList = new ArrayList<>();
    /**
     * Holds the local cart rows from the last DB load. replaceServerData matches server goods
     * against it by gdCode, and deleteNotReturnFromServer removes the rows the server did not
     * return.
     */
    private List<GoodsDetailBeanEntity> daoGoodsList = new ArrayList<>();

    public ShoppingCartPresenter(ShoppingCartContract.IView view) {
        this.iView = view;
    }

    @Override
    public void requestCheckGoods(String gdCodes, ArrayList<GoodsCheckSimpleBean>
            goodsList) {
        // Sends the login token, the comma-joined codes of ordinary goods and the quantity-bearing
        // list of productType 1 goods built in queryAndReplaceAllGoods.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("token", ConstantYJJ.getLoginToken());
        queryMap.put("gdCodes", gdCodes);
        queryMap.put("goodsList", goodsList);
        // bindToLifecycle ties the request to the view's lifecycle. The call runs on the io
        // scheduler and delivers on the main thread, so the view methods below are invoked on the
        // UI thread.
        PurchaseRetrofit.getJavaService().getCheckShoppingCart(queryMap)
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<DBGoodsCheckListBean>() {

                    @Override
                    public void onSuccess(DBGoodsCheckListBean listBean) {
                        // The merge has to run before the check-all and price steps.
                        // replaceServerData swaps each group's server items for the matching local
                        // rows, and those rows carry the stored checked flags and quantities.
                        checkedList = listBean.getList();
                        replaceServerData();
                        toShowIsCheckAll();
                        calculatePrice();
                        // replaceServerData can drop every group, so emptiness is tested only
                        // after the merge.
                        if (checkedList.isEmpty()) {
                            iView.showNoData();
                        } else {
                            // The view gets both the merged groups and the raw local rows. Prices
                            // are computed before this hand-off and again after it.
                            iView.queryAndReplaceAllGoods(checkedList, daoGoodsList);
                        }
                        calculatePrice();
                    }

                    @Override
                    public void onErr(ResultException e) {
                        // On failure only a message and the empty state are shown; checkedList
                        // keeps its previous contents.
                        iView.toast(e.getErrorMsg());
                        iView.showNoData();
                    }
                });

    }

    @Override
    public void queryAndReplaceAllGoods() {
        // The callback gets either onDataLoaded with the stored rows or onDataEmpty, and only the
        // first one leads to a network call.
        PurchaseRealmManager.getInstance().queryAllGoods(new LoadDataCallBack<GoodsDetailBeanEntity>() {
            @Override
            public void onDataLoaded(List<GoodsDetailBeanEntity> goodsList) {
                // The rows are kept so the server reply can later be merged into these same
                // objects.
                daoGoodsList = goodsList;
                LogUtils.d("DB load: size:" + goodsList.size() + ", list:" + goodsList);
                StringBuilder gdCodes = new StringBuilder();
                ArrayList<GoodsCheckSimpleBean> list = new ArrayList<>();

                // Example: codes 5 (type 0), 7 (type 1) and 9 (type 2) give gdCodes "5,9," and a
                // list holding one bean for code 7 with its current quantity.
                for (GoodsDetailBeanEntity good : goodsList) {
                    //productType为1的商品带数量单独提交,其余只拼接商品编码
                    if (good.getProductType() == 1) {
                        list.add(new GoodsCheckSimpleBean(good.getGdCode() + "", good.getCurrentNum() + "", good.getProductType()));
                    } else {
                        gdCodes.append(good.getGdCode() + ",");
                    }
                }
                // Removes the single trailing comma, so "5,9," becomes "5,9". When every row is
                // productType 1 the builder stays empty and an empty code string is sent.
                int index = gdCodes.lastIndexOf(",");
                if (gdCodes.length() > 0 && index == gdCodes.length() - 1) {
                    gdCodes.deleteCharAt(gdCodes.length() - 1);
                }
                requestCheckGoods(gdCodes.toString(), list);
            }

            @Override
            public void onDataEmpty() {
                // With no stored rows the server is not contacted, and checkedList keeps whatever
                // it held before.
                iView.showNoData();
            }
        });
    }

    @Override
    public void removeInvalid(int adapterPosition) {
        // Guards only the upper bound of adapterPosition; when it fails, nothing is deleted and
        // the view is not notified.
        if (checkedList != null && checkedList.size() > adapterPosition) {
            List<GoodsDetailBeanEntity> invalidGoods = checkedList.get(adapterPosition).getInvalidGoods();
            // Deletes each invalid row from the DB by its cart id before the in-memory list is
            // cleared, so both stay in step.
            for (GoodsDetailBeanEntity beanEntity : invalidGoods) {
                PurchaseRealmManager.getInstance().delGoods(beanEntity.getShoppingCartGoodsId());
            }
            checkedList.get(adapterPosition).getInvalidGoods().clear();
            // The invalid list has just been cleared, so a group that also has no valid goods is
            // now empty and is dropped.
            if (checkedList.get(adapterPosition).getValidGoods() == null || checkedList.get(adapterPosition).getValidGoods().isEmpty()) {
                checkedList.remove(adapterPosition);
            }
            if (checkedList.isEmpty()) {
                iView.showNoData();
            } else {
                iView.notifyData(checkedList);
            }
            calculatePrice();
        }
    }

    @Override
    public void removeGoods(int adapterPosition, int position, String shoppingCartGoodsId) {
        // The item is matched by both position and shoppingCartGoodsId. A stale position whose id
        // differs deletes nothing, but the group cleanup and view refresh below still run.
        if (checkedList != null && !checkedList.isEmpty() && checkedList.get(adapterPosition) != null
                && checkedList.get(adapterPosition).getValidGoods() != null
                && checkedList.get(adapterPosition).getValidGoods().size() > position) {
            if (NoNullUtils.isEqule(shoppingCartGoodsId, checkedList.get(adapterPosition).getValidGoods().get(position).getShoppingCartGoodsId())) {
                GoodsDetailBeanEntity beanEntity = checkedList.get(adapterPosition).getValidGoods().get(position);
                // Removes by object identity, taking out the entry just fetched at that position.
                checkedList.get(adapterPosition).getValidGoods().remove(beanEntity);
                PurchaseRealmManager.getInstance().delGoods(beanEntity.getShoppingCartGoodsId());
            }
            // A group is removed only when its valid list is empty and its invalid list is null or
            // empty.
            if (checkedList.get(adapterPosition).getValidGoods().isEmpty()
                    && (checkedList.get(adapterPosition).getInvalidGoods() == null || checkedList.get(adapterPosition).getInvalidGoods().isEmpty())) {
                checkedList.remove(adapterPosition);
            }
            if (checkedList.isEmpty()) {
                iView.showNoData();
            } else {
                iView.notifyData(checkedList);
            }
            calculatePrice();
        }
    }

    @Override
    public void removeChecked() {
        if (checkedList != null && !checkedList.isEmpty()) {
            // Uses explicit iterators because groups and items are removed during the walk;
            // removing through the list inside a for-each would throw
            // ConcurrentModificationException.
            Iterator<DBGoodsCheckBean> iterator = checkedList.iterator();
            while (iterator.hasNext()) {
                DBGoodsCheckBean goodsCheckBean = iterator.next();
                List<GoodsDetailBeanEntity> validGoods = goodsCheckBean.getValidGoods();
                // Groups with a null or empty valid list are skipped entirely, so this method
                // never removes them even when their invalid list is empty too.
                if (validGoods != null && !validGoods.isEmpty()) {
                    Iterator<GoodsDetailBeanEntity> iterator1 = validGoods.iterator();
                    while (iterator1.hasNext()) {
                        GoodsDetailBeanEntity next = iterator1.next();
                        // Deletes only checked valid items, from memory and from the DB. Invalid
                        // goods are never touched here.
                        if (next.isChecked()) {
                            iterator1.remove();
                            PurchaseRealmManager.getInstance().delGoods(next.getShoppingCartGoodsId());
                        }
                    }
                    //该店铺已没有有效和失效商品时,移除该店铺
                    if (validGoods.isEmpty() && (goodsCheckBean.getInvalidGoods() == null || goodsCheckBean.getInvalidGoods().isEmpty())) {
                        iterator.remove();
                    }
                }
            }
            if (checkedList.isEmpty()) {
                iView.showNoData();
            } else {
                iView.notifyData(checkedList);
            }
            calculatePrice();
        }

    }


    @Override
    public void checkAll(final boolean isChecked) {
        if (checkedList != null && !checkedList.isEmpty()) {
            // No scheduler is applied, so the stream runs synchronously on the calling thread and
            // every flag is set before notifyData runs.
            Observable.fromIterable(checkedList)
                    .filter(new Predicate<DBGoodsCheckBean>() {
                        @Override
                        public boolean test(DBGoodsCheckBean goodsCheckBean) throws Exception {
                            // Groups without valid goods keep their current checked flag.
                            return goodsCheckBean.getValidGoods() != null && !goodsCheckBean.getValidGoods().isEmpty();
                        }
                    }).flatMap(new Function<DBGoodsCheckBean, ObservableSource<GoodsDetailBeanEntity>>() {
                @Override
                public ObservableSource<GoodsDetailBeanEntity> apply(DBGoodsCheckBean goodsCheckBean) throws Exception {
                    // Sets the group flag once per group that passed the filter, before its items
                    // are emitted and updated one by one.
                    goodsCheckBean.setChecked(isChecked);
                    return Observable.fromIterable(goodsCheckBean.getValidGoods());
                }
            }).subscribe(new Consumer<GoodsDetailBeanEntity>() {
                @Override
                public void accept(GoodsDetailBeanEntity goodsDetailBeanEntity) throws Exception {
                    goodsDetailBeanEntity.setChecked(isChecked);
                    // Each item is written back so the checked state survives the next DB load.
                    PurchaseRealmManager.getInstance().update(goodsDetailBeanEntity);
                }
            });
            iView.notifyData(checkedList);
            calculatePrice();
        }
    }

    @Override
    public void checkCompany(final int adapterPosition, final boolean isChecked) {
        // Only null checks are made here, so adapterPosition must already be within checkedList.
        if (checkedList != null && checkedList.get(adapterPosition) != null) {
            checkedList.get(adapterPosition).setChecked(isChecked);
            // Sets every valid item to the group's new state and persists each one.
            // toShowIsCheckAll then recomputes the check-all header from the item flags.
            Observable.fromIterable(checkedList.get(adapterPosition).getValidGoods())
                    .subscribe(new Consumer<GoodsDetailBeanEntity>() {
                        @Override
                        public void accept(GoodsDetailBeanEntity goodsDetailBeanEntity) throws Exception {
                            goodsDetailBeanEntity.setChecked(isChecked);
                            PurchaseRealmManager.getInstance().update(goodsDetailBeanEntity);
                        }
                    });
            iView.notifyData(checkedList);
            toShowIsCheckAll();
            calculatePrice();
        }
    }

    @Override
    public void checkGoods(final int adapterPosition, int position, String shoppingCartGoodsId, boolean isChecked) {
        // Does not test for a null or empty checkedList, so it relies on an earlier successful
        // check.
        if (checkedList.get(adapterPosition) != null && checkedList.get(adapterPosition).getValidGoods() != null
                && checkedList.get(adapterPosition).getValidGoods().size() > position) {
            if (NoNullUtils.isEqule(shoppingCartGoodsId, checkedList.get(adapterPosition).getValidGoods().get(position).getShoppingCartGoodsId())) {
                checkedList.get(adapterPosition).getValidGoods().get(position).setChecked(isChecked);
                // Checking an item marks the group checked only if all its valid items are now
                // checked. Unchecking one always unchecks the group.
                if (isChecked) {
                    toShowIsCheckCompany(adapterPosition);
                } else {
                    //取消选中商品时,所在店铺也改为未选中
                    checkedList.get(adapterPosition).setChecked(false);
                }
                PurchaseRealmManager.getInstance().update(
                        checkedList.get(adapterPosition).getValidGoods().get(position));
            }
            // The view and the totals are refreshed even when the id did not match and nothing
            // changed.
            iView.notifyData(checkedList);
            toShowIsCheckAll();
            calculatePrice();
        }
    }

    /**
     * 是否被全部选中
     */
    private void toShowIsCheckCompany(final int adapterPosition) {
        // all() emits true on an empty source, so a group with an empty valid list is marked
        // checked. Example: items flagged true, false give false, and true, true give true.
        Observable.fromIterable(checkedList.get(adapterPosition).getValidGoods())
                .all(new Predicate<GoodsDetailBeanEntity>() {
                    @Override
                    public boolean test(GoodsDetailBeanEntity checkBean) throws Exception {
                        return checkBean.isChecked();
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                checkedList.get(adapterPosition).setChecked(isChecked);
            }
        });
    }

    /**
     * 是否全部选中
     */
    private void toShowIsCheckAll() {
        // Considers only the items of groups that have valid goods. If no group has any, all()
        // emits true and the header shows as checked.
        Observable.fromIterable(checkedList)
                .filter(new Predicate<DBGoodsCheckBean>() {
                    @Override
                    public boolean test(DBGoodsCheckBean goodsCheckBean) throws Exception {
                        return goodsCheckBean.getValidGoods() != null && !goodsCheckBean.getValidGoods().isEmpty();
                    }
                }).flatMap(new Function<DBGoodsCheckBean, ObservableSource<GoodsDetailBeanEntity>>() {
            @Override
            public ObservableSource<GoodsDetailBeanEntity> apply(DBGoodsCheckBean goodsCheckBean) throws Exception {
                return Observable.fromIterable(goodsCheckBean.getValidGoods());
            }
        }).all(new Predicate<GoodsDetailBeanEntity>() {
            @Override
            public boolean test(GoodsDetailBeanEntity checkBean) throws Exception {
                return checkBean.isChecked();
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                iView.showCheckAll(isChecked);
            }
        });
    }

    @Override
    public void plusGoods(int adapterPosition, int position, String shoppingCartGoodsId) {
        if (checkedList.get(adapterPosition) != null && checkedList.get(adapterPosition).getValidGoods() != null
                && checkedList.get(adapterPosition).getValidGoods().size() > position) {
            // The id check means a stale position leaves the quantity unchanged, but the view and
            // total still refresh.
            if (NoNullUtils.isEqule(shoppingCartGoodsId, checkedList.get(adapterPosition).getValidGoods().get(position).getShoppingCartGoodsId())) {
                GoodsDetailBeanEntity goodsDetailBeanEntity = checkedList.get(adapterPosition).getValidGoods().get(position);
                // Example: buyNum 8, minSendMultiple 2, maxSaleStock 10 gives 10 >= 10, so the
                // quantity is clamped to 10 and the limit toast is shown. With buyNum 6 the sum is
                // 8 < 10, so addOne handles the step.
                if (goodsDetailBeanEntity.getBuyNum() + goodsDetailBeanEntity.getMinSendMultiple() >= goodsDetailBeanEntity.getMaxSaleStock()) {
                    goodsDetailBeanEntity.setBuyNum(goodsDetailBeanEntity.getMaxSaleStock());
                    iView.toast("已达到最大进货数量~");
                } else {
                    goodsDetailBeanEntity.addOne();
                }
                // Changing a quantity checks an unchecked item, so the group and header flags are
                // recomputed. An already-checked item leaves them as they are.
                if (!goodsDetailBeanEntity.isChecked()) {
                    goodsDetailBeanEntity.setChecked(true);
                    toShowIsCheckCompany(adapterPosition);
                    toShowIsCheckAll();
                }
                PurchaseRealmManager.getInstance().update(
                        goodsDetailBeanEntity);
            }
            iView.notifyData(checkedList);
            calculatePrice();
        }
    }

    @Override
    public void minusGoods(int adapterPosition, int position, String shoppingCartGoodsId) {
        if (checkedList.get(adapterPosition) != null && checkedList.get(adapterPosition).getValidGoods() != null
                && checkedList.get(adapterPosition).getValidGoods().size() > position) {
            if (NoNullUtils.isEqule(shoppingCartGoodsId,
                    checkedList.get(adapterPosition).getValidGoods().get(position).getShoppingCartGoodsId())) {
                GoodsDetailBeanEntity goodsDetailBeanEntity = checkedList.get(adapterPosition).getValidGoods().get(position);
                // Example: buyNum 12, minSendMultiple 2, minSendUnit 10 gives 10 <= 10, so the
                // quantity is set to 10 and the minimum toast is shown. With buyNum 14 the result
                // is 12 > 10, so removeOne handles the step.
                if (goodsDetailBeanEntity.getBuyNum() - goodsDetailBeanEntity.getMinSendMultiple() <= goodsDetailBeanEntity.getMinSendUnit()) {
                    goodsDetailBeanEntity.setBuyNum(goodsDetailBeanEntity.getMinSendUnit());
                    iView.toast("已是最小进货数量~");
                } else {
                    goodsDetailBeanEntity.removeOne();
                }
                // Same auto-check as in plusGoods: touching the quantity of an unchecked item
                // checks it and refreshes the group and header flags.
                if (!goodsDetailBeanEntity.isChecked()) {
                    goodsDetailBeanEntity.setChecked(true);
                    toShowIsCheckCompany(adapterPosition);
                    toShowIsCheckAll();
                }
                PurchaseRealmManager.getInstance().update(
                        goodsDetailBeanEntity);
            }
            iView.notifyData(checkedList);
            calculatePrice();
        }

    }

    @Override
    public void setBuyNum(int adapterPosition, int position, String shoppingCartGoodsId, int num) {
        if (checkedList.get(adapterPosition) != null && checkedList.get(adapterPosition).getValidGoods() != null
                && checkedList.get(adapterPosition).getValidGoods().size() > position) {
            if (NoNullUtils.isEqule(shoppingCartGoodsId, checkedList.get(adapterPosition).getValidGoods().get(position).getShoppingCartGoodsId())) {
                GoodsDetailBeanEntity goodsDetailBeanEntity = checkedList.get(adapterPosition).getValidGoods().get(position);
                // The stored quantity is whatever changeBuyNum returns for the requested num, not
                // num itself. initSaleStatus is then called, and calculatePrice reads the sale
                // status it leaves through getSaleStatus.
                int realBuyNum = goodsDetailBeanEntity.changeBuyNum(num);
                goodsDetailBeanEntity.setBuyNum(realBuyNum);
                goodsDetailBeanEntity.initSaleStatus();
                if (!goodsDetailBeanEntity.isChecked()) {
                    goodsDetailBeanEntity.setChecked(true);
                    toShowIsCheckCompany(adapterPosition);
                    toShowIsCheckAll();
                }
                PurchaseRealmManager.getInstance().update(goodsDetailBeanEntity);
            }
            iView.notifyData(checkedList);
            calculatePrice();
        }
    }

    @Override
    public void calculatePrice() {
        // With no groups nothing is sent to the view, so it keeps the last total and delete state
        // it was given.
        if (checkedList != null && !checkedList.isEmpty()) {
            // One-element arrays let the anonymous callbacks change these flags, since captured
            // locals must be effectively final. The stream is synchronous, so they are final by
            // the time the subscriber reads them.
            final boolean[] isError = new boolean[1];//默认没有问题
            final boolean[] isDelete = new boolean[1];//默认没有被选中的
            final String[] name = {""};
            Observable.fromIterable(checkedList)
                    .filter(new Predicate<DBGoodsCheckBean>() {
                        @Override
                        public boolean test(DBGoodsCheckBean goodsCheckBean) throws Exception {
                            return goodsCheckBean.getValidGoods() != null && !goodsCheckBean.getValidGoods().isEmpty();
                        }
                    })
                    .flatMap(new Function<DBGoodsCheckBean, ObservableSource<GoodsDetailBeanEntity>>() {//把每个店铺拆分为单个商品
                        @Override
                        public ObservableSource<GoodsDetailBeanEntity> apply(DBGoodsCheckBean goodsCheckBean) throws Exception {
                            // Each group that has valid goods is checked against its start price.
                            // name keeps the partner name of the last failing group, which the
                            // view shows in place of an empty string.
                            boolean meetStartPrice = isMeetStartPrice(goodsCheckBean);
                            if (!meetStartPrice) {
                                isError[0] = true;
                                name[0] = goodsCheckBean.getPartnerName();
                            }
                            return Observable.fromIterable(goodsCheckBean.getValidGoods());
                        }
                    })
                    .filter(new Predicate<GoodsDetailBeanEntity>() {//过滤是否选中
                        @Override
                        public boolean test(GoodsDetailBeanEntity detailBeanEntity) throws Exception {
                            return detailBeanEntity.isChecked();
                        }
                    })
                    .map(new Function<GoodsDetailBeanEntity, BigDecimal>() {//转换为单个商品的总价
                        @Override
                        public BigDecimal apply(GoodsDetailBeanEntity detailBeanEntity) throws Exception {
                            try {
                                //失效商品标记为有问题
                                if (detailBeanEntity.getSaleStatus() < 0) {
                                    isError[0] = true;//选中的商品有过期的
                                }

                                // Set before parsing the price, so a checked item with an
                                // unparsable price still enables delete.
                                isDelete[0] = true;//有被选中的商品
                                // A price string that BigDecimal cannot parse throws; that is
                                // caught below and the item contributes 0.
                                BigDecimal bigDecimal = new BigDecimal(detailBeanEntity.getRealPrice());
                                BigDecimal num = new BigDecimal(detailBeanEntity.getBuyNum());
                                return bigDecimal.multiply(num);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return new BigDecimal(0);
                        }
                    })
                    .startWith(new BigDecimal(0))
                    .reduce(new BiFunction<BigDecimal, BigDecimal, BigDecimal>() {//累加总价
                        @Override
                        public BigDecimal apply(BigDecimal bigDecimal, BigDecimal bigDecimal2) throws Exception {
                            bigDecimal = bigDecimal.add(bigDecimal2);
                            return bigDecimal;
                        }
                    }).subscribe(new Consumer<BigDecimal>() {
                @Override
                public void accept(BigDecimal bigDecimal) throws Exception {
                    // The name argument is non-empty only when a start-price check failed for a
                    // group with a name.
                    iView.showCountPrice(isError[0] ? name[0] : "", bigDecimal);
                    iView.showDeleteStatus(isDelete[0]);
                }
            });
        }
    }

    private boolean isMeetStartPrice(final DBGoodsCheckBean goodsCheckBean) {
        // Written by the synchronous subscriber below before the return reads them.
        final boolean[] isMeet = new boolean[1];//是否符合起送价
        final float[] amount = new float[1];//总金额
        // Sums price times quantity over the group's checked valid items only; unparsable prices
        // count as 0, as in calculatePrice.
        Observable.fromIterable(goodsCheckBean.getValidGoods())
                .filter(new Predicate<GoodsDetailBeanEntity>() {//过滤是否选中
                    @Override
                    public boolean test(GoodsDetailBeanEntity detailBeanEntity) throws Exception {
                        return detailBeanEntity.isChecked();
                    }
                })
                .map(new Function<GoodsDetailBeanEntity, BigDecimal>() {//转换为单个商品的总价
                    @Override
                    public BigDecimal apply(GoodsDetailBeanEntity detailBeanEntity) throws Exception {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(detailBeanEntity.getRealPrice());
                            BigDecimal num = new BigDecimal(detailBeanEntity.getBuyNum());
                            return bigDecimal.multiply(num);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return new BigDecimal(0);
                    }
                })
                .startWith(new BigDecimal(0))
                .reduce(new BiFunction<BigDecimal, BigDecimal, BigDecimal>() {//累加总价
                    @Override
                    public BigDecimal apply(BigDecimal bigDecimal, BigDecimal bigDecimal2) throws Exception {
                        bigDecimal = bigDecimal.add(bigDecimal2);
                        return bigDecimal;
                    }
                })
                .map(new Function<BigDecimal, Boolean>() {
                    @Override
                    public Boolean apply(BigDecimal price) throws Exception {
                        amount[0] = price.floatValue();
                        // The comparison is made on float values of both the total and the start
                        // price. Example: start price 10 and checked items 3 x "2" = 6 give false.
                        return price.floatValue() >= goodsCheckBean.getStartPrice().floatValue();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isM) throws Exception {
                        //总价为0时视为符合起送价
                        if (amount[0] == 0) {
                            isMeet[0] = true;
                        } else {
                            isMeet[0] = isM;
                        }
                    }
                });
        return isMeet[0];
    }

    /**
     * 更新 服务器的数据
     */
    private void replaceServerData() {
        // A null or empty server list leaves both checkedList and daoGoodsList unchanged, and no
        // local rows are pruned.
        if (checkedList == null || checkedList.isEmpty()) {
            return;
        }
        for (Iterator<DBGoodsCheckBean> iterator = checkedList.iterator(); iterator.hasNext(); ) {
            DBGoodsCheckBean goodsCheckBean = iterator.next();
            //////////////////////////////////////////////////////////有效列表数据处理//////////////////////////////////////////////
            List<GoodsDetailBeanEntity> validGoods = goodsCheckBean.getValidGoods();
            // Starts the group as checked; it is unchecked below if any matched local row is
            // unchecked.
            goodsCheckBean.setChecked(true);
            List<GoodsDetailBeanEntity> changeValidList = new ArrayList<>();
            for (int i = 0; i < validGoods.size(); i++) {
                GoodsDetailBeanEntity beanEntity = validGoods.get(i);
                for (int d = 0; d < daoGoodsList.size(); d++) {
                    GoodsDetailBeanEntity dao = daoGoodsList.get(d);
                    // A server item with no local row of the same gdCode is dropped, and one
                    // matching several local rows adds each of them.
                    if (beanEntity.getGdCode() == dao.getGdCode()) {
                        // Copies the server's display, stock and price fields onto the local row
                        // and persists it, so the cart shows current server values while keeping
                        // its local quantity and checked flag.
                        dao.setThumbnail(beanEntity.getThumbnail());
                        dao.setStoreCode(beanEntity.getStoreCode());
                        dao.setGdName(beanEntity.getGdName());
                        dao.setRecommendedReason(beanEntity.getRecommendedReason());
                        dao.setMinSendUnit(beanEntity.getMinSendUnit());
                        dao.setMinSendMultiple(beanEntity.getMinSendMultiple());
                        dao.setSaleableStock(beanEntity.getSaleableStock());
                        dao.setSpecialOffer(beanEntity.getSpecialOffer());
                        dao.setRealPrice(beanEntity.getRealPrice());
                        PurchaseRealmManager.getInstance().update(dao);
                        // failureReason and returnFromServer are set only after update is called.
                        // The returnFromServer mark is what stops deleteNotReturnFromServer from
                        // deleting this row.
                        dao.setFailureReason(beanEntity.getFailureReason());
                        //有未选中的商品时,店铺为未选中
                        if (!dao.isChecked()) {
                            goodsCheckBean.setChecked(false);
                        }
                        dao.setReturnFromServer(true);
                        changeValidList.add(dao);
                    }
                }
            }
            // The group now holds the local row objects, so later edits change the same instances
            // that update writes back.
            goodsCheckBean.setValidGoods(changeValidList);


            //////////////////////////////////////////////////////////无效列表数据处理//////////////////////////////////////////////
            List<GoodsDetailBeanEntity> invalidGoods = goodsCheckBean.getInvalidGoods();
            List<GoodsDetailBeanEntity> changeInValidList = new ArrayList<>();
            // Invalid goods go through the same matching, but each matched row is forced unchecked
            // before it is persisted. As a result it is never counted in totals or deleted by
            // removeChecked.
            for (int i = 0; i < invalidGoods.size(); i++) {
                GoodsDetailBeanEntity beanEntity = invalidGoods.get(i);
                for (int d = 0; d < daoGoodsList.size(); d++) {
                    GoodsDetailBeanEntity dao = daoGoodsList.get(d);
                    if (beanEntity.getGdCode() == dao.getGdCode()) {
                        dao.setThumbnail(beanEntity.getThumbnail());
                        dao.setStoreCode(beanEntity.getStoreCode());
                        dao.setGdName(beanEntity.getGdName());
                        dao.setRecommendedReason(beanEntity.getRecommendedReason());
                        dao.setMinSendUnit(beanEntity.getMinSendUnit());
                        dao.setMinSendMultiple(beanEntity.getMinSendMultiple());
                        dao.setSaleableStock(beanEntity.getSaleableStock());
                        dao.setSpecialOffer(beanEntity.getSpecialOffer());
                        dao.setRealPrice(beanEntity.getRealPrice());
                        dao.setChecked(false);
                        PurchaseRealmManager.getInstance().update(dao);
                        dao.setFailureReason(beanEntity.getFailureReason());
                        dao.setReturnFromServer(true);
                        changeInValidList.add(dao);
                    }
                }
            }
            goodsCheckBean.setInvalidGoods(changeInValidList);

            //如果有效和失效列表都是空的,说明这家店已经没有数据了.那么应该删除
            if (goodsCheckBean.getValidGoods().isEmpty() && goodsCheckBean.getInvalidGoods().isEmpty()) {
                iterator.remove();
            }
        }

        // Must run after the loops above, because it keys off the returnFromServer marks they set.
        deleteNotReturnFromServer();
    }

    /**
     * 删除网络中没有返回的数据.
     */
    private void deleteNotReturnFromServer() {
        // Nothing is pruned when there are no local rows or no Realm instance is available.
        if (daoGoodsList.isEmpty()) return;
        Realm migrate = RealmUtils.getMigrateInstance();
        if (migrate == null) return;
        // All deletions share one Realm instance through delGoodsNoClose. The finally block closes
        // it even if a deletion throws.
        try {
            Iterator<GoodsDetailBeanEntity> iterator = daoGoodsList.iterator();
            while (iterator.hasNext()) {
                GoodsDetailBeanEntity next = iterator.next();
                // Each unmarked row is deleted from the DB and also removed from daoGoodsList, so
                // the list keeps only the rows the server returned.
                if (!next.isReturnFromServer()) {
                    PurchaseRealmManager.getInstance().delGoodsNoClose(migrate, next.getShoppingCartGoodsId());
                    iterator.remove();
                }
            }
        } finally {
            migrate.close();
        }
    }

    private List<DBGoodsCheckBean> getTestBean() {
        // Builds one sample group with start price 10: three valid items (codes 10 to 12, stock
        // 100) and three invalid items (codes 100 to 102). Every item is written to the DB through
        // update as it is built.
        List<DBGoodsCheckBean> testList = new ArrayList<>();
        {

            DBGoodsCheckBean bean = new DBGoodsCheckBean();
            bean.setPartnerName("公司公司");
            bean.setStartPrice(new BigDecimal(10));
            List<GoodsDetailBeanEntity> validList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                GoodsDetailBeanEntity detailBean = new GoodsDetailBeanEntity();
                detailBean.setGdCode(10 + i);
                detailBean.setGdName("商品名");
                detailBean.setThumbnail("");

                detailBean.setUnit("箱");
                detailBean.setSaleableStock(100L);
                detailBean.setCartonSize("100");
                detailBean.setMinSendUnit(10);
                detailBean.setMinSendMultiple(1);
                detailBean.setRealPrice("100");
                detailBean.setBuyNum(1);
                // The cart id is the code turned into a string, so each sample item has a distinct
                // id for delGoods and the id checks above.
                detailBean.setShoppingCartGoodsId(10 + i + "");
                PurchaseRealmManager.getInstance().update(detailBean);
                validList.add(detailBean);
            }
            bean.setValidGoods(validList);

            List<GoodsDetailBeanEntity> invalidList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                GoodsDetailBeanEntity detailBean = new GoodsDetailBeanEntity();
                detailBean.setGdCode(100 + i);
                detailBean.setGdName("商品名");
                detailBean.setThumbnail("");

                detailBean.setUnit("箱");
                detailBean.setCartonSize("1");
                detailBean.setMinSendUnit(2);
                detailBean.setMinSendMultiple(1);
                detailBean.setRealPrice("100");
                detailBean.setBuyNum(1);
                detailBean.setShoppingCartGoodsId(100 + i + "");
                PurchaseRealmManager.getInstance().update(detailBean);
                invalidList.add(detailBean);
            }
            bean.setInvalidGoods(invalidList);
            testList.add(bean);
        }
        return testList;
    }
}

/*
 * Base for cart fragments that keeps the cart items of one bean type in memory, loaded from
 * ShopCartCache, and redraws them after each change. onCreateView and onCall start a load, and the
 * loader's callback either hides the fragment when nothing came back or copies the items into list
 * and hands them on. BrandGoodsBean and GoodsBriefInfoBean items go through onPackage, which
 * groups them by category and computes checked totals, and then to onLoadAsCategroy; any other
 * type goes straight to onLoadAsList. The change methods edit list, most also write to
 * ShopCartCache, and most then run that same redraw.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.OnDbLoadListener;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.eventbus.MsgEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseShopCartFragment<T extends IShopCartModle> extends BaseFragment {
    /**
     * Checked-items total that onPackage formats with two decimals, so 12.5 becomes "12.50"; it
     * stays empty until onPackage has run on a non-empty list.
     */
    protected String gTotalPrice = "";

    /**
     * Sum of getCnt() over checked items; only onPackage sets it, together with gTotalPrice.
     */
    protected int gTotalCount = 0;

    /**
     * In-memory copy of the loaded items, which the change methods edit before redrawing.
     */
    protected List<T> list = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started. EventBus rejects an object with no
        // @Subscribe method, and handleMsg supplies one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void handleMsg(MsgEvent event) {

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        load();
    }

    public void load() {
        ShopCartCache.getInstance().loadAll(onDbLoadListener);
    }

    /**
     * This is called while the base class is still being constructed, to build onDbLoadListener,
     * so an override must return a constant and must not read its own subclass fields, which are
     * not yet set.
     */
    protected abstract Class<T> getBeanClass();

    /**
     * Created with getBeanClass(); its onLoad replaces list with the loaded items and picks the
     * display.
     */
    private OnDbLoadListener<T> onDbLoadListener = new OnDbLoadListener<T>(getBeanClass()) {

        @Override
        public void onLoad(List<T> tList) {
            // The activity is read again on every load, and nothing happens once it is gone or
            // finishing, so a late result does not touch a closing screen.
            mActivity = (BaseActivity) getActivity();
            if (mActivity != null && !mActivity.isFinishing()) {
                // A null or empty result hides the whole fragment instead of showing an empty
                // list.
                if (tList == null || tList.isEmpty()) {
                    hideFragment(BaseShopCartFragment.this);
                } else {
                    showFragment(BaseShopCartFragment.this);
                    list.clear();
                    if (tList != null) {
                        list.addAll(tList);
                    }
                    // BrandGoodsBean and GoodsBriefInfoBean get the grouped display; any other
                    // type gets the flat list.
                    if(isBrandBean()||isBreakfastBean()){
                        List<ShopCatergroyBean> shopCatergroyBeans = onPackage(tList);
                        onLoadAsCategroy(shopCatergroyBeans);
                    }else{
                        onLoadAsList(tList);
                    }
                }
            }
        }
    };

    public static final String CALL = "call";

    @Override
    public void onCall(Object o) {
        // Only the exact string CALL triggers a reload; any other object is ignored.
        if (o != null && o.equals(CALL)) {
            load();
        }
    }

    /**
     * Hook for the flat display; the default does nothing, and subclasses render l.
     */
    protected void onLoadAsList(List<T> l) {

    }

    /**
     * Hook for the grouped display; l is null when onPackage got no items, for example after the
     * last item is deleted.
     */
    protected void onLoadAsCategroy(List<ShopCatergroyBean> l) {

    }

    /**
     * Newest first by getTime(). When lhs is older, the comparator returns 1.
     */
    private static <T extends IShopCartModle> void sort(List<T> data) {
        Collections.sort(data, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                if (lhs.getTime() > rhs.getTime()) {
                    return -1;
                } else if (lhs.getTime() == rhs.getTime()) {
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Groups items by getCatergory() into ShopCatergroyBean entries and, along the way, sets
     * gTotalCount and gTotalPrice from the checked items. Returns null for a null or empty list.
     */
    protected <T extends IShopCartModle> List<ShopCatergroyBean> onPackage(List<T> list) {
        if(list != null && !list.isEmpty()){

            // Sorts the caller's list in place, newest first, so each group keeps that order and
            // its first item is its newest.
            sort(list);

            // This is a HashMap, so the category groups come out in hash order,
            // not in sorted order.
            Map<String,List<T>> categoryGoodsMap = new HashMap<>();
            Map<String,Boolean> categoryCheckedMap = new HashMap<>();
            Map<String,Double> categoryTotalMoneyMap = new HashMap<>();

            int totalCount = 0;
            double totalMoney = 0;

            for (T t:list){
                if(categoryGoodsMap.get(t.getCatergory()) == null){
                    List<T> tList = new ArrayList<>();
                    tList.add(t);
                    categoryGoodsMap.put(t.getCatergory(), tList);
                }else {
                    List<T> tList = categoryGoodsMap.get(t.getCatergory());
                    tList.add(t);
                    categoryGoodsMap.put(t.getCatergory(),tList);
                }

                // A category gets a false entry as soon as one of its items is unchecked, so a
                // category with no entry has every item checked.
                if(!t.getIsChecked()){
                    categoryCheckedMap.put(t.getCatergory(),false);
                }

                // Per-category money counts checked items only, as price times count.
                if(t.getIsChecked()){
                    if(categoryTotalMoneyMap.get(t.getCatergory()) == null){
                        categoryTotalMoneyMap.put(t.getCatergory(),t.getDoublePrice()*t.getCnt());
                    }else{
                        categoryTotalMoneyMap.put(t.getCatergory(),categoryTotalMoneyMap.get(t.getCatergory())+t.getDoublePrice()*t.getCnt());
                    }
                }
                // Example: checked items of 2 × 3.50 and 1 × 5.00, plus an unchecked 4 × 1.00,
                // give totalCount 3 and totalMoney 12.0.
                if(t.getIsChecked()) {
                    totalCount += t.getCnt();
                    totalMoney+= t.getDoublePrice()*t.getCnt();
                }
            }
            gTotalCount = totalCount;
            gTotalPrice = String.format("%.2f",totalMoney);

            List<ShopCatergroyBean> shopCatergroyBeans = null;
            if(!categoryGoodsMap.isEmpty()){
                shopCatergroyBeans = new ArrayList<>();
            }

            for(String category:categoryGoodsMap.keySet()){

                // True when no unchecked item was seen in this category.
                boolean checkAll = (categoryCheckedMap.get(category) == null);
                // For BrandGoodsBean items the group title is the first item's shop name; for
                // other items it is the category key itself.
                String categeryName = categoryGoodsMap.get(category).get(0) instanceof BrandGoodsBean?((BrandGoodsBean)categoryGoodsMap.get(category).get(0)).getShopName():categoryGoodsMap.get(category).get(0).getCatergory();
                // A category with no checked items has no money entry and shows 0.00.
                double money = categoryTotalMoneyMap.get(category) == null?0:categoryTotalMoneyMap.get(category);
                // The group's time is that of its first item, which is its newest.
                ShopCatergroyBean shopCatergroyBean = new ShopCatergroyBean(categoryGoodsMap.get(category),categeryName,checkAll,category,categoryGoodsMap.get(category).get(0).getTime(),String.format("%.2f",money));
                shopCatergroyBeans.add(shopCatergroyBean);
            }
            return shopCatergroyBeans;
        }
        return null;
    }

    /**
     * Both type checks compare getBeanClass() exactly, so a subclass of BrandGoodsBean or
     * GoodsBriefInfoBean does not match.
     */
    public boolean isBrandBean(){
        if(getBeanClass().equals(BrandGoodsBean.class)){
            return true;
        }
        return false;
    }

    public boolean isBreakfastBean(){
        if(getBeanClass().equals(GoodsBriefInfoBean.class)){
            return true;
        }
        return false;
    }


    protected void setCheckedToDb(T t){
        ShopCartCache.getInstance().update(t);
    }

    protected void deleteToDb(T t){
        ShopCartCache.getInstance().deleteAll(t);
    }
    protected void deleteListToDb(List<T> tlist){
        ShopCartCache.getInstance().deleteList(tlist);
    }

    protected void setCheckedToDb(List<T> t){
        ShopCartCache.getInstance().update(t);
    }

    /**
     * Sums checked items scaled by 100 and divides once at the end: 2 × 3.5 and 1 × 1.25 give 700
     * + 125 = 825, returned as 8.25. Unlike onPackage, it sets no fields.
     */
    protected double getTotalPrice(List<T> list) {
        double total = 0;
        for (T bean : list) {
            if (bean.getIsChecked())
                total += bean.getCnt() * bean.getDoublePrice() * 100;
        }
        return total / 100;
    }

    /**
     * Sets every item of the category to check and writes each one to the cache separately, then
     * redraws. An empty category returns at once and skips the redraw.
     */
    public void changeCheckedStatusByCategoryId(String category, boolean check) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        for (T b : list) {
            if (b.getCatergory().equals(category)) {
                b.setIsChecked(check);
                setCheckedToDb(b);
            }
        }

        // Same redraw as after a load, but run on list itself, so onPackage reorders list newest
        // first.
        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }

    }

    /**
     * Flips the checked state of the first item whose id matches bean's, then redraws. Bean's own
     * checked state is not read, and a null bean returns early.
     */
    public void changeSingleIdStatus(T bean) {
        if (bean == null) {
            return;
        }
        for (T b : list) {
            if (b.getId().equals(bean.getId())) {
                b.setIsChecked(!b.getIsChecked());
                setCheckedToDb(b);
                break;
            }
        }

        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }

    }

    public void deleteById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (T b : list) {
            if (b.getId().equals(id)) {
                // The break comes right after the removal, so the for-each never advances its
                // iterator over the changed list, which would throw
                // ConcurrentModificationException.
                list.remove(b);
                deleteToDb(b);
                break;
            }
        }

        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }
    }

    /**
     * Removes every item of the category from list and from the cache. The iterator's remove
     * allows several removals in one pass.
     */
    public void deleteCategoryId(String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T b = iterator.next();
            if (b.getCatergory().equals(category)) {
                iterator.remove();
                deleteToDb(b);
            }
        }

        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }
    }

    /**
     * Only a count of 0 changes list, by dropping the matching item; any other count leaves list
     * as it is before the redraw.
     */
    public void updateNum(T bean) {
        if (bean == null) {
            return;
        }
        for (T b : list) {
            if (b.getId().equals(bean.getId())) {
                if (bean.getCnt() == 0) {
                    list.remove(b);
                }
                break;
            }
        }

        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }
    }

    /**
     * Sets all items first and then saves them with one list update instead of one write per item.
     */
    protected void changeStatusALl(boolean check){
        for(T t:list){
            t.setIsChecked(check);
        }
        setCheckedToDb(list);

        if(isBrandBean()||isBreakfastBean()){
            List<ShopCatergroyBean> shopCatergroyBeans = onPackage(list);
            onLoadAsCategroy(shopCatergroyBeans);
        }else{
            onLoadAsList(list);
        }
    }


    /**
     * Deletes every item in list from the cache and hides the fragment, without a redraw.
     */
    protected void deleteAll(){
        deleteListToDb(list);
        hideFragment(BaseShopCartFragment.this);
    }

    /**
     * Returns true for null or empty input, since only an unchecked item returns false.
     */
    protected boolean isListAllChecked(List<T> l){
        if(l != null){
            for(T t:l){
                if(!t.getIsChecked()){
                    return false;
                }
            }
        }
        return true;
    }


    protected boolean isListAllChecked(){
        if(list != null){
            for(T t:list){
                if(!t.getIsChecked()){
                    return false;
                }
            }
        }

        return true;
    }
}

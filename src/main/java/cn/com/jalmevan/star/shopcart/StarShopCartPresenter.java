/*
 * Keeps the cart as a flat list of beans loaded from ShopCartManager. Each change alters beans in
 * that list, persists them through the manager, and calls refreshUi. refreshUi groups consecutive
 * beans first by food category and then by small-category name. Beans of one category must
 * therefore be adjacent in the stored order, or they form separate groups. getShopCartGoods must
 * run first, because the other methods use the list it sets.
 */
package cn.com.jalmevan.star.shopcart;

import android.text.TextUtils;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;
import cn.com.jalmevan.newdb.shopcart.ShopCartManager;
import cn.com.jalmevan.star.shopcart.model.ShopcartBigCategoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StarShopCartPresenter implements StarShopCartContract.IPresenter {

    StarShopCartContract.IView mView;
    ShopCartManager mShopCartManager;
    String mTag;
    /**
     * Null until getShopCartGoods runs. The fragment receives these same bean objects inside the
     * grouped rows, so identity-based removal works.
     */
    List<GoodsBriefInfoBean> mShopCartBeanList;

    public StarShopCartPresenter(StarShopCartContract.IView mView, String tag) {
        this.mView = mView;
        this.mTag = tag;
        mShopCartManager = ZDBManager.getShopCartManager();
    }


    @Override
    public void getShopCartGoods() {
        mShopCartBeanList = mShopCartManager.selectAll();
        refreshUi();
    }

    @Override
    public void changeAllGoodsChecked(boolean isAllChecked) {
        // An empty cart returns without a refresh, so the view keeps whatever it last showed.
        if (mShopCartBeanList.isEmpty()) {
            return;
        }
        for (GoodsBriefInfoBean bean : mShopCartBeanList) {
            bean.setChecked(isAllChecked);
            mShopCartManager.update(bean);
        }
        refreshUi();
    }

    @Override
    public void changeCategoryGoodsChecked(String smallCategoryName, boolean checked) {
        // A blank name also returns early. Otherwise every bean whose small-category name equals
        // the given string is set to the same state and persisted.
        if (mShopCartBeanList.isEmpty() || TextUtils.isEmpty(smallCategoryName)) {
            return;
        }
        for (GoodsBriefInfoBean bean : mShopCartBeanList) {
            if (smallCategoryName.equals(bean.getCatergory())) {
                //设置该分类下商品的选中状态
                bean.setChecked(checked);
                mShopCartManager.update(bean);
            }
        }
        refreshUi();
    }

    @Override
    public void changeGoodsCHecked(GoodsBriefInfoBean goodsBriefInfoBean) {
        // The current checked state is inverted from the bean itself, so a double callback would
        // toggle it twice.
        goodsBriefInfoBean.setChecked(!goodsBriefInfoBean.isChecked());
        mShopCartManager.update(goodsBriefInfoBean);
        refreshUi();
    }

    @Override
    public void delete(GoodsBriefInfoBean bean) {
        // The in-memory list and storage are updated separately; both must change, or the next
        // refresh or reload would disagree.
        mShopCartBeanList.remove(bean);
        mShopCartManager.delete(bean);
        refreshUi();
    }

    @Override
    public void deleteCategory(int bigCategoryId) {
        if (mShopCartBeanList.isEmpty()) {
            return;
        }

        // The iterator's remove is used so that removing during the loop does not throw
        // ConcurrentModificationException.
        Iterator<GoodsBriefInfoBean> iterator = mShopCartBeanList.iterator();

        while (iterator.hasNext()) {
            GoodsBriefInfoBean infoBean = iterator.next();
            if (bigCategoryId == infoBean.getFoodsCategory()) {
                iterator.remove();
            }
        }

        // Storage is cleared by category id separately from the in-memory removal above.
        mShopCartManager.deleteCategory(bigCategoryId);
        refreshUi();
    }

    @Override
    public void clearShopCart() {
        if (mShopCartBeanList.isEmpty()) {
            return;
        }
        // Persists the clear, then empties the in-memory list and refreshes the UI.
        mShopCartManager.deleteAll(mShopCartBeanList);
        mShopCartBeanList = new ArrayList<>();
        refreshUi();
    }

    @Override
    public void update(GoodsBriefInfoBean bean) {

        // A quantity of zero removes the bean from the in-memory list so it drops from the rows;
        // storage is still written through update.
        if (bean.getCurrentNum(bean.getCstSkuId()) == 0) {
            mShopCartBeanList.remove(bean);
        }
        mShopCartManager.update(bean);
        refreshUi();

    }

    protected void refreshUi() {
        // Reached after the last item is deleted or cleared, and also when the stored cart was
        // empty on load.
        if (mShopCartBeanList.isEmpty()) {
            mView.showNoGoodsView();
        } else {
            //具体分类的商品  如零食大超市 里面的商品
            //全部商品
            List<ShopcartBigCategoryBean> shopcartBigCategoryBeanList = new ArrayList<>();
            //一类商品
            List<IShopCartCategoryBean<GoodsBriefInfoBean>> categoryBeanList = null;
            //同一小分类的商品
            List<GoodsBriefInfoBean> list = null;

            // The running big category, small group and checked flag are seeded from the first
            // bean, which therefore always joins the first group.
            int bigCategoryId = mShopCartBeanList.get(0).getFoodsCategory();

            categoryBeanList = new ArrayList<>();
            String sampleCategoryName = mShopCartBeanList.get(0).getCatergory();//小分类名
            list = new ArrayList<>();

            boolean isSmallCategoryChecked = true;//具体的一小类是否全选中
            double bigCategoryCheckedTotal = 0;//当前大分类中选中商品的总价

            for (int i = 0; i < mShopCartBeanList.size(); i++) {
                GoodsBriefInfoBean bean = mShopCartBeanList.get(i);
                // Groups are consecutive runs. For example, beans A(1,"x"), B(1,"x"), C(1,"y") and
                // D(2,"z") give category 1 with groups x=[A,B] and y=[C], then category 2 with
                // z=[D].
                if (bigCategoryId == bean.getFoodsCategory()) {

                    if (bean.getIsChecked()) {
                        //累加选中商品的价格
                        bigCategoryCheckedTotal += bean.getDoublePrice() * bean.getCurrentNum(bean.getCstSkuId());
                    }

                    if (sampleCategoryName.equals(bean.getCatergory())) {
                        //小分类一样
                        list.add(bean);
                        // One unchecked bean is enough to make the whole small group unchecked.
                        if (!bean.getIsChecked()) {
                            isSmallCategoryChecked = false;
                        }
                    } else {
                        //不一样
                        categoryBeanList.add(new IShopCartCategoryBean<GoodsBriefInfoBean>(list, sampleCategoryName, isSmallCategoryChecked, sampleCategoryName, list.get(0).getTime()));

                        list = new ArrayList<>();
                        list.add(bean);
                        sampleCategoryName = bean.getCatergory();
                        // The new group's checked flag starts from the first bean in it and is
                        // lowered by later unchecked beans.
                        isSmallCategoryChecked = bean.isChecked();
                    }
                } else {
                    //遍历到一个不同的大分类
                    //先添加一个对象到分类集合
                    categoryBeanList.add(new IShopCartCategoryBean<GoodsBriefInfoBean>(list, sampleCategoryName, isSmallCategoryChecked, sampleCategoryName, list.get(0).getTime()));

                    //然后将小分类集合添加到大的集合里
                    shopcartBigCategoryBeanList.add(new ShopcartBigCategoryBean(bigCategoryCheckedTotal, bigCategoryId, categoryBeanList));
                    // The big category, small group, checked flag and total all restart from the
                    // bean that began the new big category.
                    bigCategoryId = bean.getFoodsCategory();
                    categoryBeanList = new ArrayList<>();
                    list = new ArrayList<>();
                    list.add(bean);
                    sampleCategoryName = bean.getCatergory();
                    isSmallCategoryChecked = bean.isChecked();
                    bigCategoryCheckedTotal = 0;
                }
            }
            //添加最后一项进去
            categoryBeanList.add(new IShopCartCategoryBean<GoodsBriefInfoBean>(list, sampleCategoryName, isSmallCategoryChecked, sampleCategoryName, list.get(0).getTime()));
            shopcartBigCategoryBeanList.add(new ShopcartBigCategoryBean(bigCategoryCheckedTotal, bigCategoryId, categoryBeanList));

            mView.showShopCartGoods(shopcartBigCategoryBeanList);
            // After the rows are shown, the select-all box is synced from the same list.
            isListAllChecked();
        }
    }

    /**
     * 判断是否全选中
     */
    protected void isListAllChecked() {
        // A null list falls through to true; refreshUi never reaches this with an empty list.
        if (mShopCartBeanList != null) {
            for (GoodsBriefInfoBean bean : mShopCartBeanList) {
                if (!bean.getIsChecked()) {
                    mView.showIsAllGoodsChecked(false);
                    return;
                }
            }
        }
        mView.showIsAllGoodsChecked(true);
    }
}

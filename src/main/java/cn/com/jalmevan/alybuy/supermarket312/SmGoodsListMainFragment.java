/*
 * Hosts the supermarket goods page: a category sidebar, a goods list fragment in flContent, and a
 * toolbar with a cart badge, cart button and search button. initSuccessView creates the presenter
 * and sidebar adapter and requests data; when categories arrive, showCatList fills the sidebar,
 * puts a new SmGoodsListItemFragment in place and registers it as the category listener. A
 * category click updates mCategoryId, redraws the highlight and passes the old and new ids to that
 * listener. The cart badge is refreshed from ShopCartCache when the toolbar is built and on every
 * message event.
 */
package cn.com.jalmevan.alybuy.supermarket312;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.SortWaysView;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.databinding.BuyFragment312SmGoodsListMainBinding;
import cn.com.jalmevan.databinding.BuyItem312SmCategoryListItemBinding;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;

import java.util.List;

public class SmGoodsListMainFragment extends BaseMsgLoadingFragment implements SmGoodsListMainContract.IView {

    /**
     * Assigned in showCatList; row binding reads it to decide the highlight.
     */
    List<CatergoryBean> mDatas;

    BaseBindingAdapter mBindingAdapter;

    SmGoodsListItemFragment mItemFragment;

    BuyFragment312SmGoodsListMainBinding mBinding;

    SmGoodsListMainContract.IPresenter mPresenter;

    private View cbParent;
    private ImageView serachImage;
    private SortWaysView sortView;

    private CheckBox cbTool;
    private TextView tvNum;
    private ImageView mImgDetailShopCar;

    /**
     * The selected category; it starts the item fragment, drives the sidebar highlight and is
     * replaced on each category click.
     */
    String mCategoryId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "0" when no category id was passed.
            mCategoryId = getArguments().getString("key-string", "0");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.buy_fragment_312_sm_goods_list_main, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new SmGoodsListMainPresenter(this, requestTag);
        mBinding.rvCategoryList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts without data and is filled later by showCatList.
        mBinding.rvCategoryList.setAdapter(mBindingAdapter = new BaseBindingAdapter<CatergoryBean, BuyItem312SmCategoryListItemBinding>(mActivity, null, R.layout.buy_item_312_sm_category_list_item) {

            @Override
            public void onBindViewHolder(BaseBindingVH<BuyItem312SmCategoryListItemBinding> holder, int position) {
                super.onBindViewHolder(holder, position);
                // Highlights the row whose id equals the current selection; a null category id in
                // the data would throw here.
                holder.itemView.setSelected(mDatas.get(position).getCategoryId().equals(mCategoryId));
            }
        });
        // Row bindings route their clicks to CategoryItemPresenter.onCategoryClick.
        mBindingAdapter.setItemPresenter(new CategoryItemPresenter());

        // Triggers the first category request as soon as the views exist.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getData();
    }

    @Override
    public void showCatList(List<CatergoryBean> catergoryBeanList) {
        mBindingAdapter.setDatas(mDatas = catergoryBeanList);
        // Every call puts a fresh item fragment in flContent, so a reload starts the goods list
        // again at the current category; commitAllowingStateLoss lets the commit run even after
        // state has been saved, at the risk of the change not being restored.
        mFragmentManager.beginTransaction().replace(R.id.flContent, mItemFragment = SmGoodsListItemFragment.instance(mCategoryId)).commitAllowingStateLoss();
        setOnCategoryChangeListener(mItemFragment);
        // Scrolls the sidebar so the selected category is visible; with no break, the last
        // matching row wins if ids repeat.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getCategoryId().equals(mCategoryId)) {
                mBinding.rvCategoryList.scrollToPosition(i);
            }
        }
    }

    public interface OnCategoryChangeListener {
        void onCategoryChanged(String lastCategoryId, String nowCategoryId);
    }

    /**
     * Holds a single listener, which showCatList points at the current item fragment.
     */
    OnCategoryChangeListener mOnCategoryChangeListener;

    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return mOnCategoryChangeListener;
    }

    /**
     * Returns this so the call can be chained.
     */
    public SmGoodsListMainFragment setOnCategoryChangeListener(OnCategoryChangeListener onCategoryChangeListener) {
        mOnCategoryChangeListener = onCategoryChangeListener;
        return this;
    }

    @Override
    protected String getPageName() {
        return "俺来买-商品列表";
    }

    public class CategoryItemPresenter {

        public void onCategoryClick(CatergoryBean catergoryBean) {
            String categoryId = catergoryBean.getCategoryId();
            // Clicking the category that is already selected does nothing.
            if (!TextUtils.equals(mCategoryId, categoryId)) {
                // The previous id is kept before mCategoryId is assigned, so the listener receives
                // the old and the new id.
                String lastCategoryId = mCategoryId;
                mCategoryId = categoryId;
                // A full redraw is needed because both the old and new rows change their selected
                // state.
                mBindingAdapter.notifyDataSetChanged();
                if (mOnCategoryChangeListener != null) {
                    mOnCategoryChangeListener.onCategoryChanged(lastCategoryId, categoryId);
                }
            }
        }
    }

    @Override
    protected void handleMsg(MsgEvent msg) {
        // Any message event refreshes the cart badge.
        updateNum();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("超市");

        View viewserach = mInflater.inflate(R.layout.layout_right_shopcart_more, null);
        tvNum = (TextView) viewserach.findViewById(R.id.tvShopCartNum);
        // The badge is filled as soon as tvNum is found, before the toolbar is shown.
        updateNum();
        mImgDetailShopCar = (ImageView) viewserach.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toBuyCartActivity(mActivity);
            }
        });

        serachImage = (ImageView) viewserach.findViewById(R.id.img_detail_more);
        serachImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toSearchProductActivity(mActivity);
            }
        });
        serachImage.setImageResource(R.drawable.shop_search_icon);
        topBanner.addToRight(viewserach);

        // record the cart icon position once laid out, as the end point of the add-to-cart animation
        if (!isLocationSure) {
            // Below API 16 only removeGlobalOnLayoutListener exists, so the older call is used
            // there.
            if (Build.VERSION.SDK_INT < 16) {
                mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        int[] location = new int[2];
                        mImgDetailShopCar.getLocationInWindow(location);
                        isLocationSure = true;
                        ShopAnimationUtils.setEndXy(location);
                        // The listener removes itself after the first layout, so the end point is
                        // recorded once.
                        mImgDetailShopCar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            } else {
                mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] location = new int[2];
                        mImgDetailShopCar.getLocationInWindow(location);
                        isLocationSure = true;
                        ShopAnimationUtils.setEndXy(location);
                        mImgDetailShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * Set inside the layout callback so a later initToolBar call does not register the position
     * listener again.
     */
    private boolean isLocationSure;

    private void updateNum() {
        int productCount = ShopCartCache.getInstance().getTotal();
        // The badge is hidden when the cart total is zero.
        NoNullUtils.setVisible(tvNum, productCount > 0);
        NoNullUtils.setText(tvNum, productCount + "");
    }

}

/*
 * Shows one category's goods in a pull-to-refresh list that switches between a single-column list
 * and a two-column grid. mSortRule and mCategoryId are the only inputs to getRequestParem, so each
 * sort-tab click or category change from the parent page updates one of them and then reloads. The
 * isLinear flag drives the layout toggle, the item spacing and the adapter's view type together,
 * which keeps the three in step. Each bind re-reads the cart count from ShopCartCache, so the list
 * is rebound after returning from another activity and on view-only EventBus updates.
 */
package cn.com.jalmevan.alybuy.supermarket312;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.supermarket307.UpdateParemEvent;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.model.goods.GoodsBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.zxt.ZxtUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmGoodsListItemFragment extends BasePullRecyclerViewFragment<GoodsBeanData, GoodsBean> implements SmGoodsListMainFragment.OnCategoryChangeListener {


    ImageView mIvChangeLayout;
    CheckedTextView tvNormal;
    CheckedTextView tvSalesCount;
    CheckedTextView tvPrice;

    /**
     * Set from the fragment arguments in onCreate and replaced by onCategoryChanged; it is read
     * whenever request parameters are built.
     */
    String mCategoryId = "0";

    /**
     * True for list mode and false for grid mode; read by the item decoration, getViewType and
     * getLayoutManager.
     */
    boolean isLinear = true;

    /**
     * Both managers are created together in getLayoutManager, and the layout toggle swaps between
     * these two instances instead of creating new ones.
     */
    LinearLayoutManager mLinearLayoutManager;
    GridLayoutManager mGridLayoutManager;

    /**
     * "0" is the default order, "1" is by sales count, and "3" and "4" are the two price
     * directions, each set by the sort tabs below.
     */
    String mSortRule = "0";

    /**
     * onCreate reads the category id back from the "key-string" argument without a null check, so
     * instances are built through this factory.
     */
    public static SmGoodsListItemFragment instance(String catergoryId) {
        SmGoodsListItemFragment smGoodsListItemFragment = new SmGoodsListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", catergoryId);
        smGoodsListItemFragment.setArguments(bundle);
        return smGoodsListItemFragment;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onCategoryChanged(String lastCategoryId, String nowCategoryId) {
        mCategoryId = nowCategoryId;
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getArguments().getString("key-string");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_312_sm_goods_list;
    }

    @Override
    protected void initRecylerView(final RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // List mode leaves a 3-pixel gap under each row.
                if (isLinear) {
                    outRect.set(0, 0, 0, 3);
                } else {
                    // In grid mode every cell gets a right and top offset. Cells whose position is
                    // a multiple of the span count (with 2 spans: 0, 2, 4…) are in the first
                    // column and also get a left offset, so both outer edges and the middle gap
                    // each get one offset.
                    int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.q13);
                    outRect.right = dimensionPixelOffset;
                    outRect.top = dimensionPixelOffset;
                    if (itemPosition % mGridLayoutManager.getSpanCount() == 0) {
                        outRect.left = dimensionPixelOffset;
                    }
                }
            }
        });
        mIvChangeLayout = (ImageView) findViewById(R.id.ivChangeLayout);
        // Enlarges the toggle's touch area by the q30 dimension, which makes the small icon easier
        // to hit.
        ZxtUtils.expandViewClickRect(mIvChangeLayout, (int) getResources().getDimension(R.dimen.q30));
        mIvChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the icon mirrors grid mode, and the view type returned by
                // getViewType follows isLinear so new rows use the matching layout.
                if (isLinear) {
                    mIvChangeLayout.setSelected(true);
                    isLinear = false;
                    recyclerView.setLayoutManager(mGridLayoutManager);
                } else {
                    mIvChangeLayout.setSelected(false);
                    isLinear = true;
                    recyclerView.setLayoutManager(mLinearLayoutManager);
                }
            }
        });

        tvNormal = (CheckedTextView) findViewById(R.id.tvNormal);
        // The default tab starts checked to match the initial mSortRule of "0".
        tvNormal.setChecked(true);
        tvSalesCount = (CheckedTextView) findViewById(R.id.tvSalesCount);
        tvPrice = (CheckedTextView) findViewById(R.id.tvPrice);

        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNormal.setChecked(true);
                tvSalesCount.setChecked(false);
                tvPrice.setChecked(false);
                // Clearing the price tab's selected state resets its direction, so the next price
                // click starts again at "4".
                tvPrice.setSelected(false);
                // The new rule takes effect because getRequestParem reads mSortRule when the
                // reload builds its request.
                mSortRule = "0";
                onAutoPullDownReal();
            }
        });

        tvSalesCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSalesCount.setChecked(true);
                tvNormal.setChecked(false);
                tvPrice.setChecked(false);
                tvPrice.setSelected(false);
                mSortRule = "1";
                onAutoPullDownReal();
            }
        });

        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: first click finds the tab unselected, selects it and sets "4"; a second
                // click deselects it and sets "3"; a third sets "4" again.
                tvPrice.setChecked(true);
                tvNormal.setChecked(false);
                tvSalesCount.setChecked(false);
                // each click toggles between the two price sort directions
                if (v.isSelected()) {
                    v.setSelected(false);
                    mSortRule = "3";
                } else {
                    v.setSelected(true);
                    mSortRule = "4";
                }
                onAutoPullDownReal();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<GoodsBean> getAdapter() {
        return new BaseRecyclerViewAdapter<GoodsBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<GoodsBean> getViewHolder(Context context, ViewGroup parent, int type) {
                // View type 1 inflates the list row and any other type inflates the grid cell,
                // matching the 1 and 2 returned by getViewType.
                int layoutId = (type == 1) ? R.layout.buy_item_312_sm_goods_list : R.layout.buy_item_312_sm_goods_grid;
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, SmGoodsListItemFragment.this.mInflater.inflate(layoutId, parent, false)) {
                    @Override
                    public void bindData(int position, Object data) {
                        final GoodsBean bean = (GoodsBean) data;
                        final ImageView ivIcon = (ImageView) getView(R.id.ivIcon);
                        LoadImgUtils.loadImageByType(ivIcon, bean.getTitleImagePath(), 2);

                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean != null) {
                                    // The goods id is turned into a string by concatenation before
                                    // it is passed to the detail page.
                                    JumpUtils.toGoodsDetailsActivity(getActivity(), "" + bean.getGoodsId(), bean.getCategoryId());
                                }
                            }
                        });
                        TextView textView = (TextView) getView(R.id.tvPriceBefore);
                        setText(R.id.tvPriceBefore, "¥" + bean.getOfflinePrice());
                        // Strikes through the offline price to show it as the former price;
                        // setFlags replaces all paint flags, so anti-aliasing is turned back on on
                        // the next line.
                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        textView.getPaint().setAntiAlias(true);
                        setText(R.id.tvPrice, "¥" + bean.getPrice());
                        setText(R.id.tvName, bean.getTitle());
                        setText(R.id.tvDetail, bean.getIntro());
                        // Builds the sold-count label from the sales volume followed by the price
                        // unit.
                        setText(R.id.tvSalesCount, "已售" + bean.getSalesVol() + bean.getPriceUnit());
                        // The cart count is copied onto the bean from ShopCartCache before the
                        // bean is handed to the cart button, so each rebind picks up changes made
                        // elsewhere.
                        bean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(bean.getGoodsId()));
                        // The bargain icon is shown only when the flag is exactly "1".
                        setVisible(R.id.ivBargain, TextUtils.equals("1", bean.getAppBargainFlag()));
                        AnimShopCartButton shopCartButton = (AnimShopCartButton) getView(R.id.shopBtn);
                        shopCartButton.setBean(bean);
                        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int number, boolean added) {
                                // The fly-to-cart animation runs only when an item is added, not
                                // when the count drops.
                                if (added) {
                                    int[] location = new int[2];
                                    ivIcon.getLocationInWindow(location);
                                    // Starts the animation from the icon's window position shifted
                                    // by half its size, toward the icon's middle.
                                    location[0] = location[0] + ivIcon.getHeight() / 2;
                                    location[1] = location[1] + ivIcon.getWidth() / 2;
                                    ShopAnimationUtils.addShopingAnimation(location, itemView.getContext());
                                }
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Rows are typed by the current layout mode, so every row shares one type until
                // the mode is toggled.
                return isLinear ? 1 : 2;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call creates fresh managers and returns the one that matches the current mode.
        mGridLayoutManager = new GridLayoutManager(mActivity, 2);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        return isLinear ? mLinearLayoutManager : mGridLayoutManager;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsBean> getOnItemClickListener() {
        // No row click handler; taps on the image open the goods detail page instead.
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        return ReqParamUtils.getGoodsListParam(mSortRule, mCategoryId);
    }

    @Override
    public Class<GoodsBeanData> getDataClass() {
        return GoodsBeanData.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so events are received only
        // while the page is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateParem(UpdateParemEvent updateParemEvent) {
        // A view-only update just rebinds rows, which re-reads cart counts; any other update
        // fetches the list again.
        if (updateParemEvent.isViewUpdate()) {
            notifyDataSetChanged();
        } else {
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebinding after any returning activity makes each row re-read its cart count from
        // ShopCartCache.
        adapter.notifyDataSetChanged();
    }
}

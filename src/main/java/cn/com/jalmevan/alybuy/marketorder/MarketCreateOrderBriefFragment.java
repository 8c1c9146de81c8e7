/*
 * Shows a brief summary of the goods in an order being created. A single item gets a detail row
 * with image, count, price and name. Two or more items get a horizontal strip of at most ten
 * images with names, plus a total count label. Tapping that label asks the host, through
 * OnShowListListener, to show the full list. setData needs the views that initView looks up, and
 * it does nothing once the activity is gone or finishing.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.IShopOrderModle;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示下单的列表简介的Fragment
 */

public class MarketCreateOrderBriefFragment<T extends IShopOrderModle> extends BaseFragment {

    /**
     * The goods the strip shows, capped at ten; the adapter is built on this same list object.
     */
    private List<T> list = new ArrayList<>();
    /**
     * Every goods item from the last non-empty setData, with no cap.
     */
    private List<T> allList = new ArrayList<>();

    private RecyclerView briefGoodsRecycleView;
    /**
     * Created on the first multi-item display and reused after that.
     */
    private RecyclerView.Adapter adapter;

    private TextView tvBriefNum;

    private SimpleDraweeView sigleImg;
    private TextView tvSigleGoodsPrice;
    private TextView tvSigleBriefNum;
    private TextView tvSigleGoodsName;
    private RelativeLayout sigleLayout;
    private LinearLayout briefLayout;
    private OnShowListListener onShowListListener;

    @Override
    protected int getLayoutId() {
        return R.layout.market_order_brief_fragment;
    }

    /**
     * The listener is stored before the list check, so it is updated even when the list is null or
     * empty.
     */
    public void setData(List<T> list, OnShowListListener onShowListListener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.onShowListListener = onShowListListener;
        // A null or empty list keeps the previous contents of both lists and goes to showNodata.
        if (list != null && !list.isEmpty()) {
            this.list.clear();
            allList.clear();
            // Caps the strip at ten: 15 items put items 0 to 9 in list and all 15 in allList.
            if (list.size() > 10) {
                this.list.addAll(list.subList(0, 10));
            } else {
                this.list.addAll(list);
            }
            allList.addAll(list);
            // Exactly one item takes the single row; any larger count takes the strip, which gets
            // the full list for its total.
            if (list.size() == 1) {
                showSigle(list.get(0));
            } else {
                showBrifList(list);
            }
        } else {
            showNodata();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        briefGoodsRecycleView = (RecyclerView) findViewById(R.id.brief_goods_list);
        briefLayout = (LinearLayout) findViewById(R.id.brief_layout);
        sigleLayout = (RelativeLayout) findViewById(R.id.sigle_layout);
        sigleImg = (SimpleDraweeView) findViewById(R.id.iv_sigle_img);
        tvSigleGoodsPrice = (TextView) findViewById(R.id.tv_sigle_goods_price);
        tvBriefNum = (TextView) findViewById(R.id.tv_brief_num);
        tvSigleGoodsName = (TextView) findViewById(R.id.tv_sigle_goods_name);
        tvSigleBriefNum = (TextView) findViewById(R.id.tv_single_brief_num);
        // The listener stays null until setData runs, so earlier taps do nothing.
        tvBriefNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowListListener != null) {
                    onShowListListener.onClick();
                }
            }
        });

    }

    private void showSigle(T bean) {
        setVisible(briefGoodsRecycleView, false);
        setVisible(sigleLayout, true);
        setVisible(tvSigleBriefNum, true);
        setVisible(tvBriefNum, false);
        LoadImgUtils.loadImage(sigleImg, bean.getGoodsImage());
        setTextView(tvSigleBriefNum, "X " + bean.getCnt());
        // Formats the double with two decimals in the default locale, so 12.5 shows as "¥12.50".
        setTextView(tvSigleGoodsPrice, String.format("¥%.2f", bean.getDoublePrice()));
        setTextView(tvSigleGoodsName, bean.getGoodsName());
    }

    private void showBrifList(List<T> list) {
        setVisible(briefGoodsRecycleView, true);
        setVisible(sigleLayout, false);
        setVisible(tvSigleBriefNum, false);
        setVisible(tvBriefNum, true);
        // Sums getCnt over every item passed in, not only the ten shown. For example, 12 items of
        // count 2 give "共24件".
        int count = 0;
        for (T bean : list) {
            count += bean.getCnt();
        }
        setTextView(tvBriefNum, "共" + count + "件");

        // The manager, divider and adapter are set up only once, so repeated calls don't stack
        // dividers. Later calls just notify, because setData refilled the same list in place.
        if (adapter == null) {
            adapter = new GoodsBriefAdapter(getActivity(), this.list);
            //设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            briefGoodsRecycleView.setLayoutManager(manager);
            //设置分割线
            briefGoodsRecycleView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 15, getActivity().getResources().getColor(R.color.app_main_white)));
            briefGoodsRecycleView.setAdapter(adapter);

        }
        adapter.notifyDataSetChanged();
    }

    private void showNodata() {

    }

    class GoodsBriefAdapter extends OldBaseRecyclerViewAdapter<GoodsBriefAdapter.ViewHolder, T> {

        public GoodsBriefAdapter(Context context, List<T> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.market_order_breif_item, parent, false));
        }

        @Override
        protected void setItem(ViewHolder holder, int position, T modle) {
            // Reads the bean by position from list after a bounds check instead of using modle.
            if (holder == null || position < 0 || position >= list.size()) {
                return;
            }
            T bean1 = list.get(position);
            if (bean1 != null) {
                LoadImgUtils.loadImage(holder.getGoodsImg(), bean1.getGoodsImage());
                MarketCreateOrderBriefFragment.this.setTextView(holder.getGoodName(), bean1.getGoodsName());
                LogUtils.d("hw--------, name + " + bean1.getGoodsName());

            }
        }

        @Override
        protected void setItemVisible(View view, boolean visible) {
            if (view == null) {
                return;
            }
            // Visible items wrap their content. Hidden items are made GONE and also shrunk to full
            // width and 1 pixel tall.
            if (visible) {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.setVisibility(View.VISIBLE);
            } else {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.getLayoutParams().height = 1;
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                view.setVisibility(View.GONE);
            }
        }

        class ViewHolder extends OldBaseRecyclerViewHolder<T> {

            /**
             * The view is looked up again only when isNeedNew says so; otherwise the cached field
             * is returned.
             */
            public TextView getGoodName() {
                if (isNeedNew(goodName)) {
                    goodName = (TextView) findViewById(R.id.tv_goods_name);
                }
                return goodName;
            }

            public ImageView getGoodsImg() {
                if (isNeedNew(goodsImg)) {
                    goodsImg = (ImageView) findViewById(R.id.iv_goods_img);
                }
                return goodsImg;
            }

            public ImageView goodsImg;
            public TextView goodName;


            public ViewHolder(View itemView) {
                super(itemView);
            }

        }


    }

    /**
     * Called when the total-count label is tapped; setData supplies the instance.
     */
    public interface OnShowListListener {
        public void onClick();
    }

}

/*
 * Fills a grid of recommended goods. The constructor only stores the activity and the view, so
 * init must run first: it creates the list and adapter that loadData and the click listener use,
 * hides the footer and starts the first load. A successful load replaces the list contents,
 * refreshes the adapter and shows the footer, while an empty or null result is thrown as an
 * exception from onSuccess. Tapping a grid item logs an analytics event and then opens that item's
 * detail screen.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecomPresentor implements IBeanTypes {

    private IRecomView iRecomView;
    private Activity activity;
    private BaseListAdapter adapter;
    /**
     * Same instance the adapter was given, so refilling it and calling notifyDataSetChanged is
     * what updates the grid.
     */
    private List<DetailsGoodsInfoBean> list;

    public RecomPresentor(Activity activity, IRecomView iRecomView) {
        this.iRecomView = iRecomView;
        this.activity = activity;
    }

    public void init() {
        list = new ArrayList<>();
        adapter = new RecommendAdapter(activity, list);
        iRecomView.getGridView().setOnItemClickListener(onItemClickListener);
        iRecomView.getGridView().setAdapter(adapter);
        // The footer stays hidden until some recommendations have arrived.
        iRecomView.getFooter().setVisibility(View.GONE);

        loadData();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Indexes by the row id rather than by position, and checks that id against the list
            // bounds, so a tap with an id outside the list is ignored.
            if (list != null && id >= 0 && id < list.size()) {
                YouMengManager.onEvent(activity, "click_cart_cd_goods_detail");
                JumpUtils.toGoodsDetailsActivity(activity, list.get((int) id).getId(), "-100");
            }
        }
    };

    public void loadData() {
        RequestParem requestParem = ReqParamUtils.getRecommendGoods();
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<DetailsGoodsInfoBean>(DetailsGoodsInfoBean.class) {
            @Override
            public boolean onSuccess(List<DetailsGoodsInfoBean> data) throws Exception {
                // Non-empty data replaces the old items. An empty list throws NoDataException and
                // null throws DataException, and both leave the grid and footer as they were.
                if (data != null && !data.isEmpty()) {
                    list.clear();
                    list.addAll(data);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    iRecomView.getFooter().setVisibility(View.VISIBLE);
                } else if (data != null && data.isEmpty()) {
                    throw new NoDataException();
                } else {
                    throw new DataException();
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                iRecomView.showError(resultMessage);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading state is shown after the base onStart, when the request starts.
                iRecomView.showLoading();
            }

        });
    }

    /**
     * Grid adapter whose rows are read from the presenter's list, which is the same list passed to
     * the constructor.
     */
    class RecommendAdapter extends BaseListAdapter<DetailsGoodsInfoBean> {

        public RecommendAdapter(Context mContext, List<DetailsGoodsInfoBean> dataList) {
            super(mContext, dataList);
        }

        @Override
        protected int getItemLayoutId() {
            // No layout id is given here, because the view holder inflates its own layout in
            // getView.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // Holders of any other class, and null rows, are skipped, so their views keep whatever
            // they showed before.
            if (holder != null && holder instanceof ViewHolder) {

                DetailsGoodsInfoBean data = list.get(position);

                if (data != null) {
                    LoadImgUtils.loadImageByType(((ViewHolder) holder).imgProduct, data.getTitleImagePath(), 3);
                    setTextView(((ViewHolder) holder).tvPrice, "¥" + data.getPrice());
                    setTextView(((ViewHolder) holder).tvPriceOffline, "¥" + data.getOfflinePrice());
                    // Shows 已售 (sold), then the sales volume, then the price unit, with no spaces
                    // between them.
                    setTextView(((ViewHolder) holder).tvSoldPeoduct, "已售" + data.getSalesVol() + data.getPriceUnit());
                    setTextView(((ViewHolder) holder).tvProductName, data.getTitle());
                    // The play icon is visible only for goods that have a video.
                    if (data.hasVideo()) {
                        setVisible(((ViewHolder) holder).vPlayIcon, true);
                    } else {
                        setVisible(((ViewHolder) holder).vPlayIcon, false);
                    }
                }
            }
        }

        class ViewHolder extends BaseViewHolder {

            public SimpleDraweeView imgProduct;

            public TextView tvProductName;

            public TextView tvPrice;

            public TextView tvSoldPeoduct;

            public TextView tvPriceOffline;
            public ImageView vPlayIcon;

            private void bindViews(View view) {
                if (view != null) {
                    imgProduct = (SimpleDraweeView) view.findViewById(R.id.img_product);
                    tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
                    tvPrice = (TextView) view.findViewById(R.id.tv_price);
                    tvSoldPeoduct = (TextView) view.findViewById(R.id.tv_sold_peoduct);
                    tvPriceOffline = (TextView) view.findViewById(R.id.tv_offline_price);
                    // The offline price is struck through once, when the views are bound.
                    tvPriceOffline.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    vPlayIcon = (ImageView) view.findViewById(R.id.play_icon);
                }
            }

            @Override
            public View getView() {
                // Inflates on the first call that has a context and returns the same view
                // afterwards; with no context it returns view unchanged, which may be null.
                if (context != null && view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.proble_favor_adapter, null);
                    bindViews(view);
                }
                return view;
            }


        }
    }
}

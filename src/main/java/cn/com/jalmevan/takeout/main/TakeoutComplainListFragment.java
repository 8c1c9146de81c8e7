/*
 * Lists the user's complaints in a recycler that can be pulled down to refresh and pulled up for
 * more. It gives the base fragment the list request, the response class, a linear layout manager
 * and the adapter. Each row shows the shop name, date, amount, shop icon, a status label and at
 * most three goods. Tapping the comment text opens that complaint's detail, and tapping the top
 * area opens the shop.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.main.bean.TakeoutComplainListBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

//投诉列表
public class TakeoutComplainListFragment extends BasePullRecyclerViewFragment<TakeoutComplainDataList,
        TakeoutComplainListBean> {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的投诉");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The setNoData override below only applies its styling when recyclerView is not null.
        setNoData("还没有投诉，感谢您的支持~");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getComplainList();
    }

    @Override
    public Class<TakeoutComplainDataList> getDataClass() {
        return TakeoutComplainDataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<TakeoutComplainListBean> getAdapter() {
        // The adapter works on the base fragment's list field; this code only binds items and does
        // not change that list.
        return new BaseRecyclerViewAdapter<TakeoutComplainListBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<TakeoutComplainListBean> getViewHolder(Context context, final ViewGroup parent, int viewType) {

                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,
                        TakeoutComplainListFragment.this.mInflater.inflate(R.layout.takeout_item_complain_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        TakeoutComplainListBean bean = (TakeoutComplainListBean) o;
                        // The row background is set to white on every bind.
                        getItemView().setBackgroundDrawable(null);
                        getItemView().setBackgroundResource(R.color.white);
                        TextView tvComment = (TextView) getView(R.id.tvComment);
                        // The listener is set again on each bind so it captures this row's bean; a
                        // reused view never opens the complaint shown in it before.
                        tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutJumpUtils.toTakeoutComplainDetailFragment(TakeoutComplainListFragment.this.mActivity,
                                        bean.getComplaintId());
                            }
                        });
                        setText(R.id.tvProductName, bean.getSupplierShortName());
                        setText(R.id.tvCreateTime, bean.getDate());
                        // stripTrailingZeros and toPlainString drop extra zeros without using
                        // exponent form: 12.50 shows as "¥12.5" and 20.00 as "¥20".
                        setText(R.id.tvTotalPrice, "¥" + bean.getAmount().stripTrailingZeros().toPlainString());
                        RoundImageView imgProduct = (RoundImageView) getView(R.id.imgProduct);
                        LoadImgUtils.loadImageWithThumb(imgProduct, bean.getShopIcon());
                        setOnClickListener(R.id.rlTop, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutJumpUtils.toTakeoutShopFragmentNew(TakeoutComplainListFragment.this.mActivity, bean.getSupplierId(), bean.getSupplierShortName(),
                                        null);
                            }
                        });
                        //投诉状态（0：待处理，1：已受理、2：处理完成，3：已判断，9：已取消）
                        switch (bean.getComplainStatus()) {
                            // A status code outside these cases leaves whatever text the reused
                            // view had.
                            case 0:
                                setText(R.id.tvOrderStatus, "待处理");
                                break;
                            case 1:
                                setText(R.id.tvOrderStatus, "已受理");
                                break;
                            case 2:
                                setText(R.id.tvOrderStatus, "处理完成");
                                break;
                            case 3:
                                setText(R.id.tvOrderStatus, "已判断");
                                break;
                            case 9:
                                setText(R.id.tvOrderStatus, "已取消");
                                break;
                        }

                        ListViewForScrollView listviw = (ListViewForScrollView) getView(R.id.listview);
                        List<TakeoutComplainListBean.GoodEntity> goodlist = bean.getGoodsList();
                        // With more than three goods the "more" hint is shown and only the first
                        // three are listed; for example 5 goods show items 0 to 2. Exactly three
                        // goods show no hint.
                        if (goodlist.size() > 3) {
                            setVisible(R.id.tvMore, true);
                            goodlist = goodlist.subList(0, 3);
                        } else {
                            setVisible(R.id.tvMore, false);
                        }

                        // A new inner adapter is built on each bind, so the nested list always
                        // matches the bean at this position.
                        listviw.setAdapter(new CommonAdapter<TakeoutComplainListBean.GoodEntity>
                                (mContext, goodlist, R.layout.takeout_item_list) {

                            @Override
                            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, TakeoutComplainListBean.GoodEntity
                                    goodsListEntity, int position) {
                                holder.getConvertView().setBackgroundResource(R.color.white);
                                holder.setText(R.id.tvProductName, goodsListEntity.getName());
                                holder.setText(R.id.tvProductNum, "x" + goodsListEntity.getBuyNum());
                            }
                        });

                    }
                };

            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so one view type is enough.
                return 0;
            }
        };
    }

    @Override
    public void setNoData(String noData) {
        if(recyclerView != null) {
            rcyLoadView.setNoDataMsg(noData, R.drawable.app_pic_no_comment);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            // The padding between the no-data image and its text is given as 20 dp and converted
            // to pixels.
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }

    }

    @Override
    public OnRecyclerViewItemClickListener<TakeoutComplainListBean> getOnItemClickListener() {
        // Returning null means no whole-row click; only the comment text and the top area respond
        // to taps.
        return null;
    }


    @Override
    public boolean isPullDown() {
        // Pull-down refresh is on.
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Pull-up to load more is on.
        return true;
    }


}

/*
 * Shows the user's takeout reviews as a pull-to-refresh, load-more list built on
 * BasePullRecyclerViewFragment, which is given the request, the response class and an adapter over
 * the shared list. Each row's bindData fills in the shop logo, photos, merchant reply, liked and
 * disliked goods, rating, text and date. It also wires photo taps to a photo viewer, the row to a
 * detail page and a delete button to a confirm dialog. A confirmed delete stores the row index in
 * mPosition and calls deleteComment, whose success callback removes that index from the list and
 * redraws it.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutCommentList extends BasePullRecyclerViewFragment<TakeoutCommentDetailDataList, TakeoutCommentDetailBean> {
    /**
     * Index of the row whose deletion was last confirmed; written in clickSure just before
     * deleteComment and read in its onSuccess, so it links the dialog to the network reply.
     */
    private int mPosition;

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        // setNoData runs after the base setup because it does nothing while the recyclerView field
        // is still null.
        super.initRecylerView(recyclerView);
        setNoData("吃完记得给大厨一个反馈哦~");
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
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的评价");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Paired with getDataClass: the response to this request is read as
        // TakeoutCommentDetailDataList, whose items are the TakeoutCommentDetailBean rows in list.
        return TakeoutRequestParamUtils.getTakeoutCommentList();
    }

    @Override
    public Class<TakeoutCommentDetailDataList> getDataClass() {
        return TakeoutCommentDetailDataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<TakeoutCommentDetailBean> getAdapter() {
        // The adapter is built over the fragment's list, so removing from list and calling
        // notifyDataSetChanged in deleteComment updates these rows.
        return new BaseRecyclerViewAdapter<TakeoutCommentDetailBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<TakeoutCommentDetailBean> getViewHolder(Context context, ViewGroup viewGroup, int i) {
                // Every row uses the same layout; getViewType always returns 0, so holders of one
                // kind are recycled across all positions.
                return new ViewHolder(context, mInflater.inflate(R.layout.takeout_comment_detail_fragment,viewGroup,false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        final TakeoutCommentDetailBean takeoutDetailBean = (TakeoutCommentDetailBean) o;
                        LoadImgUtils.loadAvatar((ImageView) getView(R.id.imgProduct), takeoutDetailBean.getShopLogoUrl());
                        final LinearLayout imgLayoutView = (LinearLayout) getView(R.id.imgLayout);
                        // Holders are reused, so the photo strip is cleared before it is refilled;
                        // without this, photos from an earlier row would stay and the new ones
                        // would be appended after them.
                        imgLayoutView.removeAllViews();

                        // A null or empty URL list leaves the strip empty.
                        if(!NoNullUtils.isEmptyOrNull(takeoutDetailBean.getUrls())){
                            for (int i = 0; i < takeoutDetailBean.getUrls().size(); i++) {
                                View view = inflater.inflate(R.layout.takeout_item_image, null);
                                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                final ImageView imageView = (ImageView) view.findViewById(R.id.image);
                                LoadImgUtils.loadImageWithThumb(imageView, takeoutDetailBean.getUrls().get(i));
                                imgLayoutView.addView(view);
                                // The loop index is copied to a final local so each listener opens
                                // the viewer at its own photo, e.g. tapping the third image passes
                                // 2 together with the full URL list.
                                final int finalI = i;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpUtils.toSimplePhotosActivity(mActivity, finalI, takeoutDetailBean.getUrls());
                                    }
                                });
                            }
                        }

                        TextView goodView = (TextView) getView(R.id.tvGood);
                        TextView badView = (TextView) getView(R.id.tvBad);
                        TextView replyView = (TextView) getView(R.id.tvReplayComment);

                        // The reply line is hidden when the reply is null or empty, so a recycled
                        // row never keeps an earlier row's reply.
                        if (TextUtils.isEmpty(takeoutDetailBean.getReplyComment())) {
                            replyView.setVisibility(View.GONE);
                        } else {
                            replyView.setVisibility(View.VISIBLE);
                            replyView.setText("商家回复：" + takeoutDetailBean.getReplyComment());
                        }

                        // Goods with score 2 go to the liked line and goods with score 1 to the
                        // disliked line; any other score is ignored, and each name is followed by
                        // a "，" separator.
                        String goodText = "";
                        String badText = "";
                        List<TakeoutCommentDetailBean.GoodsMarkListEntity> goodsMarkList = takeoutDetailBean.getGoodsMarkList();
                        if (goodsMarkList != null) {
                            for (TakeoutCommentDetailBean.GoodsMarkListEntity entity : takeoutDetailBean.getGoodsMarkList()) {
                                if (entity.getGoodsScore() == 2) {
                                    goodText += entity.getGoodsName() + "，";
                                } else if (entity.getGoodsScore() == 1) {
                                    badText += entity.getGoodsName() + "，";
                                }
                            }
                        }

                        if (TextUtils.isEmpty(goodText)) {
                            goodView.setVisibility(View.GONE);
                        } else {
                            goodView.setVisibility(View.VISIBLE);
                            // Drops the trailing separator: marks A(2), B(2), C(1) give goodText
                            // "A，B，", shown as "A，B", and badText "C，", shown as "C". The
                            // substring only runs on non-empty text, so length minus one is never
                            // negative.
                            goodView.setText(goodText.substring(0, goodText.length() - 1));
                        }

                        if (TextUtils.isEmpty(badText)) {
                            badView.setVisibility(View.GONE);
                        } else {
                            badView.setVisibility(View.VISIBLE);
                            badView.setText(badText.substring(0, badText.length() - 1));
                        }
                        setText(R.id.tvShopName, takeoutDetailBean.getSupplierShortName());
                        ((RatingBar) getView(R.id.ratingbar)).setRating(takeoutDetailBean.getQualityCode());
                        // Visibility is set on every bind because holders are reused; an empty or
                        // null comment hides the text view.
                        setVisible(R.id.tvComment, !TextUtils.isEmpty(takeoutDetailBean.getComment()));
                        setText(R.id.tvComment, takeoutDetailBean.getComment());
                        setText(R.id.tvTime, "时间：" + takeoutDetailBean.getDate());
                        // The delete button and its divider are made visible on every bind.
                        setVisible(R.id.tvDelete, true);
                        setVisible(R.id.view, true);
                        setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion waits for the dialog's confirm button; cancel does
                                // nothing.
                                DialogUtil.showAppHintDialog(Color.parseColor("#037CFE"),mActivity, "确定", "取消", "确认删除这条评价吗？", "", new DialogUtil.OnDialogCallBackListener() {
                                    @Override

                                    public void clickSure(Object obj) {
                                        // position is the index this row had when bindData ran,
                                        // captured by the final parameter.
                                        mPosition = position;
                                        deleteComment("" + takeoutDetailBean.getId());
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        });
                        // Tapping anywhere else on the row opens the detail page with the review
                        // id passed as a string.
                        getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutJumpUtils.toCommentDetailFragment(mActivity, "" + takeoutDetailBean.getId());
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int i) {
                return 0;
            }
        };
    }

    /**
     * 删除
     *
     * @param id
     */
    private void deleteComment(String id) {
        // Builds the delete request for the id with a null second argument; on success a toast is
        // shown, the row at mPosition is removed and the whole list is redrawn.
        RequestParem takeoutDeleteComment = TakeoutRequestParamUtils.getTakeoutDeleteComment(id, null);
        IonNetInterface.get().doRequest(takeoutDeleteComment, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String content) throws Exception {
                AlyToast.show("删除成功~");
                // The row is removed by the index stored at confirm time, not looked up by id.
                list.remove(mPosition);
                notifyDataSetChanged();
                return super.onSuccess(content);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // onEnd runs after the base handling; only a failed result shows its message,
                // since success is already announced in onSuccess.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    @Override
    public void setNoData(String text) {
        // When the recycler view is not yet set the call is skipped, so the no-data text and
        // picture are not applied.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(text, R.drawable.app_pic_no_comment);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }
    }

    /**
     * Returns null because row taps are handled by the listener each holder sets on its item view
     * in bindData.
     */
    @Override
    public OnRecyclerViewItemClickListener<TakeoutCommentDetailBean> getOnItemClickListener() {
        return null;
    }
}

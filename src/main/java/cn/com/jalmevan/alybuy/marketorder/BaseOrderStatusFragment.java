/*
 * Shows an order's status timeline as a vertical list, with a banner slider as the list header and
 * a tappable image (mImgHongbao) that starts a share. A caller passes the status through
 * setStatus. It copies the status nodes into the list the adapter reads and asks the banner
 * presenter for order-status banners. The presenter answers through showBanner, which sizes the
 * slider to the data. setVisible shows or hides the image and may open the share dialog, and both
 * the image and the dialog's share button call requestShare, which fetches share data for the
 * stored order id. The slider autoplays only between onResume and onPause.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the status type handed to setStatus; only its getStatusNotes list is read. As the banner
 * view, this fragment receives results from the presenter through showBanner.
 */
public class BaseOrderStatusFragment<T extends IOrderStatus> extends BaseFragment implements IBannerConstact.IView {

    private RecyclerView recyclerView;
    /**
     * Null until initView runs, which is why setStatus checks it before notifying.
     */
    private BaseOrderStatusFragment<T>.OrderStatusAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it must be changed in place (clear and
     * addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<IOrderStatusNode> nodeList = new ArrayList<>();
    private ImageView mImgHongbao;
    /**
     * Null until initView; setStatus only requests banners once it exists.
     */
    private IBannerConstact.IPresenter bannerPresenter;
    private CstComomSliderView mBannerView;
    /**
     * Set by setStatus and null before that; used as the share request parameter and in the
     * preference lookup in setVisible.
     */
    private String mOrderId;
    /**
     * Created lazily by showHongbao and reused; requestShare dismisses it when the share data
     * arrives.
     */
    private MyDialog myDialog;
    /**
     * Kept so initView can tell whether setStatus already ran before the view existed.
     */
    private T status;

    @Override
    protected int getLayoutId() {
        return R.layout.base_order_status_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so banner results come back through
        // showBanner.
        bannerPresenter = new BannerPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_order_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over nodeList, so nodes copied in by an earlier setStatus call show
        // up as soon as it is attached.
        adapter = new OrderStatusAdapter(getActivity(), nodeList);
        // The banner layout is inflated on its own and added as the adapter header, so it scrolls
        // together with the timeline rows.
        View headView = View.inflate(mActivity, R.layout.base_order_status_banner, null);
        mBannerView = headView.findViewById(R.id.sliderview);
        adapter.addHeaderView(headView);

        recyclerView.setAdapter(adapter);
        mImgHongbao = (ImageView) findViewById(R.id.imgHongbao);
        mImgHongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShare();
            }
        });
        // A status set before the view existed skipped the banner request, so it is made here.
        if (status != null) {
            bannerPresenter.requestBanner(BannerType.BANNER_TYPE_ORDER_STATUS);
        }
    }

    //申请分享信息
    public void requestShare() {
        // The request is built from mOrderId. onStart shows the wait dialog, onSuccess closes the
        // share dialog and starts the share, and onEnd closes the wait dialog and toasts the
        // server message when the request failed.
        request(RequestParemUtils.getCreateHB(mOrderId), new RequestListner<HongbaoBean>(
                HongbaoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("取经中");
            }

            @Override
            public boolean onSuccess(final HongbaoBean result) throws Exception {
                // The dialog is null when the share came from mImgHongbao before showHongbao ever
                // ran.
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                // Empty strings are the defaults when the result has no share block, so the share
                // still goes ahead with a blank title, text and cover.
                String title = "";
                String content = "";
                String imgUrl = "";
                if (result.getShare() != null) {
                    title = result.getShare().getTitle();
                    content = result.getShare().getText();
                    imgUrl = result.getShare().getCover();
                }
                // The share link is ShareManager.HONGBAO followed by "packageId=" and the id, so
                // package id p1 gives HONGBAO + "packageId=p1". Both callbacks are empty, so the
                // share's outcome is not acted on here.
                ShareManager.getInstance().share(mActivity, true,
                        "", result.getPackageId(), "1022", title, content, imgUrl, ShareManager.HONGBAO + "packageId=" + result.getPackageId(), new ShareManager.ShareCallbackListener() {
                            @Override
                            public void doSuccess(String plamType) {

                            }

                            @Override
                            public void doFail(String plamType) {

                            }
                        });
                // The base listener's return value is passed on unchanged.
                return super.onSuccess(result);
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // Only failures produce a toast; on success the share itself is the feedback.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    //显示分享弹框
    public void showHongbao() {
        // One dialog is reused across calls, but its content view is inflated anew each time, so
        // the close and share listeners bind to fresh views.
        if (myDialog == null) {
            myDialog = new MyDialog(mActivity);
        }
        View hongbaoView = mInflater.inflate(R.layout.dialog_fahongbao, null);
        ImageView imgClose = hongbaoView.findViewById(R.id.imgClose);
        ImageView imgShare = hongbaoView.findViewById(R.id.imgShare);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShare();
            }
        });
        myDialog.showCenter(hongbaoView);
    }

    /**
     * show is a View visibility constant passed straight to setVisibility. mImgHongbao must
     * already exist, so this needs initView to have run.
     */
    public void setVisible(int show) {
        mImgHongbao.setVisibility(show);
        // The visibility is read back, so the dialog opens only for VISIBLE, not for INVISIBLE or
        // GONE.
        if (mImgHongbao.getVisibility() == View.VISIBLE) {
            // With no stored value the default false applies, so the dialog opens on each
            // setVisible(View.VISIBLE) until the preference for this order id and Constant.userId
            // reads true.
            if (!SharedPreferencesUtils.getPreference(mOrderId, Constant.userId, false)) {
                showHongbao();
            }
        }
    }

    /**
     * Copies the status nodes into the shared list. If status or its node list is null, the
     * previous nodes stay in place. The banner is requested every time once the view exists.
     */
    public void setStatus(T status, String orderid) {
        this.status = status;
        this.mOrderId = orderid;
        if (status != null) {
            if (status.getStatusNotes() != null) {
                // The list is cleared before adding, so repeated calls replace the nodes instead
                // of appending duplicates.
                nodeList.clear();
                nodeList.addAll(status.getStatusNotes());
            }

        }
        // Before initView there is no adapter; the list is still filled and is shown once initView
        // builds the adapter over it.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (bannerPresenter != null) {
            bannerPresenter.requestBanner(BannerType.BANNER_TYPE_ORDER_STATUS);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null before initView, so a resume before the view is built does nothing.
        if (mBannerView != null) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopAutoPlay();
        }
    }

    @Override
    public void showBanner(List<BannerBean> data) {
        // The slider gets the data first; the header height is then set from whether that data is
        // empty.
        mBannerView.setData(data);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width copies the list's current width, which is 0 if the list has not been laid out
        // yet.
        layoutParams.width = recyclerView.getWidth();
        // Non-empty data gets the q360 dimension as its height. A null or empty list collapses the
        // header to height 0, so no blank banner area shows above the timeline.
        if (data != null && data.size() > 0) {
            layoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.q360);
        } else {
            layoutParams.height = 0;
        }
        mBannerView.setLayoutParams(layoutParams);

    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBannerView;
    }

    /**
     * Binds each IOrderStatusNode to an item_orderstatus row and draws a vertical timeline from
     * top to bottom.
     */
    class OrderStatusAdapter extends OldBaseRecyclerViewAdapter<BaseOrderStatusFragment<T>.OrderStatusAdapter.ViewHolder,
            IOrderStatusNode> {
        public OrderStatusAdapter(Context context, List<IOrderStatusNode> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orderstatus, parent, false));
        }

        @Override
        protected void setItem(ViewHolder holder, int position, IOrderStatusNode t) {
            if (holder != null) {

                final IOrderStatusNode bean = list.get(position);

                // With 3 nodes, row 0 hides its upper line and has the selected state icon, row 1
                // shows both lines, and row 2 hides its lower line. A single node hides both
                // lines.
                holder.getLineUp().setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.getLineDown().setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                holder.getIvState().setSelected(position == 0);
                holder.getTvDate().setText(bean.getTime());
                holder.getTvTitle().setText(bean.getTitle());

                // A node that needs the courier swaps the plain content text for a person block
                // with avatar, name, intro and call button.
                if (bean.needShowCourier()) {

                    holder.getRLHousemaster().setVisibility(View.VISIBLE);
                    holder.getTvContent().setVisibility(View.GONE);
                    holder.getTvDescription().setText(bean.getIntro());
                    holder.getTvName().setText(bean.getName());
                    LoadImgUtils.loadAvatar(holder.getIvLogo(), bean.getAvatar(), bean.getUid());
                    // Listeners are set again on every bind, replacing those from the row this
                    // holder showed before, so each click acts on the current bean.
                    holder.getIvLogo().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty uid shows a warning toast instead of opening the user
                            // center.
                            if (TextUtils.isEmpty(bean.getUid())) {
                                AlyToast.showWarningToast("无法获取筋斗云信息");
                            } else {
                                JumpUtils.toOtherUserCenterActivity111(mActivity, bean.getUid());
                            }
                        }
                    });
                    // ACTION_DIAL with "tel:" plus the node's phone opens the dialer with the
                    // number filled in; it does not place the call itself.
                    holder.getIvCall().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                        }
                    });

                } else {
                    // Each branch sets both the person block and the content text, so a recycled
                    // holder never keeps the other layout's visibility.
                    holder.getRLHousemaster().setVisibility(View.GONE);
                    holder.getTvContent().setVisibility(View.VISIBLE);
                    holder.getTvContent().setText(bean.getContent());
                }
            }
        }

        /**
         * Each getter finds its child view by id on first use and caches it, looking it up again
         * whenever isNeedNew asks for it.
         */
        class ViewHolder extends OldBaseRecyclerViewHolder<T> {
            private TextView mTvDate;
            private TextView mTvTitle;
            private TextView mTvContent;
            private View mLineUp;
            private View mLineDown;
            private ImageView mIvState;
            private RelativeLayout mRLHousemaster;
            private CircleImageView mIvLogo;
            private ImageView mIvCall;
            private TextView mTvName;
            private TextView mTvDescription;

            public ViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    // The background is set once, when the holder is created, using the adapter's
                    // context.
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_efefef));
                }
            }

            public TextView getTvDate() {
                if (isNeedNew(mTvDate)) {
                    mTvDate = itemView.findViewById(R.id.tv_item_date);
                }

                return mTvDate;
            }

            public TextView getTvTitle() {
                if (isNeedNew(mTvTitle)) {
                    mTvTitle = itemView.findViewById(R.id.tv_item_title);
                }

                return mTvTitle;
            }

            public TextView getTvContent() {
                if (isNeedNew(mTvContent)) {
                    mTvContent = itemView.findViewById(R.id.tv_item_content);
                }

                return mTvContent;
            }

            public View getLineUp() {
                if (isNeedNew(mLineUp)) {
                    mLineUp = itemView.findViewById(R.id.order_line_up);
                }

                return mLineUp;
            }

            public View getLineDown() {
                if (isNeedNew(mLineDown)) {
                    mLineDown = itemView.findViewById(R.id.order_line_down);
                }

                return mLineDown;
            }

            public ImageView getIvState() {
                if (isNeedNew(mIvState)) {
                    mIvState = itemView.findViewById(R.id.iv_item_state);
                }

                return mIvState;
            }

            public RelativeLayout getRLHousemaster() {
                if (isNeedNew(mRLHousemaster)) {
                    mRLHousemaster = itemView.findViewById(R.id.rl_housemaster);
                }

                return mRLHousemaster;
            }

            public CircleImageView getIvLogo() {
                if (isNeedNew(mIvLogo)) {
                    mIvLogo = itemView.findViewById(R.id.iv_item_logo);
                }

                return mIvLogo;
            }

            public ImageView getIvCall() {
                if (isNeedNew(mIvCall)) {
                    mIvCall = itemView.findViewById(R.id.iv_item_phone);
                }

                return mIvCall;
            }

            public TextView getTvName() {
                if (isNeedNew(mTvName)) {
                    mTvName = itemView.findViewById(R.id.iv_item_name);
                }

                return mTvName;
            }

            public TextView getTvDescription() {
                if (isNeedNew(mTvDescription)) {
                    mTvDescription = itemView.findViewById(R.id.iv_item_description);
                }

                return mTvDescription;
            }
        }
    }
}

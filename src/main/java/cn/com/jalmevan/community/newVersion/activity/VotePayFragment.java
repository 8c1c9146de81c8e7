/*
 * Shows a voting page for one player: a three-column grid of vote options under a header with the
 * player's details. Tapping a free option asks the presenter for a free vote. Tapping a paid
 * option opens a pay dialog that shares the same presenter. Opening the page or reloading it sends
 * two separate requests, one for the player's vote data and one for the options. Pay results
 * arrive as sticky EventBus messages while the fragment is started, and a successful one opens the
 * result page and closes this screen.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerVoteBean;
import cn.com.jalmevan.community.newVersion.model.PlayerInfoBean;
import cn.com.jalmevan.community.newVersion.model.VotePayTypeBean;
import cn.com.jalmevan.community.newVersion.widget.pay.VotePayDialog;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VotePayFragment extends BaseLodingFragment implements VotePayContract.IView {

    /**
     * Both ids come from the bundle keys "key-id" and "key-int" and stay 0 when absent or
     * unparsable; the vote and pay-dialog actions run only when voteId is above 0.
     */
    private int voteId;
    private int activityId;
    private RecyclerView rv;
    private CommonAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter headerFooterAdapter;
    private HottestPlayerVoteBean playerVoteBean;
    /**
     * The options request replaces this reference and the adapter's data with the fetched list,
     * rather than filling the list in place.
     */
    private List<VotePayTypeBean> payTypeBeanList = new ArrayList<>();
    VotePayDialog votePayDialog;
    CstDialog mHintDialog;
    private VotePayContract.IPresenter payPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id is read first as an int; if that gives 0, the same key is read as a string
        // through Integer.decode, so "15" or "0xF" both become 15. A missing or bad string throws,
        // the catch swallows it, and the id stays 0.
        if (null != bundle) {
            voteId = bundle.getInt("key-id");
            activityId = bundle.getInt("key-int");
            if (voteId == 0) {
                try {
                    voteId = Integer.decode(bundle.getString("key-id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activityId == 0) {
                try {
                    activityId = Integer.decode(bundle.getString("key-int"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The presenter must exist before initSuccessView, because the item click handlers and the
        // pay dialog call it.
        payPresenter = new VotePayPresenter(this, this);
    }

    @Override
    public void initToolBar() {
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_vote_pay;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        rv = (RecyclerView) findViewById(R.id.voterRV);
        // The grid has three columns, so the margin rule in convert picks a column from the
        // position modulo 3.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));
        adapter = new CommonAdapter<VotePayTypeBean>(mActivity, R.layout.community_item_vote_pay_type, payTypeBeanList) {
            @Override
            public void convert(final ViewHolder holder, final VotePayTypeBean votePayTypeBean) {
                LinearLayout view = (LinearLayout) holder.getView(R.id.itemLL);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The position modulo 3 picks the margins: 0 gets a large right and small left
                // margin, 1 gets the mirror image, and 2 gets equal q26 margins on both sides.
                if (holder.getAdapterPosition() % 3 == 0) {
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.q57);
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.q1);
                } else if (holder.getAdapterPosition() % 3 == 1) {
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.q1);
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.q57);
                } else {
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.q26);
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.q26);
                }
                view.setLayoutParams(params);
                LinearLayout view1 = (LinearLayout) holder.getView(R.id.labelFL);
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.typeImageIV), votePayTypeBean.getPic());
                // A price of 0 or less marks a free option. Its label reads "price元=ballots票", and
                // a tap sends a free-vote request instead of opening the pay dialog.
                if (votePayTypeBean.getPrice() <= 0) {
                    holder.setText(R.id.typePriceTV, votePayTypeBean.getPriceFormat() + "元=" + votePayTypeBean.getBallet() + "票");
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!Constant.isLogin) {
                                JumpUtils.toLoginActivity(mActivity);
                            } else {
                                // With voteId still 0 the tap does nothing, because the request
                                // needs a real vote target.
                                if (voteId > 0)
                                    payPresenter.getFreeVote(votePayTypeBean.getId(), voteId);
                            }
                        }
                    });
                } else {
                    // Paid options show a "¥" prefix, and a tap from a logged-in user opens the
                    // shared pay dialog for that option.
                    holder.setText(R.id.typePriceTV, "¥" + votePayTypeBean.getPriceFormat() + "=" + votePayTypeBean.getBallet() + "票");
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!Constant.isLogin) {
                                JumpUtils.toLoginActivity(mActivity);
                            } else {
                                showVotePayDialog(votePayTypeBean);
                            }
                        }
                    });
                }
            }
        };
        // The wrapper draws the header above the option grid. Its only header layout expects the
        // object from addHeaderFooter to be a PlayerInfoBean, and it also reads score and rank
        // from playerVoteBean, which is set before that header is added.
        headerFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                if (layoutId == R.layout.community_layout_star_info) {
                    final PlayerInfoBean playerInfoBean = (PlayerInfoBean) o;
                    holder.setText(R.id.starNameTV, TextUtils.isEmpty(playerInfoBean.getName()) ? "" : playerInfoBean.getName());
                    holder.setText(R.id.starAgeTV, playerInfoBean.getAge() + "岁");
                    holder.setText(R.id.starSchoolTV, TextUtils.isEmpty(playerInfoBean.getCollege()) ? "" : playerInfoBean.getCollege());
                    holder.setText(R.id.starSpeakTV, TextUtils.isEmpty(playerInfoBean.getManifesto()) ? "" : playerInfoBean.getManifesto());
                    holder.setText(R.id.voteNumTV, playerVoteBean.getScore() + "");
                    holder.setText(R.id.rankTV, playerVoteBean.getRank() + "");
                    ImageView view = (ImageView) holder.getView(R.id.starSexIV);
                    // A sex value of 1 shows the male icon; any other value, including 0 or
                    // unknown codes, shows the female icon.
                    if (playerInfoBean.getSex() == 1) {
                        view.setImageResource(R.drawable.community_icon_men);
                    } else {
                        view.setImageResource(R.drawable.community_icon_women);
                    }
                    LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.starAvatar), playerInfoBean.getHeadImg());
                    TextView view1 = (TextView) holder.getView(R.id.toUserCenterTV);
                    view1.setVisibility(View.VISIBLE);
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.toOtherUserCenterActivity111(mActivity, String.valueOf(playerInfoBean.getUid()));
                        }
                    });
                }
            }
        };
        rv.setAdapter(headerFooterAdapter);
        final TextView titleTV = (TextView) findViewById(R.id.titleTV);
        final FrameLayout topBarFL = (FrameLayout) findViewById(R.id.topBarFL);
        // As the list scrolls, the top bar fades from clear to opaque white while the title goes
        // from white to black, over a distance given by R.dimen.q300.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                float dimension = getResources().getDimension(R.dimen.q300);
                // With integer math, a scroll of 150 over a 300px dimension gives alpha 127, a
                // clear-ish bar and a title of rgb(128,128,128). Past 300px alpha would go beyond
                // 255, so it is capped to keep Color values valid.
                int alpha = 255 * getScrollYDistance() / (int) dimension;
                if (alpha > 255)
                    alpha = 255;
                topBarFL.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                titleTV.setTextColor(Color.rgb(255 - alpha, 255 - alpha, 255 - alpha));
            }
        });
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        ((CardView) findViewById(R.id.hintLL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toXiYouCoinFragment(mActivity);
            }
        });
        // The first load runs here, after both adapters exist, because both response handlers
        // write into them.
        onReloadData();
    }

    /**
     * Fetches the player's vote data for this activity and vote. On success it stores the bean and
     * adds the header. On failure onEnd shows the server message as a toast.
     */
    private void getVoteDetailInfo(int activityId, int voteId) {
        RequestParem requestParem = CommunityRequestUtils.getVotePayResult(activityId, voteId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<HottestPlayerVoteBean>("", HottestPlayerVoteBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(HottestPlayerVoteBean hottestPlayerVoteBean) throws Exception {
                // A null body leaves any earlier bean and header in place.
                if (hottestPlayerVoteBean != null) {
                    playerVoteBean = hottestPlayerVoteBean;
                    addHeaderFooter();
                }
                return super.onSuccess(playerVoteBean);
            }
        });
    }

    /**
     * Estimates the scroll offset from the first visible row: its index times its height, minus
     * its top edge, which is 0 or negative. It assumes every row is as tall as the first visible
     * one. GridLayoutManager is a subclass of LinearLayoutManager, so the cast holds.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // no visible item yet (e.g. empty list): treat as not scrolled
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Example: the first visible position is 2, the height is 100 and the top is -30, which
        // gives 2*100+30 = 230.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment registers in onStart and unregisters in onStop, so pay events reach it only
        // while it is started. Because the subscriber is sticky, an event posted while it was
        // stopped is delivered when it registers again.
        EventBus.getDefault().register(this);
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        // The two requests run on their own and finish in any order; each one refreshes only its
        // own part of the list.
        getVoteDetailInfo(activityId, voteId);
        getVoteLabel();
    }

    private void getVoteLabel() {
        RequestParem requestParem = CommunityRequestUtils.getVoteLabel();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<VotePayTypeBean>("", VotePayTypeBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<VotePayTypeBean> votePayTypeBeans) throws Exception {
                payTypeBeanList = votePayTypeBeans;
                // The wrapper is notified rather than the inner adapter, because the wrapper is
                // the one attached to the RecyclerView and it shifts positions to make room for
                // the header.
                adapter.setDatas(payTypeBeanList);
                headerFooterAdapter.notifyDataSetChanged();
                return super.onSuccess(votePayTypeBeans);
            }
        });
    }


    private void addHeaderFooter() {
        // Sets header slot 0. Calling it again on reload puts new info in the same slot instead of
        // adding a second header.
        headerFooterAdapter.setHeaderView(0, R.layout.community_layout_star_info, playerVoteBean.getoInfo(), 0);
        headerFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the one dialog on first use and reuses it, changing its message each time. True means
     * the free vote succeeded; false means a vote was already cast today. Either way it shows a
     * single confirm button.
     */
    private void showHintDialog(boolean isFree) {
        if (mHintDialog == null) {
            mHintDialog = new CstDialog(getActivity());
        }
        String str = "投票成功\n此礼物每天只可投一次哦~";
        if (!isFree) {
            str = "今天已经投过票了~此礼物每天只可投一次哦~";
        }
        mHintDialog.setTitleImitateIos(str, "");
        mHintDialog.setSure("确定");
        mHintDialog.setCancelGone();
        mHintDialog.setCanceledOnTouchOutside(true);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }

            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }
        });
        mHintDialog.show();
    }


    private void showVotePayDialog(VotePayTypeBean votePayTypeBean) {
        if (votePayDialog == null) {
            votePayDialog = new VotePayDialog(mActivity, payPresenter);
        }
        // With voteId at 0 the dialog still opens, but it keeps whatever option and vote it was
        // given before, if any.
        if (voteId > 0) {
            votePayDialog.setVotePayTypeBean(votePayTypeBean, voteId);
        }
        votePayDialog.show();
    }

    /**
     * Numbers under 100000 print as they are; larger ones are divided by 10000 in integers and
     * suffixed with 万, so 123456 becomes "12万".
     */
    public String showNumFormat(int i) {
        if (i < 100000) {
            return String.valueOf(i);
        } else {
            return i / 10000 + "万";
        }
    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("订单详情：showPaySuccess");
        // Only closes the wait dialog. Moving on to the result page is left to the PayResultMsg
        // handler.
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        AlyToast.show(resultMessage.getDetailMsg());
        LogUtils.d("订单详情：支付失败 如果没有支付宝/微信客户端 这里会被调用");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("订单详情：正在支付");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // Removing the sticky event right away stops it from being delivered again the next time
        // onStart registers.
        EventBus.getDefault().removeStickyEvent(event);
        // A success waits 2000 ms before it is handled, or 9000 ms when the event reports a zero
        // payment, with a wait dialog shown meanwhile.
        int delay = 2000;
        if (event != null && event.isZeroPay()) {
            delay = 9000;
        }

        if (event != null) {
            // Only success events that this class should process get the delayed path. Failures
            // are handled immediately, and successes meant for another class are ignored.
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                showWaitDialog("请稍候...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, delay);
            } else if (!event.isSuccess()) {
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop balances the register in onStart, so no events are
        // delivered while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * On success it opens the result page with the ballot and coin counts held by the presenter,
     * then closes this screen with RESULT_OK. On failure it only shows the event's message.
     */
    protected void onHandlePayMsg(PayResultMsg event) {
        LogUtils.d("订单详情onHandlePayMsg：支付不管是被取消了 还是成功了 都会回调这里 刷新界面:" + event);
        if (event.isSuccess()) {
            JumpUtils.toVotePayResultFragment(mActivity, voteId, activityId, payPresenter.getBalletCount(), payPresenter.getCoinCount());
            finishAllWithResult(Activity.RESULT_OK);
        } else {
            AlyToast.show(event.getMsg());
        }

    }

    @Override
    public void showFreeVoteResult(boolean free) {
        if (free) {
            showHintDialog(true);
        }
    }
}

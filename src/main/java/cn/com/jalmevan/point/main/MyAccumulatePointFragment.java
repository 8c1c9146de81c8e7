/*
 * Shows the user's point balance, a daily sign-in button and a task list that is cut to three rows
 * until it is expanded. After the view is built, getMyAccumulatePoint fetches the score and
 * sign-in status, sets up the sign button and, when asked, chains getMyAccumulatePointEventList.
 * That method stores the full task list in eventList and gives the adapter the view of it returned
 * by getEventList. isAllDisplay and eventList together decide both the rows shown and whether the
 * expand button is visible, so setDatas and setMoreButton follow any change to either. A
 * successful sign-in reloads the score and task list, posts UserSignPointSuccessEvent on the
 * default EventBus and shows a success dialog.
 */
package cn.com.jalmevan.point.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.event.UserSignPointSuccessEvent;
import cn.com.jalmevan.point.model.AccumulatePointEventBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.PointSignResultBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.server.SignSuccessDialogFragment;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAccumulatePointFragment extends BaseBindingLoadingFragment<PointFragmentAccumulatePointBinding> {


    /**
     * Full task list as last returned by the server, and null until the first list request
     * succeeds. While collapsed with more than three tasks, the adapter gets a new list holding
     * only the first three items, not this one.
     */
    private List<AccumulatePointEventBean> eventList;
    private CommonAdapter<AccumulatePointEventBean> taskNewAdapter;
    /**
     * When false and there are more than three tasks, only the first three are shown and the
     * expand button is visible. Once it becomes true the button is hidden, so the list stays
     * expanded.
     */
    private boolean isAllDisplay = false;//全部展开



    /**
     * Read from the "key-boolean" argument. When true, the first score response that reports the
     * user as not signed in sends a sign-in request on its own. It is then cleared so later
     * reloads do not sign in again.
     */
    private boolean isDirectSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar to match the yellow header; the scroll listener later switches it
        // between this colour and white.
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.yellow_ffdf00));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, so no automatic sign-in happens.
            isDirectSign = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.point_fragment_accumulate_point;
    }


    @Override
    public void initToolBar() {
        setCenter("我的蟠桃");
        topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointJumpUtils.toMyAccumulatePointRecordListFragment(mActivity);

            }
        });

        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mBinding.rvTask.setLayoutManager(new LinearLayoutManager(mActivity));
        // Binds each task row: icon, title, optional HTML description and a status button whose
        // text, colour and background depend on whether completeStatus is 2 (done) or any other
        // value. The first data passed here may be null because eventList is loaded later.
        mBinding.rvTask.setAdapter(taskNewAdapter = new CommonAdapter<AccumulatePointEventBean>(mActivity, getEventList(), R.layout.point_item_point_event) {
            @Override
            public void convert(ViewHolder holder, final AccumulatePointEventBean bean) {

                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_event_icon), bean.getIcon());
                holder.setText(R.id.tv_event_name, bean.getTitle());
                // An empty description clears the text so a recycled row does not keep the
                // previous task's description.
                if (!NoNullUtils.isEmpty(bean.getDes())) {
                    holder.setText(R.id.tv_event_desc, Html.fromHtml(bean.getDes()));
                } else {
                    holder.setText(R.id.tv_event_desc, "");
                }
                if (bean.getCompleteStatus() == 2) {
                    //已完成
                    holder.setText(R.id.tv_event_status, "已完成");
                    holder.setTextColor(R.id.tv_event_status, Color.parseColor("#9b9b9b"));
                    holder.setBackgroundRes(R.id.tv_event_status, R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                } else {
                    //未完成
                    holder.setText(R.id.tv_event_status, "做任务");
                    holder.setTextColor(R.id.tv_event_status, Color.parseColor("#2f2f2f"));
                    holder.setBackgroundRes(R.id.tv_event_status, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                }
                holder.setOnClickListener(R.id.tv_event_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap navigates only when the task has a jump type and is not completed;
                        // on completed tasks the button does nothing.
                        if (!NoNullUtils.isEmpty(bean.getJumpType()) && bean.getCompleteStatus() != 2) {
                            AppMsgJumpUtils.jumpTo(mActivity, bean.getJumpType(), bean.getJumpTarget(), "", false);
                        }
                    }
                });
            }
        });

        //全部展开
        mBinding.tvEventMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the first three tasks and all of them. Because setMoreButton hides
                // the button once expanded, in practice this only goes from collapsed to expanded.
                isAllDisplay = !isAllDisplay;
                setMoreButton();
                taskNewAdapter.setDatas(getEventList());
            }
        });
        mBinding.nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Past 100 pixels of scroll the toolbar and status bar turn white; at 100 or less
                // they return to yellow. For example, scrollY 101 gives white and scrollY 100
                // gives yellow. The style is reapplied on every scroll event.
                if (scrollY > 100) {
                    BarUtils.setStyle(mActivity, false, true, Color.WHITE);
                    topBanner.getLayout().setBackgroundResource(R.color.white);
                } else {
                    BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.yellow_ffdf00));
                    topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
                }
            }
        });

        // eventList is still null here, so this hides the expand button until the list arrives.
        setMoreButton();
        // Passing true chains the task list request after the score loads.
        getMyAccumulatePoint(true);
    }

    private void setMoreButton() {
        // For example, 5 tasks while collapsed shows the button; 3 tasks, or any count once
        // expanded, hides it.
        if (!isAllDisplay && eventList != null && eventList.size() > 3) {
            mBinding.tvEventMore.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvEventMore.setVisibility(View.GONE);

        }
    }

    /**
     * Returns the full list when expanded or when it has three or fewer items, otherwise a new
     * list of the first three. For 5 tasks while collapsed it returns items 0, 1 and 2. Returns
     * null while eventList is unset.
     */
    public List<AccumulatePointEventBean> getEventList() {
        if (eventList != null) {
            if (isAllDisplay) {
                return eventList;
            } else if (eventList.size() <= 3) {
                return eventList;
            } else {
                List<AccumulatePointEventBean> tempList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    tempList.add(eventList.get(i));
                }
                return tempList;
            }
        }
        return null;
    }

    @Override
    public void onReloadData() {
        // Reloading fetches the score and then the task list again.
        getMyAccumulatePoint(true);
    }

    /**
     * 获取我的蟠桃 积分，是否已签到
     */
    private void getMyAccumulatePoint(final boolean isRequestOther) {
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointScore();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<AccumulatePointScoreBean>(AccumulatePointScoreBean.class) {
            @Override
            public boolean onSuccess(AccumulatePointScoreBean data) throws Exception {
                // A signStatus of 1 means already signed in today: the button shows a grey message
                // and is disabled. Any other value shows the yellow sign button with a click
                // listener.
                if (data.getSignStatus() == 1) {
                    //已签到
                    mBinding.tvSign.setVisibility(View.VISIBLE);
                    mBinding.tvReward.setVisibility(View.GONE);

                    mBinding.tvSign.setText("今日已签到，明天再来吧～");
                    mBinding.tvSign.setTextColor(Color.parseColor("#9b9b9b"));
                    mBinding.tvSign.setBackgroundResource(R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                    mBinding.tvSign.setEnabled(false);
                } else {
                    // The reward view is hidden in both branches.
                    mBinding.tvReward.setVisibility(View.GONE);

                    mBinding.tvSign.setVisibility(View.VISIBLE);
                    mBinding.tvSign.setEnabled(true);
                    //未签到
                    mBinding.tvSign.setText("签到");
                    mBinding.tvSign.setTextColor(Color.parseColor("#2f2f2f"));
                    mBinding.tvSign.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                    mBinding.tvSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestUserSign();
                        }
                    });
                    // Runs at most once per fragment, because the flag is cleared right after the
                    // request is sent.
                    if (isDirectSign) {
                        requestUserSign();
                        isDirectSign = false;
                    }

                }
                mBinding.tvMyAccumulatePoint.setText(data.getScore());

                // Only then is the task list fetched; every call in this class passes true.
                if (isRequestOther) {
                    getMyAccumulatePointEventList();
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }


    /**
     * 获取蟠桃任务列表
     */
    private void getMyAccumulatePointEventList() {
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointEventList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointEventBean>(AccumulatePointEventBean.class) {
            @Override
            public boolean onSuccess(List<AccumulatePointEventBean> data) throws Exception {
                // Stores the new list first, so that getEventList and setMoreButton both work from
                // it.
                eventList = data;
                taskNewAdapter.setDatas(getEventList());
                setMoreButton();
                return super.onSuccess(data);
            }
        });
    }

    public void requestUserSign() {
        // When the user is not logged in, nothing happens: no request and no message.
        if (Constant.isLogin) {
            RequestParem requestParem = PointRequestParamUtils.getAccumulatePointScoreSign();
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseDialogRequestLisenter<PointSignResultBean>(this, PointSignResultBean.class) {
                @Override
                public boolean onSuccess(final PointSignResultBean data) throws Exception {

                    // Fetching the score again shows the new balance and the disabled sign button,
                    // and also reloads the task list.
                    getMyAccumulatePoint(true);

                    // Tells other subscribers on the default EventBus that signing in succeeded.
                    EventBus.getDefault().post(new UserSignPointSuccessEvent());

                    // Shows the sign-in result in a dialog tagged "signsuccess".
                    SignSuccessDialogFragment.newInstance(data).show(getFragmentManager(), "signsuccess");

                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                    // A failed request shows the server's message as a warning toast.
                    if (!result.isSuccess()) {
                        AlyToast.showWarningToast(result.getMessage());
                    }
                }
            });
        }
    }

}

/*
 * Shows a pull-to-refresh list of membership tasks and activities. Each row has nested progress
 * rows, an action button styled by the bean's received code, and links to a rules page and a web
 * detail page. refresh() loads the list from the server into the adapter. Receiving a task or
 * activity chains the claim request into a fresh list load. Claiming a reward fetches the reward
 * items and opens one shared dialog, whose callback calls refresh() again. initView must run
 * before any of these loads, because it creates the adapter that each of them fills.
 */
package cn.com.jalmevan.myshop.vip.task;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.com.jalmevan.myshop.vip.bean.TaskRewardBean;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class TaskListFragment extends BasePullFragment {
    /**
     * Outer list adapter, created in initView; every successful list load replaces its data
     * through setList.
     */
    private CommonAdapter adapter;
    /**
     * Latest list from the server, written by refresh, receiveTask and receiveActivity and only
     * ever handed on to the adapter.
     */
    private List<TaskBean> taskList;
    /**
     * Created on the first reward claim and reused afterwards, so its refresh callback is attached
     * only once.
     */
    ReceiveRewardDialogFragment dialogFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_vip_task_list;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_white).
                setCenterTextColor(Color.parseColor("#caad85")).setCenterTextStr("麦田任务").setBgColor(Color.parseColor("#383838"));
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // Colours the system bar with the same dark grey as the top bar background set in
        // initTopBar.
        mActivity.setSystemBar(false, false, Color.parseColor("#383838"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Binds one task or activity per row; all click targets capture the row's bean, so
        // handlers act on the bean shown when the row was bound.
        adapter = new CommonAdapter<TaskBean>(mActivity) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_vip_task_list;
            }

            @Override
            public void bindData(CommonViewHolder<TaskBean> holder, int position, TaskBean taskBean) {
                holder.setImageResource(R.id.taskIV, taskBean.getIcon(), true);
                holder.setText(R.id.taskTV, taskBean.getName());
                holder.setText(R.id.taskDesTV, taskBean.getIntro());

                // The inner list gets a new layout manager and adapter on every bind, so a
                // recycled row never keeps the events of a previous bean.
                RecyclerView taskScheduleRV = (RecyclerView) holder.getView(R.id.taskScheduleRV);
                taskScheduleRV.setLayoutManager(new LinearLayoutManager(mActivity));
                CommonAdapter<TaskBean.Event> scheduleAdapter = new CommonAdapter<TaskBean.Event>(mActivity, taskBean.getEventList()) {
                    @Override
                    public int getLayoutIdByType(int viewType) {
                        return R.layout.myshop_item_vip_task_progress;
                    }

                    @Override
                    public void bindData(CommonViewHolder holder, int position, TaskBean.Event event) {
                        View taskScheduleView = holder.getView(R.id.taskScheduleView);
                        taskScheduleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toH5Detail(taskBean);
                            }
                        });

                        // Cast before dividing so the ratio is fractional; for example, 3
                        // completed of 5 required gives 0.6.
                        float percent = (float) event.getCompleteNum() / event.getFinishTimes();
                        // The bar width scales the q300 dimension by the ratio, so 0.6 makes the
                        // bar 60% of that full width.
                        int width = (int) (getResources().getDimensionPixelSize(R.dimen.q300) * percent);
                        taskScheduleView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
                        // Only an exact ratio of 1 gets the background rounded on both ends; any
                        // other ratio uses the drawable named for left-only rounding.
                        if (percent == 1) {
                            taskScheduleView.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_15);
                        } else {
                            taskScheduleView.setBackgroundResource(R.drawable.myshop_bg_fed400_left_radius_15);
                        }

                        holder.setText(R.id.taskProgressTV, event.getProcessStr());
                        holder.setText(R.id.scheduleTV, event.getEventName());
                        // A completed event clears the status listener, so a recycled view cannot
                        // keep a "go complete" handler from an earlier bind; a ratio above 1 falls
                        // to the else branch.
                        if (percent == 1) {
                            holder.setText(R.id.taskStatusTV, "已完成");
                            holder.setOnClickListener(R.id.taskStatusTV, null);
                        } else {
                            holder.setText(R.id.taskStatusTV, "去完成 >");
                            holder.setOnClickListener(R.id.taskStatusTV, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // percent is captured when the row is bound, so this check
                                    // always matches the branch that attached the listener.
                                    if (percent != 1) {
                                        // The event's code picks the destination in doComplete.
                                        doComplete(taskBean, event.getCode());
                                    }
                                }
                            });
                        }
                    }
                };
                taskScheduleRV.setAdapter(scheduleAdapter);

                // taskFailDesTV is made visible only for received code 1.
                TextView taskFailDesTV = (TextView) holder.getView(R.id.taskFailDesTV);
                TextView receiveTaskTV = (TextView) holder.getView(R.id.receiveTaskTV);

                receiveTaskTV.setText(taskBean.getButtonMsg());
                // Received codes decide the button style and whether tapping the whole row opens
                // the detail page: 0 gives a grey button and no row click; 1 gives a yellow button
                // plus the fail description; 2 hides the button and opens the detail on row tap; 3
                // gives a red button with white text and a row tap to the detail; any other code,
                // including -1, gives a yellow button. Each branch resets the row listener, so
                // recycled rows never keep stale handlers.
                if (taskBean.getReceived() == 0) {
                    //置灰
                    receiveTaskTV.setVisibility(View.VISIBLE);
                    receiveTaskTV.setTextColor(Color.parseColor("#333333"));
                    receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_c0c0c0_radius_46);
                    taskFailDesTV.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                } else if (taskBean.getReceived() == 1) {
                    //可领取
                    receiveTaskTV.setVisibility(View.VISIBLE);
                    receiveTaskTV.setTextColor(Color.parseColor("#333333"));
                    receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_47);
                    taskFailDesTV.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(null);
                } else if (taskBean.getReceived() == 2) {
                    receiveTaskTV.setVisibility(View.GONE);
                    taskFailDesTV.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toH5Detail(taskBean);
                        }
                    });
                } else if (taskBean.getReceived() == 3) {
                    receiveTaskTV.setVisibility(View.VISIBLE);
                    receiveTaskTV.setTextColor(Color.parseColor("#ffffff"));
                    receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_f15a5d_radius_47);
                    taskFailDesTV.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toH5Detail(taskBean);
                        }
                    });
                } else {
                    receiveTaskTV.setVisibility(View.VISIBLE);
                    receiveTaskTV.setTextColor(Color.parseColor("#333333"));
                    receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_47);
                    taskFailDesTV.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                }

                // The button starts a receive for codes -1 or 1 and a reward claim for code 3, and
                // does nothing for other codes. The activity and task checks are independent, so a
                // bean reporting both would fire both calls.
                holder.setOnClickListener(R.id.receiveTaskTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskBean.isActivity()) {
                            if (taskBean.getReceived() == -1 || taskBean.getReceived() == 1) {
                                receiveActivity();
                                // Analytics events carry the activity id for activities and the
                                // task id for tasks.
                                EventCountUtils.onEvent("aly_task_get_click", String.valueOf(taskBean.getActivityId()));
                            }
                            if (taskBean.getReceived() == 3) {
                                getActivityReward(taskBean);
                                EventCountUtils.onEvent("aly_task_get_reward_click", String.valueOf(taskBean.getActivityId()));
                            }
                        }
                        if (taskBean.isTask()) {
                            if (taskBean.getReceived() == -1 || taskBean.getReceived() == 1) {
                                receiveTask(taskBean.getTaskId());
                                EventCountUtils.onEvent("aly_task_get_click", String.valueOf(taskBean.getTaskId()));
                            }
                            if (taskBean.getReceived() == 3) {
                                getTaskReward(taskBean);
                                EventCountUtils.onEvent("aly_task_get_reward_click", String.valueOf(taskBean.getTaskId()));
                            }
                        }
                    }
                });

                // Passes both ids to the description route whatever the bean type; only the
                // analytics id depends on the type.
                holder.setOnClickListener(R.id.showMoreTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FRouter.getInstance().build("/myshop/taskDescription")
                                .withLong("taskId", taskBean.getTaskId())
                                .withLong("activityId", taskBean.getActivityId())
                                .navigation(mActivity);

                        if (taskBean.isActivity()) {
                            EventCountUtils.onEvent("aly_task_view_rule_click", String.valueOf(taskBean.getActivityId()));
                        } else {
                            EventCountUtils.onEvent("aly_task_view_rule_click", String.valueOf(taskBean.getTaskId()));
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // Inflated without a parent and added to the adapter, so it sits below the rows.
        View footerView = View.inflate(mActivity, R.layout.myshop_footer_vip_task_list, null);
        adapter.addFooterView(footerView);

        EventCountUtils.onEvent("aly_task_main_display");
    }

    /**
     * setData runs before every show, so a reused dialog always displays the current bean and
     * rewards; after a reward is received, the callback reloads the list.
     */
    private void showReceiveRewardDialog(TaskBean taskBean, List<TaskRewardBean> rewardList) {
        if (dialogFragment == null) {
            // The route result is cast directly, so the route must resolve to a
            // ReceiveRewardDialogFragment.
            dialogFragment = (ReceiveRewardDialogFragment) FRouter.getInstance().build("/myshop/receiveVip").navigationDialogFragment(mActivity);
            dialogFragment.setReceiveRewardCallBack(new ReceiveRewardDialogFragment.ReceiveRewardCallBack() {
                @Override
                public void receiveResult() {
                    refresh();
                }
            });
        }
        dialogFragment.setData(taskBean, rewardList);
        dialogFragment.show(mFragmentManager, null);
    }

    @Override
    protected void refresh() {
        // Uses the secret login token, while toH5Detail uses the plain token in URLs. The pull
        // observer is tied to this fragment, and toBindLifecycle binds the request to the
        // fragment's lifecycle.
        RetrofitUtils.getPhpMerchantService()
                .getTaskList(MyShopCoreConstant.loginTokenSecret)
                .compose(this.<List<TaskBean>>toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> value) {
                        taskList = value;
                        adapter.setList(taskList);
                    }
                });
    }

    /**
     * flatMap discards the claim response and then loads the list, so the rows show the new
     * received state in a single chain; a failed claim ends the chain before the list reload.
     */
    private void receiveTask(long taskId) {
        RetrofitUtils.getPhpMerchantService()
                .getReceiveTask(MyShopCoreConstant.loginTokenSecret, String.valueOf(taskId))
                .flatMap(new Function<Object, SingleSource<List<TaskBean>>>() {
                    @Override
                    public SingleSource<List<TaskBean>> apply(Object o) throws Exception {
                        return RetrofitUtils.getPhpMerchantService().getTaskList(MyShopCoreConstant.loginTokenSecret);
                    }
                })
                .compose(this.<List<TaskBean>>toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> value) {
                        taskList = value;
                        adapter.setList(taskList);
                    }
                });
    }

    /**
     * Sends only the token, with no activity id, so the claim is not tied to the tapped bean; like
     * receiveTask, it reloads the whole list afterwards.
     */
    private void receiveActivity() {
        RetrofitUtils.getPhpMerchantService()
                .getReceiveActivity(MyShopCoreConstant.loginTokenSecret)
                .flatMap(new Function<Object, SingleSource<List<TaskBean>>>() {
                    @Override
                    public SingleSource<List<TaskBean>> apply(Object o) throws Exception {
                        return RetrofitUtils.getPhpMerchantService().getTaskList(MyShopCoreConstant.loginTokenSecret);
                    }
                })
                .compose(this.<List<TaskBean>>toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> value) {
                        taskList = value;
                        adapter.setList(taskList);
                    }
                });
    }

    /**
     * A task reward is identified by both the task id and the user's task id, while an activity
     * reward uses only the bean's code.
     */
    private void getTaskReward(final TaskBean taskBean) {
        RetrofitUtils.getPhpMerchantService()
                .getTaskReward(MyShopCoreConstant.loginTokenSecret, taskBean.getTaskId(), taskBean.getUserTaskId())
                .compose(this.<List<TaskRewardBean>>toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskRewardBean>>(this) {
                    @Override
                    public void onNext(List<TaskRewardBean> value) {
                        // The rewards go straight into the dialog; the list itself is refreshed
                        // only when the dialog reports a receipt.
                        showReceiveRewardDialog(taskBean, value);
                    }
                });
    }

    private void getActivityReward(final TaskBean taskBean) {
        RetrofitUtils.getPhpMerchantService()
                .getActivityReward(MyShopCoreConstant.loginTokenSecret, taskBean.getCode())
                .compose(this.<List<TaskRewardBean>>toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskRewardBean>>(this) {
                    @Override
                    public void onNext(List<TaskRewardBean> value) {
                        showReceiveRewardDialog(taskBean, value);
                    }
                });
    }

    /**
     * Code 1 opens the invite-friend screen, code 2 starts the open-membership share, and every
     * other code falls back to the web detail page.
     */
    private void doComplete(TaskBean taskBean, int taskCode) {
        switch (taskCode) {
            case 1:
                JumpUtils.toInviteFriendFragment(mActivity);
                break;
            case 2:
                ShareUtils.shareOpenVip(mActivity);
                break;
            default:
                toH5Detail(taskBean);
                break;
        }
    }

    /**
     * Builds the detail URL by appending query pairs directly after the base string, so the base
     * URL string must supply whatever separator comes before "login_token=". A bean that is
     * neither task nor activity leaves the builder empty, and an empty URL is passed on.
     */
    private void toH5Detail(TaskBean taskBean) {
        StringBuilder urlBuilder = new StringBuilder();
        // The task branch is checked first, so a bean flagged as both gets the task URL.
        if (taskBean.isTask()) {
            urlBuilder.append(BaseUrlAddress.getWheatLandTaskUrl());
            urlBuilder.append("login_token=" + MyShopCoreConstant.loginToken);
            urlBuilder.append("&task_id=" + taskBean.getTaskId());
            urlBuilder.append("&user_task_id=" + taskBean.getUserTaskId());
            urlBuilder.append("&device_id=" + MyShopConstant.getDeviceId());
        } else if (taskBean.isActivity()) {
            urlBuilder.append(BaseUrlAddress.getWheatLandActivityUrl());
            urlBuilder.append("login_token=" + MyShopCoreConstant.loginToken);
            urlBuilder.append("&activityCode=" + taskBean.getCode());
        }
        JumpUtils.toWebViewFragment(mActivity, urlBuilder.toString());

        // The analytics id is chosen separately from the URL branch: an activity logs its activity
        // id, and everything else logs the task id.
        if (taskBean.isActivity()) {
            EventCountUtils.onEvent("aly_task_view_detail_click", String.valueOf(taskBean.getActivityId()));
        } else {
            EventCountUtils.onEvent("aly_task_view_detail_click", String.valueOf(taskBean.getTaskId()));
        }
    }

}

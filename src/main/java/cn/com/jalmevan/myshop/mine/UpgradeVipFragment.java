/*
 * Shows the member-upgrade screen: a list of tasks and activities above a footer, where tapping an
 * item's action either signs the user up or claims its reward, depending on its received code.
 * Pull refresh loads the task list; signing up for a task or activity chains a second call that
 * reloads the list, so the new states appear in one step. Claiming a reward fetches the reward
 * items and shows them in a dialog that is created once and reused, and whose callback triggers a
 * refresh. All requests send the same login token secret and are bound to the fragment lifecycle.
 */
package cn.com.jalmevan.myshop.mine;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.vm.UpgradeVipFootVm;
import cn.com.jalmevan.myshop.mine.vm.UpgradeVipVm;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.com.jalmevan.myshop.vip.bean.TaskRewardBean;
import cn.com.jalmevan.myshop.vip.task.ReceiveRewardDialogFragment;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class UpgradeVipFragment extends BasePullFragment {

    RecyclerView recyclerView;
    private UpgradeVipVm upgradeVipVm = new UpgradeVipVm();
    private UpgradeVipFootVm upgradeVipFootVm;
    /**
     * Created lazily on the first reward claim and kept for later claims, so its callback is set
     * only once.
     */
    private ReceiveRewardDialogFragment dialogFragment;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("升级会员").setBgColor(Color.parseColor("#FFDF00"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Passes the same colour as the top bar background.
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));

        upgradeVipFootVm = new UpgradeVipFootVm(this);
        upgradeVipFootVm.setData(new Object());
        // Received codes handled here: -1 and 1 start a sign-up and 3 claims the reward, while any
        // other code does nothing. The activity and task checks are separate ifs, so a bean for
        // which both isActivity and isTask return true runs both branches.
        upgradeVipVm.setReceiveTaskListener(new UpgradeVipVm.ReceiveTaskListener() {
            @Override
            public void receiveTaskClick(TaskBean taskBean) {

                //活动
                if (taskBean.isActivity()) {
                    //未领取，已结束未领取
                    if (taskBean.getReceived() == -1 || taskBean.getReceived() == 1) {
                        // The activity sign-up request sends only the token; the activity id goes
                        // only to the event count.
                        receiveActivity();
                        EventCountUtils.onEvent("aly_task_get_click", String.valueOf(taskBean.getActivityId()));
                    }
                    //已达标，未领取奖励
                    if (taskBean.getReceived() == 3) {
                        // Activity rewards are looked up by the bean's code, unlike task rewards,
                        // which use taskId and userTaskId.
                        getActivityReward(taskBean);
                        EventCountUtils.onEvent("aly_task_get_reward_click", String.valueOf(taskBean.getActivityId()));
                    }
                }

                //任务
                if (taskBean.isTask()) {
                    //未领取，已结束未领取
                    if (taskBean.getReceived() == -1 || taskBean.getReceived() == 1) {
                        // For example, a task with taskId 42 and received -1 sends "42" as the id
                        // and logs "aly_task_get_click" with "42".
                        receiveTask(taskBean.getTaskId());
                        EventCountUtils.onEvent("aly_task_get_click", String.valueOf(taskBean.getTaskId()));
                    }
                    //已达标，未领取奖励
                    if (taskBean.getReceived() == 3) {
                        getTaskReward(taskBean);
                        EventCountUtils.onEvent("aly_task_get_reward_click", String.valueOf(taskBean.getTaskId()));
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter places the task list model above the footer model.
        recyclerView.setAdapter(new RecyclerViewAdapter(upgradeVipVm, upgradeVipFootVm));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_upgradevip;
    }

    @Override
    protected void refresh() {
        // Does not call super.refresh(); only the task list is reloaded.
        getTasks();
    }

    private void getTasks() {
        RetrofitUtils.getPhpMerchantService().getTaskList(MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> taskBeans) {
                        upgradeVipVm.setDataList(taskBeans);
                    }
                });
    }

    private void receiveActivity() {
        RetrofitUtils.getPhpMerchantService().getReceiveActivity(MyShopCoreConstant.loginTokenSecret)
                .flatMap(new Function<Object, SingleSource<List<TaskBean>>>() {
                    @Override
                    public SingleSource<List<TaskBean>> apply(Object o) throws Exception {
                        return RetrofitUtils.getPhpMerchantService().getTaskList(MyShopCoreConstant.loginTokenSecret);
                    }
                })
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> taskBeans) {
                        upgradeVipVm.setDataList(taskBeans);
                    }
                });
    }

    private void getTaskReward(TaskBean taskBean) {
        RetrofitUtils.getPhpMerchantService().getTaskReward(MyShopCoreConstant.loginTokenSecret, taskBean.getTaskId(), taskBean.getUserTaskId())
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskRewardBean>>(this) {
                    @Override
                    public void onNext(List<TaskRewardBean> taskRewardBeans) {
                        // Both reward paths end here with the original bean and the fetched reward
                        // list.
                        showReceiveRewardDialog(taskBean, taskRewardBeans);
                    }
                });
    }

    private void getActivityReward(TaskBean taskBean) {
        RetrofitUtils.getPhpMerchantService().getActivityReward(MyShopCoreConstant.loginTokenSecret, taskBean.getCode())
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskRewardBean>>(this) {
                    @Override
                    public void onNext(List<TaskRewardBean> taskRewardBeans) {
                        showReceiveRewardDialog(taskBean, taskRewardBeans);
                    }
                });
    }

    private void receiveTask(long taskId) {
        RetrofitUtils.getPhpMerchantService().getReceiveTask(MyShopCoreConstant.loginTokenSecret, String.valueOf(taskId))
                .flatMap(new Function<Object, SingleSource<List<TaskBean>>>() {
                    @Override
                    public SingleSource<List<TaskBean>> apply(Object o) throws Exception {
                        return RetrofitUtils.getPhpMerchantService().getTaskList(MyShopCoreConstant.loginTokenSecret);
                    }
                })
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<List<TaskBean>>(this) {
                    @Override
                    public void onNext(List<TaskBean> taskBeans) {
                        upgradeVipVm.setDataList(taskBeans);
                    }
                });
    }

    private void showReceiveRewardDialog(TaskBean taskBean, List<TaskRewardBean> taskRewardBeans) {
        // FRouter builds the dialog from the route path, and the result is cast to
        // ReceiveRewardDialogFragment, so that route must yield this type.
        if (dialogFragment == null) {
            dialogFragment = (ReceiveRewardDialogFragment) FRouter.getInstance().build("/myshop/receiveVip")
                    .navigationDialogFragment(mActivity);
            dialogFragment.setReceiveRewardCallBack(new ReceiveRewardDialogFragment.ReceiveRewardCallBack() {
                @Override
                public void receiveResult() {
                    // After the dialog reports a result, the task list is reloaded so claimed
                    // items show their new state.
                    refresh();
                }
            });
        }
        // Data is set again on every call, so the reused dialog always shows the latest claim.
        dialogFragment.setData(taskBean, taskRewardBeans);
        dialogFragment.show(mFragmentManager, null);

    }
}

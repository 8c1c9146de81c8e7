/*
 * Shows the rule details for one task or activity. onCreate reads the ids from the argument
 * bundle, and initView styles the bars and starts the request. The TaskBean that comes back is
 * bound to the data-binding layout, which fills the page.
 */
package cn.com.jalmevan.myshop.vip.task;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipTaskDescriptionBinding;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;

public class TaskDescriptionFragment extends BaseHintDBFragment<MyshopFragmentVipTaskDescriptionBinding> {
    /**
     * Both default to 0, which requestData treats as not given.
     */
    private long taskId, activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, both ids stay 0 and no detail is ever requested.
        if (bundle != null) {
            taskId = bundle.getLong("taskId");
            activityId = bundle.getLong("activityId");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_vip_task_description;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The top bar background uses the same color that initView gives the system bar, so the
        // two match.
        topBar.setLeftImage(R.drawable.common_app_icon_white)
                .setBgColor(Color.parseColor("#383838"))
                .setCenterTextStr("规则详情")
                .setCenterTextColor(Color.parseColor("#caad85"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(false, false, Color.parseColor("#383838"));
        requestData();
    }

    private void requestData() {
        // taskId takes priority: with taskId 5 and activityId 9, only getTaskDetail is called with
        // 5. When neither id is positive, nothing is requested and the layout stays unbound.
        if (taskId > 0) {
            RetrofitUtils.getPhpMerchantService().getTaskDetail(MyShopCoreConstant.loginTokenSecret, taskId)
                    .compose(toBindLifecycle())
                    .subscribe(new BaseWaitSingleObserver<TaskBean>(this) {
                        @Override
                        public void onNext(TaskBean taskBean) {
                            // Both endpoints return a TaskBean, so one binding variable serves
                            // either kind of detail.
                            binding.setTaskBean(taskBean);
                        }
                    });
        } else if (activityId > 0) {
            RetrofitUtils.getPhpMerchantService().getActivityDetail(MyShopCoreConstant.loginTokenSecret, activityId)
                    .compose(toBindLifecycle())
                    .subscribe(new BaseWaitSingleObserver<TaskBean>(this) {
                        @Override
                        public void onNext(TaskBean taskBean) {
                            binding.setTaskBean(taskBean);
                        }
                    });
        }
    }
}

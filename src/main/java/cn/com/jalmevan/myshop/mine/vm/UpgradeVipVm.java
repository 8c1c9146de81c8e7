/*
 * Shows each upgrade-VIP task as a card and routes taps on the card to the receive, rule or detail
 * actions. bindData sets the icon and texts, styles the receive button and card clickability from
 * the received state, and fills a nested list with one progress bar per event. Receive taps go out
 * through a listener that the host sets. Rule taps open a route. Detail and "complete" taps go
 * through toH5Detail or doComplete. toH5Detail builds a web URL from task or activity fields,
 * opens it in a web view and logs an analytics event. Every action reuses the base class's
 * context, which is cast to Activity where a screen is opened.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

public class UpgradeVipVm extends SingleViewModel<TaskBean> {
    /**
     * Until a listener is set, or if it is set to null, taps on the receive button are ignored.
     */
    public void setReceiveTaskListener(ReceiveTaskListener receiveTaskListener) {
        this.receiveTaskListener = receiveTaskListener;
    }

    private ReceiveTaskListener receiveTaskListener;

    @Override
    public void bindData(BaseViewHolder<TaskBean> holder, TaskBean data, int position, int itemCount) {
        // The icon URL comes straight from the bean and the third argument is passed as true to
        // the shared loader.
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.taskIV), data.getIcon(), true);
        holder.setText(R.id.taskTV, data.getName());

        holder.setText(R.id.taskDesTV, data.getIntro());
        TextView taskFailDesTV = (TextView) holder.getView(R.id.taskFailDesTV);
        TextView receiveTaskTV = (TextView) holder.getView(R.id.receiveTaskTV);
        receiveTaskTV.setText(data.getButtonMsg());
        // Received state picks the look. 0 gives a grey button with no fail text and no card tap.
        // 1 gives a yellow button with the fail text shown. 2 hides the button and makes the card
        // open the detail page. 3 gives a red button with white text, and the card opens detail.
        // Any other value gives a yellow button with no card tap.
        if (data.getReceived() == 0) {
            receiveTaskTV.setVisibility(View.VISIBLE);
            receiveTaskTV.setTextColor(Color.parseColor("#333333"));
            receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_c0c0c0_radius_46);
            taskFailDesTV.setVisibility(View.GONE);
            // Setting null clears a card listener that an earlier bind of this holder may have
            // left in state 2 or 3.
            holder.itemView.setOnClickListener(null);
        } else if (data.getReceived() == 1) {
            receiveTaskTV.setVisibility(View.VISIBLE);
            receiveTaskTV.setTextColor(Color.parseColor("#333333"));
            receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_47);
            taskFailDesTV.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else if (data.getReceived() == 2) {
            receiveTaskTV.setVisibility(View.GONE);
            taskFailDesTV.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toH5Detail(data);
                }
            });
        } else if (data.getReceived() == 3) {
            receiveTaskTV.setVisibility(View.VISIBLE);
            receiveTaskTV.setTextColor(Color.parseColor("#ffffff"));
            receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_f15a5d_radius_47);
            taskFailDesTV.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toH5Detail(data);
                }
            });
        } else {
            receiveTaskTV.setVisibility(View.VISIBLE);
            receiveTaskTV.setTextColor(Color.parseColor("#333333"));
            receiveTaskTV.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_47);
            taskFailDesTV.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
        // This is bound in every state, including state 2 where the button is hidden, and it
        // passes the whole bean to the host.
        holder.setOnClickListner(R.id.receiveTaskTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != receiveTaskListener) {
                    receiveTaskListener.receiveTaskClick(data);
                }
            }
        });
        holder.setOnClickListner(R.id.showMoreTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the task description route with both ids. The analytics label is the
                // activity id for activity items and the task id otherwise.
                FRouter.getInstance().build("/myshop/taskDescription")
                        .withLong("taskId", data.getTaskId()).withLong("activityId", data.getActivityId())
                        .navigation(context);

                if (data.isActivity()) {
                    EventCountUtils.onEvent("aly_task_view_rule_click", String.valueOf(data.getActivityId()));
                } else {
                    EventCountUtils.onEvent("aly_task_view_rule_click", String.valueOf(data.getTaskId()));
                }
            }
        });
        RecyclerView taskScheduleRV = (RecyclerView) holder.getView(R.id.taskScheduleRV);
        // A new layout manager and adapter are built on each bind, so the nested list always shows
        // this item's own event list.
        taskScheduleRV.setLayoutManager(new LinearLayoutManager(context));
        taskScheduleRV.setAdapter(new CommonAdapter<TaskBean.Event>(context, data.getEventList()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_vip_task_progress;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, TaskBean.Event model) {
                View taskScheduleView = holder.getView(R.id.taskScheduleView);
                // Tapping any progress bar opens the parent task's detail page, not a per-event
                // page.
                taskScheduleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toH5Detail(data);
                    }
                });
                // The fill ratio is completed count over required count, so 3 of 5 gives 0.6. The
                // bar width is then 0.6 times the q300 pixel size.
                float percent = ((float) model.getCompleteNum() / (float) model.getFinishTimes());
                int scheduleLayoutWidth = (int) ((float) context.getResources().getDimensionPixelSize(R.dimen.q300) * percent);
                taskScheduleView.setLayoutParams(new FrameLayout.LayoutParams(scheduleLayoutWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only an exact ratio of 1, when the completed count equals the required count as
                // in 5 of 5, gets the fully rounded background. Partial bars get left-only
                // rounding.
                if (percent == 1) {
                    taskScheduleView.setBackgroundResource(R.drawable.myshop_bg_fed400_radius_15);
                } else {
                    taskScheduleView.setBackgroundResource(R.drawable.myshop_bg_fed400_left_radius_15);
                }
                holder.setText(R.id.taskProgressTV, model.getProcessStr());
                holder.setText(R.id.scheduleTV, model.getEventName());
                // Complete events show the done label and drop any tap handler. Others show a "go
                // complete" label that dispatches on the event code.
                if (percent == 1) {
                    holder.setText(R.id.taskStatusTV, "已完成");
                    holder.setOnClickListener(R.id.taskStatusTV, null);
                } else {
                    holder.setText(R.id.taskStatusTV, "去完成 >");
                    holder.setOnClickListener(R.id.taskStatusTV, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The ratio is captured at bind time, so this repeats the check made
                            // when the listener was attached.
                            if (percent != 1) {
                                doComplete(data, model.getCode());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Code 1 opens the invite-friend screen and code 2 starts the open-VIP share. Any other code
     * falls back to the detail web page. The context must be an Activity for the invite jump.
     */
    private void doComplete(TaskBean taskBean, int code) {
        switch (code) {
            case 1:
                JumpUtils.toInviteFriendFragment((Activity) context);
                break;
            case 2:
                ShareUtils.shareOpenVip(context);
                break;
            default:
                toH5Detail(taskBean);
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.upgradevip_vm;
    }

    /**
     * Task items use the task URL with login token, task id, user task id and device id. Activity
     * items use the activity URL with login token and activity code. The first parameter is
     * appended with no separator, so each base URL must already end where the query starts. The
     * task check wins if both flags are set.
     */
    private void toH5Detail(TaskBean data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (data.isTask()) {
            stringBuilder.append(BaseUrlAddress.getWheatLandTaskUrl());
            stringBuilder.append("login_token=" + MyShopCoreConstant.loginToken);
            stringBuilder.append("&task_id=" + data.getTaskId());
            stringBuilder.append("&user_task_id=" + data.getUserTaskId());
            stringBuilder.append("&device_id=" + MyShopConstant.getDeviceId());
        } else if (data.isActivity()) {
            stringBuilder.append(BaseUrlAddress.getWheatLandActivityUrl());
            stringBuilder.append("login_token=" + MyShopCoreConstant.loginToken);
            stringBuilder.append("&activityCode=" + data.getCode());
        }
        JumpUtils.toWebViewFragment((Activity) context, stringBuilder.toString());
        // The same id choice as for rule taps: the activity id for activities and the task id
        // otherwise.
        if (data.isActivity()) {
            EventCountUtils.onEvent("aly_task_view_detail_click", String.valueOf(data.getActivityId()));
        } else {
            EventCountUtils.onEvent("aly_task_view_detail_click", String.valueOf(data.getTaskId()));
        }

    }

    /**
     * Lets the host handle a receive-button tap for the bound task.
     */
    public interface ReceiveTaskListener {
        void receiveTaskClick(TaskBean data);
    }
}

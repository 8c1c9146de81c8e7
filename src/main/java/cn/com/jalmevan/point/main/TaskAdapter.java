/*
 * Binds point-task rows. Each row gets an icon, a title, a "+score" label for positive scores, an
 * HTML description and a status button styled either as completed or as to-do. Tapping the button
 * on an unfinished task that has a jump type logs a click event and navigates through
 * AppMsgJumpUtils. Every bind also logs an exposure event for that task.
 */
package cn.com.jalmevan.point.main;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.point.model.AccumulatePointEventBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class TaskAdapter extends CommonAdapter<AccumulatePointEventBean> {
    public TaskAdapter(Context context, List<AccumulatePointEventBean> datas) {
        super(context, datas, R.layout.point_item_point_event);
    }

    @Override
    public void convert(ViewHolder holder, final AccumulatePointEventBean bean) {
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_event_icon), bean.getIcon());
        holder.setText(R.id.tv_event_name, bean.getTitle());
        // Only positive scores get a label; for example, 5 shows "+5", while 0 or a negative score
        // clears the view.
        if (bean.getScore() > 0) {
            holder.setText(R.id.tv_score, "+" + bean.getScore());
        } else {
            holder.setText(R.id.tv_score, "");
        }
        if (!NoNullUtils.isEmpty(bean.getDes())) {
            holder.setText(R.id.tv_event_desc, Html.fromHtml(bean.getDes()));
        } else {
            holder.setText(R.id.tv_event_desc, "");
        }
        // Only completeStatus 2 counts as completed (grey 已完成). Every other value shows the yellow
        // 做任务 button.
        if (bean.getCompleteStatus() == 2) {
            holder.setText(R.id.tv_event_status, "已完成");
            holder.setTextColor(R.id.tv_event_status, Color.parseColor("#9b9b9b"));
            holder.setBackgroundRes(R.id.tv_event_status,
                    R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
        } else {
            holder.setText(R.id.tv_event_status, "做任务");
            holder.setTextColor(R.id.tv_event_status, Color.parseColor("#2f2f2f"));
            holder.setBackgroundRes(R.id.tv_event_status,
                    R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
        }
        // The listener is reattached on each bind, so it always captures the bean of the row
        // currently shown.
        holder.setOnClickListener(R.id.tv_event_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a non-empty jumpType and an unfinished task; tapping a completed task's
                // button does nothing.
                if (!NoNullUtils.isEmpty(bean.getJumpType()) && bean.getCompleteStatus() != 2) {
                    InvokeOutputUtils.onEvent("click_integral_task", bean.getId() + "", Constant.schoolId);
                    AppMsgJumpUtils.jumpTo(mContext, bean.getJumpType(), bean.getJumpTarget(), "", false);
                }

            }
        });
        // Runs on every convert call, so a row that scrolls back into view and is bound again logs
        // another exposure.
        InvokeOutputUtils.onEvent("asa_integral_task", bean.getId() + "", Constant.schoolId);
    }
}

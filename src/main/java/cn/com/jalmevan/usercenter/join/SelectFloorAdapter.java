/*
 * Renders floor rows with a checkbox, a name and an opened/unopened label, and keeps a running
 * count of ticked boxes. Floors whose is_open equals 1 appear selected and cannot be toggled. Each
 * click writes the new state into the bean's is_select flag, adjusts the count and reports it to
 * the listener. Because convert reapplies the checked state from the bean, the bean flag rather
 * than the view holds the selection that later readers see.
 */
package cn.com.jalmevan.usercenter.join;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.SelectFloorBean;
import cn.com.jalmevan.utils.LogUtils;

import java.util.List;

public class SelectFloorAdapter extends CommonAdapter<SelectFloorBean> {

    /**
     * Value of is_open that marks a floor as already opened.
     */
    private static int OPEN = 1;
    private static int CLOSE = 0;
    /**
     * Changes only through checkbox clicks in this adapter: plus one on tick, minus one on untick.
     */
    private int selectCount = 0;
    private ICheckClickListener mListener;

    public SelectFloorAdapter(Context context, List<SelectFloorBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Optional; while it is null, count changes are not reported.
     */
    public void setListener(ICheckClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void convert(ViewHolder holder, final SelectFloorBean selectFloorBean, int position) {
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.img_status_check);
        final TextView nameView = (TextView) holder.getView(R.id.tv_floor_name);
        final TextView statusView = (TextView) holder.getView(R.id.tv_floor_status);
        holder.setText(R.id.tv_floor_name, selectFloorBean.getFloor_name());
        if (OPEN == selectFloorBean.getIs_open()) {
            // 已开通 不可以选
            checkBox.setSelected(true);
            // Disabled so the user cannot toggle a floor that is already opened.
            checkBox.setEnabled(false);
            nameView.setSelected(true);
            statusView.setSelected(true);
            statusView.setText("已开通");
        } else {
            checkBox.setEnabled(true);
            checkBox.setSelected(false);
            nameView.setSelected(false);
            statusView.setSelected(false);
            statusView.setText("未开通");
        }
        //选中还是未选中
        if (selectFloorBean.is_select()) {
            // Reapplied from the bean on every bind because row views are recycled; otherwise a
            // reused row would show the previous floor's tick.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // A fresh listener is attached on each bind and bound to this row's bean, replacing the
        // one left on a recycled checkbox.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("状态：" + checkBox.isChecked());
                // By the time onClick runs, isChecked already reflects the toggle, so ticking a
                // third box takes the count from 2 to 3.
                if (checkBox.isChecked()) {
                    selectFloorBean.setIs_select(true);
                    selectCount++;
                } else {
                    selectFloorBean.setIs_select(false);
                    selectCount--;
                }
                if (mListener != null)
                    mListener.onCheckClick(selectCount);
            }
        });
    }

    /**
     * Receives the updated selected-floor count after every checkbox click.
     */
    public interface ICheckClickListener {
        void onCheckClick(int selectCount);
    }
}

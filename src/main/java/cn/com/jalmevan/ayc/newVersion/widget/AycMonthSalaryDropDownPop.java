/*
 * Full-screen popup with a single-choice list of AycSalaryBean titles. A tap unselects every bean,
 * selects the tapped one, reports it with its adapter position and closes the popup; a touch that
 * reaches the root view also closes it. The dismiss listener forwards every close to onDismiss, so
 * a pick produces onItemClick first and then onDismiss. setDatas replaces the list and, above six
 * entries, fixes the container to the q780 height.
 */
package cn.com.jalmevan.ayc.newVersion.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.AycSalaryBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycMonthSalaryDropDownPop extends PopupWindow {

    private Context mContext;
    private CommonAdapter<AycSalaryBean> mAdapter;
    private List<AycSalaryBean> mDatas;
    private onItemClickListener mOnItemClickListener;
    private FrameLayout flContainer;

    public AycMonthSalaryDropDownPop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init(mContext);
    }

    private void init(Context mContext) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ayc_dialog_filter_salary, null);
        flContainer = (FrameLayout) rootView.findViewById(R.id.flContainer);
        RecyclerView rvRoot = (RecyclerView) rootView.findViewById(R.id.rv);
        rvRoot.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with mDatas still null; rows show only after setDatas.
        mAdapter = new CommonAdapter<AycSalaryBean>(mContext, R.layout.ayc_item_dialog_drop_down, mDatas) {
            @Override
            public void convert(final ViewHolder holder, final AycSalaryBean clientInfoSalaryBean) {
                // Highlight state comes from each bean's own flag, so a reused list reopens with
                // its last pick shown.
                holder.setSelected(R.id.tv, clientInfoSalaryBean.isSelected());
                holder.setText(R.id.tv, clientInfoSalaryBean.getTitle());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loops over mDatas, so setDatas must have run before a tap; only the
                        // tapped bean is left selected.
                        for (AycSalaryBean infoSalaryBean : mDatas) {
                            infoSalaryBean.setSelected(false);
                        }
                        clientInfoSalaryBean.setSelected(true);
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition(), clientInfoSalaryBean);
                        dismiss();
                    }
                });
            }
        };
        rvRoot.setAdapter(mAdapter);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Returning false leaves the touch unconsumed after asking the popup to close.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnItemClickListener != null) mOnItemClickListener.onDismiss();
            }
        });
    }

    public AycMonthSalaryDropDownPop setDatas(List<AycSalaryBean> datas) {
        mDatas = datas;
        mAdapter.setDatas(datas);
        // Seven or more entries get the fixed q780 height; with six or fewer the container keeps
        // its layout height.
        if (datas != null && datas.size() > 6) {//超过6个item时限制高度
            // Posted to the container, so the new height is applied after this call returns.
            flContainer.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.q780);
                    flContainer.setLayoutParams(layoutParams);
                }
            });
        }
        return this;
    }

    public AycMonthSalaryDropDownPop setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * onItemClick gets the adapter position and the bean; onDismiss runs on every close.
     */
    public interface onItemClickListener {
        void onItemClick(int position, AycSalaryBean bean);

        void onDismiss();
    }
}

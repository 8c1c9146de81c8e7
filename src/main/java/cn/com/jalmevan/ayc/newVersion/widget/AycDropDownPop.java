/*
 * Full-screen popup with a single-choice list of EnumInfoBean entries. A tap clears the selected
 * flag on every entry, marks the tapped one, tells the listener and closes the popup; touches that
 * reach the root view also close it. Every close, whether from a tap or not, triggers the
 * listener's onDismiss, so after a pick onItemClick runs before onDismiss. setDatas loads the list
 * and caps the container height when it has more than six entries.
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
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycDropDownPop extends PopupWindow {

    private Context mContext;
    private CommonAdapter<EnumInfoBean> mAdapter;
    private List<EnumInfoBean> mDatas;
    private onItemClickListener mOnItemClickListener;
    private FrameLayout flContainer;

    public AycDropDownPop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init(mContext);
    }

    private void init(Context mContext) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ayc_dialog_filter_salary, null);
        flContainer = (FrameLayout) rootView.findViewById(R.id.flContainer);
        RecyclerView rvRoot = (RecyclerView) rootView.findViewById(R.id.rv);
        rvRoot.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAdapter<EnumInfoBean>(mContext, R.layout.ayc_item_dialog_drop_down, mDatas) {
            @Override
            public void convert(final ViewHolder holder, final EnumInfoBean enumInfoBean) {
                // Selection is read from the bean, so it persists while the same list is reused.
                holder.setSelected(R.id.tv, enumInfoBean.isSelected());
                holder.setText(R.id.tv, enumInfoBean.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing goes through mDatas, so setDatas must have been called first;
                        // the chosen flag lives in the beans themselves.
                        for (EnumInfoBean enumInfoBean : mDatas) {
                            enumInfoBean.setSelected(false);
                        }
                        enumInfoBean.setSelected(true);
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition(), enumInfoBean);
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
        // Returning false lets the touch continue after the close request.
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

    public AycDropDownPop setDatas(List<EnumInfoBean> datas) {
        mDatas = datas;
        mAdapter.setDatas(datas);
        // Seven or more entries give the container the fixed q780 height; six or fewer keep the
        // layout's own height.
        if (datas != null && datas.size() > 6) {//超过6个item时限制高度
            // Posted to the container's queue, so the change runs after this call returns.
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

    public AycDropDownPop setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * onDismiss fires on every close, including the one that follows an item tap.
     */
    public interface onItemClickListener {
        void onItemClick(int position, EnumInfoBean bean);

        void onDismiss();
    }
}

/*
 * Bottom popup with a three-column numeric keypad that collects up to four digits and shows them
 * in a CstShowInputLayout. Each key press updates the nums list and redisplays it. When the fourth
 * digit arrives, the digits are joined and passed to the completion listener. Digits stay in the
 * list until delete removes the last one or clear() empties it.
 */
package cn.com.jalmevan.server.widget.input;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.mul.BaseMulTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CstInputNumPopWindow extends PopupWindow {
    CstShowInputLayout mCstShow;
    RecyclerView mRv;
    TextView tvResult;
    Context mContext;
    List<String> nums;
    StringBuilder sb;
    OnCompleteListener mOnCompleteListener;
    public CstInputNumPopWindow(Context context) {
        // Full width, with the height fitted to the content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(context, R.layout.dialog_input_num, null) ;
        mContext = context;
        mCstShow = view.findViewById(R.id.cstShowInputLayout);
        mRv = view.findViewById(R.id.rv);
        tvResult = view.findViewById(R.id.tvResult);
        // Typed digits in entry order, capped at four by the click handler.
        nums = new LinkedList<>();

        mRv.setLayoutManager(new GridLayoutManager(mContext,3));
        // Each KeyBean chooses its own row layout, and the click handler switches on that layout
        // to tell digits from delete. The empty cell matches neither case, so its clicks are
        // ignored.
        mRv.setAdapter(new BaseMulTypeAdapter<KeyBean>(mContext,getDatas()){

            @Override
            public void convert(ViewHolder holder, final KeyBean bean) {
                super.convert(holder, bean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (bean.getItemLayoutId()){
                            case R.layout.item_num:
                                // A fifth digit is dropped: with 1234 entered, another tap changes
                                // nothing.
                                if (nums.size() < 4) {
                                    nums.add(bean.getNum());
                                    onTextChanged() ;
                                }
                                break;
                            case R.layout.item_del:
                                if (nums.size() > 0) {
                                    nums.remove(nums.size() - 1);
                                    onTextChanged() ;
                                }
                                break;
                        }
                    }
                });
            }
        });

        //监听返回键
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the window but returns false, so the event still goes on to other
                // handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dismiss();
                }
                return false;
            }
        });

        setContentView(view);
    }

    public void showPopupMenu(View view) {
        // Shown at the bottom of the window that holds the given view, with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void onTextChanged() {
        mCstShow.setDatas(nums);
        // Reached only when a digit is added, because deleting leaves at most three. With no
        // listener, the input still shows but nothing is reported.
        if (nums.size() == 4) {
            if (mOnCompleteListener != null) {
                // Joins digits in entry order: taps 4, 7, 0, 1 give "4701".
                sb = new StringBuilder();
                for (String s : nums) {
                    sb.append(s);
                }
                mOnCompleteListener.onInputCompelete(sb.toString());
            }
        }
    }

    /**
     * Resets the display to four blank cells without calling the listener.
     */
    public void clear() {
        nums.clear();
        mCstShow.setDatas(nums);
    }

    /**
     * Twelve keys fill four rows of three: digits 1 to 9, an empty cell, 0 and delete. The labels
     * on the two non-digit keys are never appended, because only item_num clicks add to nums.
     */
    private List<KeyBean> getDatas() {
        List<KeyBean> datas = new ArrayList<>();
        datas.add(new KeyBean("1", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("2", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("3", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("4", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("5", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("6", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("7", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("8", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("9", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("null", KeyBean.TYPE_EMPTY));
        datas.add(new KeyBean("0", KeyBean.TYPE_NORMAL));
        datas.add(new KeyBean("x", KeyBean.TYPE_DEL));
        return datas;
    }

    public OnCompleteListener getOnCompleteListener() {
        return mOnCompleteListener;
    }

    public CstInputNumPopWindow setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
        return this;
    }

    public interface OnCompleteListener {
        void onInputCompelete(String s);
    }
}

/*
 * Horizontal row of cells that displays the entered digits through a SingleAdapter, which VGUtil
 * binds to this layout. The list is always padded with empty strings to at least four entries, so
 * blank cells stand in for digits not yet typed.
 */
package cn.com.jalmevan.server.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class CstShowInputLayout extends LinearLayout {
    SingleAdapter<String> mAdapter;
    public CstShowInputLayout(Context context) {
        super(context);
        init(context);
    }

    public CstShowInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstShowInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // The adapter is kept in mAdapter so that setDatas can swap its data later.
        new VGUtil.Builder().setParent(this)
                .setAdapter(mAdapter = new SingleAdapter<String>(getContext(), initDatas(), R.layout.item_show_input) {
                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, String s, int position) {
                        holder.setText(R.id.tvNum, s);
                    }
                })
                .build().bind();
    }

    private List<String> initDatas() {
        List<String> datas = new ArrayList<>();
        resize(datas);
        return datas;
    }

    /**
     * Pads but never trims, so a list longer than four would show more cells.
     */
    private void resize(List<String> datas) {
        while (datas.size() < 4) {
            datas.add("");
        }
    }

    public void setDatas(List<String> datas) {
        // Copies into a new list so the padding never changes the caller's list, such as the
        // popup's nums.
        ArrayList<String> strings = new ArrayList<>(4);
        strings.addAll(datas);
        resize(strings);
        mAdapter.setDatas(strings);
        mAdapter.notifyDatasetChanged();
    }


}

/*
 * Shows a horizontal row of six password slots, one per string, with an empty string for each
 * unfilled slot. Each constructor calls init, which binds a SingleAdapter to this layout through
 * VGUtil and inflates one item view per string. setDatas pads the caller's list to six entries and
 * hands it to that same adapter, then asks it to refresh.
 */
package cn.com.jalmevan.anlaiyewallet.widget;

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

/**
 * 密码输入显示View
 */
public class CstPasswordInputDisplayLayout extends LinearLayout{

    SingleAdapter<String> mAdapter;
    public CstPasswordInputDisplayLayout(Context context) {
        super(context);
        init(context);
    }
    public CstPasswordInputDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstPasswordInputDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(HORIZONTAL);
        // The adapter is assigned to mAdapter inside the builder call so that setDatas can later
        // replace its data; setDatas depends on init having run first.
        new VGUtil.Builder().setParent(this).setAdapter(mAdapter = new SingleAdapter<String>(getContext(),initDatas(),R.layout.item_password_show_input) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, String data, int position) {
                holder.setText(R.id.tvNum,data);
            }
        }).build().bind();
    }


    private List<String> initDatas(){
        List<String> elements = new ArrayList<>();
        resize(elements);
        return elements;
    }

    // 补齐到 6 位
    private void resize(List<String> elements){
        // Only pads and never trims, so a list longer than six keeps all its entries.
        while (elements.size() < 6) {
            elements.add("");
        }
    }


    /**
     * For example, ["1","2"] becomes ["1","2","","","",""], giving two filled slots and four blank
     * ones; datas must not be null, because addAll reads it directly.
     */
    public void setDatas(List<String> datas) {
         List<String> elements = new ArrayList<>(6);
         elements.addAll(datas);
         resize(elements);
         mAdapter.setDatas(elements);
         mAdapter.notifyDatasetChanged();
    }
}

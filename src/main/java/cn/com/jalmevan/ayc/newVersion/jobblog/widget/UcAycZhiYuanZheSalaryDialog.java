/*
 * List dialog built on UcAycBaseDialog that offers two fixed text entries. initView builds the
 * ListView used as the content, and setOnClickListener forwards a row tap to the caller and then
 * dismisses.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UcAycZhiYuanZheSalaryDialog extends UcAycBaseDialog {

    private ListView mLv;
    public UcAycZhiYuanZheSalaryDialog(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        // mLv is created here, so setOnClickListener works only after initView has run.
        mLv = new ListView(context);
        List<String> list = new ArrayList<>();
        list.add("有偿");
        list.add("无偿");
        // Row positions follow list order: 0 is the first entry and 1 the second.
        mLv.setAdapter(new CommonAdapter<String>(context, list, R.layout.item_single_text) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                // Each row writes its string into the item layout's text view with id tvQuanZhi.
                holder.setText(R.id.tvQuanZhi, s);
            }
        });
        return mLv;
    }

    public UcAycZhiYuanZheSalaryDialog setOnClickListener(final AdapterView.OnItemClickListener listener) {
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's handler runs first, then the dialog closes, so the handler still
                // sees the dialog showing.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        return this;
    }
}

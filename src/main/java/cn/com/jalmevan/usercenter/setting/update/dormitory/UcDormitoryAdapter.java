/*
 * Binds each Dormitory to one text row and styles it by role. The row matching the selected name
 * is black with the selected icon on the right, the ADD row is centred in blue, and every other
 * row is grey and left aligned. setSelected only stores the name, so a caller must also call
 * notifyDataSetChanged for the change to show.
 */
package cn.com.jalmevan.usercenter.setting.update.dormitory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.dormitory.Dormitory;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class UcDormitoryAdapter extends CommonAdapter<Dormitory> {

    /**
     * Building name of the current choice; null means no row is highlighted.
     */
    private String selected;

    public UcDormitoryAdapter(Context context, List<Dormitory> datas) {
        super(context, R.layout.usercenter_dormitory_item, datas);
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public void convert(ViewHolder holder, Dormitory dormitory) {
        if (holder != null && dormitory != null) {
            TextView textView = (TextView) holder.getView(R.id.uc_dormitory_item_name);
            if (textView != null) {
                textView.setText(dormitory.getBuildName());

                // Both names go through NoNullUtils.toDBC before they are compared, so the match
                // is tested on the converted forms rather than the raw strings. This check runs
                // first, so a matching row is highlighted even when its gender is ADD.
                if (selected != null && NoNullUtils.isEqule(NoNullUtils.toDBC(selected), NoNullUtils.toDBC(dormitory.getBuildName()))) {
                    NoNullUtils.setText(textView, dormitory.getBuildName());
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    NoNullUtils.setTextColor(textView, 0xff000000);
                    NoNullUtils.setTextViewDrawableRight(mContext, textView, R.drawable.uc_selected);
                } else if (UcDormitorysFragment.ADD.equals(dormitory.getGender())) {
                    textView.setGravity(Gravity.CENTER);
                    NoNullUtils.removeTextViewDrawable(textView);
                    NoNullUtils.setTextColor(textView, Color.parseColor("#4C9AD2"));
                } else {
                    // Every branch sets gravity, colour and the right drawable itself, because a
                    // recycled holder still carries the styling of the row it last showed.
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    NoNullUtils.setTextColor(textView, mContext.getResources().getColor(R.color.color_666666));
                    NoNullUtils.removeTextViewDrawable(textView);
                }
            }
        }
    }
}

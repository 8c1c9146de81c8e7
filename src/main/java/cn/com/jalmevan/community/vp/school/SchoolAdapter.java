/*
 * Binds each `School` to a list row showing its name and, when present, its distance text. Both
 * school fragments use it.
 */
package cn.com.jalmevan.community.vp.school;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.shcool.School;

import java.util.ArrayList;

public class SchoolAdapter extends CommonAdapter<School> {

    public SchoolAdapter(Context context) {
        super(context, R.layout.bbs_item_school, new ArrayList<School>());
    }

    @Override
    public void convert(ViewHolder holder, School item) {
        holder.setText(R.id.tvSchoolName,item.getSchoolName());

        holder.setText(R.id.tvDiantance,item.getDis());
        // The distance view is hidden when the distance text is empty, as it is for schools not
        // found by location.
        holder.setVisible(R.id.tvDiantance,!TextUtils.isEmpty(item.getDis()));

    }
}

/*
 * Binds each plain string in the detail list to the single name TextView of the detail item
 * layout.
 */
package cn.com.jalmevan.usercenter.setting.school.detail;

import android.content.Context;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class UcSchoolDetailAdapter extends CommonAdapter<String> {

    public UcSchoolDetailAdapter(Context context, List<String> datas) {
        super(context, R.layout.usercenter_my_school_detail_item, datas);
    }

    @Override
    public void convert(ViewHolder holder, String s) {
        // The holder is checked for null first, and the text is set through NoNullUtils rather
        // than directly on the view, so a missing view or null string goes through that helper.
        if (holder != null) {
            NoNullUtils.setText((TextView) holder.getView(R.id.uc_my_school_detail_child_name),
                    s);
        }
    }
}

/*
 * Shows each student as just an avatar in an ayc_item_sign_user row, using the generic
 * CommonAdapter, which receives the row layout in the constructor. convert loads the student's
 * avatar into the row's SimpleDraweeView.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycSignUserAdapter extends CommonAdapter<StudentBriefInfo> {

    public AycSignUserAdapter(Context context, List<StudentBriefInfo> datas) {
        super(context, R.layout.ayc_item_sign_user, datas);
    }



    @Override
    public void convert(ViewHolder holder, StudentBriefInfo studentBriefInfo) {
        LoadImgUtils.loadImage((SimpleDraweeView)holder.getView(R.id.simpleDraweeView),studentBriefInfo.getAvatar());
    }
}

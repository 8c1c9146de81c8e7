/*
 * Shows a feed item's text in the second comment view with the up icon on its left, after hiding
 * the divider and the first comment view. A deleted item gets a light grey background; any other
 * item gets the 00000000 colour. It then finishes through the shared setCommon.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.content.Context;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class UpViewHolder extends BaseCmtUpViewHolder{
    public UpViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void bindData(int position, UserFeedBean data) {
        NoNullUtils.setVisible(getCmtDivider(),false);
        NoNullUtils.setVisible(getCmt(),false);
        NoNullUtils.setVisible(getCmt2(),true);
        NoNullUtils.setTextViewDrawableLeft(context,
                getCmt2(),R.drawable.uc_up_icon);
        // Both branches set the colour, so a recycled holder never keeps the shading from a
        // deleted item it showed before.
        if(data.isDel()){
            NoNullUtils.setBackgroundColor(getCmt2(),context.getResources().getColor(R.color.color_f5f5f5));
        }else{
            NoNullUtils.setBackgroundColor(getCmt2(),context.getResources().getColor(R.color.color_00000000));
        }

        NoNullUtils.setText(getCmt2(),data.getContent());
        setCommon(position,data);
    }
}

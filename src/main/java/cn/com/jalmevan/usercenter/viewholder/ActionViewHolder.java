/*
 * Binds a feed row that shows the item's own text. The primary comment line and its divider are
 * hidden, and the secondary line shows the item content on a grey or transparent background
 * depending on whether the item is deleted. setCommon then fills the shared preview block.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class ActionViewHolder extends BaseCmtUpViewHolder {
    public ActionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public ActionViewHolder(Context context, View inflate, boolean isSelf) {
        super(context, inflate, isSelf);
    }

    @Override
    protected void bindData(int position, UserFeedBean item) {
        NoNullUtils.setVisible(getCmtDivider(), false);
        NoNullUtils.setVisible(getCmt(), false);
        NoNullUtils.setVisible(getCmt2(), true);
        NoNullUtils.removeTextViewDrawable(getCmt2());

        // This overrides the visibility set just above, so a row without content shows no empty
        // secondary line.
        NoNullUtils.setVisible(getCmt2(), !TextUtils.isEmpty(item.getContent()));

        if (item.isDel()) {
            NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_f5f5f5));
        } else {
            NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_00000000));
        }
        NoNullUtils.setText(getCmt2(), item.getContent());
        setCommon(position, item);
    }
}

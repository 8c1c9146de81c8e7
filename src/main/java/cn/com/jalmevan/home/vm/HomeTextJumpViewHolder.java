/*
 * Binds a text row with a title and subtitle that opens a jump target through
 * AppMsgJumpUtils.jumpTo when the llJump area is tapped.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

public class HomeTextJumpViewHolder extends BaseViewHolder<HomeBean3> {


    public HomeTextJumpViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(final HomeBean3 homeBean3, int dataPosition, int layoutPosition) {

        // The divider shows only when dataPosition is above 0, so the row at position 0 has none.
        // rlFirstTip is hidden on every bind.
        setVisable(R.id.viewDivider,dataPosition>0)
                .setVisable(R.id.rlFirstTip,false)
                .setText(R.id.tvTitle,homeBean3.getTitle())
                .setText(R.id.tvSubTitle,homeBean3.getSubtitle())
                .setOnClickListner(R.id.llJump, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the jump type, the params JSON converted to a string, the title
                        // and false, all read from the HomeBean3 captured for this bind.
                        AppMsgJumpUtils.jumpTo(context,homeBean3.getJumpType(),homeBean3.getJumpParamsJson().toString(),homeBean3.getTitle(),false);
                    }
                });
    }



}

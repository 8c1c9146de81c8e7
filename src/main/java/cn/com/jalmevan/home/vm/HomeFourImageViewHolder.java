/*
 * Binds a home segment that can show a row of four icons, one large image, both or neither. The
 * four-icon block appears only when the list has at least four entries, and it uses the first
 * four. The single image appears only when the segment's own image is non-empty. Each visible
 * image gets a HomeJumpClick built from its own bean.
 */
package cn.com.jalmevan.home.vm;

import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

import java.util.List;

public class HomeFourImageViewHolder extends BaseViewHolder<HomeBean3> {


    public HomeFourImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {

        final List<HomeJumpBean> list = homeBean3.getList();
        boolean is4Jump = list != null && list.size() >= 4;
        boolean isSingleJump = !TextUtils.isEmpty(homeBean3.getImage());
        // Visibility is set on every bind, even when the block is skipped, so a recycled row drops
        // icons left over from an earlier segment.
        setVisable(R.id.llBottom, is4Jump);
        if (is4Jump) {
            setImageUrl(R.id.ivIcon1, list.get(0).getImage())
                    .setImageUrl(R.id.ivIcon2, list.get(1).getImage())
                    .setImageUrl(R.id.ivIcon3, list.get(2).getImage())
                    .setImageUrl(R.id.ivIcon4, list.get(3).getImage())
                    .setOnClickListner(R.id.ivIcon1, new HomeJumpClick(context, list.get(0)))
                    .setOnClickListner(R.id.ivIcon2, new HomeJumpClick(context, list.get(1)))
                    .setOnClickListner(R.id.ivIcon3, new HomeJumpClick(context, list.get(2)))
                    .setOnClickListner(R.id.ivIcon4, new HomeJumpClick(context, list.get(3)));
        }
        setVisable(R.id.ivIcon, isSingleJump);
        if (isSingleJump) {
            // The segment itself is the jump source here, so its own jump type, parameters and
            // title decide where this large image leads.
            setImageUrlFix(R.id.ivIcon, homeBean3.getImage()).setOnClickListner(R.id.ivIcon, new HomeJumpClick(context, homeBean3));
        }


    }
}

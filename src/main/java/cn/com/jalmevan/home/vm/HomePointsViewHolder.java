/*
 * Binds a points row that shows one main image and three smaller images, each opening a jump
 * target when tapped. onBindData returns early unless homeBean3.haveJumpBean(3) is true. Otherwise
 * it reads the first three entries of getList(). The main icon jumps with the whole HomeBean3,
 * while each small icon jumps with its own HomeJumpBean through HomeJumpClick.homeJump.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

import java.util.List;

/**
 * 积分的holder
 *
 */
public class HomePointsViewHolder extends BaseViewHolder<HomeBean3> {


    public HomePointsViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void onBindData(final HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // When this returns early, no view is touched, so a recycled holder keeps the images and
        // listeners of its previous bind. The reads of indices 0 to 2 below rely on this check
        // passing.
        if(!homeBean3.haveJumpBean(3)){
            return ;
        }
        List<HomeJumpBean> homeJumpBeans = homeBean3.getList();
        setImageUrl(R.id.ivIcon, homeBean3.getImage());
        setImageUrl(R.id.ivIcon1, homeJumpBeans.get(0).getImage());
        setImageUrl(R.id.ivIcon2, homeJumpBeans.get(1).getImage());
        setImageUrl(R.id.ivIcon3, homeJumpBeans.get(2).getImage());


        // Each setOnClickListner call returns the holder so the four registrations chain. Every
        // listener reads homeJumpBeans again at click time, so it uses the list captured for this
        // bind.
        setOnClickListner(R.id.ivIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeJumpClick.homeJump(context,homeBean3);
            }
        }).setOnClickListner(R.id.ivIcon1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeJumpClick.homeJump(context,homeJumpBeans.get(0));
            }
        }).setOnClickListner(R.id.ivIcon2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeJumpClick.homeJump(context,homeJumpBeans.get(1));

            }
        }).setOnClickListner(R.id.ivIcon3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeJumpClick.homeJump(context, homeJumpBeans.get(2));
            }
        });
    }
}

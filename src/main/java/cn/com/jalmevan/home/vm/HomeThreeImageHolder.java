/*
 * Binds a row of three images, each tapping through to its own jump target via HomeJumpClick.
 * Binding is skipped, leaving earlier content on a recycled holder, when the list is null, shorter
 * than three, or contains any null entry.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

import java.util.List;

/**
 * 这是三个图展示的
 */
public class HomeThreeImageHolder extends BaseViewHolder<HomeBean3> {

    public HomeThreeImageHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        List<HomeJumpBean> homeJumpList = homeBean3.getList();
        // A null list or one with fewer than 3 entries stops here. Entries beyond the third are
        // never shown.
        if(homeJumpList==null || homeJumpList.size()<3){
            return;
        }
        boolean showView=true;
        // The whole list is scanned, not just the first three entries. For example, a 4-entry list
        // with null at index 3 still cancels the bind.
        for(HomeJumpBean bean2:homeJumpList){
            if(bean2==null){
                showView=false;
                break;
            }
        }
        if(!showView){
            return ;
        }
        // Each image gets a separate HomeJumpClick listener built from the entry at the same
        // index.
        setImageUrl(R.id.ivIcon1, homeJumpList.get(0).getImage())
                .setImageUrl(R.id.ivIcon2, homeJumpList.get(1).getImage())
                .setImageUrl(R.id.ivIcon3, homeJumpList.get(2).getImage())
                .setOnClickListner(R.id.ivIcon1, new HomeJumpClick(context,homeJumpList.get(0)))
                .setOnClickListner(R.id.ivIcon2, new HomeJumpClick(context,homeJumpList.get(1)))
                .setOnClickListner(R.id.ivIcon3, new HomeJumpClick(context,homeJumpList.get(2)));
    }

}

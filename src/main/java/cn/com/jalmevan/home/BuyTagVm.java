/*
 * Binds a row of category shortcuts. Categories at indices 0 to 3 fill icon slots 1 to 4 with
 * image and title, and each opens its category's target through AppMsgJumpUtils. Slot 5 always
 * opens the supermarket screen. A null list, a null holder, or a list of six or more leaves the
 * row untouched.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyCategory;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class BuyTagVm extends SingleViewModle<List<BuyCategory>> implements IServerJumpCode {


    @Override
    public void bindData(BaseViewHolder<List<BuyCategory>> holder, List<BuyCategory> t, int dataPosition, int layoutPosition) {
        // Lists of up to five pass this check, but the switch has cases only for indices 0 to 3,
        // so an entry at index 4 matches none and binds no slot.
        if(t == null || t.size() > 5 || holder == null){
            return;
        }

        for(int i =0;i<t.size();i++){
            // Each iteration captures its own final category, so each slot's listener jumps to
            // that slot's category rather than the last one in the loop.
            final BuyCategory buyCategory = t.get(i);
            // A null entry skips only its own slot; the loop continues, and slot 5 is still wired
            // when the null is at index 0.
            if(buyCategory != null){
                switch (i){
                    case 0:
                        holder.setImageUrl(R.id.ivIcon1,t.get(i).getImg())
                                .setText(R.id.tvText1,t.get(i).getTitle());
                        NoNullUtils.setOnClickListener(holder.getView(R.id.layout_icon_1), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMsgJumpUtils.jumpTo(context,buyCategory.getTarget(),buyCategory.getJumpData(),buyCategory.getTitle(),false);
                            }
                        });
                        break;
                    case 1:
                        holder.setImageUrl(R.id.ivIcon2,t.get(i).getImg())
                                .setText(R.id.tvText2,t.get(i).getTitle());
                        NoNullUtils.setOnClickListener(holder.getView(R.id.layout_icon_2), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMsgJumpUtils.jumpTo(context,buyCategory.getTarget(),buyCategory.getJumpData(),buyCategory.getTitle(),false);
                            }
                        });
                        break;
                    case 2:
                        holder.setImageUrl(R.id.ivIcon3,t.get(i).getImg())
                                .setText(R.id.tvText3,t.get(i).getTitle());
                        NoNullUtils.setOnClickListener(holder.getView(R.id.layout_icon_3), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMsgJumpUtils.jumpTo(context,buyCategory.getTarget(),buyCategory.getJumpData(),buyCategory.getTitle(),false);
                            }
                        });
                        break;
                    case 3:
                        holder.setImageUrl(R.id.ivIcon4,t.get(i).getImg())
                                .setText(R.id.tvText4,t.get(i).getTitle());
                        NoNullUtils.setOnClickListener(holder.getView(R.id.layout_icon_4), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMsgJumpUtils.jumpTo(context,buyCategory.getTarget(),buyCategory.getJumpData(),buyCategory.getTitle(),false);
                            }
                        });
                        break;
                }
            }

            // Slot 5 is wired once, on the first iteration, so an empty list leaves it without a
            // fresh listener. Its action does not use any list data.
            if(i == 0){

                NoNullUtils.setOnClickListener(holder.getView(R.id.layout_icon_5), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toBuySuperMarketActivity((Activity)context);
                    }
                });


            }
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_item_tag;
    }
}

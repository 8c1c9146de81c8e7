/*
 * Binds a row of exactly three recommended products, each to its own image slot that opens that
 * product's goods details when tapped. A null list, or a list of any other size, leaves the row
 * untouched. A null entry leaves its slot as the recycled view had it.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyRecommended;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class BuyRecommendVm extends SingleViewModle<List<BuyRecommended>> implements IBeanTypes {


    @Override
    public void bindData(BaseViewHolder<List<BuyRecommended>> holder, final List<BuyRecommended> t, int dataPosition, int layoutPosition) {
        // The layout has fixed slots ivIcon1 to ivIcon3 and the code indexes them directly, so
        // both two and four items skip binding entirely, divider included.
        if(t != null && t.size() == 3){
            if(t.get(0) != null){
                // Each slot captures its own final item, so its click listener opens the matching
                // goods id no matter which slot is tapped.
                final BuyRecommended buyRecommended = t.get(0);
                holder.setImageUrl(R.id.ivIcon1,buyRecommended.getImg());
                NoNullUtils.setOnClickListener(holder.getView(R.id.ivIcon1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailsActivity((Activity)context,buyRecommended.getGoodsId(),"-100");
                    }
                });
            }
            if(t.get(1) != null){
                final BuyRecommended buyRecommended = t.get(1);
                holder.setImageUrl(R.id.ivIcon2,buyRecommended.getImg());
                NoNullUtils.setOnClickListener(holder.getView(R.id.ivIcon2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailsActivity((Activity)context,buyRecommended.getGoodsId(),"-100");
                    }
                });
            }
            if(t.get(2) != null){
                final BuyRecommended buyRecommended = t.get(2);
                holder.setImageUrl(R.id.ivIcon3,buyRecommended.getImg());
                NoNullUtils.setOnClickListener(holder.getView(R.id.ivIcon3), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailsActivity((Activity)context,buyRecommended.getGoodsId(),"-100");
                    }
                });
            }

            // Divider visibility is only updated inside the three-item branch, and only the row at
            // dataPosition 0 shows it.
            if(dataPosition == 0){
                NoNullUtils.setVisible(holder.getView(R.id.divder),true);
            }else{
                NoNullUtils.setVisible(holder.getView(R.id.divder),false);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_recommend;
    }
}

/*
 * Binds one recommended product as a cell showing title, small title, image and price. Clicks are
 * handled through the model's item-click listener set in the constructor, which opens goods
 * details for the clicked bean. The model reports a span count of three.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.graphics.Color;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyRecommended;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;

public class BuyRecommendVm3 extends SingleViewModle<BuyRecommended> implements IBeanTypes {


    public BuyRecommendVm3() {
        // Registered once per model instance rather than on each bind, so all cells share this
        // listener and receive the clicked bean as an argument.
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<BuyRecommended>() {
            @Override
            public void onModleItemClick(BuyRecommended bean, int dataPosition, int layoutPosition) {

                JumpUtils.toGoodsDetailsActivity((Activity) context,bean.getGoodsId(),"-100");
            }
        });
    }

    @Override
    public void bindData(BaseViewHolder<BuyRecommended> holder, BuyRecommended bean, int dataPosition, int layoutPosition) {
        holder.setText(R.id.tvTitle,bean.getTitle())
                .setText(R.id.tvSubTitle,bean.getSmallTitle())
                .setImageUrl(R.id.ivImage,bean.getImg())
                .setText(R.id.tvPrice,bean.getGoodsPrice());

        // Position picks the title color. Positions 0 and 1 each get their own color and show the
        // vertical line; any position from 2 on gets a third color and hides the line.
        switch (dataPosition){
            case 0:
                holder.setTextColor(R.id.tvTitle,Color.parseColor("#F58F61"));
                holder.setVisable(R.id.verticalLine,true);
                break;
            case 1:
                holder.setTextColor(R.id.tvTitle,Color.parseColor("#4FB4FA"));
                holder.setVisable(R.id.verticalLine,true);
                break;
            default:
                holder.setTextColor(R.id.tvTitle,Color.parseColor("#48E7B5"));
                holder.setVisable(R.id.verticalLine,false);
                break;
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_recommend3;
    }


    @Override
    public int getSpanCount() {
        return 3;
    }
}

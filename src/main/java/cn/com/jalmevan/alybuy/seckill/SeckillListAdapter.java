/*
 * Binds SeckillGoods into RecyclerView rows. getViewHolder inflates seckill_item_list for each new
 * holder. setItem fills the image, title, price, offline price and status label when both holder
 * and item are non-null. handlerState picks the label and background from status and canJoin, and
 * ViewHolder finds its child views lazily.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.seckill.SeckillGoods;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class SeckillListAdapter extends OldBaseRecyclerViewAdapter<SeckillListAdapter.ViewHolder, SeckillGoods> {

    /**
     * Created once from the construction context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    public SeckillListAdapter(Context context, List<SeckillGoods> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it; the RecyclerView attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.seckill_item_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, int position, SeckillGoods seckillGoods) {
        // A null holder or item leaves the row's views unchanged.
        if (viewHolder!= null && seckillGoods != null){
            LoadImgUtils.loadImage(viewHolder.getIvGoods(),seckillGoods.getTitleImagePath());
            setText(viewHolder.getTvTitle(),seckillGoods.getTitle());
            setText(viewHolder.getTvPrice(),seckillGoods.getPrice());
            setText(viewHolder.getTvDefultPrice(),seckillGoods.getOfflinePrice());

            handlerState(seckillGoods.getStatus(), seckillGoods.getCanJoin(),viewHolder.getTvStatus());

        }

    }

    /**
     * Status 2 shows ended on gray and 0 shows not started on green. Any other status uses
     * canJoin: 2 is already taken on gray, 1 is the active label on red, and any other value is
     * sold out on gray. For example, status 5 with canJoin 0 shows sold out.
     */
    private void handlerState(int state, int canJoin, TextView textView){
        switch (state){
            case 2:
                setText(textView,"已经结束");
                textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                textView.setClickable(false);
                break;
            case 0:
                setText(textView,"稍后开始");
                textView.setBackgroundResource(R.drawable.seckill_green_shape);
                textView.setClickable(false);
                break;
            default:
                switch (canJoin){
                    case 2:
                        setText(textView,"已经抢过");
                        textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                        textView.setClickable(false);
                        break;
                    case 1:
                        setText(textView,"立即秒杀");
                        textView.setBackgroundResource(R.drawable.seckill_red_shape);
                        textView.setClickable(false);
                        break;
                    default:
                        setText(textView,"被抢光了");
                        textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                        textView.setClickable(false);
                        break;
                }
                break;
        }

    }

    /**
     * Each getter finds its view on first use and keeps it until isNeedNew asks for another
     * lookup, so setItem can call the getters on every bind.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<SeckillGoods> {
        private ImageView ivGoods;
        private TextView tvStatus, tvTitle, tvPrice, tvDefultPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getIvGoods(){
            if (isNeedNew(ivGoods)){
                ivGoods = (ImageView) findViewById(R.id.ivGoods);
            }
            return ivGoods;
        }

        public TextView getTvStatus(){
            if (isNeedNew(tvStatus)){
                tvStatus = (TextView) findViewById(R.id.tvStatus);
            }
            return tvStatus;
        }

        public TextView getTvTitle(){
            if (isNeedNew(tvTitle)){
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }

        public TextView getTvPrice(){
            if (isNeedNew(tvPrice)){
                tvPrice = (TextView) findViewById(R.id.tvPrice);
            }
            return tvPrice;
        }

        public TextView getTvDefultPrice(){
            if (isNeedNew(tvDefultPrice)){
                tvDefultPrice = (TextView) findViewById(R.id.tvDefultPrice);
            }
            return tvDefultPrice;
        }


    }
}

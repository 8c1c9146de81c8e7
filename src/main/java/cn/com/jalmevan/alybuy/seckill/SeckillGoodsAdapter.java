/*
 * Binds SeckillGoods items into list rows. Each row shows the image, title, price, a
 * struck-through offline price and a status button styled by handlerState. Tapping the row opens
 * the detail screen with goods id, status, canJoin and seckill id. Tapping the status button goes
 * to login when Constant.isLogin is false, otherwise straight to order creation. SeckillHolder
 * inflates the row layout once and looks up its child views lazily, keeping each one until
 * isNeedNew asks for a new lookup.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.seckill.SeckillGoods;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 秒杀商品列表
 */

public class SeckillGoodsAdapter extends BaseListAdapter<SeckillGoods> {

    public SeckillGoodsAdapter(Context context, List<SeckillGoods> data) {
        super(context, data);
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is given here; the holder's getView methods inflate seckill_item_list
        // themselves.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new SeckillHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        final SeckillGoods seckillGoods = getItem(position);

        // A missing holder or item skips binding, leaving the row's views and listeners as they
        // were.
        if(holder==null || seckillGoods==null){
            return;
        }

        SeckillHolder holder1 = (SeckillHolder) holder;
        LoadImgUtils.loadImage(holder1.getIvGoods(), seckillGoods.getTitleImagePath());
        setTextView(holder1.getTvTitle(),seckillGoods.getTitle());
        setTextView(holder1.getTvPrice(),seckillGoods.getPrice());
        // setFlags overwrites all paint flags, so anti-aliasing is switched back on right after.
        holder1.getTvDefultPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
        holder1.getTvDefultPrice().getPaint().setAntiAlias(true);
        setTextView(holder1.getTvDefultPrice(),seckillGoods.getOfflinePrice());

        // Uses the same status and canJoin pair that a row tap passes to the detail screen.
        handlerState(seckillGoods.getStatus(), seckillGoods.getCanJoin(), holder1.getTvStatus());

        // Listeners are replaced on each bind, and the anonymous classes capture the final
        // seckillGoods, so taps act on the item bound last.
        holder1.getViewItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the adapter to have been built with an Activity context; any other
                // Context fails this cast with ClassCastException.
                JumpUtils.toSeckillGoodsDetail((Activity) context, seckillGoods.getGoodsId(), seckillGoods.getStatus(), seckillGoods.getCanJoin(), seckillGoods.getId());
            }
        });

        // setOnClickListener makes tvStatus clickable again, so only setEnabled(false) in
        // handlerState stops disabled states from reaching this handler.
        holder1.getTvStatus().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Constant.isLogin){
                    JumpUtils.toLoginActivity((Activity) context);
                    return;
                }
                JumpUtils.toSeckillCreateOrder((Activity) context,seckillGoods.getId(),seckillGoods.getGoodsId());
            }
        });
    }

    /**
     * Same mapping as the detail button, but with drawable backgrounds. Status 2 (ended) and 0
     * (not started) are disabled. Otherwise canJoin 2 is already taken, 1 is the only enabled
     * case, and any other value is sold out. For example, status 1 with canJoin 1 gives the red
     * shape, enabled.
     */
    private void handlerState(int state, int canJoin, TextView textView){
        switch (state){
            case 2:
                setTextView(textView,"已经结束");
                textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                textView.setClickable(false);
                textView.setEnabled(false);
                break;
            case 0:
                setTextView(textView,"稍后开始");
                textView.setBackgroundResource(R.drawable.seckill_green_shape);
                textView.setClickable(false);
                textView.setEnabled(false);
                break;
            default:
                switch (canJoin){
                    case 2:
                        setTextView(textView,"已经抢过");
                        textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                        textView.setClickable(false);
                        textView.setEnabled(false);
                        break;
                    case 1:
                        setTextView(textView,"立即秒杀");
                        textView.setBackgroundResource(R.drawable.seckill_red_shape);
                        textView.setClickable(true);
                        textView.setEnabled(true);
                        break;
                    default:
                        setTextView(textView,"被抢光了");
                        textView.setBackgroundResource(R.drawable.seckill_gray_shape);
                        textView.setClickable(false);
                        textView.setEnabled(false);
                        break;
                }
                break;
        }

    }

    /**
     * Inflates seckill_item_list on the first getView call, either without a parent or against the
     * given parent without attaching; once view is set, later calls return it as is.
     */
    private class SeckillHolder extends BaseViewHolder{
        private View viewItem;
        private ImageView ivGoods;
        private TextView tvStatus, tvTitle, tvPrice, tvDefultPrice;

        @Override
        public View getView() {
            if ((view == null) && context != null) {
                view = mInflater.inflate(R.layout.seckill_item_list, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup parent) {
            if ((view == null) && context != null) {
                view = mInflater.inflate(R.layout.seckill_item_list, parent, false);
            }
            return view;
        }

        /**
         * Each getter keeps its view and repeats findViewById only when isNeedNew reports it for
         * that field.
         */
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

        /**
         * This is the area whose click opens the detail screen.
         */
        public View getViewItem(){
            if (isNeedNew(viewItem)){
                viewItem = findViewById(R.id.viewItem);
            }
            return viewItem;
        }

    }
}

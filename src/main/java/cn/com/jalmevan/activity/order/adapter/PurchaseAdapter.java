/*
 * Renders purchase rows from the PurchaseListBean.PurchaseBean items in TAdapter's mList, caching
 * a ViewHolder in each row's tag. For each row it parses buy_num and purchased. buy_status picks
 * one of three states ("yes", "no", or anything else), which set the status label, icon, action
 * area and shortage text. Price and count fields are then filled in. The minus and plus buttons
 * change the item's current count in place, kept between 0 and buy_num, and refresh the list.
 * Tapping the status icon sends the goods id and current count to the CallBackListener registered
 * through setCallBack.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.order.beans.PurchaseListBean;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PurchaseAdapter extends TAdapter<PurchaseListBean.PurchaseBean> {

    private LayoutInflater mInflater = null;
    /**
     * Must be set through setCallBack before a status icon is tapped on an item with check type 0,
     * because that click calls it directly.
     */
    public CallBackListener callBack = null;
    /**
     * These fields are shared across rows and overwritten on each getView call, so they always
     * hold the values of the row bound most recently.
     */
    private  int buy_num;
    private  int purchased;
    public PurchaseAdapter(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.purchase_item01, null);
            viewHolder.chooseIv = (ImageView) convertView.findViewById(R.id.purchase_item01_choose);
            viewHolder.chooseTv = (TextView) convertView.findViewById(R.id.purchase_item01_txt);
            viewHolder.headIv = (ImageView) convertView.findViewById(R.id.purchase_item01_head);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.purchase_goods_name);
            viewHolder.explainTv = (TextView) convertView.findViewById(R.id.purchase_goods_explain);
            viewHolder.nowPriceTv = (TextView) convertView.findViewById(R.id.purchase_now_price);
            viewHolder.beforePriceTv = (TextView) convertView.findViewById(R.id.purchase_before_price);
            viewHolder.count01Tv = (TextView) convertView.findViewById(R.id.purchase_item01_count1);
            viewHolder.count02Tv = (TextView) convertView.findViewById(R.id.purchase_item01_count2);
            viewHolder.deleteTv = (ImageView) convertView.findViewById(R.id.purchase_item01_delete);
            viewHolder.addTv = (ImageView) convertView.findViewById(R.id.purchase_item01_add);
            viewHolder.line = convertView.findViewById(R.id.purchase_item01_line);
            viewHolder.lackTv = (TextView) convertView.findViewById(R.id.purchase_item01_lack);
            viewHolder.rlAction = (RelativeLayout) convertView.findViewById(R.id.purchase_item01_action);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try{
        	// Text that does not parse as an int, including null, falls back to 0. For example,
        	// "5" gives 5 and "abc" gives 0. The same rule applies to purchased below.
        	buy_num = Integer.parseInt(mList.get(position).getBuy_num());
        }catch (Exception e){
        	buy_num = 0;
        }
        try{
        	purchased = Integer.parseInt(mList.get(position).getPurchased());
        }catch (Exception e){
        	purchased = 0;
        }
        ImageLoader.getInstance().displayImage(mList.get(position).getTitle_image_path(), viewHolder.headIv, options1);
        viewHolder.nameTv.setText(mList.get(position).getTitle());
        viewHolder.explainTv.setText(mList.get(position).getIntro());
        // State "yes": the actions are hidden. A shortage label appears only when fewer items were
        // bought than ordered; for example, buy_num 5 and purchased 3 shows a shortage of 2.
        if ("yes".equals(mList.get(position).getBuy_status())) {
            viewHolder.chooseTv.setText("已完成");
            viewHolder.chooseIv.setBackgroundResource(R.drawable.choose_complete);
            viewHolder.rlAction.setVisibility(View.GONE);
            if(buy_num>purchased){
            	viewHolder.lackTv.setVisibility(View.VISIBLE);
            	viewHolder.lackTv.setText("缺货（"+(buy_num-purchased)+"）");
            }else{
            	viewHolder.lackTv.setVisibility(View.GONE);
            }
        } else if ("no".equals(mList.get(position).getBuy_status())) {
            viewHolder.chooseTv.setText("缺货");
            viewHolder.chooseIv.setBackgroundResource(R.drawable.choose_lack);
            viewHolder.rlAction.setVisibility(View.GONE);
            viewHolder.lackTv.setVisibility(View.VISIBLE);
            viewHolder.lackTv.setText("缺货（"+(buy_num-purchased)+"）");
        } else {
            viewHolder.chooseTv.setText("采购中");
            viewHolder.chooseIv.setBackgroundResource(R.drawable.choose_nomal);
            viewHolder.rlAction.setVisibility(View.VISIBLE);
            viewHolder.lackTv.setVisibility(View.GONE);
        }

        viewHolder.nowPriceTv.setText("￥" + mList.get(position).getPrice());
        viewHolder.beforePriceTv.setText("￥" + mList.get(position).getOffline_price());
        viewHolder.beforePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // Only the last row hides its divider. Visibility is set in both branches because recycled
        // rows keep the setting from their previous item.
        if (position == mList.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // count01Tv shows the adjustable current count and count02Tv the ordered amount; a current
        // count of 2 with buy_num 5 shows "2" and "x5".
        viewHolder.count01Tv.setText("" + mList.get(position).getCurrNum());
        viewHolder.count02Tv.setText("x" + buy_num);

        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the bean when tapped, not captured at bind time, so
                // repeated taps build on each other. It stops at 0.
                int num = mList.get(position).getCurrNum();
                if (num > 0) {
                    num--;
                    mList.get(position).setCurrNum(num);
                    notifyDataSetChanged();
                }
            }
        });

        // upper limit of this row, not of the last row drawn
        final int maxNum = buy_num;
        viewHolder.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = mList.get(position).getCurrNum();
                // With maxNum 5, taps raise 3 to 4 and then to 5; further taps change nothing and
                // skip the refresh.
                if (num < maxNum) {
                    num++;
                    mList.get(position).setCurrNum(num);
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.chooseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose check type is 0 report the tap; other items ignore it.
                if (mList.get(position).getCheckType() == 0) {
                    callBack.callBack(mList.get(position).getGoods_id(), mList.get(position).getCurrNum());
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces any listener set earlier; only one receiver is kept.
     */
    public void setCallBack(CallBackListener cb) {
        callBack = cb;
    }

    private class ViewHolder {
        ImageView chooseIv = null,headIv = null,deleteTv = null,addTv = null;
        TextView chooseTv = null,nameTv = null,explainTv = null,nowPriceTv = null,
                beforePriceTv = null,count01Tv = null,count02Tv = null,lackTv = null;
        View line = null;
        RelativeLayout rlAction=null;
    }

    /**
     * Receives the goods id and the current count of the row whose status icon was tapped.
     */
    public interface CallBackListener {
        void callBack(String goodsId, int currNum);
    }
}

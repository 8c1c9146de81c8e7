/*
 * Turns coin transaction records into rows of one layout type. Each RecordHolder fills the
 * business type name and formatted time. It then shows the amount as an absolute value with a sign
 * and colour chosen by transaction type, plus a status label for one case.
 */
package cn.com.jalmevan.usercenter714.coin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter714.coin.mode.CoinTransRecordOutputVO;

import java.util.List;

public class MyCoinRecordAdapter extends BaseRecyclerViewAdapter<CoinTransRecordOutputVO> {

    public MyCoinRecordAdapter(Context context, List<CoinTransRecordOutputVO> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every row shares view type 0 and the same holder.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<CoinTransRecordOutputVO> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.coin_item_my_account, parent, false);

        return new RecordHolder(view);
    }

    public class RecordHolder extends BaseRecyclerViewHolder<CoinTransRecordOutputVO> {

        public RecordHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, CoinTransRecordOutputVO coinTransRecordOutputVO) {
            // The views are looked up on every bind instead of being cached in the holder.
            TextView recordTypeTV = (TextView) findViewById(R.id.recordTypeTV);
            recordTypeTV.setText(coinTransRecordOutputVO.getBusinessTypeName());

            TextView recordTimeTV = (TextView) findViewById(R.id.recordTimeTV);
            recordTimeTV.setText(coinTransRecordOutputVO.showTimeFormat());

            TextView coinNumTV = (TextView) findViewById(R.id.coinNumTV);
            TextView recordStatusTV = (TextView) findViewById(R.id.recordStatusTV);
            // The status is reset first so a recycled row never keeps an earlier label.
            recordStatusTV.setText("");
            // Type 1 uses #F1596C for both the type and the amount, and a plus sign on the
            // absolute amount; an amount of -20 shows "+20".
            if (coinTransRecordOutputVO.getTransType() == 1) {
                recordTypeTV.setTextColor(Color.parseColor("#F1596C"));
                coinNumTV.setTextColor(Color.parseColor("#F1596C"));
                coinNumTV.setText("+" + Math.abs(coinTransRecordOutputVO.getAmount()));
            } else if (coinTransRecordOutputVO.getTransType() == 2) {
                recordTypeTV.setTextColor(Color.parseColor("#000000"));
                coinNumTV.setTextColor(Color.parseColor("#000000"));
                coinNumTV.setText("-" + Math.abs(coinTransRecordOutputVO.getAmount()));
                if (coinTransRecordOutputVO.getStatus() == 1) {
                    recordStatusTV.setText("已退回");
                }
            } else {
                // Any other type is black and unsigned; -20 shows "20".
                recordTypeTV.setTextColor(Color.parseColor("#000000"));
                coinNumTV.setTextColor(Color.parseColor("#000000"));
                coinNumTV.setText(String.valueOf(Math.abs(coinTransRecordOutputVO.getAmount())));
            }


        }
    }

}

/*
 * A compound header view that inflates its sort bar into itself and turns taps on four regions
 * (sell status, default, sales volume, price) into integer codes passed to a single listener. Each
 * tap on a sort column first restyles the columns through setTextType, then reports a code.
 * salesvolumeFlag and priceFlag hold each column's direction, where 0 means descending.
 * isSalesvolume and isPrice record which column was tapped last, so the first tap on a column
 * keeps its direction and only a repeat tap flips it. The sell-status label and arrow are not
 * changed by taps; callers set them through setSelectTextType.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class SortHeadView extends LinearLayout implements View.OnClickListener {
    private SortCalllBackListener mCalllBackListener;
    private LayoutInflater inflater;
    private View view;

    private LinearLayout sortParent;
    private RelativeLayout mSellStatusLayout;
    private RelativeLayout defaultLayout;
    private RelativeLayout salesvolumeLayout;
    private RelativeLayout priceLayout;

    private TextView mSellStatusTv;
    private TextView defaultTv;
    private TextView salesvolumeTv;
    private TextView priceTv;

    private Drawable defaultDown,defaultUp;

    /** 是否销量降序  默认降序 */
    private int salesvolumeFlag = 0;
    /** 是否价格降序  默认降序*/
    private int priceFlag = 0;

    /**
     * True only while sales volume is the active sort; onClick checks it to decide whether a tap
     * toggles the direction or only selects the column.
     */
    private boolean isSalesvolume;
    private boolean isPrice;
    private boolean isLoop = true;

    private Drawable  selectDown,selectUp;
    private int status = 1; //售卖状态  全部
    private int selectFlag = 0;

    public SortHeadView(Context context) {
        super(context);
        initview();
    }

    public SortHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout to this view, and inflate then returns the
        // root, so view refers to this instance, not to a separate child.
        view = inflater.inflate(R.layout.sort_headview, this);
        sortParent=(LinearLayout)  view.findViewById(R.id.sortParent);
        mSellStatusLayout = (RelativeLayout) view.findViewById(R.id.rlyt_sell_status_layout);
        defaultLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_default);
        salesvolumeLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_salesvolume);
        priceLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_price);

        mSellStatusTv = (TextView) view.findViewById(R.id.tv_sell_status);
        defaultTv = (TextView) view.findViewById(R.id.tv_home_headview_default);
        salesvolumeTv = (TextView) view.findViewById(R.id.tv_home_headview_salesvolume);
        priceTv = (TextView) view.findViewById(R.id.tv_home_headview_price);

        mSellStatusLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        salesvolumeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);

    }

    /**
     * 获取当前头部视图
     *
     * @return View
     */
    public View getView() {
        return view;
    }
    /**
     * 设置隐藏Header
     */
    public void hideSort(){
        sortParent.setVisibility(View.GONE);
    }
    /**
     * 设置默认，销量，价格的背景颜色
     * @param type
     */
    public void setTextType(int type) {
        // Both unselected arrows are loaded on the first call and cached in fields; later calls
        // reuse them.
        if (null == defaultDown){
            defaultDown = getResources().getDrawable(R.drawable.arrowdown_un);
        }
        if (null == defaultUp){
            defaultUp = getResources().getDrawable(R.drawable.arrowup_un);
        }
        // Every column is first reset to gray with an unselected arrow that still shows its stored
        // direction. The switch then highlights at most one column. For example, type 2 with
        // salesvolumeFlag 1 gives a yellow sales label with the selected up arrow, while the price
        // column keeps a gray arrow matching priceFlag.
        defaultTv.setTextColor(getResources().getColor(R.color.gray_666666));
        salesvolumeTv.setTextColor(getResources().getColor(R.color.gray_666666));
        priceTv.setTextColor(getResources().getColor(R.color.gray_666666));
        if (salesvolumeFlag == 0){
            salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDown, null);
        } else {
            salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultUp, null);
        }
        if (priceFlag == 0){
            priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDown, null);
        } else {
            priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultUp, null);
        }
        switch (type) {
            case 1:
                defaultTv.setTextColor(getResources().getColor(R.color.yellow_ffb600));
                break;
            case 2:
                salesvolumeTv.setTextColor(getResources().getColor(R.color.yellow_ffb600));
                if (salesvolumeFlag == 0){
                    salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowdown), null);
                } else {
                    salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowup), null);
                }
                break;
            case 3:
                priceTv.setTextColor(getResources().getColor(R.color.yellow_ffb600));
                if (priceFlag == 0){
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowdown), null);
                } else {
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowup), null);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // -1 marks a click from an unrecognised view; the listener is not called in that case.
        int type = -1;
        if (v.getId() == R.id.rlyt_home_headview_default) {
            setTextType(1);
            // The default column reports 2, not 1, because 1 is taken by the sell-status region.
            // Clearing both active markers makes the next tap on sales or price keep its direction
            // instead of toggling it.
            type = 2;
            isSalesvolume = false;
            isPrice = false;
        } else if (v.getId() == R.id.rlyt_home_headview_salesvolume) { // 销量
            // 降序 / 升序
            if (isSalesvolume){
                // The direction flips only on a repeat tap. With the flag at 0, the first tap
                // reports 30 (descending) and a second tap sets the flag to 1 and reports 3
                // (ascending).
                salesvolumeFlag = salesvolumeFlag == 0?1:0;
            }
            // The flag is read after any toggle, so the reported code always matches the arrow
            // that setTextType draws next.
            type = salesvolumeFlag == 0? 30:3;

            setTextType(2);
            isSalesvolume = true;
            isPrice = false;
        } else if (v.getId() == R.id.rlyt_home_headview_price) { // 价格
            // 降序 / 升序
            if (isPrice){
                priceFlag = priceFlag == 0?1:0;
            }
            // Uses the same rule as sales volume: 40 means descending and 4 means ascending.
            type = priceFlag == 0 ? 40 : 4;
            setTextType(3);
            isSalesvolume = false;
            isPrice = true;
        } else if (v.getId() == R.id.rlyt_sell_status_layout) { //售卖状态
            // A tap on sell status changes no sort styling or flags; it only reports 1.
            type = 1;
        }
        // Clicks with no listener set still update the styling; only the notification is skipped.
        if (mCalllBackListener != null && type != -1){
            mCalllBackListener.callBack(type);
        }
    }

    public SortCalllBackListener getmCalllBackListener() {
        return mCalllBackListener;
    }

    public void setmCalllBackListener(SortCalllBackListener mCalllBackListener) {
        this.mCalllBackListener = mCalllBackListener;
    }

    public interface SortCalllBackListener {

        /**
         * 排序点击回调：2 默认，30/3 销量降序/升序，40/4 价格降序/升序，1 售卖状态
         * @param type
         */
        void callBack(int type);
    }


    /**
     * 设置售卖状态
     * @param type
     */
    public void setSelectTextType(int type, String data) {
        // Both arrows are cached on the first call, the same way setTextType caches its drawables.
        if(null == selectDown){
            selectDown = getResources().getDrawable(R.drawable.select_down);
        }
        if(null == selectUp){
            selectUp = getResources().getDrawable(R.drawable.select_up);
        }
        mSellStatusTv.setText(data);
        // Only 0 gives the collapsed look with a gray label and down arrow; every other value
        // gives the highlighted look. The text from data is shown as given in both cases.
        if(type == 0){ //未显示
            mSellStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDown, null);
            mSellStatusTv.setTextColor(getResources().getColor(R.color.gray_666666));
        } else { //选中状态
            mSellStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, selectUp, null);
            mSellStatusTv.setTextColor(getResources().getColor(R.color.yellow_ffb600));
        }
    }

}

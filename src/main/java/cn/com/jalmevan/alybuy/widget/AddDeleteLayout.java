/*
 * Shows a horizontal quantity stepper for a goods item: a delete image, a count label and an add
 * image, all built in code. Callers choose which parts show through setState, write the count with
 * setBuyCount, and receive taps through an OnClickBuyGoodsListner set with setOnBuyClickListener.
 * Both images share one click listener, which tells them apart by view id and forwards to the add
 * or delete callback.
 */
package cn.com.jalmevan.alybuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.DisplayUtils;

//商品点击添加删除布局
public class AddDeleteLayout extends LinearLayout
{

    public Context mContext;

    public ImageView imageView;

    public TextView textView;

    public ImageView imageView2;

    private OnClickBuyGoodsListner onClickBuyGoodsListner;

    /**
     * State 0 hides the whole layout but keeps its space (INVISIBLE). State 1 shows only the add
     * image. setState treats 2 and any other value alike and shows all three children.
     */
    public static final int STATE_UN_USET=0;
    public static final int STATE_UN_BUY=1;
    public static final int STATE_IN_BUY=2;


    public AddDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }


    public void setOnBuyClickListener(OnClickBuyGoodsListner listener) {
        this.onClickBuyGoodsListner = listener;
    }




    /**
     * imageView, textView and imageView2 are created by initView in the constructor, so they are
     * non-null here.
     */
    public void setState(int state) {
        if (state==STATE_UN_USET) {
            this.setVisibility(INVISIBLE);
        } else if(state==STATE_UN_BUY) {
            this.setVisibility(VISIBLE);
            imageView.setVisibility(INVISIBLE);
            textView.setVisibility(INVISIBLE);

            imageView2.setVisibility(VISIBLE);
        }else
        {
            this.setVisibility(VISIBLE);
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);

            imageView2.setVisibility(VISIBLE);
        }
    }

    /**
     * The count is written as plain decimal text, e.g. 12 shows "12". Visibility is not touched
     * here, so in state 1 the count stays hidden.
     */
    public void setBuyCount(int goodCount) {
        if (textView != null) {
            textView.setText(""+goodCount);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        // onClickListener compares against the ids set here, so changing them breaks the
        // add/delete dispatch.
        imageView = new ImageView(context);
        imageView.setId(R.id.cst_goods_del_img);
        LinearLayout.LayoutParams delParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        imageView2 = new ImageView(context);
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addParams.leftMargin = DisplayUtils.dip2px(3);
        imageView2.setId(R.id.cst_goods_add_img);

        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#000000"));
        // onClickListener is a field initializer, which Java runs before the constructor body, so
        // it is already set when initView attaches it here.
        imageView2.setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);

        // The label width is 60 raw pixels, unlike the margins, which go through
        // DisplayUtils.dip2px.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(60,ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.leftMargin = DisplayUtils.dip2px(3);
        textLayoutParams.gravity=Gravity.CENTER;

        // The order of these calls fixes the left-to-right order: delete, count, add.
        this.addView(imageView,delParams);
        this.addView(textView,textLayoutParams);
        this.addView(imageView2,addParams);


        imageView.setImageResource(R.drawable.delete_goods);
        imageView2.setImageResource(R.drawable.add_goods);

        // The layout starts out matching state 1, with only the add image showing until setState
        // says otherwise.
        imageView.setVisibility(INVISIBLE);
        textView.setVisibility(INVISIBLE);

    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cst_goods_add_img) {
                // Taps are dropped while no listener is set.
                if(onClickBuyGoodsListner != null){
                    onClickBuyGoodsListner.onAddClick();
                }
            } else if (id == R.id.cst_goods_del_img) {
                if(onClickBuyGoodsListner != null){
                    onClickBuyGoodsListner.onDelClick();
                }
            }
        }
    };

    public interface OnClickBuyGoodsListner {
        void onAddClick();
        void onDelClick();
    }




}

/*
 * Shows a card of new-user coupons in one of two modes, chosen by the XML attribute "mode". The
 * constructor reads the mode before building the views, because the adapter picks its item layout
 * from it. updateUI copies coupons from the bean into the shared couponList, keeping at most three
 * in mode 0 and all of them in mode 1. It also fills the title and subtitle. In mode 0, exposure
 * is logged, and taps on the card, the right button or any coupon open the takeout new-customer
 * coupon screen. In mode 1, the right button is hidden and those taps do nothing.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户推荐券
 */
public class CstHomeNewCouponView extends LinearLayout {

    private Context context;
    private TextView mTitleTV;
    private TextView mTitle2TV;
    private TextView mTitleSubTV;
    private RecyclerView mPromotionRV;
    private CstHomeCouponAdapter mAdapter;
    private TextView mTitleRightTV;
    private ImageView mTitleSubIV;
    // 0：可点击跳转，最多显示前三张券；1：显示全部券，隐藏右侧按钮
    private int mode = 0;

    private List<HomeNewCouponBean.CouponBean> couponList = new ArrayList<>();

    private HomeNewCouponBean homeNewCouponBean;

    public CstHomeNewCouponView(Context context) {
        this(context, null);
    }

    public CstHomeNewCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeNewCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute is read before init, because initView passes mode to the adapter
        // constructor; reading it afterwards would leave the adapter on the mode 0 layout.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.CstHomeNewCouponView);
        // When the attribute is absent or attrs is null, the default 0 applies.
        mode=typedArray.getInt(R.styleable.CstHomeNewCouponView_mode,0);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_cst_new_coupon_view, this, true);
        mTitleTV = (TextView) rootView.findViewById(R.id.tv_cst_title);
        mTitle2TV = (TextView) rootView.findViewById(R.id.tv_cst_title2);

        mTitleTV.setTextColor(Color.parseColor("#FFFF0037"));
        mTitle2TV.setTextColor(Color.BLACK);

        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV, "Alimama_ShuHeiTi_Bold.ttf");

        mTitleSubTV = (TextView) rootView.findViewById(R.id.tv_cst_title_sub);
        mTitleSubIV = (ImageView) rootView.findViewById(R.id.iv_cst_title_sub);
        // Both subtitle views start hidden; updateUI later shows the text but keeps the image
        // hidden.
        mTitleSubIV.setVisibility(View.GONE);
        mTitleSubTV.setVisibility(View.GONE);

        mTitleRightTV = (TextView) rootView.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) rootView.findViewById(R.id.rv_cst_recommend);
        mPromotionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // couponList is the list instance the adapter holds, so updateUI refills it in place.
        mAdapter = new CstHomeCouponAdapter(context, couponList,mode);
        mPromotionRV.setAdapter(mAdapter);

        // A root click in mode 1 is a no-op, so the card is not tappable in that mode.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mode==0){
                    InvokeOutputUtils.onEvent("click_new_user", null, Constant.schoolId);
                    TakeoutJumpUtils.toTakeoutNewCustomCouponFragment((Activity) context);
                }
            }
        });
        updateUI();
    }


    public void setData(HomeNewCouponBean data) {
        homeNewCouponBean = data;
        updateUI();
    }

    private void updateUI() {
        // Null data or a null or empty coupon list hides the whole card.
        if (homeNewCouponBean != null && !NoNullUtils.isEmptyOrNull(homeNewCouponBean.getList())) {

            if(mode==0){
                InvokeOutputUtils.onEvent("asa_new_user", null, Constant.schoolId);
            }
            this.setVisibility(VISIBLE);
            couponList.clear();
            // Indexes 0 to 2 are always copied, and later ones only in mode 1. With five coupons,
            // mode 0 shows three and mode 1 shows five.
            for (int i = 0; i < homeNewCouponBean.getList().size(); i++) {
                if(i<=2){
                    couponList.add(homeNewCouponBean.getList().get(i));
                }else {
                    if(mode==1){
                        couponList.add(homeNewCouponBean.getList().get(i));
                    }
                }
            }
            mAdapter.setDatas(couponList);
            NoNullUtils.setText(mTitleTV, homeNewCouponBean.getTitleOne());
            // The q5 dimension is converted to pixels and applied as top padding only.
            mTitleTV.setPadding(0,DisplayUtils.getQToPx(R.dimen.q5),0,0);
            NoNullUtils.setText(mTitle2TV, homeNewCouponBean.getTitleTwo());
            mTitle2TV.setPadding(0,DisplayUtils.getQToPx(R.dimen.q5),0,0);

            // A non-empty subtitle gets a leading space that separates it from the titles, and an
            // empty one clears the text.
            if(NoNullUtils.isEmpty(homeNewCouponBean.getSubtitle())){
                NoNullUtils.setText(mTitleSubTV, "");
            }else {
                NoNullUtils.setText(mTitleSubTV, " "+homeNewCouponBean.getSubtitle());
            }

            NoNullUtils.setVisible(mTitle2TV,true);
            NoNullUtils.setVisible(mTitleSubTV, true);
            NoNullUtils.setVisible(mTitleSubIV, false);
            NoNullUtils.setVisible(mTitleRightTV,true);
            // Each update replaces the right button's listener, and the listener checks mode at
            // click time.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mode==0){
                        InvokeOutputUtils.onEvent("click_new_user", null, Constant.schoolId);
                        TakeoutJumpUtils.toTakeoutNewCustomCouponFragment((Activity) context);
                    }
                }
            });

            // This overrides the visibility set just above, so the button stays hidden in mode 1
            // even though it is briefly made visible.
            if(mode==1){
                NoNullUtils.setVisible(mTitleRightTV,false);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    public class CstHomeCouponAdapter extends CommonAdapter<HomeNewCouponBean.CouponBean> {


        public CstHomeCouponAdapter(Context context, List datas,int mode) {
            // The mode parameter only selects the item layout here: the small layout for mode 1
            // and the regular one otherwise.
            super(context, mode==1?R.layout.home_cst_item_new_coupon_small:R.layout.home_cst_item_new_coupon, datas);
        }

        @Override
        public void convert(ViewHolder holder, final HomeNewCouponBean.CouponBean couponBean) {

            // Only the item at absolute adapter position 0 shows the left divider.
            holder.setVisible(R.id.left_divider,holder.getAbsoluteAdapterPosition()==0);
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_bg), couponBean.getBgImage());


            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As an inner class, the adapter reads the enclosing view's mode and context
                    // here rather than its own constructor argument.
                    if(mode==0){
                        InvokeOutputUtils.onEvent("click_new_user", null, Constant.schoolId);
                        TakeoutJumpUtils.toTakeoutNewCustomCouponFragment((Activity) context);
                    }
                }
            });

            NoNullUtils.setTypefaceCustom((TextView) holder.getView(R.id.tv_rmb), "Alimama_ShuHeiTi_Bold.ttf");
            NoNullUtils.setTypefaceCustom((TextView) holder.getView(R.id.tv_zhe), "Alimama_ShuHeiTi_Bold.ttf");
            NoNullUtils.setTypefaceCustom((TextView) holder.getView(R.id.tv_amount), "Alimama_ShuHeiTi_Bold.ttf");

            holder.setText(R.id.tv_amount, couponBean.getAmount());

            // A coupon type of "1" shows only the tv_rmb marker, and "2" shows only the tv_zhe
            // marker. Any other value, including null, hides both.
            if ("1".equals(couponBean.getCouponType())) {
                holder.setVisible(R.id.tv_rmb, true);
                holder.setVisible(R.id.tv_zhe, false);
            } else if ("2".equals(couponBean.getCouponType())) {
                holder.setVisible(R.id.tv_rmb, false);
                holder.setVisible(R.id.tv_zhe, true);
            } else {
                holder.setVisible(R.id.tv_rmb, false);
                holder.setVisible(R.id.tv_zhe, false);
            }
            holder.setText(R.id.tv_desc, couponBean.getUseCondition());
            holder.setText(R.id.tv_status, couponBean.getStatusDescription());

            // The remaining-time row is shown only when the text is non-empty.
            if (!NoNullUtils.isEmpty(couponBean.getRemainTime())) {
                holder.setVisible(R.id.tv_time, true);
                holder.setText(R.id.tv_time, couponBean.getRemainTime());
            } else {
                holder.setVisible(R.id.tv_time, false);
            }

            // Status 1 gets the per50 background and white text. Any other status gets the per40
            // background and text in #80FFFFFF, which is white at alpha 0x80.
            if (couponBean.getStatus() == 1) {
                holder.setBackgroundRes(R.id.tv_status, R.drawable.common_shape_bg_white_radius_50_per50);
                holder.setTextColor(R.id.tv_status, Color.WHITE);
            } else {
                holder.setBackgroundRes(R.id.tv_status, R.drawable.common_shape_bg_white_radius_50_per40);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#80FFFFFF"));
            }

        }
    }
}

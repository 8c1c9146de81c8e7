/*
 * Shows a takeout shop's details in a dialog anchored to the bottom of the screen: name,
 * announcement, score, sales count, order threshold, delivery fee, an optional dinner duration and
 * a list of promotions. newInstance puts the shop bean in the arguments bundle, onCreate reads it
 * back, and onCreateView binds the views from it. onStart then sets the window's size, position
 * and background. Create the fragment through newInstance so the bean is under the key onCreate
 * reads.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;

//外卖 店公告 & 店活动
public class TakeoutNoticeAndAcitvityDialogFragment extends DialogFragment {

    /**
     * Set in onCreate from the arguments; an empty bean replaces a missing one only when an
     * arguments bundle exists.
     */
    private TakeoutShopBean shopBean;
    private TextView mShopNameTV;
    private TextView mShopRuleTV;
    private TextView mShopRule2TV;
    private LinearLayout mShopDinnerDurationLayout;
    private TextView mShopDinnerDurationTV;
    private View mShopDinnerDurationDivider;
    private TextView mShopScoreTV;
    private TextView mShopSaleCountTV;
    private TakeoutShopActivityRootListAdapter commonAdapter;


    /**
     * Stores the bean as a Serializable in the arguments, so the fragment can read it again when
     * the system recreates it from those arguments.
     */
    public static TakeoutNoticeAndAcitvityDialogFragment newInstance(TakeoutShopBean takeoutShopBean){
        TakeoutNoticeAndAcitvityDialogFragment takeoutNoticeAndAcitvityDialogFragment = new TakeoutNoticeAndAcitvityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", takeoutShopBean);
        takeoutNoticeAndAcitvityDialogFragment.setArguments(bundle);
        return takeoutNoticeAndAcitvityDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            shopBean = (TakeoutShopBean) bundle.getSerializable("key-bean");
            if(shopBean == null){
                shopBean = new TakeoutShopBean();
            }
        }
    }

    @Override
    public void onStart() {
        // These settings run before super.onStart, which shows the dialog, so it appears full
        // width at the bottom on a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title must happen before the dialog's content is set, which DialogFragment
        // does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.takeout_dialog_notice_and_acitivity,container,false);
        mShopNameTV = (TextView) rootView.findViewById(R.id.tv_shop_name);
        mShopRuleTV = (TextView) rootView.findViewById(R.id.tv_shop_rule);
        mShopRule2TV = (TextView) rootView.findViewById(R.id.tv_shop_rule2);
        mShopDinnerDurationLayout = (LinearLayout)rootView.findViewById(R.id.layout_shop_dinner_duration);
        mShopDinnerDurationTV = (TextView) rootView.findViewById(R.id.tv_shop_dinner_duration);
        mShopDinnerDurationDivider = rootView.findViewById(R.id.divide_shop_dinner_duration);
        mShopScoreTV = (TextView) rootView.findViewById(R.id.tv_shop_score);
        mShopSaleCountTV = (TextView) rootView.findViewById(R.id.tv_shop_sale_count);
        ImageView closeIV = (ImageView) rootView.findViewById(R.id.iv_close);
        TextView tvNotice = (TextView) rootView.findViewById(R.id.tvNotice);
        RecyclerView rvList = (RecyclerView)rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The promotion list is taken once, with all four flags set, and the adapter is not given
        // a new list later.
        commonAdapter = new TakeoutShopActivityRootListAdapter(getActivity(),shopBean.getPromotionLiteListAll(true,true,true,true),false);
        rvList.setAdapter(commonAdapter);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Besides the close icon, this lets the back key dismiss the dialog.
        setCancelable(true);

        NoNullUtils.setText(mShopNameTV,shopBean.getShopName());
        // An empty announcement falls back to a fixed welcome text.
        if(NoNullUtils.isEmpty(shopBean.getAnnouncement())){
            NoNullUtils.setText(tvNotice,"本店欢迎您下单");
        }else {
            NoNullUtils.setText(tvNotice,shopBean.getAnnouncement());
        }
        // Score and sales count are turned into strings by concatenation; the sales count gets the
        // order-count suffix.
        NoNullUtils.setText(mShopScoreTV,shopBean.getScore()+"");
        NoNullUtils.setText(mShopSaleCountTV,shopBean.getSalesAppend()+"单");
        NoNullUtils.setText(mShopRuleTV,"¥"+shopBean.getThresholdAmount());

        // When a new fee is set, the text is the fee label, or the new fee plus the many-delivery
        // marker, with the old fee always appended.
        if(shopBean.getNewDeliveryFee() != null){
            // original fee is appended and shown struck through in grey
            String moreText = " ¥"+shopBean.getDeliveryFee();
            String deliveryText = "";
            if(!NoNullUtils.isEmpty(shopBean.getDeliveryFeeText())){
                deliveryText = shopBean.getDeliveryFeeText()+moreText;
            }else{
                deliveryText = "¥"+shopBean.getNewDeliveryFee()+(shopBean.getIsManyDelivery() ? "起" : "")+moreText;
            }
            SpannableString spannableString = new SpannableString(deliveryText);
            // Grey and strike-through cover only the appended old fee: with new fee 3,
            // many-delivery true and fee 5, the text is "¥3起 ¥5" (length 6), moreText " ¥5" has
            // length 3, so both spans cover characters 3 to 6.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), deliveryText.length()-moreText.length(), deliveryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StrikethroughSpan(), deliveryText.length()-moreText.length(), deliveryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShopRule2TV.setText(spannableString);
        }else{
            // With no new fee, a non-empty fee label is shown as is; otherwise the fee loses
            // trailing zeros and is printed in plain notation, so 5.50 becomes ¥5.5 and 10.00
            // becomes ¥10 rather than 1E+1.
            NoNullUtils.setText(mShopRule2TV,!NoNullUtils.isEmpty(shopBean.getDeliveryFeeText()) ? shopBean.getDeliveryFeeText() : (
                    "¥"+shopBean.getDeliveryFee().stripTrailingZeros().toPlainString()+(shopBean.getIsManyDelivery() ? "起" : "") ));
        }
        // The layout and its divider are shown or hidden together, so the divider never appears
        // without the duration row.
        if( !NoNullUtils.isEmpty(shopBean.getDinnerDuration())){
            NoNullUtils.setVisible(mShopDinnerDurationLayout,true);
            NoNullUtils.setVisible(mShopDinnerDurationDivider,true);
            NoNullUtils.setText(mShopDinnerDurationTV,shopBean.getDinnerDuration());
        }else{
            NoNullUtils.setVisible(mShopDinnerDurationLayout,false);
            NoNullUtils.setVisible(mShopDinnerDurationDivider,false);
        }
        return rootView;
    }
}

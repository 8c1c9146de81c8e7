/*
 * Builds a pay-method picker from a list of IPayWayModel entries. setBeans drops null entries and
 * inflates one row per entry through getLayout, placing the first two in the always-shown content
 * area and the rest in the expandable area. Each row shows a name, a logo, recommendation marks,
 * an optional coin balance block and an optional union-pay icon. A tap unchecks the other rows
 * through onClearOthers and reports the pick to the OnChoosePaywayListener. Pay types 15 and 16 go
 * to CstPayViewPresenter instead, whose onPFCheckContinue callback reports the choice later. Rows
 * read hasChooseResult and listener while they are built, so set both before setBeans.
 */
package cn.com.jalmevan.alybuy.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.pay.CstPayViewPresenter;
import cn.com.jalmevan.pay.IPayViewConstact;
import cn.com.jalmevan.takeout.main.bean.TakeoutPayBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CstPayWayView<T extends IPayWayModel> extends LinearLayout implements IPayViewConstact.IView {


    private int chooosed = -1;

    private Context context;

    private Animation animation;
    private Animation animationUp;
    private Animation animationDown;
    private CstPayViewPresenter mPresenter;

    public static interface OnChoosePaywayListener<T extends IPayWayModel> {
        /**
         * onChoose fires on the default pick and on taps; onResultChoose fires only when a
         * returned selection is restored (ignored unless a listener takes it).
         */
        void onChoose(T model);

        default void onResultChoose(T model) {
        }
    }

    public CstPayWayView(Context context) {
        this(context, null);
    }

    public CstPayWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When true, rows take their checked state from each model's isSeclect instead of checking the
     * first row. Taps then no longer redraw the checkboxes and only tell the listener.
     */
    private boolean hasChooseResult;

    public void setHasChooseResult(boolean hasChooseResult) {
        this.hasChooseResult = hasChooseResult;
    }

    private List<T> datas = new ArrayList<>();


    public CstPayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ImageView more;
    /**
     * mContentHeight holds the expandable area's height, measured once in onMeasure.
     */
    int mContentHeight = 0;
    int mTitleHeight = 0;
    private Integer duration;
    private OnChoosePaywayListener listener;

    private LinearLayout contentLayout;
    private LinearLayout expandableLayout;
    private RelativeLayout moreLayout;
    private TextView tvExpandStatus;

    private boolean isExpand = false;
    private TextView mCoinBalanceTV;
    /**
     * Starts at zero, so the coin row shows "¥0" until a balance is set. setCoinBalance also maps
     * null to zero.
     */
    private BigDecimal coinBalance = BigDecimal.ZERO;

    public void init(final Context context) {
        this.context = context;

        setOrientation(VERTICAL);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.cst_pay_way_view, this, true);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        expandableLayout = (LinearLayout) findViewById(R.id.expandable_content);
        moreLayout = findViewById(R.id.more_layout);
        tvExpandStatus = findViewById(R.id.tv_expandstatus);
        // The more bar stays hidden and the expandable area visible, so every row appears. The
        // split into two areas only decides which container holds each row.
        moreLayout.setVisibility(GONE);
        expandableLayout.setVisibility(VISIBLE);
        // The presenter gets this view as its IView, which is how onPFCheckContinue is called back
        // after a card check.
        mPresenter = new CstPayViewPresenter(this ,context);
    }


    public void setBeans(List<T> beans) {
        // Null or empty input returns before anything is cleared, so the rows already shown stay.
        if (beans == null || beans.isEmpty()) {
            return;
        }

        // Nulls are skipped so that each index used by getLayout refers to a real model. E.g. [A,
        // null, B, C] becomes [A, B, C], with A and B in the content area and C in the expandable
        // one.
        this.datas.clear();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null) {
                datas.add(beans.get(i));
            }
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (expandableLayout != null) {
            expandableLayout.removeAllViews();
        }


        // the first two pay ways are always shown, the rest go into the expandable part
        for (int i = 0; i < datas.size(); i++) {
            if (i < 2) {
                // getLayout runs for each index in order. With no chosen result, the default check
                // on row 0 and its onChoose call happen during this loop.
                contentLayout.addView(getLayout(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                expandableLayout.addView(getLayout(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        }

        requestLayout();

    }

    private void setCoinBalance(BigDecimal coinBalance) {
        if (coinBalance != null) {
            this.coinBalance = coinBalance;
        } else {
            this.coinBalance = BigDecimal.ZERO;
        }

        // stripTrailingZeros then toPlainString prints 12.50 as "12.5" and 100.00 as "100" rather
        // than "1E+2".
        NoNullUtils.setText(mCoinBalanceTV, "¥" + this.coinBalance.stripTrailingZeros().toPlainString());
    }

    public View getLayout(final int pos) {
        // The row is inflated with no parent, so its root layout params come from the addView call
        // in setBeans.
        View view = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_logo);
        final TextView textView = (TextView) view.findViewById(R.id.tv_pay_way_name);
        ImageView ivRecommend = (ImageView) view.findViewById(R.id.iv_recommend);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_pay_way_desc);

        LinearLayout mCoinInfoLayout = (LinearLayout) view.findViewById(R.id.layout_coin_info);
        TextView mCoinBalanceTV = (TextView) view.findViewById(R.id.tv_coin_balance);
        TextView mTopUpTV = (TextView) view.findViewById(R.id.tv_top_up);
        ImageView mTopUpHintIV = (ImageView) view.findViewById(R.id.iv_top_up_hint);

        ImageView ivUnionPay = view.findViewById(R.id.iv_icon_union_pay);
        RecyclerView mRecommendInfoRV = (RecyclerView) view.findViewById(R.id.rv_recommend_lite);
        // This horizontal list gets an adapter only for takeout pay entries that have
        // recommendation items; otherwise it is hidden below.
        mRecommendInfoRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        IPayWayModel payBean = datas.get(pos);
        if (payBean != null) {
            if (payBean.getPayType() == PayType.TYPE_JALMEVAN_COIN) {
                NoNullUtils.setVisible(mCoinInfoLayout, true);
                // Keeps the balance text view of the last coin row built, so setCoinBalance
                // updates that row later.
                this.mCoinBalanceTV = mCoinBalanceTV;
                if (this.coinBalance != null) {
                    NoNullUtils.setText(mCoinBalanceTV, "¥" + this.coinBalance.stripTrailingZeros().toPlainString());
                } else {
                    NoNullUtils.setText(mCoinBalanceTV, "¥" + 0);
                }

                mTopUpTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast assumes this view sits in an Activity context.
                        JumpUtils.toXiYouCoinFragment((Activity) getContext());
                    }
                });

                mTopUpHintIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toWebViewActivity((Activity) getContext(),
                                "http://special.shop.example/theme/v1/h5/xiyoubi/index.html", "西游币FAQ");

                    }
                });

            } else {
                NoNullUtils.setVisible(mCoinInfoLayout, false);
            }
        }

        textView.setText(datas.get(pos).getPayName());

        LoadImgUtils.loadImageAsCenterInside(imageView, datas.get(pos).getPayLogo());

        NoNullUtils.setVisible(ivRecommend, datas.get(pos).isRecommend());
        if (NoNullUtils.isEmpty(datas.get(pos).getRecommendInfo())) {
            NoNullUtils.setVisible(tvDesc, false);
        } else {
            NoNullUtils.setVisible(tvDesc, true);
            NoNullUtils.setText(tvDesc, datas.get(pos).getRecommendInfo());
        }

        // Only TakeoutPayBean.PaywayListEntity carries a recommendation list. Each item shows its
        // recommendInfo text, or an empty string for a null item.
        if (datas.get(pos) instanceof TakeoutPayBean.PaywayListEntity) {

            if (!NoNullUtils.isEmptyOrNull((((TakeoutPayBean.PaywayListEntity) datas.get(pos)).
                    getRecommendInfoList()))) {
                mRecommendInfoRV.setVisibility(VISIBLE);

                mRecommendInfoRV.setAdapter(new CommonAdapter<TakeoutPayBean.RecommendInfo>(context,
                        ((TakeoutPayBean.PaywayListEntity) datas.get(pos)).getRecommendInfoList(),
                        R.layout.takeout_item_recommend_info) {

                    @Override
                    public void convert(ViewHolder holder, TakeoutPayBean.RecommendInfo s) {
                        holder.setText(R.id.tv_name, s != null ? s.getRecommendInfo() : "");
                    }
                });
            } else {
                mRecommendInfoRV.setVisibility(GONE);

            }

        } else {
            mRecommendInfoRV.setVisibility(GONE);
        }

        // Integer division makes the second test true for types 3000 through 3999, e.g. 3005 /
        // 3000 == 1. Those types and TYPE_UPPAY show the union-pay icon, and all other types hide
        // it. The description is limited to one line in every branch.
        if (datas.get(pos).getPayType() != PayType.TYPE_UPPAY && datas.get(pos).getPayType() / 3000 != 1) {
            NoNullUtils.setVisible(ivUnionPay, false);
            NoNullUtils.setVisible(textView, true);
            tvDesc.setMaxLines(1);
        } else {

            if (datas.get(pos).getPayType() == PayType.TYPE_UPPAY) {
                NoNullUtils.setVisible(textView, true);
                NoNullUtils.setVisible(ivUnionPay, true);
                LoadImgUtils.loadImage(ivUnionPay, "http://res.shop.example/icon_pay_uppay.png");
                tvDesc.setMaxLines(1);
            } else {
                NoNullUtils.setVisible(textView, true);
                NoNullUtils.setVisible(ivUnionPay, true);
                LoadImgUtils.loadImage(ivUnionPay, "http://res.shop.example/icon_pay_uppay.png");
                tvDesc.setMaxLines(1);
            }
        }

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
        // onClearOthers only sees rows already added to the layouts, and this row is added after
        // getLayout returns. If rows 0 and 2 are both flagged, row 2 clears row 0 and stays
        // checked itself.
        if (hasChooseResult) {
            //处理回来时的选中状态
            if (datas.get(pos).isSeclect()) {
                onClearOthers(pos);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                checkBox.setChecked(true);
                if (listener != null) {
                    listener.onResultChoose(datas.get(pos));
                }
            } else {
                checkBox.setChecked(false);
            }
        } else {
            //处理默认选中状态
            if (pos == 0) {
                // Only row 0 is checked in code here. The other rows keep the checkbox state set
                // in the layout.
                checkBox.setChecked(true);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                if (listener != null) {
                    listener.onChoose(datas.get(pos));
                }
            }
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClearOthers must run before this row is checked, because it unchecks every
                // row, this one included.
                if (!hasChooseResult) {
                    onClearOthers(pos);
                    checkBox.setChecked(true);
                    textView.setTextColor(getResources().getColor(R.color.color_333333));
                }
                if (listener != null) {
                    int type = datas.get(pos).getPayType();
                    // Types 15 and 16 go to the presenter's card check instead of being reported
                    // directly, and the presenter reports back through onPFCheckContinue. Both
                    // paths run only when a listener is set.
                    if (type != 15 && type != 16) {
                        listener.onChoose(datas.get(pos));
                    } else {
                        if (mPresenter != null) {
                            mPresenter.checkHasPFcard(datas.get(pos).getPayType() ,datas.get(pos));
                        }
                    }
                }
            }
        });


        return view;
    }

    /**
     * Relies on the pay_item structure: each row's first child is a ViewGroup whose child 1 is the
     * name TextView and child 2 the CheckBox. Rows of another shape are left untouched. Every
     * matching row in both areas, including the tapped one, is unchecked and greyed.
     */
    private void onClearOthers(int pos) {

        int contentCount = contentLayout.getChildCount();
        int expandableCount = expandableLayout.getChildCount();

        if (contentLayout != null && contentCount > 0) {
            for (int i = 0; i < contentCount; i++) {
                ViewGroup viewGroup = (ViewGroup) contentLayout.getChildAt(i);
                if (viewGroup.getChildAt(0) instanceof ViewGroup) {
                    View view = ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(2);
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(false);
                    }
                    view = ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(1);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.gray_999999));
                    }
                }
            }

        }
        if (expandableLayout != null && expandableCount > 0) {

            for (int i = 0; i < expandableCount; i++) {
                ViewGroup viewGroup = (ViewGroup) expandableLayout.getChildAt(i);
                if (viewGroup.getChildAt(0) instanceof ViewGroup) {
                    View view = ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(2);
                    if (view instanceof CheckBox) {
                        ((CheckBox) view).setChecked(false);
                    }
                    view = ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(1);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.gray_999999));
                    }
                }
            }


        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A spec of 0 means UNSPECIFIED mode with size 0, so the expandable area reports its full
        // natural height. That height is cached once it is non-zero. If it measures 0, for example
        // before any rows exist, it is measured again on the next pass.
        if (mContentHeight == 0) {
            expandableLayout.measure(widthMeasureSpec, 0);
            mContentHeight = expandableLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isfirst = true;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isfirst == true) {
            isfirst = false;
        } else {
            return;
        }
    }

    public void setListener(OnChoosePaywayListener listener) {
        this.listener = listener;
    }

    public void getCoinBalance() {
    }

    @Override
    public void getCoinBalance(BigDecimal coinBalance) {
    }

    @Override
    public void onPFCheckBack() {

    }

    /**
     * The presenter calls this when the card check lets the payment go on, and the model it passes
     * is reported as a normal choice.
     */
    @Override
    public void onPFCheckContinue(IPayWayModel model) {
        if (listener != null) {
            listener.onChoose(model);
        }
    }

    @Override
    public void onPFindingCard(int proid) {

    }








}

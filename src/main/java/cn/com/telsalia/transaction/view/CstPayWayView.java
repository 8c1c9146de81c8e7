/*
 * Shows a list of payment methods as inflated rows, each with a check box, and reports the chosen
 * method to OnChoosePaywayListener. setBeans copies the non-null models, places the first two rows
 * in contentLayout and the rest in expandableLayout, and builds every row through getLayout.
 * getLayout binds the row and applies the initial selection, which may call the listener while the
 * list is still being built. So the listener and hasChooseResult must be set before setBeans. The
 * two PUFA card types are first checked by CstPayViewPresenter, which reports back through
 * onPFCheckContinue before the listener's onChoose is called.
 */
package cn.com.telsalia.transaction.view;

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

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.pay.CstPayViewPresenter;
import cn.com.telsalia.pay.IPayViewConstact;
import cn.com.telsalia.pay.IPayWayModel;
import cn.com.telsalia.pay.PayType;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.pay.TakeoutPayBean;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 支付方式view
 */

public class CstPayWayView<T extends IPayWayModel> extends LinearLayout implements IPayViewConstact.IView {
    private Context context;

    private LinearLayout contentLayout;

    private LinearLayout expandableLayout;

    private RelativeLayout moreLayout;

    private TextView tvExpandStatus;

    private TextView mCoinBalanceTV;

    // 上次选中的位置
    private int chooosed = -1;
    // 收起内容的高度
    int mContentHeight = 0;
    // 标题的高度
    int mTitleHeight = 0;
    // 动画对象
    private Animation animation;
    // 逆时针旋转
    private Animation animationUp;
    // 顺时针旋转
    private Animation animationDown;
    // 动画持续时间
    private Integer duration;

    private ImageView more;

    /**
     * Selects the selection mode read by getLayout. When true, preselection comes from each
     * model's isSeclect and taps do not move the check mark. When false, the first row is
     * preselected and taps move the check mark.
     */
    public void setHasChooseResult(boolean hasChooseResult) {
        this.hasChooseResult = hasChooseResult;
    }

    private boolean hasChooseResult;

    private boolean isExpand = false;

    private boolean isfirst = true;

    /**
     * Holds only non-null models, in display order. A row's index into this list equals its
     * position across contentLayout followed by expandableLayout.
     */
    private List<T> datas = new ArrayList<>();

    private BigDecimal coinBalance = BigDecimal.ZERO;

    /**
     * Raw-typed listener, so onChoose also accepts the IPayWayModel handed back by the presenter.
     */
    private OnChoosePaywayListener listener;

    /**
     * Created in init with this view as its IView, so the presenter's card-check results arrive at
     * the onPF methods below.
     */
    private CstPayViewPresenter mPresenter;

    public CstPayWayView(Context context) {
        this(context,null);
    }

    public CstPayWayView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CstPayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    public void init(final Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.yjj_cst_pay_way_view, this, true);
        this.contentLayout = (LinearLayout) findViewById(R.id.yjj_content);
        this.expandableLayout = (LinearLayout) findViewById(R.id.yjj_expandable_content);
        this.moreLayout = (RelativeLayout) findViewById(R.id.yjj_more_layout);
        this.tvExpandStatus = (TextView) findViewById(R.id.yjj_tv_expandstatus);
        // The "more" bar is hidden and the expandable part is shown, so every row is visible
        // regardless of the two-row split.
        moreLayout.setVisibility(View.GONE);
        expandableLayout.setVisibility(View.VISIBLE);
        mPresenter=new CstPayViewPresenter(this,context);

    }

    /**
     * 设置含有图标的选择
     *
     * @param datas
     */
    public void setBeans(List<T> datas) {
        // Null or empty input returns early and leaves the previously shown rows and model list
        // unchanged.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        this.datas.clear();
        for (int i = 0; i < datas.size(); i++) {
           if(datas.get(i)!=null)  this.datas.add(datas.get(i));
        }

        if (contentLayout != null) contentLayout.removeAllViews();
        if (expandableLayout != null) expandableLayout.removeAllViews();

        // Example with five models: indices 0 and 1 go to contentLayout, and 2, 3 and 4 go to
        // expandableLayout. Rows are built in order, so getLayout for a row only sees rows added
        // before it.
        for (int i = 0; i < this.datas.size(); i++) {
            if (i < 2) contentLayout.addView(getLayout(i), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            else
                expandableLayout.addView(getLayout(i), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        requestLayout();
    }

    public View getLayout(final int index) {
        // Inflated with a null root, so the item's root layout params from XML are dropped.
        // setBeans supplies MATCH_PARENT params when adding the row.
        View view = LayoutInflater.from(context).inflate(R.layout.yjj_pay_item, null);
        ImageView logo = (ImageView) view.findViewById(R.id.yjj_iv_logo);
        final TextView name = (TextView) view.findViewById(R.id.yjj_tv_pay_way_name);
        ImageView recommend = (ImageView) view.findViewById(R.id.yjj_iv_recommend);
        TextView desc = (TextView) view.findViewById(R.id.yjj_tv_pay_way_desc);
        LinearLayout layoutCoinInfo=(LinearLayout) view.findViewById(R.id.yjj_layout_coin_info);
        TextView coinBalance = (TextView) view.findViewById(R.id.yjj_tv_coin_balance);
        TextView topUpTV = (TextView) view.findViewById(R.id.yjj_tv_top_up);
        ImageView topUpHint = (ImageView) view.findViewById(R.id.yjj_iv_top_up_hint);
        ImageView uppayLogo=(ImageView)view.findViewById(R.id.yjj_iv_icon_union_pay);
        ImageView uppayLogoOther=(ImageView)view.findViewById(R.id.yjj_iv_icon_union_pay_left);
        TextView payWayNameOther=(TextView)view.findViewById(R.id.yjj_tv_pay_way_name_middle);

        //外卖优惠信息列表
        RecyclerView mRecommendRV =view.findViewById(R.id.yjj_rv_recommend_lite);
        mRecommendRV.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));


        if(datas.get(index)!=null){
            // Every model in datas is non-null, so the coin-info block is hidden on every row
            // built here.
            NoNullUtils.setVisible(layoutCoinInfo,false);
        }
        name.setText(datas.get(index).getPayName());
        payWayNameOther.setText(datas.get(index).getPayName());
        LoadImgUtils.loadImageAsCenterInside(logo, datas.get(index).getPayLogo());
        NoNullUtils.setVisible(recommend, datas.get(index).isRecommend());
        // The description line appears only when getRecommendInfo is non-empty.
        if(NoNullUtils.isEmpty(datas.get(index).getRecommendInfo())){
            NoNullUtils.setVisible(desc,false);
        }else{
            NoNullUtils.setVisible(desc,true);
            NoNullUtils.setText(desc,datas.get(index).getRecommendInfo());
        }

        // Only takeout pay entries with a non-empty recommend list show the horizontal offer
        // strip. Each such row gets its own adapter over that list.
        if(datas.get(index) instanceof TakeoutPayBean.PaywayListEntity
                &&!NoNullUtils.isEmptyOrNull(((TakeoutPayBean.PaywayListEntity) datas.get(index)).getRecommendInfoList())){
            mRecommendRV.setVisibility(View.VISIBLE);
            mRecommendRV.setAdapter(new CommonAdapter<TakeoutPayBean.RecommendInfo>(context,R.layout.takeout_item_recommend_info,
                    ((TakeoutPayBean.PaywayListEntity) datas.get(index)).getRecommendInfoList()){

                @Override
                public void convert(ViewHolder holder, TakeoutPayBean.RecommendInfo recommendInfo) {
                    // A null offer entry is shown as empty text instead of being skipped.
                    holder.setText(R.id.yjj_tv_name,recommendInfo!=null?recommendInfo.getRecommendInfo():"");
                }
            });
        }else{
            mRecommendRV.setVisibility(View.GONE);
        }

        // Integer division makes the second test true for pay types 3000 to 5999. For example,
        // 4200/3000 is 1 and matches, while 6000/3000 is 2 and does not. TYPE_UPPAY uses the
        // middle name with the left logo and allows two description lines. Other matching types
        // keep the normal name with the right logo and one line.
        if(datas.get(index).getPayType()==PayType.TYPE_UPPAY ||
            datas.get(index).getPayType()/3000==1){
            if(datas.get(index).getPayType()==PayType.TYPE_UPPAY){
                NoNullUtils.setVisible(name,false);
                NoNullUtils.setVisible(payWayNameOther,true);
                NoNullUtils.setVisible(uppayLogoOther,true);
                NoNullUtils.setVisible(uppayLogo,false);
                LoadImgUtils.loadImage(uppayLogoOther, "http://static.example/icon_pay_uppay.png");
                desc.setMaxLines(2);
            }else{
                NoNullUtils.setVisible(name,true);
                NoNullUtils.setVisible(payWayNameOther,false);
                NoNullUtils.setVisible(uppayLogoOther,false);
                NoNullUtils.setVisible(uppayLogo,true);
                LoadImgUtils.loadImage(uppayLogo, "http://static.example/icon_pay_uppay.png");
                desc.setMaxLines(1);
            }
        }else{
            // All other pay types show no union logo and use the normal name view with one
            // description line.
            NoNullUtils.setVisible(uppayLogo,false);
            NoNullUtils.setVisible(uppayLogoOther,false);
            NoNullUtils.setVisible(name,true);
            NoNullUtils.setVisible(payWayNameOther,false);
            desc.setMaxLines(1);
        }


        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.yjj_check_box);
        // In result mode, each row flagged isSeclect clears the check boxes of rows already added,
        // then checks itself and fires onResultChoose. If several rows are flagged, the last one
        // stays checked, but onResultChoose fires once for each flagged row.
        if (hasChooseResult) {
            if (datas.get(index).isSeclect()) {
                onClearOthers(index);
                name.setTextColor(getResources().getColor(R.color.color_333333));
                checkBox.setChecked(true);
                if (listener != null) listener.onResultChoose(datas.get(index));

            } else {
                checkBox.setChecked(false);
            }
        } else {
            // Outside result mode, only the first row is checked during the build and reported
            // through onChoose. No clearing is needed because setBeans emptied both containers
            // first.
            if (index == 0) {
                checkBox.setChecked(true);
                name.setTextColor(getResources().getColor(R.color.color_333333));
                if (listener != null) listener.onChoose(datas.get(index));

            }
        }

        view.setOnClickListener(new OnClickListener() {// 添加事件
            @Override
            public void onClick(View v) {

                // In result mode a tap leaves the check boxes as they are and only notifies the
                // listener.
                if (!hasChooseResult) {
                    onClearOthers(index);
                    checkBox.setChecked(true);
                    name.setTextColor(getResources().getColor(R.color.color_333333));
                }
                // With no listener set, a tap on a PUFA row also skips the presenter's card check.
                if (listener != null) {
                    int payType=datas.get(index).getPayType();
                    // The two PUFA card types are not reported right away. The presenter checks
                    // for the card first and, if it continues, calls onPFCheckContinue, which then
                    // notifies the listener.
                    if(payType==PayType.TYPE_PUFA_FUTURE_CARD || payType==PayType.TYPE_PUFA_CREDIT_CARD){
                        //需先检查是否已有对应的卡
                        if(mPresenter!=null)
                            mPresenter.checkHasPFcard(datas.get(index).getPayType(),datas.get(index));
                    }else{
                        listener.onChoose(datas.get(index));
                    }
                }
            }
        });

        return view;
    }

    /**
     * Depends on the row layout's structure: each row's first child must be a ViewGroup whose
     * child 1 is the name TextView and child 2 is the CheckBox. The instanceof checks make a
     * reordered layout skip rows without an error. Unchecked names are greyed with gray_999999.
     */
    private void onClearOthers(int index) {
        int count = contentLayout.getChildCount();
        int count2 = expandableLayout.getChildCount();
        if (contentLayout != null) {
            if (count > 0) {
                for (int j = 0; j < count; j++) {
                    ViewGroup v = (ViewGroup) contentLayout.getChildAt(j);
                    View view = v.getChildAt(0);
                    if (view instanceof ViewGroup) {
                        View view1 = ((ViewGroup) v.getChildAt(0)).getChildAt(2);
                        if (view1 instanceof CheckBox) {
                            ((CheckBox) view1).setChecked(false);
                        }
                        View view2 = ((ViewGroup) v.getChildAt(0)).getChildAt(1);
                        if (view2 instanceof TextView) {
                            ((TextView) view2).setTextColor(getResources().getColor(R.color.gray_999999));
                        }
                    }
                }
            }
        }
        if (expandableLayout != null) {
            if (count2 > 0) {
                for (int k = 0; k < count2; k++) {
                    ViewGroup v = (ViewGroup) expandableLayout.getChildAt(k);
                    View view = v.getChildAt(0);

                    if (view instanceof ViewGroup) {
                        View view1 = ((ViewGroup) v.getChildAt(0)).getChildAt(2);
                        if (view1 instanceof CheckBox) {
                            ((CheckBox) view1).setChecked(false);
                        }
                        View view2 = ((ViewGroup) v.getChildAt(0)).getChildAt(1);
                        if (view2 instanceof TextView) {
                            ((TextView) view2).setTextColor(getResources().getColor(R.color.gray_999999));
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec of 0 means UNSPECIFIED with size 0, so the child reports its natural
        // height. The measurement is repeated on later passes for as long as it yields 0.
        if (mContentHeight == 0) {
            expandableLayout.measure(widthMeasureSpec, 0);
            mContentHeight = expandableLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isfirst) {
            isfirst = false;
        }
    }

    /**
     * Set this before setBeans, or the initial onChoose and onResultChoose calls made during the
     * build are lost.
     */
    public void setListener(OnChoosePaywayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPFCheckContinue(IPayWayModel paywayModel) {
        if(listener!=null) listener.onChoose(paywayModel);
    }

    @Override
    public void onPFCheckBack() {

    }

    @Override
    public void onPFindingCard(int provider) {

    }

    /**
     * onChoose reports a user or default choice. onResultChoose reports a preselected choice
     * restored in result mode.
     */
    public interface OnChoosePaywayListener<T extends IPayWayModel> {
        void onChoose(T payWay);

        void onResultChoose(T payWay);
    }



}

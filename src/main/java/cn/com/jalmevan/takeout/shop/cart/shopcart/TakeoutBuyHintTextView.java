/*
 * Shows a one-line promotion hint above the cart bar. setHintData(TakeoutAmountBean) gives
 * display() amount data, from which it builds either a reduce-tier message with colored amounts or
 * a special-price discount line. setHintData(String) sets plain text and drops the bean, so
 * visibility then depends only on that text being non-blank. setForceHide lets the cart bar hide
 * the hint while its list is open. Every path through display() ends in GONE while the flag is
 * set.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.List;

public class TakeoutBuyHintTextView extends LinearLayout {
    /**
     * Latest amount data. When null, display() only checks whether the current text is blank.
     */
    TakeoutAmountBean takeoutAmountBean;
    private TextView hintTextview;
    private List<TakeoutActivityBean.ReduceValue> reduceValueList;

    /**
     * While true, display() and setHintData(String) never make the view visible.
     */
    boolean isForceHide = false;

    public TakeoutBuyHintTextView(Context context) {
        this(context, null);
    }

    public TakeoutBuyHintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeoutBuyHintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.takeout_text_hint_view, this, true);
        hintTextview = findViewById(R.id.tv_hint);
    }

    public void setHintData(TakeoutAmountBean bean) {
        takeoutAmountBean = bean;

        display();
    }

    /**
     * An empty or blank string ends hidden, because display() finds no bean and blank text.
     */
    public void setHintData(String hint){
        NoNullUtils.setText(hintTextview,hint);
        takeoutAmountBean = null;

        if(!isForceHide) {
            setVisibility(VISIBLE);
        }
        display();
    }

    /**
     * Hiding takes effect at once. Releasing re-runs display() rather than forcing VISIBLE, so a
     * blank hint or a negative total stays hidden.
     */
    public void setForceHide(boolean forceHide) {
        isForceHide = forceHide;
        if(isForceHide){
            setVisibility(GONE);
        }else{
            display();
        }
    }

    private CharSequence getText() {
        if (hintTextview != null) {
            return hintTextview.getText();
        }
        return "";
    }

    /**
     * 根据金额信息显示满减或特价优惠提示，无金额信息时按当前文字决定是否显示
     */
    private void display() {
        if (takeoutAmountBean != null) {

            if (takeoutAmountBean.isReduce()) {
                //如果是强制藏的，则隐藏
                if (isForceHide) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }

                StringBuffer sb = new StringBuffer("");

                // Text is built only for a non-negative total. A negative total hides the view and
                // leaves the old text in place.
                if(BigDecimal.ZERO.compareTo(takeoutAmountBean.getAmout())<=0) {
                    //显示已减xx
                    if (takeoutAmountBean.getCutAmount().compareTo(BigDecimal.ZERO) > 0) {
                        sb.append("已减");
                        sb.append(takeoutAmountBean.getCutAmount().stripTrailingZeros().toPlainString());
                        sb.append("元");
                    }


                    // The span bounds stay 0 when there is no next tier, and the end > 0 checks
                    // below use that to skip coloring.
                    int nextGoalAmountStart = 0;
                    int nextGoalAmountEnd = 0;

                    int nextGoalCutAmountStart = 0;
                    int nextGoalCutAmountEnd = 0;
                    if (takeoutAmountBean.getNextGoalAmout() != null && takeoutAmountBean.getNextGoalAmout().compareTo(BigDecimal.ZERO) > 0) {

                        if (takeoutAmountBean.getCutAmount().compareTo(BigDecimal.ZERO) > 0) {
                            sb.append(";");
                        }
                        sb.append("再买");
                        nextGoalAmountStart = sb.length();
                        // The gap is measured from the original amount. With cut 5, next goal 50,
                        // oriAmount 42 and next cut 10, the text is "已减5元;再买8元减10元", with "8元"
                        // (7–9) and "10元" (10–13) colored.
                        sb.append(takeoutAmountBean.getNextGoalAmout().subtract(takeoutAmountBean.getOriAmount()).stripTrailingZeros().toPlainString());
                        sb.append("元");
                        nextGoalAmountEnd = sb.length();

                        sb.append("减");
                        nextGoalCutAmountStart = sb.length();
                        sb.append(takeoutAmountBean.getGetNextGoalCutAmout().stripTrailingZeros().toPlainString());
                        sb.append("元");
                        nextGoalCutAmountEnd = sb.length();
                    }
                    SpannableString spannableString = new SpannableString(sb);

                    //设置下一档位差距颜色
                    if (nextGoalAmountEnd > 0) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A61")),
                                nextGoalAmountStart,
                                nextGoalAmountEnd,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    //设置下一档位减免颜色
                    if (nextGoalCutAmountEnd > 0) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A61")),
                                nextGoalCutAmountStart,
                                nextGoalCutAmountEnd,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    //显示动态文字
                    if (hintTextview != null) {
                        hintTextview.setText(spannableString);
                    }


                }else{
                    setVisibility(GONE);
                }
            } else {
                // Non-reduce path: a positive cut shows a special-price line. The amount is
                // printed without stripTrailingZeros, so its scale shows.
                if (takeoutAmountBean.getCutAmount().compareTo(BigDecimal.ZERO) > 0) {
                    if (hintTextview != null) {
                        hintTextview.setText("特价折扣优惠" + takeoutAmountBean.getCutAmount() + "元");
                    }
                    if (isForceHide) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                } else {
                    // With no cut, visibility follows whatever text the view already holds.
                    if (!NoNullUtils.isEmpty(getText().toString().trim())) {
                        if (isForceHide) {
                            setVisibility(GONE);
                        } else {
                            setVisibility(VISIBLE);
                        }
                    } else {
                        setVisibility(GONE);
                    }
                }

            }
        } else {
            if (!NoNullUtils.isEmpty(getText().toString().trim())) {
                if (isForceHide) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(GONE);
            }
        }
    }
}

/*
 * A three-step progress indicator. It inflates its own layout, then keeps three number and label
 * text pairs and the two connector views between them. setStep(n) gives each step whose index is
 * at most n the checked look and every later step the unchecked look. Each connector takes the
 * checked background once the step on its left is reached.
 */
package cn.com.jalmevan.srcbwallet.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class CstSRCBStepView extends LinearLayout{

    /**
     * The number and label views are filled once by initView; setStep assumes they are non-null,
     * so it must not run before construction finishes.
     */
    private TextView mStepOneNumTV;
    private TextView mStepOneNameTV;
    private TextView mStepTwoNumTV;
    private TextView mStepTwoNameTV;
    private TextView mStepThreeNumTV;
    private TextView mStepThreeNameTV;

    private View mLineOneTwoView;
    private View mLineTwoThreeView;

    /**
     * Kept only so that initView can reach LayoutInflater; init assigns it before calling
     * initView.
     */
    private Context context;
    public CstSRCBStepView(Context context) {
        super(context);
        init(context);
    }

    public CstSRCBStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstSRCBStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout,
        // which is why findViewById on this works right afterwards.
        LayoutInflater.from(context).inflate(R.layout.srcbwallet_view_cst_step,this,true);
        mStepOneNumTV = findViewById(R.id.tv_step_one_num);
        mStepOneNameTV = findViewById(R.id.tv_step_one_text);
        mStepTwoNumTV = findViewById(R.id.tv_step_two_num);
        mStepTwoNameTV = findViewById(R.id.tv_step_two_text);
        mStepThreeNumTV = findViewById(R.id.tv_step_three_num);
        mStepThreeNameTV = findViewById(R.id.tv_step_three_text);

        mLineOneTwoView = findViewById(R.id.view_line_one_two);
        mLineTwoThreeView = findViewById(R.id.view_line_two_three);
    }

    /**
     * Example: setStep(2) checks steps one and two and leaves step three unchecked. Both
     * connectors get the gradient, because the second connector only needs step >= 2. A value of 0
     * or less unchecks everything, and any value above 3 looks the same as 3.
     */
    public void setStep(int step){
        setStatus(step >= 1,mStepOneNumTV,mStepOneNameTV);
        setStatus(step >= 2,mStepTwoNumTV,mStepTwoNameTV);
        setStatus(step >= 3,mStepThreeNumTV,mStepThreeNameTV);
        // A connector is lit by the step it leaves, not the step it reaches. So at step 1 the line
        // from one to two is already highlighted.
        setDividerLine(step >= 1, mLineOneTwoView);
        setDividerLine(step >= 2, mLineTwoThreeView);
    }

    /**
     * 设置状态
     * @param isChecked
     * @param numTV  标号
     * @param nameTV 铭文
     */
    private void setStatus(boolean isChecked, TextView numTV, TextView nameTV){
        if (isChecked) {
            numTV.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            numTV.setTextColor(Color.parseColor("#2f2f2f"));
            nameTV.setTextColor(Color.parseColor("#2f2f2f"));
        }else {
            numTV.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            numTV.setTextColor(Color.WHITE);
            nameTV.setTextColor(Color.parseColor("#B0B5BB"));
        }
    }

    /**
     * The checked state uses a drawable and the unchecked state a plain color resource; both go
     * through setBackgroundResource.
     */
    private void setDividerLine(boolean isChecked, View divider) {
        if (isChecked) {
            divider.setBackgroundResource(R.drawable.shape_gradient_ffdf00_e5e5e5);
        }else{
            divider.setBackgroundResource(R.color.color_e5e5e5);
        }

    }
}

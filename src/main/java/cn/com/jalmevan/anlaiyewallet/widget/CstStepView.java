/*
 * Draws a three-step progress indicator, each step having a number badge and a name, with a
 * divider line between consecutive steps. Each constructor inflates view_cst_step into this layout
 * and caches the six text views and two line views. setStep then marks every step at or below the
 * given number as reached and the rest as not reached, and colours each divider in the same way.
 */
package cn.com.jalmevan.anlaiyewallet.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * 步骤标识View
 */
public class CstStepView extends LinearLayout{

    /**
     * Held so that initView can inflate the layout with the context the view was built with.
     */
    private Context context;

    private TextView mStepOneNumTV;
    private TextView mStepTwoNumTV;
    private TextView mStepThreeNumTV;

    private TextView mStepOneNameTV;
    private TextView mStepTwoNameTV;
    private TextView mStepThreeNameTV;

    private View mLineOneTwoView;
    private View mLineTwoThreeView;


    public CstStepView(Context context) {
        super(context);
        init(context);
    }

    public CstStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout, and
        // the findViewById calls below can only succeed after this line.
        LayoutInflater.from(context).inflate(R.layout.view_cst_step,this,true);
        mStepOneNumTV = (TextView)findViewById(R.id.tv_step_one_num);
        mStepOneNameTV = (TextView)findViewById(R.id.tv_step_one_text);
        mStepTwoNumTV = (TextView)findViewById(R.id.tv_step_two_num);
        mStepTwoNameTV = (TextView)findViewById(R.id.tv_step_two_text);
        mStepThreeNumTV = (TextView)findViewById(R.id.tv_step_three_num);
        mStepThreeNameTV = (TextView)findViewById(R.id.tv_step_three_text);

        mLineOneTwoView = findViewById(R.id.view_line_one_two);
        mLineTwoThreeView = findViewById(R.id.view_line_two_three);
    }

    /**
     * With setStep(2), steps one and two are reached and step three is grey, and both dividers are
     * highlighted. The first divider turns on at step 1 and the second at step 2, so each divider
     * lights up as soon as the step before it is reached. A value of 0 or below clears everything,
     * and any value above 3 looks the same as 3.
     */
    public void setStep(int step){
        setStatus(step >= 1,mStepOneNumTV,mStepOneNameTV);
        setStatus(step >= 2,mStepTwoNumTV,mStepTwoNameTV);
        setStatus(step >= 3,mStepThreeNumTV,mStepThreeNameTV);
        setDividerLine(step >= 1,mLineOneTwoView);
        setDividerLine(step >= 2,mLineTwoThreeView);
    }

    /**
     * tv1 is the number badge, which gets both a background and a text colour; tv2 is the step
     * name, which only gets a text colour.
     */
    private void setStatus(boolean isChecked,TextView tv1,TextView tv2){
        if(isChecked){
            tv1.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            tv1.setTextColor(Color.parseColor("#2f2f2f"));
            tv2.setTextColor(Color.parseColor("#2f2f2f"));
        }else{
            tv1.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            tv1.setTextColor(Color.WHITE);
            tv2.setTextColor(Color.parseColor("#B0B5BB"));
        }
    }

    /**
     * A reached divider gets the gradient drawable, while an unreached one gets a flat colour
     * resource.
     */
    private void setDividerLine(boolean isChecked,View view){
        if(isChecked){
            view.setBackgroundResource(R.drawable.shape_gradient_ffdf00_e5e5e5);
        }else{
            view.setBackgroundResource(R.color.color_e5e5e5);
        }
    }
}

/*
 * Draws a 240-degree gauge made of a thin outer arc, a thick background arc and a coloured
 * progress arc, with the score number in the middle and a hint line below it. Sizes and colours
 * come from styleable attributes with defaults, and initVariable turns them into radii and paints
 * once, at construction. setCreditScore starts a worker thread that counts up from zero every 30
 * ms. Each value goes through circleHandler to setShowCreditScore, which updates mShowCredit and
 * mShowProgress and asks for a redraw. onDraw reads those two fields each frame.
 */
package cn.com.telsalia.transaction.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.com.telsalia.transaction.R;

public class SemicircleView extends View {

    /**
     * 线的半径 底层的半径 圆弧厚度 已使用字体 已使用比例的字体
     */
    private float mLineRadius, mArcRadius, mArcStrokeWidth, mUsedTextSize, mUsedPercentTextSize;

    /**
     * 画圆的画笔 底部背景圆画笔 已使用区域圆画笔 已使用文字画笔
     */
    private Paint mLineArcPaint, mBackgroudArcPaint, mUsedArcPaint, mUsedTxtPaint, mUsedPercentTxtPaint;
    /**
     * 底部背景圆的颜色 ，已经使用区域圆的颜色
     */
    private int mLineArcColor;
    private int mBackgroundArcColor;
    private int mUsedArcColor;

    /**
     * 中心点坐标
     */
    private int mXCenter, mYCenter;
    /**
     * 用来绘制中间百分比文字高度
     */
    private float mUsedPercentTxtHeight;

    /**
     * 进度中显示的信用分
     */
    private int creditScore;

    private Context mContext;

    /**
     * 信用分占满分的百分比
     */
    private float mProgress = 0f;
    /**
     * 提示信息
     */
    private String mUserdAndAll = "";

    /**
     * The other two constructors delegate here, so attributes and paints are always set up before
     * the first draw.
     */
    public SemicircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttrs(context, attrs);
        initVariable();
    }

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SemicircleView, 0, 0);
            //半径
            mLineRadius = typedArray.getDimension(R.styleable.SemicircleView_radius, 120f);

            //圆弧厚度
            mArcStrokeWidth = typedArray.getDimension(R.styleable.SemicircleView_strokeWidth, 12f);
            //背景色
            mBackgroundArcColor = typedArray.getColor(R.styleable.SemicircleView_bgArcColor, 0xffffffff);
            //数据色
            mUsedArcColor = typedArray.getColor(R.styleable.SemicircleView_usedArcColor, 0xffff3d3b);
            //字体大小
            mUsedTextSize = typedArray.getDimension(R.styleable.SemicircleView_usedTextSize, 14f);

            //字体大小
            mUsedPercentTextSize = typedArray.getDimension(R.styleable.SemicircleView_usedPercentTextSize, 52f);

        // The TypedArray is recycled only after all attributes have been read; reading from it
        // afterwards is not allowed.
        typedArray.recycle();
    }

    private void initVariable() {
        // Derives the two radii from the attributes. With the defaults of 120 and 12, mLineRadius
        // becomes 126 and mArcRadius 126 − 21.6 = 104.4, so the thin line sits outside the thick
        // arcs.
        mLineRadius = mLineRadius +mArcStrokeWidth/2;
        mArcRadius = mLineRadius - mArcStrokeWidth*1.8f;
        mLineArcColor = 0x33ffffff;

        mLineArcPaint = new Paint();
        mLineArcPaint.setAntiAlias(true);
        mLineArcPaint.setColor(mLineArcColor);
        mLineArcPaint.setStyle(Paint.Style.STROKE);
        mLineArcPaint.setStrokeWidth(1f);
        // Round caps give the arc ends rounded tips; on the thick arcs these reach half the stroke
        // width past the sweep.
        mLineArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mBackgroudArcPaint = new Paint();
        mBackgroudArcPaint.setAntiAlias(true);
        mBackgroudArcPaint.setColor(mBackgroundArcColor);
        mBackgroudArcPaint.setStyle(Paint.Style.STROKE);
        mBackgroudArcPaint.setStrokeWidth(mArcStrokeWidth);
        mBackgroudArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mUsedArcPaint = new Paint();
        mUsedArcPaint.setAntiAlias(true);
        mUsedArcPaint.setColor(mUsedArcColor);
        mUsedArcPaint.setStyle(Paint.Style.STROKE);
        mUsedArcPaint.setStrokeWidth(mArcStrokeWidth);
        mUsedArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mUsedTxtPaint = new Paint();
        mUsedTxtPaint.setAntiAlias(true);
        mUsedTxtPaint.setStyle(Paint.Style.FILL);
        mUsedTxtPaint.setColor(0xffffffff);
        mUsedTxtPaint.setTextSize(mUsedTextSize);

        mUsedPercentTxtPaint = new Paint();
        mUsedPercentTxtPaint.setAntiAlias(true);
        mUsedPercentTxtPaint.setStyle(Paint.Style.FILL);
        mUsedPercentTxtPaint.setColor(0xffffffff);
        mUsedPercentTxtPaint.setTextSize(mUsedPercentTextSize);
        Paint.FontMetrics fontMetrics = mUsedPercentTxtPaint.getFontMetrics();
        // Full text height (descent minus ascent, rounded up), used in onDraw to shift the centre
        // number down so it looks vertically centred.
        mUsedPercentTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //居中
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        RectF rectlineF = new RectF(); //RectF对象
        rectlineF.left = mXCenter - mLineRadius;  //左边
        // The oval spans centre − 3r/4 to centre + 5r/4, which is still 2r tall, so its centre
        // lies r/4 below the view's centre. With r = 126 that runs from 94.5 above to 157.5 below
        // the centre.
        rectlineF.top = mYCenter - mLineRadius/4*3;  //上边
        rectlineF.right = mXCenter + mLineRadius; //右边
        rectlineF.bottom = mYCenter + mLineRadius*5/4; //下边
        RectF rectF = new RectF(); //RectF对象
        rectF.left = mXCenter - mArcRadius;  //左边
        rectF.top = mYCenter - mArcRadius/4*3;  //上边
        rectF.right = mXCenter + mArcRadius; //右边
        rectF.bottom = mYCenter + mArcRadius*5/4; //下边
        // Android measures angles clockwise from three o'clock, so −210 is 150° (lower left).
        // Sweeping 240° ends at 30° (lower right), leaving a 120° gap at the bottom.
        canvas.drawArc(rectlineF, -210, 240, false, mLineArcPaint);
        canvas.drawArc(rectF, -210, 240, false, mBackgroudArcPaint);
        // Sweep grows with the percentage; mShowProgress 50 gives 50 × 240 / 100 = 120 degrees.
        canvas.drawArc(rectF, -210, mShowProgress * 240 / 100, false, mUsedArcPaint);
        //中心信用分数字
        String centerText = mShowCredit+"";

        float centerTextWidth = mUsedPercentTxtPaint.measureText(centerText, 0, centerText.length());
        // The baseline sits a third of the text height below the centre, which roughly centres the
        // digits vertically; x is shifted left by half the measured width.
        canvas.drawText(centerText, mXCenter - centerTextWidth / 2, mYCenter + mUsedPercentTxtHeight / 3, mUsedPercentTxtPaint);

        //当前信用和满分
        float preStrWidth = mUsedTxtPaint.measureText(mUserdAndAll, 0, mUserdAndAll.length());
        float preStrX = mXCenter - preStrWidth / 2;
        // The hint is centred horizontally, with its baseline half the inner arc radius below the
        // centre.
        canvas.drawText(mUserdAndAll, preStrX, mYCenter + mArcRadius*0.5f, mUsedTxtPaint);

    }


    /**
     * Score and percentage now on screen. They are written only by setShowCreditScore and read by
     * onDraw.
     */
    int mShowCredit = 0;
    float mShowProgress = 0f;

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the view, so
     * messages from CircleThread are handled on that thread.
     */
    private Handler circleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int mProgress = (int) msg.obj;
                setShowCreditScore(mProgress);
            }
        }
    };

    /**
     * 满分信用
     */
    private int maxCredit = 666;
    /**
     * Turns an animated score into a whole percentage of maxCredit, which setCreditScore replaces
     * before the animation starts.
     */
    private void setShowCreditScore(int score){
        mShowCredit = score;
        // Integer division runs before the float store, so fractions are lost. With score 333 and
        // max 666 this gives 33300 / 666 = 50.
        mShowProgress = (mShowCredit * 100) / maxCredit;
        // postInvalidate schedules a redraw from any thread, and the next onDraw picks up the new
        // values.
        postInvalidate();
    }

    /**
     * 为了实现动态显示信用
     */
    private class CircleThread implements Runnable {
        /**
         * step grows by one on each tick, so the increments are 1, 2, 3, … and progress after n
         * ticks is n(n+1)/2.
         */
        int step = 0;
        int progress = 0;

        @Override
        public void run() {

            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(30);
                    step++;
                    // A fresh Message is created on each tick because a message that has already
                    // been sent is owned by the handler's queue.
                    Message msg = new Message();
                    msg.what = 1;
                    // With creditScore 100, tick 13 reaches 91 and tick 14 reaches 105, which is
                    // sent. Tick 15 then sends exactly 100 and returns, ending the thread.
                    if (progress < creditScore) {
                        progress = (progress + step);
                        msg.obj = progress;
                        circleHandler.sendMessage(msg);
                    } else {
                        progress = creditScore;
                        msg.obj = progress;
                        circleHandler.sendMessage(msg);
                        return;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置信用
     *
     * @param showCredit    信用
     * @param maxCredit 满分
     */
    public void setCreditScore(int showCredit, int maxCredit) {
        // A maxCredit of zero throws ArithmeticException here, before any thread starts.
        mProgress = (showCredit * 100) / maxCredit;
        creditScore = showCredit;
        this.maxCredit = maxCredit;
        // Each call starts a new thread that counts from zero, so the gauge animates again from
        // empty.
        new Thread(new CircleThread()).start();
    }


    /**
     * 设置已经使用的圆环颜色
     */
    public void setUsedArcColor(int color) {
        mUsedArcColor = color;
        // The new colour is used from the next draw; no redraw is requested here.
        if (mUsedArcPaint != null)
            mUsedArcPaint.setColor(color);
    }


    /**
     * 设置底部提示文字
     */
    public void setUsedAndAll(String used) {
        // No redraw is requested, so the new text appears on the next draw, such as those
        // triggered by the score animation.
        mUserdAndAll = used;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; at density 1.5, 7 dp gives 10.5 +
     * 0.5 = 11 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, so the result also follows the user's font-size setting.
     */
    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Inverse of sp2px, rounded the same way.
     */
    public static int px2sp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

}

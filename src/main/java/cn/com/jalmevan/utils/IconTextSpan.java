/*
 * Draws a short text as a filled rounded badge inside a line of text, in place of the spanned
 * characters. The constructor converts dp and sp sizes to pixels with the application context's
 * display metrics, measures the text to size the badge, and prepares paints. getSize reports the
 * badge width plus a right margin to the layout. draw centres the badge vertically on the line and
 * centres the text inside the badge.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import cn.com.comlibs.R;

public class IconTextSpan extends ReplacementSpan {

    private float mBgWidth;
    private float mBgHeight;
    private float mRightMargin;
    /**
     * 背景圆角半径
     */
    private float mRadius;
    /**
     * 字体大小
     */
    private float mTextSize;
    /**
     * 填充颜色
     */
    private int mBgColorResId;
    private int mTextColorResId;
    /**
     * 绘制的文本
     */
    private String mText;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 画笔
     */
    private Paint mBgPaint;
    private Paint mTextPaint;

    /**
     * Empty or null text returns before any field is set, leaving mContext null. draw then paints
     * nothing, and getSize returns 0 because both widths stay 0. A non-positive textSize or
     * bgHeight keeps the 13sp or 19dp default.
     */
    public IconTextSpan(Context context, int bgColorResId, String text, int textSize, int bgHeight) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Defaults must be set first: the size overrides replace them, and caculateBgWidth reads
        // mBgHeight and mTextSize.
        initDefaultValue(context, bgColorResId, text);
        if (textSize > 0)
            setmTextSize(textSize);

        if (bgHeight > 0) {
            setmBgHeight(bgHeight);
        }

        mBgWidth = caculateBgWidth(text);
        initPaint();

    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mContext.getResources().getColor(mBgColorResId));//颜色
        mBgPaint.setStyle(Paint.Style.FILL);//充满
        mBgPaint.setAntiAlias(true);// 设置画笔的锯齿效果


        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initDefaultValue(Context context, int bgColorResId, String text) {
        // The application context is stored instead of the caller's, so the span does not hold the
        // caller's context.
        mContext = context.getApplicationContext();
        mBgColorResId = bgColorResId;
        mText = text;

        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, mContext.getResources().getDisplayMetrics());
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, mContext.getResources().getDisplayMetrics());


        // The text colour is always white; no method changes mTextColorResId.
        mTextColorResId = R.color.white;
    }

    /**
     * Takes a dp value. Calling this after construction changes the drawn height but not mBgWidth,
     * which was computed from the earlier height and text size.
     */
    public void setmBgHeight(float bgHeight) {
        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgHeight, mContext.getResources().getDisplayMetrics());

    }

    public void setmTextSize(float textSize) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mContext.getResources().getDisplayMetrics());

    }

    /**
     * 计算背景框宽度
     *
     * @param text 添加背景框的文本
     * @return 背景框的宽度
     */
    private float caculateBgWidth(String text) {
        // One character gives a badge as wide as it is tall. Android caps the corner radius at
        // half the side, so the 50dp radius draws it as a circle. Longer text takes its measured
        // width plus 10dp on each side. For example, 40px bounds at density 2 give 40 + 2×20 =
        // 80px.
        float res = mBgHeight;
        if (text.length() > 1) {
            Rect rect = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(mTextSize);
            paint.getTextBounds(text, 0, text.length(), rect);
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

            res = rect.width() + (padding * 2);
        }
        return res;
    }

    /**
     * 设置文本右侧的margin值,默认2dp
     *
     * @param mRightMarginValue
     */
    public void setRightMarginDpValue(int mRightMarginValue) {
        this.mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRightMarginValue, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The layout reserves the badge width plus the margin, so an 80px badge with 2dp at
        // density 2 takes 84px. fm is left untouched, so line height comes from the surrounding
        // text.
        return (int) (mBgWidth + mRightMargin);
    }


    /**
     * 对角字画
     *
     * @param canvas 画布
     * @param text   需要添加背景框的文本
     * @param start  文本开始位置
     * @param end    文本结束位置
     * @param x      x轴的开始坐标
     * @param top    文本高度顶部
     * @param y      y轴坐标
     * @param bottom 文本高度底部
     * @param paint  画笔
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {


        // Stops here for a span built from empty text, whose fields were never set.
        if (mContext == null) {
            return;
        }

        Paint mBgPaint = new Paint();
        mBgPaint.setColor(mContext.getResources().getColor(mBgColorResId));//颜色
        mBgPaint.setStyle(Paint.Style.FILL);//充满
        mBgPaint.setAntiAlias(true);// 设置画笔的锯齿效果

        //整个textview的字体文本的高
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //整个对角字的Y轴坐标
        float t = y + (fontMetrics.descent - fontMetrics.ascent - mBgHeight) / 2 + fontMetrics.ascent;

        //圆角矩形区域
        RectF rectF = new RectF(x, t, x + mBgWidth, t + mBgHeight);

        // t aligns the badge centre with the text centre. ascent is negative, so y + ascent is the
        // text top, and half the height difference is added to it. For example, ascent -30,
        // descent 8 and badge 38 give t = y - 30.
        canvas.drawRoundRect(rectF, mRadius, mRadius, mBgPaint);

        TextPaint mTextPaint = new TextPaint();  //设置文本画笔相关属性
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        // With centre alignment, the x passed to drawText is the middle of the badge, not its left
        // edge.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        //计算绘制文本相关的坐标，计算出绘制文本的基线Y值
        paint = mTextPaint;
        // The text's top-to-bottom height is centred within mBgHeight, and subtracting top moves
        // from the box top to the baseline. For example, top -20, bottom 6 and badge 38 give 6 +
        // 20 = 26.
        Paint.FontMetrics fontMetrics2 = paint.getFontMetrics();
        float tHeight = fontMetrics2.bottom - fontMetrics2.top;
        float baseLineY = ((mBgHeight - tHeight) / 2) - fontMetrics2.top;
        //绘制文本
        canvas.drawText(mText, x + (mBgWidth / 2), t + baseLineY, mTextPaint);

    }
}

/*
 * Shows centered system-tip rows, such as group changes, new friends, gifts, errors and revoked
 * messages. Each one has only a time, a divider and one tips text view. bindData picks the model
 * class from the chat type, parses the JSON body with Gson, and writes its content into the tips
 * view. Gift and error tips are built as SpannableStrings with clickable parts that report back
 * through onItemOperateListener. CenterSpan vertically centers the gift icon, and
 * CLKLinkMovementMethod highlights a link while it is pressed.
 */
package cn.com.jalmevan.im.imchat.imitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.GiftNewGetMessage;
import cn.com.jalmevan.im.immodel.GroupAdminChangeMessage;
import cn.com.jalmevan.im.immodel.GroupCreateMessage;
import cn.com.jalmevan.im.immodel.GroupMemberChangeMessage;
import cn.com.jalmevan.im.immodel.GroupNameChangeMessage;
import cn.com.jalmevan.im.immodel.ImErrMsg;
import cn.com.jalmevan.im.immodel.NewFriendMessage;
import cn.com.jalmevan.im.immodel.RevokeMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImTipsViewHolder extends ImChatAdapter.ImViewHolder implements ImMsgTypes {

    private View divider;
    private TextView msgTime;
    private TextView tipsInfo;
    /**
     * Set only by the four-argument constructor. Gift and error tips use it to load resources.
     */
    private Context context;

    @Override
    View getDivider() {
        return isNeedNew(divider) ? (divider = findViewById(R.id.unread_flag_line)) : divider;
    }

    /**
     * Tip rows have no name, content, portrait, failure-state or progress views, so these getters
     * return null.
     */
    @Override
    TextView getName() {
        return null;
    }

    @Override
    TextView getMsgTime() {
        return isNeedNew(msgTime) ? (msgTime = (TextView) findViewById(R.id.msg_time)) : msgTime;
    }

    @Override
    View getContentView() {
        return null;
    }

    @Override
    CircleImageView getUserPortrait() {
        return null;
    }

    @Override
    ImageView getMsgStateFailed() {
        return null;
    }

    @Override
    ProgressBar getProgressBar() {
        return null;
    }

    public TextView getTipsInfo() {
        return isNeedNew(tipsInfo) ? (tipsInfo = (TextView) findViewById(R.id.tips_info)) : tipsInfo;
    }

    public ImTipsViewHolder(View itemView, boolean isMine, String audiId) {
        super(itemView, isMine, audiId);

    }

    public ImTipsViewHolder(View itemView, boolean isMine, String audiId, Context context) {
        super(itemView, isMine, audiId);

        // Only this constructor supplies a context. Without it, the gift branch sets no text.
        this.context = context;

    }

    @Override
    protected void bindData(int position, MsgBean o) {
        super.bindData(position, o);
        // 400: group created, 402: member change, 401/403: group name change, 432: new friend,
        // 404: admin change, 854: gift received, 700: IM error, 350: revoked message
        if (o.getCType() == MSG_CHAT_GRUOP_CREATE && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), GroupCreateMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_GROUP_MENBER_CHNAGE && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), GroupMemberChangeMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_GROUP_NAME_CHANGED && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), GroupNameChangeMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_GROUP_TYPE_CHNAGE && !TextUtils.isEmpty(o.getBody())) {
            // The group-type change reuses the name-change model, because only the content field
            // is read.
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), GroupNameChangeMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_NEW_FRIEND && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), NewFriendMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_GROUP_ADMIN_CHNAGE && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), GroupAdminChangeMessage.class).getContent());
        } else if (o.getCType() == MSG_CHAT_NEW_GIFT_GET) {
            try {
                GiftNewGetMessage giftNewGetMessage = Constant.gson.fromJson(o.getBody(), GiftNewGetMessage.class);
                if (giftNewGetMessage != null && context != null && !TextUtils.isEmpty(giftNewGetMessage.getContent())) {
                    // The icon's bounds are set from its intrinsic size. CenterSpan later reads
                    // those bounds for both width and height.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.im_gift_span_icon);
// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());



                    // Three spaces are prepended. The image span replaces the first two, and the
                    // third separates the icon from the text.
                    String _text = "   " + giftNewGetMessage.getContent();

                    SpannableString gitStrSpBld = new SpannableString(_text);
                    CenterSpan span = new CenterSpan(drawable);
                    gitStrSpBld.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String giftStr = "礼物";

                    // The last occurrence of the two-character word is colored and made clickable.
                    // The three-space prefix means any match is at index 3 or later, so idx > 0
                    // holds whenever the word is found.
                    int idx = _text.lastIndexOf(giftStr);
                    if (idx > 0) {
                        ForegroundColorSpan clkWrdFCS =
                                new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_f9891c));
                        gitStrSpBld.setSpan(clkWrdFCS, idx, idx + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        gitStrSpBld.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (onItemOperateListener != null) {
                                    // Tapping the word passes this row's position and message to
                                    // the listener.
                                    onItemOperateListener.onClickItem(position, o);
                                }

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Removes the default link underline and shadow so the word shows
                                // only its yellow color.
                                ds.setUnderlineText(false);////去除超链接的下划线
                                ds.clearShadowLayer();
                            }
                        }, idx, idx + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    getTipsInfo().setText(gitStrSpBld);

                    // The custom movement method is needed for the ClickableSpan to receive taps
                    // and to show the pressed highlight.
                    getTipsInfo().setMovementMethod(CLKLinkMovementMethod.getInstance());
                }
            } catch (Exception e) {
            }
        } else if (o.getCType() == MSG_CHAT_ERR && !TextUtils.isEmpty(o.getBody())) {
            ImErrMsg msg = Constant.gson.fromJson(o.getBody(), ImErrMsg.class);
            String content = msg.getContent();


            if (!NoNullUtils.isEmpty(content)) {
                // The clickable part of an error tip is the text between the markers ┌ and ┐,
                // where ┐ is expected after ┌.
                int left = content.indexOf("┌");
                int right = content.indexOf("┐");
                if (left >= 0 && content.indexOf("┐") >= 1) {
                    // Both markers are dropped from the shown text. For "ab┌cd┐e", left = 2 and
                    // right = 5, and the text becomes "abcde".
                    SpannableString gitStrSpBld = new SpannableString(content.substring(0, left) + content.substring(left + 1, right) + content.substring(right + 1));
                    gitStrSpBld.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onItemOperateListener != null) {
                                // The listener receives the position, the message id and the
                                // parsed error model.
                                onItemOperateListener.onClickFocusUser(position, o.getMsgId(), msg);
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.blue_4f87ba));
                            ds.setUnderlineText(false);////去除超链接的下划线
                        }
                    }, left, right - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getTipsInfo().setText(gitStrSpBld);
                    getTipsInfo().setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    NoNullUtils.setText(getTipsInfo(), content);
                }
            }else {
                NoNullUtils.setText(getTipsInfo(), msg.getContent());
            }
        } else if (o.getCType() == 350 && !TextUtils.isEmpty(o.getBody())) {
            NoNullUtils.setText(getTipsInfo(), Constant.gson.fromJson(o.getBody(), RevokeMessage.class).getContent());
        } else {
            // Shown for any chat type without a branch, and for typed messages whose body is
            // empty.
            NoNullUtils.setText(getTipsInfo(), "[暂不支持该消息]");
        }
    }

    /**
     * An ImageSpan that centers its drawable on the line instead of sitting on the baseline.
     */
    static class CenterSpan extends ImageSpan {

        public CenterSpan(Drawable b) {
            super(b);
        }

        /**
         * When font metrics are requested, the line box is set to the drawable's height. The
         * baseline sits a quarter of the font height below the drawable's middle.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2;
                int top = centerY - fontHeight / 4;

                int drHeight2 = centerY + fontHeight / 4;

                fm.ascent = -drHeight2;
                fm.top = fm.ascent;
                fm.bottom = top;
                fm.descent = top;

            }
            // The width is the right edge of the bounds. This equals the drawable width because
            // the bounds start at x = 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting the rest of the text drawing.
            canvas.save();
            // Offsets the drawable by half the spare line height. For a line from 0 to 50 and a 40
            // px drawable, it is drawn at y = 5.
            int transY = bottom - top - b.getBounds().bottom;
            transY = transY / 2 + top;
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * A shared LinkMovementMethod that gives a clickable span a yellow background while it is
     * pressed or dragged over, and clears it on release.
     */
    public static class CLKLinkMovementMethod extends LinkMovementMethod {

        private static LinkMovementMethod sInstance;

        /**
         * Lazily creates one instance, which every tips view shares.
         */
        public static MovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new CLKLinkMovementMethod();
            }

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_MOVE) {
                // Turns the touch point into a character offset. It removes the padding, adds the
                // scroll, then asks the layout for the line and the horizontal offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off,
                        ClickableSpan.class);


                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // On release over a link, the link fires. A transparent background span is
                        // then laid over it and the selection is cleared.
                        link[0].onClick(widget);
                        // 去除点击效果
                        buffer.setSpan(new BackgroundColorSpan(0), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.removeSelection(buffer);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // 添加点击效果
                        buffer.setSpan(new BackgroundColorSpan(Color.parseColor("#FFDC5B")), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // 添加点击效果
                        buffer.setSpan(new BackgroundColorSpan(Color.parseColor("#FFDC5B")), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.removeSelection(buffer);
                    }
                    // Returns true only when a link is under the finger, so the TextView consumes
                    // the event. Otherwise false is returned.
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            } else {
                // Other actions, such as cancel, repeat the hit test and only remove the highlight
                // from a link under the point.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off,
                        ClickableSpan.class);

                if (link.length != 0) {
                    // 去除点击效果
                    buffer.setSpan(new BackgroundColorSpan(0), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);
                }
            }

            return false;
        }
    }
}

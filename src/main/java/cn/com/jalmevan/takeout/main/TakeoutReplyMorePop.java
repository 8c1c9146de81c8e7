/*
 * Shows a small floating menu for a comment reply, offering reply and, for the user's own replies,
 * delete. showAsDropDown with ids first sends logged-out users to login. It then toggles the
 * delete row and rebinds both rows so a tap forwards the clicked ids to the
 * ITakeoutReplyPopContract.IView and closes the window. Last it calls resetLayout, which estimates
 * the window height from the row count and opens the menu above the anchor when too little room
 * remains below, otherwise under it.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBaseBean;
import cn.com.jalmevan.utils.JumpUtils;

public class TakeoutReplyMorePop extends PopupWindow {

    private static TakeoutReplyMorePop takeoutReplyMorePop;
    private View contentView;
    private Activity activity;
    private int screenHeight;
    private ITakeoutReplyPopContract.IView iView;

    private LinearLayout deleteLL;
    private LinearLayout replyLL;
    private View dividerView;

    /**
     * Returns the static field when it is set, otherwise builds a new window; destroy clears that
     * field.
     */
    public static TakeoutReplyMorePop getInstance(Context context, ITakeoutReplyPopContract.IView iView) {
        if (takeoutReplyMorePop == null)
            return new TakeoutReplyMorePop(context, iView);

        return takeoutReplyMorePop;
    }

    public static void destroy() {
        takeoutReplyMorePop = null;
    }

    public TakeoutReplyMorePop(Context context, ITakeoutReplyPopContract.IView iView) {
        super(context);
        this.iView = iView;
        // The context must be an Activity, since resetLayout uses its window's decor view as the
        // parent when showing above the anchor; any other Context fails this cast.
        this.activity = (Activity) context;
        screenHeight = Constant.SCREEN_HEIGHT;
        contentView = LayoutInflater.from(context).inflate(R.layout.takeout_pop_comment_reply_more, null);
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        deleteLL = contentView.findViewById(R.id.layout_menu_del);
        replyLL = contentView.findViewById(R.id.layout_menu_reply);
        dividerView = contentView.findViewById(R.id.divider_del);
        // A transparent background together with outside touch and focus lets a tap outside the
        // menu, or the back key, close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showAsDropDown(View anchor, String commentId, final String replyId, final int position, final int replyPosition, final TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean, boolean isMine) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(activity);
            return;
        }
        // The row count feeds the height estimate in resetLayout: 1 when only reply shows, 2 when
        // delete and its divider show too.
        int itemSize = 1;
        if (isMine) {
            deleteLL.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            itemSize = 2;
        } else {
            deleteLL.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        // Listeners are set anew on every call so the closures carry this call's ids and bean; a
        // click reports to the view first and then dismisses.
        deleteLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iView.onReplyToDelClick(position, replyPosition, replyId, takeoutCommentReplyBaseBean);
                dismiss();
            }
        });

        replyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iView.onReplyToRelyClick(position, replyPosition, replyId, takeoutCommentReplyBaseBean);
                dismiss();
            }
        });
        resetLayout(anchor, itemSize);
    }

    //重置布局，使其可选择的弹出在view上方或下方
    private void resetLayout(View anchor, int itemSum) {
        //按条目数估算pop的高
        int anchorHeight = anchor.getResources().getDimensionPixelOffset(R.dimen.q120) * itemSum + 20;
        //获取view的y坐标
        int[] locations = new int[2];
        anchor.getLocationInWindow(locations);
        int y = locations[1];
        //根据view的y坐标和屏幕的高度判断是否有足够高度放pop
        boolean showAboveAnchor = (y + anchorHeight) > (screenHeight - 200);

        //下方高度不足时在上边弹出，否则在下边弹出
        if (showAboveAnchor) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, y - anchorHeight - 15);
        } else {
            // This resolves to PopupWindow's one-argument showAsDropDown, not the overload above,
            // so the menu drops directly under the anchor.
            this.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}

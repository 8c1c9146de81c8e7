/*
 * A full-width popup menu of feed actions, anchored to a view in an Activity: delete, dislike and
 * report, plus pin and feature for admins. The showAsDropDown overloads fill in defaults and end
 * in the full variant. That variant sends logged-out users to login, shows only the rows the flags
 * allow, and wires each row to the presenter with the ids captured for this showing. resetLayout
 * then estimates the menu height from the counted rows and opens the menu below the anchor, or
 * above it near the bottom of the screen, with the arrow view pointing the matching way. While
 * shown, the activity window is dimmed to half alpha, and the dismiss listener restores it.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionContract;
import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class FeedManagerPop extends PopupWindow {

    private static FeedManagerPop feedManagerPop;

    /**
     * Returns a new popup whenever the static field is null; destroy() clears that field.
     */
    public static FeedManagerPop getInstance(Context context, FeedActionContract.IPresenter presenter) {
        if (feedManagerPop == null) {
            return new FeedManagerPop(context, presenter);
        }
        return feedManagerPop;
    }

    public static void destroy() {
        feedManagerPop = null;
    }


    private Activity activity;
    private View contentView;

    private View ivDown;
    private View ivUp;

    private LinearLayout deleteLL;
    private LinearLayout dislikeLL;
    private LinearLayout reportLL;

    private LinearLayout stickLL;
    private LinearLayout addToDigestLL;

    private int screenHeight;

    private final FeedActionContract.IPresenter presenter;

    private TextView stickTV;
    private TextView addToDigestTV;

    public FeedManagerPop(Context context, FeedActionContract.IPresenter presenter) {
        super(context);

        this.presenter = presenter;
        // The context must be an Activity, because its window is dimmed and used as the parent for
        // showAtLocation.
        this.activity = (Activity) context;
        screenHeight = Constant.SCREEN_HEIGHT;

        contentView = LayoutInflater.from(context).inflate(R.layout.community_pop_feed_manager, null);

        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        ivDown = contentView.findViewById(R.id.ivDown);
        ivUp = contentView.findViewById(R.id.ivUp);

        deleteLL = (LinearLayout) contentView.findViewById(R.id.deleteLL);
        dislikeLL = (LinearLayout) contentView.findViewById(R.id.dislikeLL);
        reportLL = (LinearLayout) contentView.findViewById(R.id.reportLL);
        stickLL = (LinearLayout) contentView.findViewById(R.id.stickLL);
        addToDigestLL = (LinearLayout) contentView.findViewById(R.id.addToDigestLL);
        stickTV = (TextView) contentView.findViewById(R.id.stickTV);
        addToDigestTV = (TextView) contentView.findViewById(R.id.addToDigestTV);

        // A background drawable, outside touch and focus together let taps outside the popup or
        // the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        setFocusable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming from resetLayout however the popup closes.
                backgroundAlpha(1f);
            }
        });
    }

    public void showAsDropDown(View anchor, long feedId, int dataPosition, boolean isMine) {
        // Defaults: dislike and report shown, the item treated as a feed, no admin rows, comment
        // id 0.
        showAsDropDown(anchor, feedId, dataPosition, isMine, true, true, true, false, false, false, 0);
    }

    public void showAsDropDown(View anchor, long feedId, int dataPosition, boolean isMine, boolean isShowDislike) {
        showAsDropDown(anchor, feedId, dataPosition, isMine, isShowDislike, true, true, false, false, false, 0);
    }

    public void showAsDropDown(View anchor, long feedId, int dataPosition, boolean isMine, boolean isShowDislike, boolean isAdmin, boolean isStick, boolean isAddToDigest) {
        showAsDropDown(anchor, feedId, dataPosition, isMine, isShowDislike, true, true, isAdmin, isStick, isAddToDigest, 0);
    }

    public void showAsDropDown(View anchor, long feedId, int dataPosition, boolean isMine, boolean isShowDislike, boolean isShoWReport, boolean isFeed, boolean isAdmin, boolean isStick, boolean isAddToDigest, long commentId) {


        // When logged out, the menu is not shown and none of the listeners below are set.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(activity);
            return;
        }

        //需要算出一个view最低点距离地面有多高
        int itemNum = 0;
        if (isMine) {
            ++itemNum;
            deleteLL.setVisibility(View.VISIBLE);
        } else {
            deleteLL.setVisibility(View.GONE);
        }

        if (isShowDislike) {
            ++itemNum;
            dislikeLL.setVisibility(View.VISIBLE);
        } else {
            dislikeLL.setVisibility(View.GONE);
        }

        if (isShoWReport) {
            ++itemNum;
            reportLL.setVisibility(View.VISIBLE);
        } else {
            reportLL.setVisibility(View.GONE);
        }

        if (isAdmin) {
            stickLL.setVisibility(View.VISIBLE);
            addToDigestLL.setVisibility(View.VISIBLE);
            // Admins always see the delete row, even when isMine is false.
            deleteLL.setVisibility(View.VISIBLE);
            // isStick true selects the pin label and false the unpin label; the same flag picks
            // the action type sent on tap, as isAddToDigest does for the feature row.
            if (isStick) {
                stickTV.setText("置顶");
            } else {
                stickTV.setText("取消置顶");
            }
            if (isAddToDigest) {
                addToDigestTV.setText("加精");
            } else {
                addToDigestTV.setText("取消加精");
            }
        }else {
            stickLL.setVisibility(View.GONE);
            addToDigestLL.setVisibility(View.GONE);
        }

        resetLayout(anchor, itemNum);
        // Listeners are rebuilt on every showing, so they capture this call's feedId, position and
        // flags.
        deleteLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFeed chooses between deleting the whole feed and deleting only the comment
                // identified by commentId.
                if (isFeed) {
                    presenter.deleteFeed(feedId, dataPosition);
                } else {
                    presenter.deleteComment(feedId, commentId, dataPosition);
                }
                dismiss();
            }
        });

        dislikeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dislike only closes the menu and makes no presenter call.
                dismiss();
            }
        });

        reportLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reportFeed(feedId, activity);
                dismiss();
            }
        });

        stickLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean comes from the presenter, and only its action type is set here: 1 when
                // isStick is true, 101 otherwise.
                AdminActionFeedBean adminActionFeedBean = presenter.getAdminAction();
                adminActionFeedBean.setAdminActionType(isStick ? 1 : 101);
                presenter.stickFeed(feedId, dataPosition, adminActionFeedBean);
                dismiss();
            }
        });
        addToDigestLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminActionFeedBean adminActionFeedBean = presenter.getAdminAction();
                // Featuring reuses stickFeed, sending type 2 when isAddToDigest is true and 102
                // otherwise.
                adminActionFeedBean.setAdminActionType(isAddToDigest ? 2 : 102);
                presenter.stickFeed(feedId, dataPosition, adminActionFeedBean);
                dismiss();
            }
        });
    }

    private void resetLayout(View anchor, int itemNum) {

        // Estimated height is one q120 dimension per counted row plus 20 px; if q120 were 120 px,
        // three rows would give 380.
        int height = anchor.getResources().getDimensionPixelOffset(R.dimen.q120) * itemNum + 20;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // Example with screenHeight 2000 and an anchor top at 1500: 1500 + 380 = 1880 exceeds
        // 1800, so the menu goes above; with the anchor at 1000 it drops below.
        boolean down = location[1] + height > screenHeight - 200;
        NoNullUtils.setVisible(ivDown, down);
        NoNullUtils.setVisible(ivUp, !down);

        if (down) {
            // Placed so that its bottom sits 15 px above the anchor's top: 1500 - 380 - 15 = 1105
            // in the example.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, location[1] - height - 15);
        } else {
            // Calls PopupWindow's one-argument overload, not the overloads declared in this class.
            showAsDropDown(anchor);
        }

        //设置背景透明度
        backgroundAlpha(0.5f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the window attributes dims the whole activity window behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}

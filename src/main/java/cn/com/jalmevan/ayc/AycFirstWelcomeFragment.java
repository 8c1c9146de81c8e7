/*
 * Lets a logged-in user pick a student or tutor role on two screen-wide pages inside a horizontal
 * scroller, after first asking the server for an existing role. Without a login it only opens the
 * login screen; otherwise, and again whenever a result comes back OK, it centres the scroller
 * between the pages and requests the role. A returned role goes straight to toNext, which opens
 * the matching main screen and finishes the activity; the hidden top banner and the selection view
 * are shown when the request ends with a non-negative error code. A page's button confirms the
 * choice in a dialog, posts it and, on success, also goes through toNext.
 */
package cn.com.jalmevan.ayc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.AycUserRoleInfo;
import cn.com.jalmevan.ayc.student.AycStudentMainFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorMainFragment;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycFirstWelcomeFragment extends BaseLodingFragment {
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout container;
    private ImageView ivStudent, ivTutor;
    private ImageButton ibStudent, ibTutor;
    private View studentLayout, tutorLayout;
    /**
     * Scroll offset the pager snaps back to after a short swipe: 0 for the student page,
     * SCREEN_WIDTH for the tutor page, or tagWidth when centred.
     */
    private int currentX;
    private int tagWidth;
    private LinearLayout.LayoutParams ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Half the screen width, e.g. 1080 px gives 540; scrolling there leaves the view halfway
        // between the two pages.
        tagWidth = Constant.SCREEN_WIDTH / 2;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_first_welcome;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        container = (LinearLayout) findViewById(R.id.container);

        // Each page is one full screen wide, so with two pages the scroll range runs from 0 to
        // SCREEN_WIDTH.
        ll = new LinearLayout.LayoutParams(Constant.SCREEN_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent; the page width comes from ll when it is added to the
        // container.
        studentLayout = mInflater.inflate(R.layout.ayc_item_welcome, null);
        ivStudent = (ImageView) studentLayout.findViewById(R.id.ivImage);
        ivStudent.setImageResource(R.drawable.ayc_bg_student);
        tutorLayout = mInflater.inflate(R.layout.ayc_item_welcome, null);
        ivTutor = (ImageView) tutorLayout.findViewById(R.id.ivImage);
        ivTutor.setImageResource(R.drawable.ayc_bg_tutor);

        ibStudent = (ImageButton) studentLayout.findViewById(R.id.ibNext);
        ibStudent.setImageResource(R.drawable.ayc_btn_tutor);

        ibTutor = (ImageButton) tutorLayout.findViewById(R.id.ibNext);
        ibTutor.setImageResource(R.drawable.ayc_btn_student);

        // These role codes are the ones toNext switches on: the student page selects 1, the tutor
        // page 2.
        ibStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectUserStatus(1);
            }
        });
        ibTutor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectUserStatus(2);
            }
        });

        container.addView(studentLayout, ll);
        container.addView(tutorLayout, ll);

        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {

            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The down position is kept in the listener so the up event can measure the whole
                // swipe; returning false for every other event lets the scroller still track the
                // finger.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float movement = upX - downX;
                    // A swipe longer than 100 px snaps to a page: e.g. down at 500 and up at 350
                    // gives -150, so the tutor page at SCREEN_WIDTH is shown with only its button
                    // visible; shorter swipes return to currentX.
                    if (Math.abs(movement) > 100) {
                        if (movement > 0)// 手指向右滑动
                        {
                            currentX = 0;
                            horizontalScrollView.smoothScrollTo(currentX, 0);
                            ibStudent.setVisibility(View.VISIBLE);
                            ibTutor.setVisibility(View.GONE);
                        } else {
                            currentX = Constant.SCREEN_WIDTH;
                            horizontalScrollView.smoothScrollTo(currentX, 0);
                            ibStudent.setVisibility(View.GONE);
                            ibTutor.setVisibility(View.VISIBLE);
                        }
                    } else {
                        horizontalScrollView.smoothScrollTo(currentX, 0);
                    }
                    // Consuming the up event keeps the scroller from applying its own fling on top
                    // of the snap.
                    return true;
                }
                return false;
            }
        });

        // Without a login only the login screen is opened; the centring and role request wait for
        // an OK result in onActivityResult.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        // Posted to the container's queue so the scroll runs after the pages added above are laid
        // out; scrolling before that could be clamped to a zero range.
        container.post(new Runnable() {
            @Override
            public void run() {
                currentX = tagWidth;
                horizontalScrollView.scrollTo(currentX, 0);
            }
        });
        requestUserStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result repeats the centring and role request that initSuccessView skips when
        // logged out.
        if (resultCode == Activity.RESULT_OK) {
            container.post(new Runnable() {
                @Override
                public void run() {
                    currentX = tagWidth;
                    horizontalScrollView.scrollTo(currentX, 0);
                }
            });
            requestUserStatus();
        }

    }

    @Override
    public void onReloadData() {
        requestUserStatus();
    }

    /**
     * Asks the server for the stored role; on success it is passed to toNext, which finishes this
     * screen.
     */
    private void requestUserStatus() {
        RequestParem parem = AycRequestParemUtils.getUserStatus();
        request(parem, new LodingRequestListner<AycUserRoleInfo>(AycUserRoleInfo.class) {

            @Override
            public boolean onSuccess(AycUserRoleInfo aycUserRoleInfo) throws Exception {
                toNext(aycUserRoleInfo.getRole());
                return super.onSuccess(aycUserRoleInfo);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A non-negative error code reveals the banner hidden in initToolBar together with
                // the selection view; a negative code that is not a success goes to the base
                // handling.
                if (resultMessage.getErrorCode() >= 0) {
                    setVisible(topBanner, true);
                    showSuccessView();
                } else if (!resultMessage.isSuccess()) {
                    super.onEnd(resultMessage);
                }
            }
        });
    }

    /**
     * The dialog warns that the role cannot be changed later; role 2 gets the tutor wording, any
     * other value the student wording.
     */
    private void requestSelectUserStatus(final int role) {
        new WalletDialog(mActivity).setTextContentView(role == 2 ?
                "是否以导师身份进入俺有才，身份不支持更改" : "是否以学生身份进入俺有才，身份不支持更改").
                setLeftButton("确定", new WalletDialog.OnWalletDialogClick() {

                    @Override
                    public void onClick(View view, WalletDialog dialog) {
                        dialog.dissmissNow();

                        // The chosen role is posted; on success toNext opens the matching screen,
                        // otherwise the server's message is toasted.
                        RequestParem parem = AycRequestParemUtils.getSelectUserStatus(new AycUserRoleInfo(role));
                        request(parem, new LdingDialogRequestListner<String>(String.class) {

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                if (resultMessage.isSuccess()) {
                                    toNext(role);
                                } else {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                            }
                        });
                    }
                }).setRightButton("取消").show();
    }

    /**
     * Opens the main screen for role 1 (student) or 2 (tutor) in the shared container activity;
     * the finish call runs for any role, so another value closes this screen without opening
     * anything.
     */
    private void toNext(int role) {
        switch (role) {
            case 1:
                JumpUtils.toAycCommonActivity(mActivity,
                        AycStudentMainFragment.class.getName());
                break;
            case 2:
                JumpUtils.toAycCommonActivity(mActivity,
                        AycTutorMainFragment.class.getName());
                break;
        }
        mActivity.supportFinishAfterTransition();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAllWithResult(Activity.RESULT_OK);
                }
            });
            topBanner.setCentre(0, "选择身份", null);
        }
        // The banner stays hidden until requestUserStatus ends with a non-negative error code.
        setVisible(topBanner, false);
    }
}

/*
 * Builds a developer test screen whose layout holds buttons that each open some screen of the app,
 * often with fixed test arguments, or run a small check such as a toast, an app-icon badge
 * notification or a floating unread dialog. All wiring happens once in initView, after the base
 * class has inflated the layout named by getLayoutId. Three input fields feed free-form tests: a
 * URL opened in a web view, a value handed to a dimension-file generator, and a type/param pair
 * given to the message jump router. The test_my_album view opens a list dialog, built on first use
 * and then reused, whose items store an environment mode code in shared preferences and then call
 * finishAll.
 */
package cn.com.jalmevan.home;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.community.newVersion.topic.ChannelManageFragment;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.utils.BadgeUtils;
import cn.com.jalmevan.relation.widget.ImChatFloatDialog.ImChatFloatUnreadDialog;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.webview.CstWebViewUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built through BaseFragment hooks: getLayoutId names the layout, initToolBar sets the
 * centered title, and initView binds views and click listeners.
 */
public class TestFragment extends BaseFragment {
    /**
     * View references bound in initView; the anonymous listeners below read them later, so they
     * must be fields or effectively final locals.
     */
    private TextView releasePostTV, releaseAlbumTV, releaseDiaryTV, releaseVoteTV, myAlbumTV;
    private TextView mTest1TV, mTest2TV, mTest3TV, mTest4TV, mTest5TV, mTest6TV, mTest7TV, mTest8TV, mTest9TV;
    private TextView mAlbumDetailTV, mClubMainTV;
    private TextView mTvAboutBbs, swt_test;
    private Intent intent = new Intent();
    /**
     * Kept as a field because the url_test listener reads its text at click time, not at bind
     * time.
     */
    private EditText urlET;

    @Override
    public void initToolBar() {
        // The base toolbar is set up first so that setCenter has a toolbar to write the title
        // into.
        super.initToolBar();
        setCenter("测试界面");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        myAlbumTV = ((TextView) findViewById(R.id.test_my_album));
        releasePostTV = (TextView) findViewById(R.id.test_post);
        releaseAlbumTV = (TextView) findViewById(R.id.test_album);
        releaseDiaryTV = (TextView) findViewById(R.id.test_diary);
        //发布投票
        releaseVoteTV = (TextView) findViewById(R.id.test_vote);
        mAlbumDetailTV = (TextView) findViewById(R.id.test_album_detail);
        //社团详情
        mClubMainTV = (TextView) findViewById(R.id.test_club_detail);
        mTvAboutBbs = (TextView) findViewById(R.id.test_about_bbs);
        //跳转到频道编辑页面
        mTest1TV = (TextView) findViewById(R.id.test_more_1);
        //跳转到频道申请页面
        mTest2TV = (TextView) findViewById(R.id.test_more_2);
        //跳转到频道详情页面
        mTest3TV = (TextView) findViewById(R.id.test_more_3);
        //toast
        mTest4TV = (TextView) findViewById(R.id.test_more_4);
        //我的爱约约 动态
        mTest5TV = (TextView) findViewById(R.id.test_more_5);
        //向导
        mTest6TV = (TextView) findViewById(R.id.test_more_6);
        mTest7TV = (TextView) findViewById(R.id.test_more_7);
        //测试用于IM角标更新
        mTest8TV = (TextView) findViewById(R.id.test_more_8);
        mTest9TV = (TextView) findViewById(R.id.test_more_9);
        swt_test = (TextView) findViewById(R.id.swt_test);

        //测试 URL
        urlET = (EditText) findViewById(R.id.et_url);
        // Captured by the dimen_out listener, which Java allows only because this local is never
        // reassigned after this line.
        EditText diemnET = (EditText) findViewById(R.id.et_dimen);
        findViewById(R.id.url_test).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read and trimmed on each click, so whatever is typed at that moment
                // is opened, without surrounding spaces.
                JumpUtils.toWebViewActivity(mActivity, false, urlET.getText().toString().trim(), "urltest");
            }
        });

        findViewById(R.id.dimen_out).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Unlike the URL and jump fields, this text is passed untrimmed, so leading or
                    // trailing spaces reach genDimenFile.
                    DisplayUtils.genDimenFile(getActivity(), diemnET.getText().toString());
            }
        });
        //测试跳转
        findViewById(R.id.jump_test).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are looked up again on every click rather than cached; the router
                // receives the current trimmed type and param strings, with null and false for its
                // last two arguments.
                EditText editText = (EditText) findViewById(R.id.et_type);
                EditText editText1 = (EditText) findViewById(R.id.et_param);
                AppMsgJumpUtils.jumpTo(mActivity, editText.getText().toString()
                        .trim(), editText1.getText().toString().trim(), null, false);
            }
        });
        releasePostTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static login flag is read at click time, so a login that happens after
                // initView is seen here; a logged-out user goes to the login screen instead.
                if (Constant.isLogin) {
                    YijinjingInvokeJumpUtils.toMainActivity(mActivity);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }

            }
        });
        releaseAlbumTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both wallet registration screens are launched one after the other from a single
                // tap, each with fixed arguments.
                SRCBWalletJumpUtils.toSRCBWalletRegisterOneFragment(mActivity,"0",
                        "0",null);
                JalmevanWalletJumpUtils.toJalmevanWalletRegisterOneFragment(mActivity,0);
            }
        });
        releaseDiaryTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the takeout comment screen for one fixed order id string.
                TakeoutJumpUtils.toCommentFragment(mActivity,"50180110533550001");
            }
        });
        releaseVoteTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBbsReleaseVoteActivity(mActivity, "3");
            }
        });
        myAlbumTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAlbumDetailTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity,"http://special.app.example/theme/v1/h5/202105/successful.html?innerToken=YOUR_INNER_TOKEN&outToken=YOUR_OUT_TOKEN&tradeId=318",null);
            }
        });
        mClubMainTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toClubMainActivity(mActivity, "2", "3");
            }
        });
        mTvAboutBbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSortFragment(mActivity, null);
            }
        });
        mTest1TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fixed channel sample built by hand; Gson fills ChannelInfoBean fields whose
                // names match these keys and ignores keys with no matching field.
                String json = "{\"channel_id\":\"1\",\"avatar\":\"http://img5.imgtn.bdimg.com/it/u=2413096056,4026914055&fm=21&gp=0.jpg\",\"name\":\"我心飞翔\"," +
                        "\"tags\":[\"http://img5.imgtn.bdimg.com/it/u=2413096056,4026914055&fm=21&gp=0.jpg\"]," +
                        "\"publish_ct\":39,\"last_publishc_ct\":3,\"follow_ct\":41,\"type\":1,\"follow_flag\":1,\"desc\":\"相信相信的力量\"}";

                // Parsing uses the shared Gson instance in Constant; the resulting bean is passed
                // straight into the channel manage screen.
                ChannelInfoBean channelInfoBean = Constant.gson.fromJson(json, ChannelInfoBean.class);

                ChannelManageFragment.toChannelManageFragment(mActivity, channelInfoBean);

            }
        });
        mTest2TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toChannelApplyManagerFragment(mActivity, "1");
            }
        });
        mTest3TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sample channel JSON as the manage test above, parsed again on each click
                // into a fresh bean.
                String json = "{\"channel_id\":\"1\",\"avatar\":\"http://img5.imgtn.bdimg.com/it/u=2413096056,4026914055&fm=21&gp=0.jpg\",\"name\":\"我心飞翔\"," +
                        "\"tags\":[\"http://img5.imgtn.bdimg.com/it/u=2413096056,4026914055&fm=21&gp=0.jpg\"]," +
                        "\"publish_ct\":39,\"last_publishc_ct\":3,\"follow_ct\":41,\"type\":1,\"follow_flag\":1,\"desc\":\"相信相信的力量\"}";

                ChannelInfoBean channelInfoBean = Constant.gson.fromJson(json, ChannelInfoBean.class);

                // Opens the channel detail screen for the parsed bean with the two boolean options
                // set to true and false.
                ChannelDetailFragment.toChannelDetailFragment(mActivity, channelInfoBean, true, false);
            }
        });
        mTest4TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the button's own label as the toast text, so changing the label in the
                // layout changes the message.
                AlyToast.show(mTest4TV.getText().toString());
            }
        });

        mTest5TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toUcAycPostListActivity(mActivity);
            }
        });

        mTest6TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toFriendGuideActivity(mActivity);
            }
        });

        mTest7TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's vertical offset is the status bar height plus the measured height
                // of topBanner; with a 60 px bar and a 130 px banner it appears at 190. Its click
                // callback is empty, so tapping it runs no extra code.
                new ImChatFloatUnreadDialog(mActivity)
                        .showDialog(0,
                                NoNullUtils.getStatusBarHeight(mActivity) + topBanner.getMeasuredHeight(),
                                "21", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                // Logs the gift info string returned for the current activity, for checking in
                // logcat alongside the dialog.
                Log.d("TestFragment", "onClick() called with: v = [" + CstWebViewUtils.getUserGiftInfo(mActivity) + "]");

            }
        });

        mTest8TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder is tied to NotificationHelper.CHANNEL_ONE_ID; on Android 8 and above
                // a notification is shown only if a channel with that id has been registered.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mActivity, NotificationHelper.CHANNEL_ONE_ID);
                // setAutoCancel(true) removes the notification when the user taps it, and setWhen
                // stamps it with the current time.
                builder.setSmallIcon(R.drawable.icon_add).setWhen(System.currentTimeMillis()).setAutoCancel(true);
                builder.setContentTitle("测试角标");
                builder.setTicker("测试角标");
                builder.setContentText("测试角标");
                Notification notification = builder.build();
                // Sends the built notification together with a badge count of 50, the same number
                // the toast below reports.
                BadgeUtils.sendBadgeNotification(mActivity, 50, notification, 2, 5);
                AlyToast.show("设置角标 50");
            }
        });

        mTest9TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAycNewMainActivity(mActivity);
            }
        });

        findViewById(R.id.test_more_10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendSuggestStarsActivity(mActivity);
            }
        });

        findViewById(R.id.test_more_11).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendFuckMainActivity(mActivity);
            }
        });

        swt_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toStarMainWestFoodsActivity(mActivity);
            }
        });

        findViewById(R.id.blog_company_main_test).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toStarMainActivity(mActivity);
            }
        });

        findViewById(R.id.im_gift_hall).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens order creation with the fixed type value 2.
               JumpUtils.toOrderCreateOrderActivity(mActivity,2);
            }
        });

        findViewById(R.id.register_add_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toRegisterAddSchoolActivity(mActivity);
            }
        });

        findViewById(R.id.register_add_name).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCompleteFragment(mActivity, true);
            }
        });


        findViewById(R.id.recommendedFriends).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendFindClassmateActivity(mActivity);

            }
        });

        // This is the same view bound to myAlbumTV; setOnClickListener replaces any listener set
        // on it earlier, so a tap here opens the environment menu.
        findViewById(R.id.test_my_album).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });

        findViewById(R.id.loginTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });

        findViewById(R.id.AddressTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity,false);
            }
        });
        findViewById(R.id.hottestActivityTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hottest-home screen with the fixed id 47.
                JumpUtils.toHottestHomeFragment(mActivity,47);
            }
        });
    }

    /**
     * Created on the first showMoreDialog call and reused afterwards, so its items, callback,
     * width and anchor are set only once.
     */
    BbsListDialog<MenuItem> moreDialog;

    /**
     * On first use builds the dialog from getMenuItems, sets it to full width and anchors it below
     * myAlbumTV; later calls only show it again.
     */
    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new BbsListDialog<>(mActivity);
            moreDialog.setData(getMenuItems())
                    .setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<MenuItem>() {
                        @Override
                        public void onItemClick(MenuItem item, int position) {
                            // Preferences file "aly_net" is private to the app; each menu choice
                            // writes the chosen mode code to it under the key "debug_mode".
                            SharedPreferences pref = mActivity.getSharedPreferences("aly_net", Context.MODE_PRIVATE);
                            // Switches on the item's mode code, not its list position: the list
                            // order is 1, 4, 2, 3, -1, so position 1 maps to mode 4. Mode -1, the
                            // back item, matches no case and changes nothing.
                            switch (item.getMode()) {
                                case 1:
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so a read right after this line
                                    // sees the new value.
                                    pref.edit().putInt("debug_mode", 1).apply();
                                    AlyToast.show("已切换到RELEASE模式");
                                    // finishAll runs only after the new mode has been stored and
                                    // the toast posted, in the same order in every case.
                                    finishAll();
                                    break;
                                case 2:
                                    pref.edit().putInt("debug_mode", 2).apply();
                                    AlyToast.show("已切换到TEST模式");
                                    finishAll();
                                    break;
                                case 3:
                                    pref.edit().putInt("debug_mode", 3).apply();
                                    AlyToast.show("已切换到Dev模式");
                                    finishAll();
                                    break;
                                case 4:
                                    pref.edit().putInt("debug_mode", 4).apply();
                                    AlyToast.show("已切换到Stage模式");
                                    finishAll();
                                    break;
                            }
                        }
                    }).setW(ViewGroup.LayoutParams.MATCH_PARENT).setLocationWithView(myAlbumTV, Gravity.BOTTOM);
        }
        moreDialog.show();
    }

    /**
     * Returns a fresh list on each call, in display order: production, pre-release, test,
     * development, then back. Each mode code must match a case in the switch above.
     */
    private List<MenuItem> getMenuItems() {
        List<MenuItem> disableList = new ArrayList<>();
        disableList.add(new MenuItem(R.drawable.icon_check_unselect_transparent, "正式环境", 1));
        disableList.add(new MenuItem(R.drawable.icon_check_unselect_transparent, "预发布环境", 4));
        disableList.add(new MenuItem(R.drawable.icon_check_unselect_transparent, "测试环境", 2));
        disableList.add(new MenuItem(R.drawable.icon_check_unselect_transparent, "开发环境", 3));
        // The back item uses mode -1 so that the switch ignores it.
        disableList.add(new MenuItem(R.drawable.aly_icon_black_back, "返回", -1));
        return disableList;
    }

    /**
     * Row model for BbsListDialog: IListDialogBean supplies the icon and title for display, and
     * mode carries the environment code read in the item click callback.
     */
    static class MenuItem implements IListDialogBean {

        /**
         * Defaults of 0 and "" are replaced by every constructor, so they never reach the dialog.
         */
        private int icon = 0;
        private String title = "";

        private int mode;

        public MenuItem(int icon, String title, int mode) {
            this.icon = icon;
            this.title = title;
            this.mode = mode;
        }

        /**
         * Leaves mode at its default 0, which matches no case in the menu switch, so an item built
         * this way does nothing when clicked.
         */
        public MenuItem(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * Read by the menu click callback to choose which debug_mode value to store.
         */
        public int getMode() {
            return mode;
        }
    }
}

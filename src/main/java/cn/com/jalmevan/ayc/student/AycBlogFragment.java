/*
 * Shows a user's workplace blog: a profile header filled from a blog-info request, and two pages,
 * AycBlogSsnFragment and AycBlogHistoricalTaskFragment, switched by radio buttons. The user id
 * comes from the fragment bundle under "key-string" and is passed to both child fragments and to
 * the request. The toolbar offers private chat on another user's page and a publish action on
 * one's own. Returning from publish posts an AycListEvent, which AycBlogSsnFragment listens for so
 * it can refresh.
 */
package cn.com.jalmevan.ayc.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentIndexInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.LoadUserInfoHelper;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.adapter.ListFragmentAdapter;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.sell.view.MyViewPager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AycBlogFragment extends BaseFragment implements View.OnClickListener {

    private SimpleDraweeView ivUserHead;
    private ImageView ivUserAuth;
    private ImageView ivSex;
    private ImageView ivUserTag;
    private ImageView ivTdgTag;

    private ImageView ivUserLevel;


    private TextView tvName;
    private TextView tvSchoolName;
    private TextView tvNoInfo;
    private RadioButton radSSN;
    private RadioButton radCZ;
    /**
     * The user whose blog is shown. It stays null when the bundle lacks it, and the toolbar treats
     * that as someone else's page.
     */
    private String uid;

    public AycBlogFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.workplace_blog_main;
    }

    private List<Fragment> mList = new ArrayList<>();

    private ListFragmentAdapter mListFragmentAdapter;
    private MyViewPager mViewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // bundle is the inherited arguments field. Without it, uid stays null, and both the
        // request and the child lists receive a null id.
        if (null != bundle) {
            uid = bundle.getString("key-string");
        }

        ivUserHead = (SimpleDraweeView) findViewById(R.id.ivUserHead);
        ivUserAuth = (ImageView) findViewById(R.id.ivUserAuth);
        ivSex = (ImageView) findViewById(R.id.ivSex);
        ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
        ivTdgTag = (ImageView) findViewById(R.id.ivTdgTag);
        ivUserLevel = (ImageView) findViewById(R.id.ivUserLevel);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        tvNoInfo = (TextView) findViewById(R.id.tvNoInfo);
        radSSN = (RadioButton) findViewById(R.id.rbTaskIng);
        radCZ = (RadioButton) findViewById(R.id.rbTaskEnd);

        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        tvName = (TextView) findViewById(R.id.tvName);

        Fragment ssnFragment = Fragment.instantiate(mActivity, AycBlogSsnFragment.class.getName(), null);
        // Both children receive the same Bundle instance, which is this fragment's own bundle when
        // one exists. A key written for one child is therefore visible to the other.
        Bundle args = null != bundle ? bundle : new Bundle();
        args.putString("key-string", uid);
        ssnFragment.setArguments(args);

        Fragment czFragment = Fragment.instantiate(mActivity, AycBlogHistoricalTaskFragment.class.getName(), null);
        args.putString("key-string", uid);
        czFragment.setArguments(args);

        mList.add(ssnFragment);
        mList.add(czFragment);

        mViewPager = (MyViewPager) findViewById(R.id.vp_message_list);
        mListFragmentAdapter = new ListFragmentAdapter(mFragmentManager, mActivity, mList);
        mViewPager.setAdapter(mListFragmentAdapter);
        mViewPager.setNoScroll(true);
        // rbTaskEnd (radCZ) selects page 1, the historical tasks, and rbTaskIng (radSSN) selects
        // page 0. Only a newly checked button moves the page; unchecked events are ignored.
        radCZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        radSSN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mViewPager.setCurrentItem(0);
                }
            }
        });

        // Checking the button after the listeners are attached lets the callback select page 0. If
        // the button was already checked, no callback fires, but page 0 is the pager's starting
        // page anyway.
        radSSN.setChecked(true);


        // Runs last, once every header view it fills has been found.
        requestUserInfo();


    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("职场博客");
        topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();

            }
        });
        // Relies on uid having been read in initView. An empty or different id gets the chat
        // button, and an id matching the current user gets the publish button.
        if (TextUtils.isEmpty(uid) || !Constant.userId.equals(uid)) {
            //别人的Fragment
            topBanner.setRight(0, "私聊", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Chat needs an id; without one, the click only shows a lost-info toast.
                    if (!TextUtils.isEmpty(uid)) {
                        showWaitDialog("加载中");
                        LoadUserInfoHelper.loadChatUserBean(uid, getRequestTag(), new LoadUserInfoHelper.OnLoadUserListener() {
                            @Override
                            public void onSuccess(UserBean ub) {
                                dismissWaitDialog();
                            }

                            // On failure, the dialog closes and the message text from the
                            // ResultMessage is shown.
                            @Override
                            public void onFailed(ResultMessage rm) {
                                dismissWaitDialog();
                                AlyToast.show(rm.getMessage());

                            }
                        });
                    } else {
                        AlyToast.show("用户信息丢失!");
                    }
                }
            });

        } else {
            topBanner.setRight(0, "发布", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 210 links this launch to onActivityResult below.
                    JumpUtils.toAycCommonActivityForResult(mActivity, FabuSSNFragment.class.getName(), 210);
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for 210, including a cancel, posts AycListEvent, and AycBlogSsnFragment
        // refreshes when it receives it.
        if (210 == requestCode) {
            EventBus.getDefault().post(new EventType.AycListEvent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivUserHead:


                break;
        }
    }

    /**
     * The wait dialog shown here is closed only in onEnd, not in onSuccess.
     */
    private void requestUserInfo() {
        showWaitDialog("加载中");

        RequestParem rp = AycRequestParemUtils.getBlogInfo(uid);
        TagRequestListner<StudentIndexInfo> trl = new TagRequestListner<StudentIndexInfo>(StudentIndexInfo.class) {
            @Override
            public boolean onSuccess(StudentIndexInfo info) throws Exception {
                // Without data, or when isBaseFull is false, only the no-info text shows and the
                // sex icon hides. The other header views keep their layout state.
                if (info != null && info.isBaseFull()) {
                    tvNoInfo.setVisibility(View.GONE);
                    ivSex.setVisibility(View.VISIBLE);

                    LoadImgUtils.loadImageByType(ivUserHead, info.getAvatar(), 1);

                    setVisible(ivUserAuth, info.isAuth());
                    // Gender is carried by the icon's selected state rather than by a separate
                    // image.
                    ivSex.setSelected(info.isBoy());
                    setTextView(tvName, info.getName());
                    // Joins three fields with spaced bars; for example, school X, major Y and
                    // grade 3 give "X  |  Y  |  3".
                    setTextView(tvSchoolName, info.getSchool() + "  |  "
                            + info.getMajor() + "  |  " + info.getGrade());
                    setVisible(ivUserTag, info.isJdy());
                    setVisible(ivTdgTag, info.isTdg());
                    ivUserLevel.setImageResource(info.getLevelImage());
                } else {
                    tvNoInfo.setVisibility(View.VISIBLE);
                    ivSex.setVisibility(View.GONE);
                }
                // The base listener still receives info after the header is filled.
                return super.onSuccess(info);

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                dismissWaitDialog();
                super.onEnd(resultMessage);
            }
        };
        request(rp, trl);

    }
}

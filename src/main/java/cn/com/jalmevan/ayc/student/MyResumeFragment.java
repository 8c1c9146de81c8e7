/*
 * Shows a student's resume: a header with basic profile fields, plus work and education timelines
 * that are loaded from the server and edited through child screens started for a result. initData
 * fills the header at once from the profile passed in the "key-bean" argument. loadResume then
 * fetches the full profile, rewrites the header, refills the two lists behind the adapters and
 * sets the empty and "add" panels. Clicks open edit screens with distinct request codes.
 * onActivityResult either patches the local lists and header directly or, for REQUEST_REFRESH,
 * reloads everything from the server.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.ayc.model.user.UserBaseProfileAdd;
import cn.com.jalmevan.ayc.model.user.UserEducationInfo;
import cn.com.jalmevan.ayc.model.user.UserProfileInfo;
import cn.com.jalmevan.ayc.model.user.UserWorkInfo;
import cn.com.jalmevan.ayc.student.helper.ResumeHelper;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class MyResumeFragment extends BaseLodingFragment implements View.OnClickListener {
    private TextView mTvName;
    private TextView mTvSex;
    private TextView mTvResidence;
    private TextView mTvEducation;
    private TextView mTvPhone;
    private TextView mTvEmail;
    /**
     * Profile handed in by the caller. It is the header's first content and seeds
     * mUserBaseProfileAdd when the server sends no base info.
     */
    private StudentInfo mStudentInfo;
    private CommonAdapter mWorkAdapter;
    private CommonAdapter mEducationAdapter;
    private ImageView mImgEdit;
    /**
     * Base profile currently shown and passed to the basic-info editor. The editor's result
     * replaces it. It stays null if neither the server nor the arguments supply one.
     */
    private UserBaseProfileAdd mUserBaseProfileAdd;
    private ListViewForScrollView mWorkExperiences;
    private ListViewForScrollView mEducationExperiences;
    private LinearLayout mLlWork;
    private LinearLayout mLlEducation;
    private LinearLayout mLlEmpty;
    private TextView mTvAddResume;

    /**
     * These list instances are passed to the adapters and are only changed in place (clear,
     * addAll, add), never reassigned.
     */
    private List<UserWorkInfo> mWorkList = new ArrayList<>();
    private List<UserEducationInfo> mEducationList = new ArrayList<>();
    /**
     * Request codes tell onActivityResult which child screen returned. REQUEST_REFRESH is shared
     * by the work and education list screens because both just trigger a full reload.
     */
    private static final int REQUEST_EDIT_INFO = 100;
    private static final int REQUEST_ADD_WORK = 101;
    private static final int REQUEST_REFRESH = 102;
    private static final int REQUEST_ADD_EDUCATION = 103;


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(0, "我的简历", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the argument is absent, in which case initData leaves the header
            // untouched.
            mStudentInfo = getArguments().getParcelable("key-bean");
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_my_resume;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvResidence = (TextView) findViewById(R.id.tv_residence);
        mTvEducation = (TextView) findViewById(R.id.tv_education);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mImgEdit = (ImageView) findViewById(R.id.img_edit);
        mWorkExperiences = (ListViewForScrollView) findViewById(R.id.list_work_experience);
        mEducationExperiences = (ListViewForScrollView) findViewById(R.id.list_education_experience);
        mLlWork = (LinearLayout) findViewById(R.id.ll_add_work);
        mLlEducation = (LinearLayout) findViewById(R.id.ll_add_education);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mTvAddResume = (TextView) findViewById(R.id.tv_add_resume);
        mTvAddResume.setOnClickListener(this);

        mImgEdit.setOnClickListener(this);
        mLlWork.setOnClickListener(this);
        mLlEducation.setOnClickListener(this);
        // Runs before the request so the header shows the passed-in name, sex and education while
        // loading.
        initData();
        // Each row shows "start-end" dates, the company name, and the position with an optional
        // award suffix. For example, position "Intern" with award "Top" gives "Intern  |  Top",
        // and an empty award leaves just "Intern".
        mWorkAdapter = new CommonAdapter<UserWorkInfo>(getActivity(), mWorkList, R.layout.item_experience) {
            @Override
            public void convert(ViewHolder viewHolder, final UserWorkInfo userWorkInfo, int position) {
                viewHolder.setText(R.id.tv_time, TimeUtils.getDate(userWorkInfo.getStart_time()) + "-" + TimeUtils.getDate(userWorkInfo.getEnd_time()));
                viewHolder.setText(R.id.tv_company_name, userWorkInfo.getName());
                String award = "";
                if (!StringUtil.isEmpty(userWorkInfo.getAward())) {
                    award = "  |  " + userWorkInfo.getAward();
                }
                viewHolder.setText(R.id.tv_position, userWorkInfo.getPosition() + award);
                viewHolder.setText(R.id.tv_work_content, userWorkInfo.getContent());
                // Only the first row shows the edit icon and hides the timeline connector, so the
                // list has one edit entry that opens the whole list screen. Rows are recycled, so
                // both branches set visibility explicitly.
                if (position == 0) {
                    viewHolder.getView(R.id.time_line).setVisibility(View.GONE);
                    viewHolder.getView(R.id.img_edit).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.time_line).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_edit).setVisibility(View.GONE);
                }

                viewHolder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The cast holds because mWorkList is created as an ArrayList and never
                        // reassigned. Changes come back only as REQUEST_REFRESH, which reloads
                        // from the server instead of reading result data.
                        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) mWorkList);
                        JumpUtils.toAycCommonActivityForResult(getActivity(), bundle, MyWorkFragment.class.getName(), REQUEST_REFRESH);
                    }
                });
            }
        };
        mWorkExperiences.setAdapter(mWorkAdapter);
        // Education rows reuse the work item layout, but they gray the position text and turn on
        // the extra tv_education line for degree and major.
        mEducationAdapter = new CommonAdapter<UserEducationInfo>(getActivity(), mEducationList, R.layout.item_experience) {
            @Override
            public void convert(ViewHolder viewHolder, final UserEducationInfo userEducationInfo, int position) {
                viewHolder.setText(R.id.tv_time, TimeUtils.getDate(userEducationInfo.getStart_time()) + "-" + TimeUtils.getDate(userEducationInfo.getEnd_time()));
                viewHolder.setText(R.id.tv_company_name, userEducationInfo.getSchool());
                String award = "";
                if (!StringUtil.isEmpty(userEducationInfo.getAward())) {
                    award = "  |  " + userEducationInfo.getAward();
                }
                // The degree code goes through ResumeHelper.getEducation. Major is appended with
                // the same "  |  " separator only when it is non-empty.
                String edu = ResumeHelper.getEducation(userEducationInfo.getEducation());
                setTextColor((TextView) viewHolder.getView(R.id.tv_position), getResources().getColor(R.color.gray_999999));
                viewHolder.setText(R.id.tv_position, userEducationInfo.getPosition() + award);
                viewHolder.setText(R.id.tv_work_content, userEducationInfo.getContent());
                // Set visible on every bind because the shared layout is also used for work rows.
                viewHolder.getView(R.id.tv_education).setVisibility(View.VISIBLE);
                String major = "";
                if (!StringUtil.isEmpty(userEducationInfo.getMajor())) {
                    major = "  |  " + userEducationInfo.getMajor();
                }
                viewHolder.setText(R.id.tv_education, edu + major);
                // Same first-row rule as the work list: a single edit icon opens
                // MyEducationFragment with the whole list.
                if (position == 0) {
                    viewHolder.getView(R.id.time_line).setVisibility(View.GONE);
                    viewHolder.getView(R.id.img_edit).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.time_line).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_edit).setVisibility(View.GONE);
                }

                viewHolder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) mEducationList);
                        JumpUtils.toAycCommonActivityForResult(getActivity(), bundle, MyEducationFragment.class.getName(), REQUEST_REFRESH);
                    }
                });
            }
        };
        mEducationExperiences.setAdapter(mEducationAdapter);
        // Called last because its success callback calls notifyDataSetChanged on both adapters,
        // which must exist by then.
        loadResume();
    }

    /**
     * Fills only name, sex and education from the arguments. Gender is shown as the raw string,
     * unlike setUserInfo.
     */
    private void initData() {
        if (mStudentInfo != null) {
            mTvName.setText(mStudentInfo.getName());
            mTvSex.setText(mStudentInfo.getGender());
            mTvEducation.setText(ResumeHelper.getEducation(mStudentInfo.getEducation()));
        }
    }

    /**
     * Fetches the whole resume and rebuilds the header and both lists. Success and failure are
     * routed through the base LodingRequestListner.
     */
    private void loadResume() {
        RequestParem requestParem = AycRequestParemUtils.getStudentResume();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<UserProfileInfo>(UserProfileInfo.class) {
            @Override
            public boolean onSuccess(final UserProfileInfo userProfileInfo) throws Exception {
                // When the server sends base info, the header is redrawn from it and the empty
                // panel is left as it is.
                mUserBaseProfileAdd = userProfileInfo.getBase_info();
                if (mUserBaseProfileAdd != null) {
                    setUserInfo();
                } else {
                    // Without base info, the empty panel is hidden if either list has entries. It
                    // is shown only when both are null or empty.
                    if ((userProfileInfo.getWork_list() != null && userProfileInfo.getWork_list().size() != 0)
                            || (userProfileInfo.getEducation_list() != null
                            && userProfileInfo.getEducation_list().size() != 0)) {
                        mLlEmpty.setVisibility(View.GONE);
                    } else {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                    // Builds a local profile from the arguments so the basic-info editor opens
                    // prefilled. Gender must be a numeric string here, since Integer.parseInt
                    // throws otherwise.
                    if (mStudentInfo != null) {
                        mUserBaseProfileAdd = new UserBaseProfileAdd();
                        mUserBaseProfileAdd.setName(mStudentInfo.getName());
                        mUserBaseProfileAdd.setGender(Integer.parseInt(mStudentInfo.getGender()));
                        mUserBaseProfileAdd.setEducation(mStudentInfo.getEducation());
                    }
                }
                // Clearing first means a reload replaces entries instead of appending duplicates.
                mWorkList.clear();
                mWorkList.addAll(userProfileInfo.getWork_list());
                mWorkAdapter.notifyDataSetChanged();
                // The add-work panel appears when the server returns no work entries.
                if (mWorkList.size() == 0) {
                    mLlWork.setVisibility(View.VISIBLE);
                }
                mEducationList.clear();
                mEducationList.addAll(userProfileInfo.getEducation_list());
                // The add-education panel appears when the education list is null or empty.
                if (userProfileInfo.getEducation_list() == null || userProfileInfo.getEducation_list().size() == 0) {
                    mLlEducation.setVisibility(View.VISIBLE);
                }
                mEducationAdapter.notifyDataSetChanged();
                // Returns the base listener's result after the local UI is updated.
                return super.onSuccess(userProfileInfo);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failed request shows the server's message as a toast before the base listener
                // finishes.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Requires mUserBaseProfileAdd to be non-null. Gender 0 shows "女" and any other value shows
     * "男", so gender 1 gives "男".
     */
    private void setUserInfo() {
        mTvName.setText(mUserBaseProfileAdd.getName());
        mTvSex.setText(mUserBaseProfileAdd.getGender() == 0 ? "女" : "男");
        mTvResidence.setText(mUserBaseProfileAdd.getAddress());
        mTvEducation.setText(ResumeHelper.getEducation(mUserBaseProfileAdd.getEducation()));
        mTvPhone.setText(mUserBaseProfileAdd.getPhone_num());
        mTvEmail.setText(mUserBaseProfileAdd.getEmail());
    }

    @Override
    public void onReloadData() {
        // Reloading from the base fragment reruns the same fetch.
        loadResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_work:
                Bundle bundle = new Bundle();
                JumpUtils.toAycCommonActivityForResult(getActivity(), bundle, EditWorkFragment.class.getName(), REQUEST_ADD_WORK);
                break;
            case R.id.ll_add_education:
                Bundle bundle1 = new Bundle();
                JumpUtils.toAycCommonActivityForResult(getActivity(), bundle1, EditEducationFragment.class.getName(), REQUEST_ADD_EDUCATION);
                break;
            // The header edit icon and the "add resume" link both open the basic-info editor with
            // the current profile, which may be null.
            case R.id.img_edit:
            case R.id.tv_add_resume:
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("key-bean", mUserBaseProfileAdd);
                JumpUtils.toAycCommonActivityForResult(getActivity(), bundle2, EditBasicInfoFragment.class.getName(), REQUEST_EDIT_INFO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen changes nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_INFO:
                if (data != null) {
                    // Saving basic info means the resume is no longer empty, so both add panels
                    // are shown to invite adding experiences.
                    mLlEmpty.setVisibility(View.GONE);
                    mUserBaseProfileAdd = data.getParcelableExtra("key-bean");
                    setUserInfo();
                    mLlWork.setVisibility(View.VISIBLE);
                    mLlEducation.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_ADD_WORK:
                if (data != null) {
                    // The new entry is appended locally without a server round trip. The add panel
                    // hides because the list now has an entry.
                    mWorkList.add((UserWorkInfo) data.getParcelableExtra("key-bean"));
                    mWorkAdapter.notifyDataSetChanged();
                    mLlWork.setVisibility(View.GONE);
                }
                break;
            case REQUEST_REFRESH:
                // Both list screens finish with RESULT_OK on back, so the resume reloads from the
                // server.
                loadResume();
                break;
            case REQUEST_ADD_EDUCATION:
                if (data != null) {
                    // Same local append as for work entries, using the education adapter and
                    // panel.
                    mEducationList.add((UserEducationInfo) data.getParcelableExtra("key-bean"));
                    mEducationAdapter.notifyDataSetChanged();
                    mLlEducation.setVisibility(View.GONE);
                }
                break;
             default:
                 break;
        }
    }
}

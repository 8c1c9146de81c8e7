/*
 * Builds a job detail page for one job id taken from the fragment arguments. The presenter,
 * created in initSuccessView, is asked for the job and the viewer's identity on every resume and
 * reload, and answers through showJobInfoBean and setIdentity. showJobInfoBean stores the bean and
 * its category, fills the shared parts through setCommomInfo (which also re-runs initToolBar),
 * then switches to the part-time or full-time/internship layout. Which apply buttons show depends
 * on the bean's cv_flag, the bundle's identity and the presenter's flag in mtag, and both
 * callbacks change the same buttons. Send and sign-up taps post one signup request and update
 * those buttons when it succeeds.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class AycDetailFragment extends BaseLodingFragment implements View.OnClickListener, AycDetailContract.IView {


    /**
     * Category codes compared with JobInfoBean.getCategory(); setExtraFTANDITInfo tests the same
     * values 1 and 2 as literals.
     */
    private static final int FULLTIME = 1;
    private static final int INTERNSHIP = 2;
    private static final int PARTTIMR = 3;
    private CompanyInfoBean companyInfoBean;
    /**
     * Read from the "key-int" argument; a value of 1 makes setButton and setPtButton hide every
     * sign-up, send and hint control.
     */
    private int identity;
    /**
     * Advantage strings from the last loaded bean; entry i is written into mList.get(i).
     */
    private List<String> mString;


    //以下是控件

    private TextView mJobNameTV;
    private TextView mJobSalary, mJobUpdate, mJobSeeTimes;
    private RelativeLayout mHead_FT_Layout, mHead_PT_IT_Layout;
    private LinearLayout mMiddle_PT_Layout;
    private TextView mCityTV, position_experience, position_education;
    private TextView mWorkMonths, mWorkDays, mWorkedution;
    private LinearLayout companyinfo;
    private ImageView mConpanyLogo;
    private TextView mConpanyName;
    private TextView mConpanyIndustry;
    private TextView mConpanySize;
    private TextView parttime_worktime, parttime_worktimes, parttime_peoples;
    private LinearLayout mAdvanTagersLayout;
    private TextView mAdvanTagers1, mAdvanTagers2, mAdvanTagers3, mAdvanTagers4, mAdvanTagers5;
    private LinearLayout mJobDescriptionLayout, mJobZhiZeLayout, mJobYaoQiuLayout;
    private TextView mDescriptionTV, mJobZhiZeTV, mJobYaoQiuTV, mJobAddressTV;
    private TextView mSignNum;
    private LinearLayout mSignUpItemLayout, mRecycleLayout;
    private LinearLayout Sign_up_Layout, SendMessageLayout;
    private Button mHintButton, SendBT, AlreadSend, Sign_Up_BottomBT, AL_Sign_Up_BottomBT, PositionSeeMoreBT, PositionStopBT,
            ZZSeeMoreBT, ZZStopBT, YQSeeMoreBT, YQStopBT;
    private RecyclerView sign_up_recycleview;

    private AycDetailContract.IPresenter mJobInfo;
    private JobInfoBean jobInfoBean;
    private String job_id;//职位ID
    /**
     * Category of the last loaded bean, read by initToolBar to pick the title; it stays 0 until
     * data arrives, which matches no case, so only the back arrow is set.
     */
    private int TYPE;
    /**
     * The five advantage tag views in display order, so index i of the advantages list maps to the
     * i-th tag.
     */
    private List<TextView> mList = new ArrayList<>();
    /**
     * Identity flag from the presenter; 2 hides all apply controls in setIdentity and stops
     * setPtButton from showing the already-sent state.
     */
    private int mtag;
    private int line;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.newayc_detail_main;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, job_id stays null and identity stays 0, and the presenter is still
        // built with that null id.
        if (bundle != null) {
            job_id = bundle.getString("key-id");
            identity = bundle.getInt("key-int");

        }

    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.ayc_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        // initToolBar runs again from setCommomInfo after each load, so the title follows the
        // category once TYPE is set.
        switch (TYPE) {
            case FULLTIME:
                setCenter("全职详情页");
                // Shows a toast when the job name view is INVISIBLE at the time the title is set.
                if (mJobNameTV.getVisibility() == View.INVISIBLE) {
                    AlyToast.show("我不见了");
                }
                break;
            case INTERNSHIP:
                setCenter("实习详情页");
                break;
            case PARTTIMR:
                setCenter("兼职详情页");
                if (mJobNameTV.getVisibility() == View.INVISIBLE) {
                    AlyToast.show("我不见了");
                }
                break;

        }


    }

    @Override
    protected void initSuccessView(Bundle Bundle) {
        // Built before any view is found, with this fragment as its view and the job id from the
        // arguments.
        mJobInfo = new AycDetailPresenter(this, job_id);

        mJobNameTV = findViewById(R.id.tv_job_name);

        mJobSalary = findViewById(R.id.tv_job_salary);
        mJobUpdate = findViewById(R.id.tv_update_time);
        mJobSeeTimes = findViewById(R.id.tv_see_time);

        mHead_FT_Layout = findViewById(R.id.layout_ft);
        mHead_PT_IT_Layout = findViewById(R.id.layout_it_pt);
        mMiddle_PT_Layout = findViewById(R.id.layout_middle_pt);
        mCityTV = findViewById(R.id.ft_city);
        position_experience = findViewById(R.id.ft_experience);
        position_education = findViewById(R.id.ft_education);
        mWorkMonths = findViewById(R.id.tv_it_pt_time);
        mWorkDays = findViewById(R.id.tv_it_pt_days);
        mWorkedution = findViewById(R.id.tv_it_pt_education);
        companyinfo = findViewById(R.id.fulltime_companyinfo);
        mConpanyLogo = findViewById(R.id.ft_company_logo);
        mConpanyName = findViewById(R.id.ft_company_name);
        mConpanyIndustry = findViewById(R.id.ft_company_industry);
        mConpanySize = findViewById(R.id.ft_company_size);
        parttime_worktime = findViewById(R.id.parttime_worktime);
        parttime_worktimes = findViewById(R.id.parttime_worktimes);
        parttime_peoples = findViewById(R.id.parttime_peoples);
        mAdvanTagersLayout = findViewById(R.id.advantages);
        mAdvanTagers1 = findViewById(R.id.ft_advantages1);
        mAdvanTagers2 = findViewById(R.id.ft_advantages2);
        mAdvanTagers3 = findViewById(R.id.ft_advantages3);
        mAdvanTagers4 = findViewById(R.id.ft_advantages4);
        mAdvanTagers5 = findViewById(R.id.ft_advantages5);
        // Added in the same order as the tag ids, which is the order advantages are written in.
        mList.add(mAdvanTagers1);
        mList.add(mAdvanTagers2);
        mList.add(mAdvanTagers3);
        mList.add(mAdvanTagers4);
        mList.add(mAdvanTagers5);

        mJobDescriptionLayout = findViewById(R.id.fulltime_gangweijiejian);
        mDescriptionTV = findViewById(R.id.fulltime_jianjie);
        PositionSeeMoreBT = findViewById(R.id.ft_seemore_jj);
        PositionStopBT = findViewById(R.id.ft_stop_jj);
        mJobZhiZeLayout = findViewById(R.id.fulltime_gangweizhice);
        mJobZhiZeTV =findViewById(R.id.ft_deczhize);
        mJobYaoQiuLayout = findViewById(R.id.fulltime_gangweiyaoqiu);
        mJobYaoQiuTV = findViewById(R.id.ft_decyaoqiu);
        mJobAddressTV = findViewById(R.id.work_address);
        SendMessageLayout = findViewById(R.id.send_message);
        SendBT = findViewById(R.id.send_message1);
        AlreadSend = findViewById(R.id.al_send_messaged);


        Sign_up_Layout = findViewById(R.id.pt_layout_signup);
        Sign_Up_BottomBT = findViewById(R.id.parttime_signnow);
        AL_Sign_Up_BottomBT = findViewById(R.id.bt_pt_alsignup);

        sign_up_recycleview = findViewById(R.id.sign_up_recycleview);

        mSignNum = findViewById(R.id.pt_sign_num);
        mSignUpItemLayout = findViewById(R.id.pt_sign_item_layout);
        mRecycleLayout = findViewById(R.id.pt_recycle_item_layout);
        mHintButton = findViewById(R.id.hintbutton);

        ZZSeeMoreBT = findViewById(R.id.ft_seemore_zz);
        ZZStopBT = findViewById(R.id.ft_stop_zz);
        YQSeeMoreBT = findViewById(R.id.ft_seemore_yq);
        YQStopBT = findViewById(R.id.ft_stop_yq);

        // Only these views route to onClick; the see-more and collapse buttons get their listeners
        // later in showCheckAll.
        mRecycleLayout.setOnClickListener(this);

        Sign_up_Layout.setOnClickListener(this);
        Sign_Up_BottomBT.setOnClickListener(this);
        PositionSeeMoreBT.setOnClickListener(this);
        PositionStopBT.setOnClickListener(this);
        SendMessageLayout.setOnClickListener(this);
        SendBT.setOnClickListener(this);
        companyinfo.setOnClickListener(this);

    }

    @Override
    public void onReloadData() {
        // Makes the same two requests as onResume, used when the base class asks for a retry.
        mJobInfo.getJobInfoBean(job_id);
        mJobInfo.getIdentity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats both requests each time the fragment returns to the foreground, so the page
        // reflects the latest sign-up state.
        mJobInfo.getJobInfoBean(job_id);
        mJobInfo.getIdentity();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * flag is the bean's cv_flag; 1 swaps the sign-up layout for the already-signed button.
     * identity 1 then hides both and the hint button, so cv_flag 1 with identity 1 leaves all
     * three hidden.
     */
    private void setButton(int flag) {
        if (flag == 1) {
            Sign_up_Layout.setVisibility(View.GONE);
            AL_Sign_Up_BottomBT.setVisibility(View.VISIBLE);
        }
        if (identity==1){
            Sign_up_Layout.setVisibility(View.GONE);
            AL_Sign_Up_BottomBT.setVisibility(View.GONE);
            mHintButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case and send_message1 have the same handler, and both post the same signup
            // request for job_id.
            case R.id.send_message:
                //发简历
                request(AycRQUtils.getNewAycsignup(job_id), new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("发送简历中");
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // onEnd closes the dialog only when the result failed, so the success path
                        // has to close it here.
                        dismissWaitDialog();
                        AlyToast.show("发送成功");
                        SendMessageLayout.setVisibility(View.GONE);
                        AlreadSend.setVisibility(View.VISIBLE);
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // On failure the server's message is shown and the dialog is closed.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                            dismissWaitDialog();
                        }
                    }
                });
                break;


            case R.id.send_message1://发简历
                request(AycRQUtils.getNewAycsignup(job_id), new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("发送简历中");
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        dismissWaitDialog();
                        AlyToast.show("发送成功");
                        SendMessageLayout.setVisibility(View.GONE);
                        AlreadSend.setVisibility(View.VISIBLE);
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                            dismissWaitDialog();
                        }
                    }
                });

                break;


            // Both the bottom button and the sign-up layout use this handler and call the same
            // signup endpoint as sending a resume.
            case R.id.parttime_signnow:
            case R.id.pt_layout_signup://立即报名
                request(AycRQUtils.getNewAycsignup(job_id), new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("正在报名");
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        dismissWaitDialog();
                        AlyToast.show("报名成功");
                        Sign_Up_BottomBT.setVisibility(View.GONE);
                        AL_Sign_Up_BottomBT.setVisibility(View.VISIBLE);
                        // Requests the job again so the sign-up count and avatars are rebuilt from
                        // the server's data.
                        mJobInfo.getJobInfoBean(job_id);
                        if (!TextUtils.isEmpty(jobInfoBean.getUsers() + "")) {
                            // Shows the avatar row again if setExtraPartTimeInfo had hidden it for
                            // an empty list.
                            if (mSignUpItemLayout.getVisibility() == View.GONE) {
                                mSignUpItemLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                            dismissWaitDialog();
                        }
                    }
                });
                break;

            case R.id.pt_recycle_item_layout:
                // jobInfoBean is null until the first showJobInfoBean, so a tap before data loads
                // does nothing.
                if (jobInfoBean != null) {
                    JumpUtils.toAycAlreadSignUpActivity(getActivity(), job_id, jobInfoBean.getMember_ct());
                }
                break;
            // Opens the company page only when a bean is loaded and it has a non-empty company id.
            case R.id.fulltime_companyinfo:
                if (jobInfoBean != null && !TextUtils.isEmpty(jobInfoBean.getCompany_id())) {
                    JumpUtils.toAycCompanyZoneFragment(getActivity(), jobInfoBean.getCompany_id());
                }
            default:
                break;
        }
    }


    @Override
    public void showJobInfoBean(JobInfoBean jobInfoBean) {
        this.jobInfoBean = jobInfoBean;
        // TYPE must be set before setCommomInfo, because that method calls initToolBar, which
        // reads TYPE to choose the title.
        TYPE = jobInfoBean.getCategory();
        setCommomInfo(jobInfoBean);

        switch (jobInfoBean.getCategory()) {
            case FULLTIME:
                setExtraFTANDITInfo();
                break;
            case INTERNSHIP:
                setExtraFTANDITInfo();
                break;
            case PARTTIMR:
                setExtraPartTimeInfo();
                break;
        }
    }

    @Override
    public void setIdentity(int identityflag) {
        mtag = identityflag;
        if (identityflag == 2) {
            Sign_up_Layout.setVisibility(View.GONE);
            AL_Sign_Up_BottomBT.setVisibility(View.GONE);
            mHintButton.setVisibility(View.GONE);
            SendMessageLayout.setVisibility(View.GONE);
            AlreadSend.setVisibility(View.GONE);
        }
    }

    /**
     * Part-time layout: hides both full-time/internship headers, fills the date range, daily hours
     * and headcount, hides resume and advantage views, lets setButton apply cv_flag, then builds
     * the avatar list of people who signed up.
     */
    private void setExtraPartTimeInfo() {
        NoNullUtils.setText(mJobSalary, jobInfoBean.getSalary());
        // Update time is shown as month-day through TimeUtils.getStrDate.
        NoNullUtils.setText(mJobUpdate, "发布时间: " + TimeUtils.getStrDate(jobInfoBean.getUpdate_time(), "MM-dd"));
        NoNullUtils.setText(mJobSeeTimes, "浏览:" + jobInfoBean.getView_ct() + "次");

        mHead_FT_Layout.setVisibility(View.GONE);
        mHead_PT_IT_Layout.setVisibility(View.GONE);

        // Date range is shown as "start至end", each part formatted as yyyy.MM.dd.
        NoNullUtils.setText(parttime_worktime, TimeUtils.getStrDate(jobInfoBean.getStart_time(), "yyyy.MM.dd") + "至"
                + TimeUtils.getStrDate(jobInfoBean.getEnd_time(), "yyyy.MM.dd"));
        NoNullUtils.setText(parttime_worktimes, jobInfoBean.getStart_in_day() + "--" + jobInfoBean.getEnd_in_day());
        NoNullUtils.setText(parttime_peoples, jobInfoBean.getMember_max() + "人");


        // These are reset first so setButton alone decides whether the already-signed button
        // appears, for example shown again only when cv_flag is 1.
        SendMessageLayout.setVisibility(View.GONE);
        AlreadSend.setVisibility(View.GONE);
        AL_Sign_Up_BottomBT.setVisibility(View.GONE);
        mAdvanTagersLayout.setVisibility(View.GONE);
        setButton(jobInfoBean.getCv_flag());
        NoNullUtils.setText(mSignNum, "(" + jobInfoBean.getMember_ct() + "人)");

        //进行头像的加载
        if (sign_up_recycleview != null) {
            // A new horizontal layout manager and adapter are attached on every load, replacing
            // the previous ones.
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            sign_up_recycleview.setLayoutManager(manager);


            // Each blog entry contributes its user, so one avatar is shown per entry, and null
            // users are handled in convert.
            List<BlogInfoBean> blog_info_beans = jobInfoBean.getBlog_info_beans();
            List<UserBean3> userBean3s = new ArrayList<>();
            for (int i = 0; i < blog_info_beans.size(); i++) {
                userBean3s.add(blog_info_beans.get(i).getUser());
            }


            // With no users the adapter is not replaced and the avatar row is hidden; a successful
            // sign-up shows it again.
            if(!userBean3s.isEmpty()){
                CommonAdapter<UserBean3> Recycleviewadapter = new CommonAdapter<UserBean3>(mActivity, R.layout.newayc_signup_item, userBean3s) {
                    @Override
                    public void convert(ViewHolder holder, final UserBean3 userBean3) {
                        if (holder != null) {
                            ImageView view = holder.getView(R.id.sign_up_item);
                            if (userBean3 != null) {
                                if (view != null) {
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Navigates to the tapped user's page only when the
                                            // adapter's context is an Activity.
                                            if (mContext != null && mContext instanceof Activity) {

                                                JumpUtils.toOtherUserCenterActivity111((Activity) mContext, userBean3);
                                            }
                                        }
                                    });
                                }
                                LoadImgUtils.loadAvatar(view, userBean3.getAvatar(), userBean3.getUserId());
                            } else {
                                // A null user still gets an avatar load with null url and id, so
                                // the row keeps its slot.
                                LoadImgUtils.loadAvatar(view, null, null);
                            }
                            NoNullUtils.setBackground(holder.getConvertView(), 0);
                        }
                    }
                };
                sign_up_recycleview.setAdapter(Recycleviewadapter);

            }else {
                mSignUpItemLayout.setVisibility(View.GONE);
            }


        }


    }


    /**
     * Full-time and internship layout: hides update time, view count, sign-up avatars and the
     * part-time middle block, fills the header for the category, fills the advantage tags, then
     * resets the buttons before setPtButton decides.
     */
    private void setExtraFTANDITInfo() {
        mJobUpdate.setVisibility(View.GONE);
        mJobSeeTimes.setVisibility(View.GONE);
        mSignUpItemLayout.setVisibility(View.GONE);

        if (jobInfoBean.getCategory() == 1) {
            mHead_PT_IT_Layout.setVisibility(View.GONE);
            // Pay is shown in thousands, for example low 8 and high 12 give "¥8-12K".
            NoNullUtils.setText(mJobSalary, "¥" + jobInfoBean.getLow_pay() + "-" + jobInfoBean.getHigh_pay() + "K");
            if (!TextUtils.isEmpty(jobInfoBean.getDistrict())) {
                // City A with district B gives "A市B区"; with no district only "A市" is shown.
                NoNullUtils.setText(mCityTV, jobInfoBean.getCity() + "市" + jobInfoBean.getDistrict() + "区");
            } else {
                NoNullUtils.setText(mCityTV, jobInfoBean.getCity() + "市");
            }
            // EnumDS.getEnum looks up the code in the given list and the entry's name is
            // displayed.
            NoNullUtils.setText(position_experience, EnumDS.getEnum(jobInfoBean.getExperience(), EnumDS.getExpEnumList()).getName());
            NoNullUtils.setText(position_education, EnumDS.getEnum(jobInfoBean.getEducation(), EnumDS.getEduEnumList()).getName());
        }

        if (jobInfoBean.getCategory() == 2) {
            mHead_FT_Layout.setVisibility(View.GONE);

            // Internship pay is shown per day, for example salary 150 gives "¥150元/日".
            NoNullUtils.setText(mJobSalary, "¥" + jobInfoBean.getSalary() + "元/日");
            NoNullUtils.setText(mWorkMonths, jobInfoBean.getIntern_period() + "个月");
            NoNullUtils.setText(mWorkDays, jobInfoBean.getDays_per_week() + "天/周");
            NoNullUtils.setText(mWorkedution, EnumDS.getEnum(jobInfoBean.getEducation(), EnumDS.getEduEnumList()).getName());

        }
        mMiddle_PT_Layout.setVisibility(View.GONE);
        //设置ads 动态数量的标签
        mString = jobInfoBean.getAdvantages();
        // Each non-empty advantage sets the text of its tag, and tags from the list size up to
        // index 4 get a transparent background. Three advantages fill tags 0 to 2 and clear tags 3
        // and 4; a null list hides the whole row.
        if (mString != null) {
            for (int i = 0; i < mString.size(); i++) {
                if (!TextUtils.isEmpty(mString.get(i))) {
                    NoNullUtils.setText(mList.get(i), mString.get(i));
                }
            }
            for (int j = mString.size(); j < 5; j++) {
                mList.get(j).setBackgroundColor(Color.TRANSPARENT);
            }

        } else {
            mAdvanTagersLayout.setVisibility(View.GONE);
        }


        // SendMessageLayout is left as it is, so the send button stays unless setPtButton or
        // setIdentity hides it.
        AlreadSend.setVisibility(View.GONE);
        Sign_Up_BottomBT.setVisibility(View.GONE);
        AL_Sign_Up_BottomBT.setVisibility(View.GONE);
        setPtButton(jobInfoBean.getCv_flag());
    }

    /**
     * cv_flag 1 with mtag not 2 replaces the send button with already-sent, for example cv_flag 1,
     * mtag 0, identity 0. identity 1 then hides send, already-sent and hint whatever the flags
     * are.
     */
    private void setPtButton(int cv_flag) {
        if (cv_flag == 1 && mtag != 2) {
            SendMessageLayout.setVisibility(View.GONE);
            AlreadSend.setVisibility(View.VISIBLE);
        }
        if (identity == 1) {
            SendMessageLayout.setVisibility(View.GONE);
            AlreadSend.setVisibility(View.GONE);

            mHintButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills what every category shares: toolbar, job name, company card, requirement, description
     * and responsibility sections, and address. A section whose text is empty is hidden.
     */
    private void setCommomInfo(JobInfoBean jobInfoBean) {
        initToolBar();
        //设置职位名称
        NoNullUtils.setText(mJobNameTV, jobInfoBean.getName());
        //设置公司信息
        companyInfoBean = jobInfoBean.getCompany();
        // The company object is kept in a field and read right away for logo, short name, industry
        // and size.
        LoadImgUtils.loadBitmap(mConpanyLogo, companyInfoBean.getLogo());
        NoNullUtils.setText(mConpanyName, companyInfoBean.getShort_name());

        NoNullUtils.setText(mConpanyIndustry, companyInfoBean.getCompanyIndustry());
        NoNullUtils.setText(mConpanySize, EnumDS.getEnum(companyInfoBean.getSize(), EnumDS.getCompanyEnumList()).getName());
        //设置职责和要求
        NoNullUtils.setText(mJobYaoQiuTV, jobInfoBean.getSkill());
        if (TextUtils.isEmpty(mJobYaoQiuTV.getText())) {
            mJobYaoQiuLayout.setVisibility(View.GONE);
        }
        // Delayed 50 ms so the TextView has been laid out with the new text; if getLayout is still
        // null, showCheckAll does nothing.
        mJobYaoQiuTV.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCheckAll(mJobYaoQiuTV, YQSeeMoreBT, YQStopBT);
            }
        }, 50);


        NoNullUtils.setText(mDescriptionTV, jobInfoBean.getDesc());
        if (TextUtils.isEmpty(mDescriptionTV.getText())) {
            mJobDescriptionLayout.setVisibility(View.GONE);
        }

        // Same delayed check for the description section.
        mDescriptionTV.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCheckAll(mDescriptionTV, PositionSeeMoreBT, PositionStopBT);
            }
        }, 50);
        NoNullUtils.setText(mJobZhiZeTV, jobInfoBean.getResponsibility());
        if (TextUtils.isEmpty(mJobZhiZeTV.getText())) {
            mJobZhiZeLayout.setVisibility(View.GONE);
        }

        // Same delayed check for the responsibility section.
        mJobZhiZeTV.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCheckAll(mJobZhiZeTV, ZZSeeMoreBT, ZZStopBT);
            }
        }, 50);


        //职位地址
        if (!TextUtils.isEmpty(jobInfoBean.getDistrict())) {
            // Address is city plus "市", the district plus "区" when present, then the street
            // address.
            NoNullUtils.setText(mJobAddressTV, jobInfoBean.getCity() + "市" + jobInfoBean.getDistrict() + "区" + jobInfoBean.getAddress());
        } else {
            NoNullUtils.setText(mJobAddressTV, jobInfoBean.getCity() + "市" + jobInfoBean.getAddress());
        }


    }

    /**
     * Acts only after layout: with more than 9 lines and the last line ellipsized, it shows the
     * see-more button. See-more removes the ellipsis and allows 1000 lines, and collapse returns
     * to 10 lines with an end ellipsis. Text under 10 lines leaves both buttons untouched.
     */
    private void showCheckAll(final TextView tv_content, final Button buttonmore, final Button buttonstop) {
        final TextView textView = tv_content;
        final Layout layout = textView.getLayout();
        if (null != layout) {
            int lineCount = layout.getLineCount();

            if (lineCount > 9) {
                // The ellipsis count of the last visible line tells whether the text was cut; 10
                // or more lines with no cut hides the see-more button.
                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    buttonmore.setVisibility(View.VISIBLE);
                    buttonmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textView.setEllipsize(null); // 展开
                            textView.setMaxLines(1000); // 设置一个很大的值
                            buttonmore.setVisibility(View.GONE);
                            buttonstop.setVisibility(View.VISIBLE);
                        }
                    });
                    buttonstop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonmore.setVisibility(View.VISIBLE);
                            buttonstop.setVisibility(View.GONE);
                            textView.setEllipsize(TextUtils.TruncateAt.END); // 收起
                            textView.setMaxLines(10);
                        }
                    });

                } else {

                    buttonmore.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected String getPageName() {
        // Name this page reports to the base fragment.
        return "俺有才-职位详情";
    }
}

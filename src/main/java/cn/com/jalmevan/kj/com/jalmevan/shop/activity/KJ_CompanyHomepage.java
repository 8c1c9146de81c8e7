/*
 * Shows one company's profile page. initView binds the views and takes the company id from the
 * "company_id" intent extra, or falls back to the logged-in user's id. It then sends two POST
 * requests: one fills the header, size, nickname, stars, tags, description, address, link and
 * photo pager, and the other loads the comment list and count. Both replies arrive asynchronously
 * into companyDetail and userResumeList. Click handlers read those fields later and catch the
 * exception if a reply has not arrived yet. Returning from the evaluate screen with RESULT_OK
 * reloads the comments.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.CompanyViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.WholeReviewAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJScoreGetScoreContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.views.ListViewForScrollView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*****
 * 公司主页
 */
public class KJ_CompanyHomepage extends BasicActivity implements View.OnClickListener {
    private LinearLayout ll_add;
    private TopView topview;
    /**
     * Replaced with a new adapter on every comment load in StudentComment.
     */
    public WholeReviewAdapter kjCompanyAdapter;

    private TextView tvCompanyName, tvPosition, tvDescription, tvLight, tv_link, tv_guimo, tv_industry;
    private ImageView ivImage, ivCon1, iv_renzheng;
    private Boolean isShowMe = true;
    /**
     * True when the intent carried no company id, so the page shows the logged-in user's own
     * company.
     */
    private boolean isMine;
    private LinearLayout llyt_bottom, tv_wholeReview,ll_pinglunfenshu;
    /**
     * Parsed comment data; it stays null until a comment reply parses, and goToPinglun depends on
     * it being set.
     */
    private KJScoreGetScoreContent.Data userResumeList;
    private FlowLayout flowLayout;
    private RelativeLayout rl_company, relativeLayout;
    /**
     * Sent in the detail, comment and report requests and passed on to the review and evaluate
     * screens.
     */
    String companyId;
    private ViewPager vp_photo;
    private TextView tvProgrammer, tv_pinglun,tv_allpinglun;
    private LinearLayout ll_comments;
    /**
     * Null until the detail reply parses; the tv_wholeReview click reads its company id.
     */
    private KJCompanyDetail.data companyDetail;
    //举报弹窗
    private PopupWindow mPop;
    /**
     * Receives a new WholeReviewAdapter each time StudentComment succeeds.
     */
    private ListViewForScrollView lv_home_right;
    /**
     * Maps the scale code "1" to "6" from the detail reply to the size range text shown in
     * tv_guimo.
     */
    private HashMap<String , String > amap;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_company_kj_details);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司主页");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_image);
        relativeLayout.setOnClickListener(this);
        tv_wholeReview = (LinearLayout) findViewById(R.id.tv_wholeReview);
        ll_pinglunfenshu = (LinearLayout) findViewById(R.id.ll_pinglunfenshu);
        tv_wholeReview.setOnClickListener(this);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        vp_photo = (ViewPager) findViewById(R.id.vp_photo);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        iv_renzheng = (ImageView) findViewById(R.id.iv_renzheng);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
        tv_allpinglun = (TextView) findViewById(R.id.tv_allpinglun);

        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvLight = (TextView) findViewById(R.id.tv_light);
        tv_link = (TextView) findViewById(R.id.tv_link);

        tv_guimo = (TextView) findViewById(R.id.tv_guimo);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        ll_comments = (LinearLayout) findViewById(R.id.ll_comments);
        tvProgrammer = (TextView) findViewById(R.id.textView7);
        flowLayout = (FlowLayout) findViewById(R.id.fl_cell);
        llyt_bottom = (LinearLayout) findViewById(R.id.llyt_bottom);
        llyt_bottom.setOnClickListener(this);
        // Star icons are looked up by resource name iv_con1 to iv_con5, so the layout must define
        // exactly those ids to fill the five slots.
        for (int i = 0; i < images.length; i++) {
            images[i] = (ImageView) findViewById(getResources().getIdentifier("iv_con" + (i + 1), "id", getPackageName()));
        }
        // An empty string splits into one empty entry, so the pager starts with a single page with
        // an empty image address until the detail reply replaces it.
        initViewPager("");
        companyId = getIntent().getStringExtra("company_id");
        // No id in the intent means the page shows the current user's own company.
        if (TextUtils.isEmpty(companyId)) {
            isMine = true;
            companyId = AppMain.kjUserBean.id;
        } else {
            isMine = false;
        }
        // The comments block and the score block both open the same review list screen.
        ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goToPinglun();
            }
        });
        ll_pinglunfenshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPinglun();
            }
        });
        lv_home_right =(ListViewForScrollView) findViewById(R.id.kj_addListView);
        // Reads the extra into a local variable that shadows the field. When the extra is missing
        // it defaults to true, which hides the bottom bar.
        boolean isShowMe = getIntent().getBooleanExtra("isShowMe", true);
        if (isShowMe) {
            llyt_bottom.setVisibility(View.GONE);
        } else {
            llyt_bottom.setVisibility(View.VISIBLE);
            // Only non-company accounts get the report entry in the title bar.
            if (AppMain.kjUserBean.type!=KJUserBean.IDENTITY.COMPANY) {
                topview.getRightTextView().setText("举报");
                topview.getRightTextView().setTextSize(12);
                topview.getRightTextView().setTextColor(Color.WHITE);
                topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap creates and shows the popup, a tap while it is showing
                        // dismisses it, and any later tap builds a fresh popup and shows it again.
                        if (mPop==null) {
                            initPopWondow();
                            mPop.showAsDropDown(topview.getRightTextView());
                        } else if (mPop.isShowing()) {
                            mPop.dismiss();
                        }else {
                            initPopWondow();
                            mPop.showAsDropDown(topview.getRightTextView());
                        }
                    }
                });

            }
        }
        amap = new HashMap<>();
        amap.put("1","0-20");
        amap.put("2","20-99");
        amap.put("3","100-499");
        amap.put("4","500-999");
        amap.put("5","1000-9999");
        amap.put("6","10000人以上");

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "GetCompanyDetail");
                put("company_id", companyId);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Any exception from here on, such as a null verify or tags value, jumps to
                    // the catch below and skips the remaining view updates.
                    companyDetail = mapper.<KJCompanyDetail.data>readValue(data, new TypeReference<KJCompanyDetail.data>(){});
                    if (companyDetail.getVerify().equals("2")){
                        iv_renzheng.setVisibility(View.VISIBLE);
                    }
                    Log.e("TAG",String.valueOf(companyDetail.getLogo_view()));
                    ImageLoader.getInstance().displayImage(companyDetail.getLogo_view(), ivImage, AppMain.getOpetion(R.drawable.default_icon_h, 0));
                    tvCompanyName.setText(companyDetail.getCompany_name());
                    String scale_show = companyDetail.getScale();
                    // Appends the range to the label's current text. For example, scale "3" gives
                    // the label text plus "100-499人", and an unmapped code makes get return null.
                    tv_guimo.setText(tv_guimo.getText().toString()+amap.get(scale_show)+"人");
                    tv_industry.setText("昵称："+companyDetail.getShort_name());
                    // Defaults to five stars when score_star is empty. A value above 5 throws once
                    // i reaches 5, and a non-numeric value throws in parseInt; both go to the
                    // catch.
                    int count = 5;
                    if (!cn.com.jalmevan.common.util.TextUtils.isEmpty(companyDetail.getScore_star())) {
                        count = Integer.parseInt(companyDetail.getScore_star());
                    }
                    // Only the first count icons are switched to the red drawable; the rest keep
                    // the layout's image.
                    for (int i = 0; i < count; i++) {
                        images[i].setImageDrawable(getResources().getDrawable(R.drawable.red));
                    }
                    tvProgrammer.setText(companyDetail.getLight());
                    tvProgrammer.setTextSize(12);
                    tvProgrammer.setTextColor(getResources().getColor(R.color.gray_veryLight));
                    ArrayList<KJCompanyDetail.data.Tag> tags = companyDetail.getTag();
                    int num = tags.size();
                    for (int i = 0; i < num; i++) {
                        // The kj_positionrecruit layout root is cast to TextView, so it must be a
                        // TextView; one chip is added per tag.
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.kj_positionrecruit, null);
                        textView.setText(tags.get(i).getTag_name());
                        flowLayout.addView(textView);
                    }
                    tvDescription.setText(companyDetail.getDescription());
                    tvLight.setText(companyDetail.getAddress());
                    tv_link.setText(companyDetail.getLink());
                    // Rebuilds the pager from the comma-separated image addresses, replacing the
                    // placeholder adapter.
                    initViewPager(companyDetail.getImgs());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
        // Runs alongside the detail request, and the two replies can arrive in either order.
        StudentComment();
    }

    /**
     * 跳转到 WholeReviewActivity 界面
     */
    private void goToPinglun() {
         // If comments have not loaded, userResumeList is null, and the exception is caught and
         // shown as the incomplete-info tip.
         try {
             Intent intent = new Intent();
             intent.putExtra("companyId", companyId);
             intent.putExtra("data", userResumeList.getInfo());
             intent.setClass(KJ_CompanyHomepage.this, WholeReviewActivity.class);
             startActivity(intent);
         } catch (Exception e) {
             e.printStackTrace();
             Tips.showTips(this, "该公司信息尚未完善");
         }
    }

    private boolean isLogin() {
        // The code treats a stored user type of -1 as logged out.
        return PersonSharePreference.getUserType() != -1;
    }
    /**
     * Each call builds a new popup with two report options, each checked for login first, plus a
     * cancel button.
     */
    private void initPopWondow() {
        View view = LayoutInflater.from(this).inflate(R.layout.company_details, null);
        view.findViewById(R.id.tv_jubao_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin()) {
                    showLogin();
                }else {
                    showJubao("你确定要举报这是条虚假信息吗？", "虚假信息");
                }
            }
        });
        view.findViewById(R.id.tv_jubao_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin()) {
                    showLogin();
                }else {
                    showJubao("你确定要举报这是恶意骚扰吗？", "恶意骚扰");
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });
        // The width is a quarter of the screen plus 10 dp in pixels; for example, a
        // 1080-pixel-wide screen gives 270 plus that amount. The height wraps its content.
        mPop = new PopupWindow(view, DeviceUtil.getScreenPixelsWidth()/4+ DeviceUtil.dip2px(10),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // On older Android versions a PopupWindow without a background does not dismiss on outside
        // touches.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置允许在外点击消失
        mPop.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        mPop.setFocusable(true);
    }

    private void showLogin() {
        Tools.loginAfterLogin(this);
    }

    /**
     * Shows a confirm dialog with the prompt tishi and sends the report category xinxi only on
     * confirm; cancelling does nothing.
     */
    private void showJubao(String tishi, final String xinxi) {
        DialogOrWindowUtil.showAppHintWindow(mActivity, tishi, false, "确定", "取消"
                , new DialogOrWindowUtil.OnDialogCallBackListener() {
                    @Override
                    public void execute(Object args) {
                        sendRequest(xinxi);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Posts one report for the shown company with the logged-in user's id. Success shows a tip,
     * and failure is silent.
     */
    private void sendRequest(final String reportContent) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "ReportToCompany");
                put("reported_company_id", companyId);
                put("user_id", AppMain.kjUserBean.id);
                put("report_content", reportContent);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                Tips.showTips(KJ_CompanyHomepage.this, "举报成功");

            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    private ImageView[] images = new ImageView[5];

    /**
     * Loads comments for companyId when the page opens and again after a successful evaluation.
     */
    public void StudentComment() {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "ScoreGetScoreContent");
                put("company_id", companyId);
            }
        }, false, new DataTaskListener() {

            @Override
            public void success(String data) {
                // Cleared first so that a failed parse leaves null rather than old data, and
                // goToPinglun then shows the tip.
                userResumeList = null;
                try {
                    userResumeList = new ObjectMapper().readValue(data, KJScoreGetScoreContent.Data.class);
                    if (userResumeList.getInfo().size()>2) {

                    }
                    kjCompanyAdapter = new WholeReviewAdapter(getApplication(), userResumeList.getInfo());
                    lv_home_right.setAdapter(kjCompanyAdapter);
                    // For example, a total of 12 gives "评论(12)" and "查看全部12条评论".
                    tv_pinglun.setText("评论(" + userResumeList.getTotalnum() + ")");
                    tv_allpinglun.setText("查看全部"+userResumeList.getTotalnum()+"条评论");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    /**
     * Builds one pager page per comma-separated address; for example, "a.jpg,b.jpg" gives two
     * pages. A null argument throws on split and is caught, leaving the old adapter in place.
     */
    private void initViewPager(String imgs) {
        try {
            String[] imag = imgs.split(",");
            List<String> list = Arrays.asList(imag);
            ArrayList<String> imglist = new ArrayList(list);
            final ArrayList<View> viewlist = new ArrayList();
            for (int i = 0; i < imglist.size(); i++) {
                View v = getLayoutInflater().inflate(R.layout.item_viewpager_feature, null);
                ImageView iv = (ImageView) v.findViewById(R.id.iv_image);
                ImageLoader.getInstance().displayImage(imglist.get(i), iv, AppMain.getKJOpetionNoMemory(R.drawable.default_icon));
                viewlist.add(v);
            }
            final CompanyViewPagerAdapter adapter = new CompanyViewPagerAdapter(viewlist);
            vp_photo.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 8 matches the evaluate screen started below; only RESULT_OK triggers a comment
        // reload.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                StudentComment();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_bottom:
                // Evaluating requires login; otherwise the login flow runs instead.
                if (!isLogin()) {
                    showLogin();
                }else {
                    try {
                        Intent intentcompany = new Intent();
                        intentcompany.putExtra("companyId", companyId);
                        intentcompany.setClass(this, EvaluateCorporationActivity.class);
                        // Started for a result so that onActivityResult can refresh comments when
                        // it returns.
                        startActivityForResult(intentcompany, 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tips.showTips(this, "该公司信息尚未完善");
                    }
                }

                break;
            case R.id.tv_wholeReview:
                try {
                    Intent intentPosting = new Intent();
                    // Uses the id from the detail reply rather than companyId. If the reply has
                    // not arrived, the null access is caught and shows the tip.
                    intentPosting.putExtra("companyId", companyDetail.getCompany_id());
                    intentPosting.putExtra("isShowme", false);
                    intentPosting.setClass(this, PostingActivity.class);
                    startActivity(intentPosting);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tips.showTips(this, "该公司信息尚未完善");
                }

                break;
        }
    }
}

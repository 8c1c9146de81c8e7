/*
 * Company owner's home screen. It fetches the company's details for the logged-in user and shows
 * the logo, name and a verification badge. A fixed five-row menu routes to posting, the company
 * profile, saved talents, certification and messages. The fetched bean, companyDetail, is shared
 * by the badge, the menu handlers and the completeness check. It is replaced on each successful
 * fetch. Posting and certification are gated by isCompanyDetailFull, whose prompts lead to
 * MyCompanyActivity for editing. Data is fetched from initView and again from onResume whenever a
 * user id is present.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.KJMessageActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.CircleImageView;
import cn.com.jalmevan.views.ListViewForScrollView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class EnterpriseCentre extends BaseActivity {

    /**
     * Must match the five cases handled in getView; a larger count would give rows with no icon,
     * text or action.
     */
    public static final int MENUCOUNT=5;
    private TopView topView;
    private CircleImageView iv_head;
    private TextView tv_title;
    private RelativeLayout companyZiliao;
    private ListViewForScrollView menulist;
    private ImageView iv_authentication;
    /**
     * Starts as an empty bean so menu taps before the first reply still have an object to read and
     * pass on.
     */
    private KJCompanyDetail.data companyDetail = new KJCompanyDetail.data();
    Resources resources;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_enterprisecentre);
        // The head image is looked up here, while the other views are looked up in initView.
        iv_head = (CircleImageView) findViewById(R.id.iv_head);


    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setAppTitle("俺的中心");
        topView.setLeftImageResource(R.drawable.kj_fanhui);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_authentication = (ImageView) findViewById(R.id.iv_authentication);
        menulist = (ListViewForScrollView) findViewById(R.id.lv_menu);
        // The adapter is a field initializer, so it already exists when initView attaches it.
        menulist.setAdapter(menuAdapter);
        getnetData();
    }
    //俺的中心菜单列表及其点击事件
    private final BaseAdapter menuAdapter = new BaseAdapter() {


        @Override
        public int getCount() {
            // The row count is fixed and does not depend on fetched data.
            return MENUCOUNT;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is never reused, which is
            // tolerable for five rows.
            View itemView=LayoutInflater.from(EnterpriseCentre.this).inflate(R.layout.kj_enterprisecenter,null);
            ImageView icon= (ImageView) itemView.findViewById(R.id.iv_icon);
            TextView name= (TextView) itemView.findViewById(R.id.tv_menuname);
            View line= itemView.findViewById(R.id.view_line);
            // Only the first row shows the divider line.
            line.setVisibility(position==0?View.VISIBLE:View.GONE);
            switch (position){
                case 0:
                    icon.setImageResource(R.drawable.chuangye);
                    name.setText(getString(R.string.EnterpriseCentre_menu_1));
                    break;
                case 1:
                    icon.setImageResource(R.drawable.ziliao);
                    name.setText(getString(R.string.EnterpriseCentre_menu_2));
                    break;
                case 2:
                    icon.setImageResource(R.drawable.shoucang);
                    name.setText(getString(R.string.EnterpriseCentre_menu_3));
                    break;
                case 3:
                    icon.setImageResource(R.drawable.peixun);
                    name.setText(getString(R.string.EnterpriseCentre_menu_4));
                    break;
                case 4:
                    icon.setImageResource(R.drawable.xiaoxi);
                    name.setText(getString(R.string.EnterpriseCentre_menu_5));
                    break;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position){
                        case 0:
                            // isCompanyDetailFull already opens the prompt for the first missing
                            // field; this branch then also opens the basic-info prompt.
                            if (!isCompanyDetailFull()) {
                                showCompanyDialog(1);
                            }else {
                                startActivity(new Intent(EnterpriseCentre.this, PostingActivity.class)
                                        .putExtra("companyId", PersonSharePreference.getUserID()));
                            }
                            break;
                        case 1:
                            // The profile opens with whatever companyDetail holds at tap time,
                            // which may still be the empty initial bean.
                            MyCompanyActivity.show(EnterpriseCentre.this, companyDetail);
                            break;
                        case 2:
                            startActivity(new Intent(EnterpriseCentre.this, MyTalentsCollectActivity.class));
                            break;
                        case 3:
                            if (!isCompanyDetailFull()) {
                                showCompanyDialog(1);
                                break;
                            }
                            // Both values are read only after the completeness check passes, which
                            // throws no error only when the bean parsed.
                            String verify = companyDetail.getVerify();
                            String business_licence = companyDetail.getBusiness_licence();
                            // Same status rule as the badge. For example, verify "1" with a
                            // non-empty licence means pending; verify "1" with an empty licence
                            // falls to AuthActivity, which receives the raw verify value.
                            if (verify.equals("2")) {
                                Tips.showTips(EnterpriseCentre.this, "您已通过审核");
                            } else if (verify.equals("1") && !business_licence.equals("")) {
                                Tips.showTips(EnterpriseCentre.this, "您的提交正在审核中");
                            } else {
                                startActivity(new Intent(EnterpriseCentre.this, AuthActivity.class).putExtra("renzheng", verify));
                            }
                            break;
                        case 4:
                            startActivity(new Intent(EnterpriseCentre.this, KJMessageActivity.class));
                            break;

                    }
                }
            });
            return itemView;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The request needs the user id, so no fetch happens until a logged-in user with an id
        // exists.
        if (AppMain.kjUserBean != null && AppMain.kjUserBean.id != null) {
            getnetData();
        }
    }

    public void getnetData() {

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "GetCompanyDetail");
                // The company is looked up by the logged-in user's id.
                put("company_id", AppMain.kjUserBean.id);

            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();
                try {
                    //进行json解析
                    companyDetail = mapper.readValue(data,
                            new TypeReference<KJCompanyDetail.data>() {
                            });
                    ImageLoader.getInstance().displayImage(companyDetail.getLogo_view(),
                            iv_head, AppMain.getKJOpetion(R.drawable.default_icon));
                    tv_title.setText(companyDetail.getCompany_name());
                    String avatar_show = companyDetail.getLogo_view();
                    // Caches the logo URL in preferences for use outside this screen.
                    PersonSharePreference.setUserAvatar_show(avatar_show);
                    // "2" shows the verified badge; "1" with a non-empty licence shows the pending
                    // badge; anything else shows the not-verified badge. A null verify throws and
                    // falls into the catch.
                    if (companyDetail.getVerify().equals("2")) {
                        iv_authentication.setBackgroundResource(R.drawable.yirenzheng);
                    } else {
                        if (companyDetail.getVerify().equals("1") && !companyDetail.getBusiness_licence().equals("")) {
                            iv_authentication.setBackgroundResource(R.drawable.shenhezhong);
                        } else {
                            iv_authentication.setBackgroundResource(R.drawable.weirenzheng);
                        }

                    }
                    // Called only for its side effect of prompting on missing fields; the returned
                    // flag is not used here.
                    isCompanyDetailFull();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while parsing or filling the header, such as a null field, is
                    // treated as missing basic information.
                    showCompanyDialog(1);
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // A network failure shows the error text but keeps the previous companyDetail.
                Tips.showTips(EnterpriseCentre.this,error.getMessage());
            }
        });

    }

    //企业信息是否完整
    private boolean isCompanyDetailFull(){
        // Stays false unless all three fields are non-empty. A null scale or highlight throws on
        // equals and is swallowed, returning false with no prompt. A null short name instead shows
        // prompt 1.
        boolean full=false;
        try{
            String short_name=companyDetail.getShort_name();
            String scale=companyDetail.getScale();
            String light=companyDetail.getLight();
            if(short_name==null||short_name.equals("")){
                showCompanyDialog(1);
            }else {
                // Fields are checked in order, so only the first missing one is reported. For
                // example, an empty scale with an empty highlight gives prompt 2 only.
                if(scale.equals("")){
                    showCompanyDialog(2);
                }else {
                    if(light.equals("")){
                        showCompanyDialog(3);
                    }else {
                        full=true;
                    }
                }
            }
        }catch (Exception e){
        }
        return full;
    }

    //type  1 基本信息缺失 2 公司信息缺失 3 公司亮点缺失
    public void showCompanyDialog(int type){
        // Stays null for any type other than 1 to 3, so the window gets no hint text.
        String hint=null;
        switch (type){
            case 1:
                hint="您的资料尚不完整，请维护您的基本信息";
                break;
            case 2:
                hint="您的资料尚不完整，请维护您的公司信息";
                break;
            case 3:
                hint="您的资料尚不完整，请维护您的公司亮点";
                break;
        }
        // Confirming opens the company profile editor with the current bean; cancelling does
        // nothing.
        DialogOrWindowUtil.showAppHintWindow(EnterpriseCentre.this, hint, true, "OK", null, new DialogOrWindowUtil.OnDialogCallBackListener() {
            @Override
            public void execute(Object dataBean) {
                MyCompanyActivity.show(EnterpriseCentre.this, companyDetail);
            }

            @Override
            public void cancel() {
            }
        });
    }
}

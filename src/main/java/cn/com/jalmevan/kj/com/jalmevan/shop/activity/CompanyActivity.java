/*
 * Lets the user edit a company profile and save it to the server. The profile arrives as the
 * serializable "data" extra, which show() puts in, and initView() prefills the fields from it.
 * Scale, description and image picks each open a child screen with their own request code, and
 * onActivityResult writes the answers back into the views. Saving checks the fields, then posts
 * them through KJVolleyTask and returns RESULT_OK to the caller on success.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 微型企业编辑详情
 *
 */
public class CompanyActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout style;


    private TopView topview;
    private RelativeLayout rl_scale;


    private TextView tv_scale;

    /**
     * Replaced in onInitParams by the "data" extra, which is null when the extra is absent;
     * initView checks for that null before prefilling.
     */
    private KJCompanyDetail.data companyDetail = new KJCompanyDetail.data();

    private EditText et_weixin;
    private RelativeLayout rl_intro;
    private TextView tv_describe;
    private Button btn_save;
    private EditText et_company_name;
    private ImageView iv_1, iv_2, iv_3;
    private EditText et_address;
    private EditText et_www;
    /**
     * Holds the image URLs split from the profile's comma-separated imgs string.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    private String img_path;

    @Override
    protected void onInitParams(Bundle parms) {
        // Bundle.getSerializable returns null for a missing key, so a missing extra leaves
        // companyDetail null instead of the default object.
        this.companyDetail = (KJCompanyDetail.data) parms.getSerializable("data");
    }

    /**
     * Starts this screen for a result, carrying the profile under the "data" key that onInitParams
     * reads back.
     */
    public static void show(Activity activity, Serializable companyDetail) {
        Intent intent = new Intent(activity, CompanyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", companyDetail);
        intent.putExtras(bundle);
        // A successful save calls setResult(RESULT_OK), so the caller receives request code 99
        // with that result.
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_company_kj);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑公司信息");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        style = (RelativeLayout) findViewById(R.id.rl_img_style);
        style.setOnClickListener(this);
        rl_scale = (RelativeLayout) findViewById(R.id.rl_scale);
        rl_scale.setOnClickListener(this);
        rl_intro = (RelativeLayout) findViewById(R.id.rl_intro);
        rl_intro.setOnClickListener(this);


        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);

        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        tv_scale = (TextView) findViewById(R.id.tv_mobile);
        et_www = (EditText) findViewById(R.id.et_www);
        et_address = (EditText) findViewById(R.id.et_address);

        tv_describe = (TextView) findViewById(R.id.tv_describe);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Maps scale codes "1" to "6" to the labels shown in tv_scale; onActivityResult also reads
        // it, so it must be filled here before any result comes back.
        amap = new HashMap<String, String>();
        amap.put("1", "0-20");
        amap.put("2", "20-99");
        amap.put("3", "100-499");
        amap.put("4", "500-999");
        amap.put("5", "1000-9999");
        amap.put("6", "10000人以上");

        // Prefill runs only with a profile; otherwise every field starts empty.
        if (companyDetail != null) {
            String images = companyDetail.getImgs();
            if (images != null) {
                // Splitting "a,,b" gives three entries with an empty middle one, so
                // displayUpdataImage leaves the second slot hidden.
                String[] imag = images.split(",");
                List<String> list = Arrays.asList(imag);
                // Copied into an ArrayList because Arrays.asList returns a fixed-size view of the
                // array.
                this.imglist = new ArrayList<String>(list);
                displayUpdataImage(imglist);
            }
            this.img_path = companyDetail.getImg_path();
            et_company_name.setText(companyDetail.getCompany_name());
            et_weixin.setText(companyDetail.getWeixin());
            // The label is looked up from the code, and the raw code goes in the tag, which is the
            // value sent on save. An unknown code yields a null label, leaving the text empty, so
            // the empty-field check blocks saving until a scale is chosen.
            tv_scale.setText(amap.get(companyDetail.getScale()));
            tv_scale.setTag(companyDetail.getScale());
            et_www.setText(companyDetail.getLink());
            et_address.setText(companyDetail.getAddress());
            tv_describe.setText(companyDetail.getDescription());
        }

    }

    HashMap<String, String> amap;


    /**
     * Shows up to three images in iv_1 to iv_3, in list order.
     */
    private void displayUpdataImage(ArrayList<String> imglist) {
        ImageView[] iv = {iv_1, iv_2, iv_3};
        int length = 3;
        // Every slot is first reset to the frame icon and hidden, so slots left over from an
        // earlier, longer list disappear.
        for (int i = 0; i < length; i++) {
            iv[i].setImageResource(R.drawable.default_frame_icon);
            iv[i].setVisibility(View.GONE);
        }


        // Caps the loop at the three views: a size of 2 shows two slots, while a size of 5 keeps
        // length at 3 and shows only the first three.
        if (imglist.size() < 4) {
            length = imglist.size();
        }
        for (int i = 0; i < length; i++) {

            // Empty entries keep their slot hidden and load nothing.
            if (!TextUtils.isEmpty(imglist.get(i))) {
                iv[i].setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imglist.get(i), iv[i], AppMain.getKJOpetion(R.drawable.default_icon));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:

                // Length limits are checked first, on untrimmed text (30, 40 and 16 characters),
                // then every field is checked for being blank after trimming. Only the first
                // failing check shows its tip.
                if (et_weixin.getText().toString().length() > 30) {
                    Tips.showTips(this, "邮箱号过长");
                } else if (et_address.getText().toString().length() > 40) {
                    Tips.showTips(this, "公司地址过长");
                } else if (et_company_name.getText().toString().length() > 16) {
                    Tips.showTips(this, "公司名称过长");
                } else if (TextUtils.isEmpty(et_company_name.getText().toString().trim()) ||
                        TextUtils.isEmpty(et_weixin.getText().toString().trim())
                        || TextUtils.isEmpty(et_address.getText().toString().trim())
                        || TextUtils.isEmpty(et_www.getText().toString().trim())
                        || TextUtils.isEmpty(tv_scale.getText().toString().trim())
                        || TextUtils.isEmpty(tv_describe.getText().toString().trim())) {
                    Tips.showTips(this, "请完善你的信息");

                } else {
                    KJVolleyTask tv = new KJVolleyTask();
                    // Posts the form. The map's keys are the server's field names, and et_weixin's
                    // text is sent under "email".
                    tv.initPOSTips(this, new HashMap<String, Object>() {
                        {
                            put("app", "Company");
                            put("class", "SaveCompanyOther");
                            put("email", et_weixin.getText().toString());
                            put("description", tv_describe.getText().toString());
                            put("address", et_address.getText().toString());
                            put("link", et_www.getText().toString());
                            put("company_name", et_company_name.getText().toString());
                            // Sends the scale code kept in the tag, not the label shown to the
                            // user.
                            put("scale", tv_scale.getTag());
                            // The company id comes from the logged-in user bean held in AppMain.
                            put("company_id", AppMain.kjUserBean.id);

                        }
                    }, false, new DataTaskListener() {
                        @Override
                        public void success(String order) {
                            // The result is set before finish() so that the caller sees RESULT_OK.
                            setResult(Activity.RESULT_OK);
                            Tips.showTips("保存成功");
                            finish();
                        }

                        @Override
                        public void fail(VolleyTaskError obj) {
                            Tips.showTips("信息不完整，请继续输入");
                        }
                    });
                }

                break;
            // Request code 10 is answered in onActivityResult with a "scaleid" extra.
            case R.id.rl_scale:
                Intent scale = new Intent();
                scale.setClass(this, CompanyScaleActivity.class);
                startActivityForResult(scale, 10);
                break;
            // Request code 99 is answered with a "list" extra of image URLs.
            case R.id.rl_img_style:
                Intent intent = new Intent();
                intent.setClass(this, CompanyStyleActivity.class);
                startActivityForResult(intent, 99);
                break;
            // Passes the current description so that the intro screen can prefill it; request code
            // 11 returns the edited text as "Intro".
            case R.id.rl_intro:
                Intent intro = new Intent();
                intro.putExtra("tv_describe", tv_describe.getText().toString());
                intro.setClass(this, CompanyIntroActivity.class);
                startActivityForResult(intro, 11);
                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires RESULT_OK, so a cancelled child screen changes nothing.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // The new scale id gets the same label lookup and tag as the prefill, so save sends
            // the new code.
            this.tv_scale.setText(amap.get(data.getStringExtra("scaleid")));
            this.tv_scale.setTag(data.getStringExtra("scaleid"));
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            this.tv_describe.setText(data.getStringExtra("Intro"));
        } else if (resultCode == RESULT_OK && requestCode == 99) {
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("list");

            // Only the three image views are redrawn here; the imglist field keeps the list loaded
            // at start.
            displayUpdataImage(list);
        }
    }

}

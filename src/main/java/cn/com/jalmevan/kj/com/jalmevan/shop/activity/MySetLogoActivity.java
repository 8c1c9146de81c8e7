/*
 * Lets the user edit a company's short name, WeChat ID, phone and logo, and posts them to the
 * server. The company detail arrives serialized in the launching intent and fills the fields and
 * the logo image. Tapping the logo area shows an overlay, then a bottom popup to pick a gallery
 * image or take a photo. Either image goes through a square crop (request codes 1 or 2, then 3),
 * and the cropped bitmap is uploaded at once. The logo value the server returns is kept and sent
 * with the text fields on save, and both a save and an upload set RESULT_OK for the caller.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MySetLogoActivity extends BaseActivity implements View.OnClickListener {
    private EditText				et_company_name;
    private EditText				et_weixin;
    private EditText				et_tel;
    private ImageView				iv_img_head;
    private TopView					topview;
    private Button					btn_save;
    /**
     * Overlay view made visible when the logo area is tapped and hidden again by the popup's
     * dismiss listener.
     */
    private View					canvers;
    /**
     * Anchor view the popup is shown against; it must be found before initPop runs.
     */
    private View					contextView;

    /** 相加弹出窗口 */
    private PopupWindow		mPopupWindow;
    /**
     * Null when the intent has no "data" extra, in which case setupViews leaves the fields and
     * logo image empty.
     */
    private KJCompanyDetail.data	companyDetail;
    /**
     * Server-side logo value, set only by a successful upload; while it is null or empty the save
     * request has no "logo" key.
     */
    private String					logo;
    /**
     * Read by the delayed popup task so a popup is never opened while the activity is paused.
     */
    private boolean					isrunning	= false;	// activity 是否处于前台

    /**
     * Started for a result with request code 99, so the caller can react to the RESULT_OK set
     * after an upload or a save.
     */
    public static void show(Activity activity, Serializable data) {
        Intent intent = new Intent(activity, MySetLogoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        companyDetail = (KJCompanyDetail.data) bundle.getSerializable("data");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, and companyDetail must
        // already be read by onInitParams.
        setContentView(R.layout.activity_kj_companymessage);
        contextView = findViewById(R.id.content_view);
        canvers = findViewById(R.id.rl_canvers);

        findViewById(R.id.rl_img_head).setOnClickListener(this);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        et_tel = (EditText) findViewById(R.id.et_tel);
        iv_img_head = (ImageView) findViewById(R.id.iv_img_head);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        if (companyDetail != null) {
            et_company_name.setText(companyDetail.getShort_name());
            et_weixin.setText(companyDetail.getWeixin());
            et_tel.setText(companyDetail.getTel());
            // Shows the company's current logo from its view URL until a new upload replaces it.
            ImageLoader.getInstance().displayImage(companyDetail.getLogo_view(), iv_img_head,
                    AppMain.getOpetion(100));
        }
    }

    /**
     * Builds a new PopupWindow on every call, so each tap on the logo area inflates and shows a
     * fresh menu.
     */
    private void initPop() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mPopView = inflater.inflate(R.layout.activity_kj_view_img_head_popmenu, null);

        final ViewSwitcher viewSwitcher = (ViewSwitcher) mPopView.findViewById(R.id.vs_viewSwitcher);
        View tv_pop_chooseimg = mPopView.findViewById(R.id.tv_images);
        View btnLiangzhao = mPopView.findViewById(R.id.btn_liangzhao);
        // Hides the btn_liangzhao option, leaving choose-image, take-photo and cancel.
        btnLiangzhao.setVisibility(View.GONE);


        tv_pop_chooseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices need external storage, so without an SD card only a tip is shown
                // and the popup closes.
                if (!DeviceUtil.isHasSDCard()) {
                    Tips.showTips("未检测到SD卡");
                    mPopupWindow.dismiss();
                } else {
                    // Request code 1: the gallery returns the picked image's URI in the result
                    // intent.
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(innerIntent, 1);
                    mPopupWindow.dismiss();
                }
            }
        });

        View tv_pop_takephoto = mPopView.findViewById(R.id.tv_take);
        tv_pop_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtil.isHasSDCard()) {
                    Tips.showTips("未检测到SD卡");
                    mPopupWindow.dismiss();
                } else {
                    // Request code 2: the camera writes the full image to logo.jpg in the external
                    // storage root, the same path onActivityResult reads, so the two paths must
                    // stay equal.
                    Intent innerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    innerIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "logo.jpg")));
                    startActivityForResult(innerIntent, 2);
                    mPopupWindow.dismiss();
                }
            }
        });
        View tv_pop_cancel = mPopView.findViewById(R.id.btn_cancel);
        tv_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable, so it takes key events such as Back.
        mPopupWindow = new PopupWindow(mPopView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFFFF"))); // 加上这句可以解决popupwindow不能退出的问题
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Placed at the bottom of the content view with no offset.
        mPopupWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup (a choice, cancel, outside touch) runs this listener and
        // hides the overlay.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                canvers.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so isrunning is true only while the activity is in the foreground.
        isrunning = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        isrunning = false;

    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑公司信息");
        topview.setLeftImageResource(R.drawable.kj_fanhui);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.btn_save:
            // All three fields must contain text other than whitespace; otherwise an
            // incomplete-information tip is shown and nothing is sent.
            if (et_company_name.getText().toString().trim() == null
                    || "".equals(et_company_name.getText().toString().trim()) || et_weixin.getText().toString().trim() == null || "".equals(et_weixin.getText().toString().trim()) || et_tel.getText().toString().trim() == null || "".equals(et_tel.getText().toString().trim())) {
                Tips.showTips(this, "信息填写不完整");
                return;
            }
            // The length limits count the untrimmed text, so spaces count too: " ABCDEF" is 7
            // characters and is rejected by the 6-character limit.
            if (et_company_name.getText().toString().length() > 6) {
                Tips.showTips(this, "公司昵称不能超过6个字");
                return;
            }
            if (et_weixin.getText().toString().length() > 20) {
                Tips.showTips(this, "微信号不能超过20个字");
                return;
            }
            KJVolleyTask task = new KJVolleyTask();
            // The initializer block of this anonymous HashMap runs right here, so it reads the
            // field texts and the logo as they are at the moment of the tap.
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    put("app", "Company");
                    put("class", "SaveCompanyOther");
                    put("short_name", et_company_name.getText().toString());
                    put("tel", et_tel.getText().toString());
                    put("weixin", et_weixin.getText().toString());
                    // The company ID comes from the logged-in user bean rather than from
                    // companyDetail.
                    put("company_id", AppMain.kjUserBean.id);
                    if (!TextUtils.isEmpty(logo)) {
                        put("logo", logo);

                    }
                }
            };
            task.initPOSTips(this, map, false, new DataTaskListener() {
                @Override
                public void success(String data) {
                    // RESULT_OK is set before finish so the caller receives it.
                    setResult(RESULT_OK);
                    Tips.showTips(MySetLogoActivity.this, "保存成功");
                    finish();

                }

                @Override
                public void fail(VolleyTaskError error) {
                    Tips.showTips(error.getMessage(), MySetLogoActivity.this);

                }
            });
            break;
        case R.id.rl_img_head:
            // The overlay appears at once and the popup 200 ms later; if the activity was paused
            // meanwhile, no popup opens and the overlay stays visible.
            canvers.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isrunning) {
                        initPop();
                    }
                }
            }, 200);

            break;
        }
    }

    /**
     * 结果返回后的用法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, photos or crops are ignored, so the flow just stops at that step.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                if (data == null) {
                    return;
                }
                // 得到图片的全路径
                Uri uri = data.getData();
                // The gallery image's URI goes straight to the crop step.
                startPhotoZoom(uri);
            } else if (requestCode == 2) {
                // Rebuilds the file the camera intent was told to write, because the camera result
                // carries no URI.
                File temp = new File(Environment.getExternalStorageDirectory() + "/logo.jpg");
                startPhotoZoom(Uri.fromFile(temp));

            } else if (requestCode == 3) {
                // Request code 3 is the crop result, which carries the cropped bitmap in its
                // extras.
                if (data != null) {

                    try {
                        setPicToView(data);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 上传所选的第一张图片作为logo
     */
    public void mutilUpload(ArrayList<AlbumPhotoBean> choosePhotos) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Company");
        params.addBodyParameter("class", "ChooseComPhoto");
        // The sign is derived from the same app and class names sent in the body.
        String sign = KJVolleyTask.initSign("Company", "ChooseComPhoto");
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("company_id", AppMain.kjUserBean.id);

        try {
            InputStream inputStream = cn.com.jalmevan.common.util.Tools
                    .getInputStreamFromBitmap(Tools.getSmallBitmap(choosePhotos.get(0).getPhotoPath()));
            params.addBodyParameter("logo", inputStream, inputStream.available(), "logo.jpg");
            // The waiting tip is shown before sending and hidden by either upload callback.
            Tips.showWaitingTips();

            uploadFile(params);
        } catch(Exception e) {
        }

    }

    /**
     * 上传剪裁后的图片
     */

    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // With return-data set to true, the crop activity puts the cropped bitmap under the
            // "data" extra instead of writing a file.
            Bitmap photo = bundle.getParcelable("data");
            RequestParams params = new RequestParams();
            params.addBodyParameter("app", "Company");
            params.addBodyParameter("class", "ChooseComPhoto");
            String sign = KJVolleyTask.initSign("Company", "ChooseComPhoto");
            params.addBodyParameter("sign", sign);
            params.addBodyParameter("company_id", AppMain.kjUserBean.id);

            try {
                InputStream inputStream = cn.com.jalmevan.common.util.Tools.getInputStreamFromBitmap(photo);
                params.addBodyParameter("logo", inputStream, inputStream.available(), "logo.jpg");
            } catch(Exception e) {
            }

            uploadFile(params);

        }
    }

    // 裁剪图片
    private void startPhotoZoom(Uri uri) {
        // Asks for a 1:1 crop scaled to 150x150 pixels, returned as a bitmap in the result
        // (request code 3), so the upload needs no temporary file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);
    }

    private void uploadFile(RequestParams params) {
        HttpUtils_2 client = new HttpUtils_2();
        // Multipart POST carrying the app, class, sign, company ID and logo image built by the
        // callers.
        client.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/api/", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On a network or HTTP failure the waiting tip is hidden and an upload-failed tip
                // is shown; logo keeps its previous value.
                Tips.hiddenWaitingTips();
                Tips.showTips("上传失败");

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String msg = "";
                try {
                    // The reply must be JSON with "msg"; a status of "0" means success, and then
                    // "data" holds logoview (URL to display) and logo (value kept for the save).
                    JSONObject obj = new JSONObject(responseInfo.result);
                    msg = obj.getString("msg");
                    if (obj.optString("status").equals("0")) {
                        JSONObject datajson = obj.getJSONObject("data");

                        ImageLoader.getInstance().displayImage(datajson.optString("logoview"), iv_img_head,
                                AppMain.getOpetion(100));
                        logo = datajson.optString("logo");
                        // Set here too, so the caller sees RESULT_OK even if the user leaves
                        // without saving.
                        setResult(RESULT_OK);

                    }

                } catch(Exception e) {
                    // Any parse failure, such as a non-JSON body or a missing "msg", replaces the
                    // message with a data-parsing-error tip.
                    msg = "数据解析错误";
                }
                // The server's message or the error text is always shown, and the waiting tip is
                // always hidden, on the success path.
                Tips.showTips(msg);
                Tips.hiddenWaitingTips();
            }
        });

    }

}

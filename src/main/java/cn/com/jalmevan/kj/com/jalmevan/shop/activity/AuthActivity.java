/*
 * Lets the user supply a business-licence image, either from the camera or from an album, then
 * crops it to a 150x150 square, uploads it as a multipart POST and, once the server accepts it,
 * saves the returned licence and company id with a second request before closing with RESULT_OK.
 * Control runs from the button tap to a short delay, then to the popup menu, then to the camera or
 * album activity, then to the system cropper. The crop result flows into setPicToView, uploadFile
 * and SaveCompanyOther. The isrunning flag, kept by onResume and onPause, decides whether the
 * delayed popup may still appear.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.kj.com.jalmevan.activity.AlbumActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AuthActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Rebuilt on every initPop call, and the cancel button in its layout dismisses it.
     */
    private PopupWindow mPopupWindow;

    private View contextView;
    /**
     * Dimming overlay, made visible when the button is tapped and hidden again only by the popup's
     * dismiss listener.
     */
    private View canvers;
    /**
     * True only between onResume and onPause, so the delayed popup is skipped if the activity went
     * to the background during the delay.
     */
    private boolean isrunning = false;
    private boolean isshowing = false;
    /**
     * Filled from the upload response and then passed on to SaveCompanyOther.
     */
    private String business_licence;
    private String company_id;

    @Override
    protected void onInitParams(Bundle icicle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_auth);
        canvers = findViewById(R.id.rl_canvers);
        contextView = findViewById(R.id.content_view);
        findViewById(R.id.btn_auto).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initTopView();

    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("企业认证");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(
                R.drawable.kj_fanhui));
    }


    @Override
    protected void onResume() {
        super.onResume();
        isrunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isrunning = false;
    }

    /**
     * Inflates a fresh popup anchored at the bottom of contextView and shows it at once. Request
     * code 2 is used for the camera, and the album path's result is handled as case 10 in
     * onActivityResult.
     */
    private void initPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mPopView = inflater.inflate(R.layout.kj_view_img_auth_popmenu, null);
        mPopView.findViewById(R.id.tv_image_capture).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 拍照结果写入外部存储的 logo.jpg
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to a fixed file, and case 2 of onActivityResult
                        // rebuilds the same path, so the two file names must stay identical.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), "logo.jpg")));
                        startActivityForResult(intent, 2);// 参数均为自定义 2 即表示相机
                    }
                });
        mPopView.findViewById(R.id.tv_pick).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AlbumActivity.show(AuthActivity.this, 1, 10);
                    }
                });
        mPopView.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // 取消则销毁弹出框
                        mPopupWindow.dismiss();
                    }
                });
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#FFFFFFFF")));
        // Focus and outside touch let a tap outside or the back key dismiss the popup, which also
        // fires the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
        // Registered after showing. It covers every way of closing, including cancel and outside
        // taps, so the overlay never stays visible.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                canvers.setVisibility(View.GONE);
                isshowing = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auto:
                // The overlay appears immediately and the popup follows 200 ms later on the main
                // thread.
                canvers.setVisibility(View.VISIBLE);
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without this check the popup would be shown on an activity that is no
                        // longer in the foreground.
                        if (isrunning)
                            initPop();
                    }
                },200);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不是成功时
        if (resultCode != RESULT_OK) {

            return;// 直接返回，不作任何处理
        }

        // Request codes: 2 is the camera, 3 is the cropper's result and 10 is the album selection.
        switch (requestCode) {

            case 2:// 当选择拍照时调用
                // resultCode 操作结果 ,data Intent, requestCode ,requestCode 请求Code
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/logo.jpg");
                // Both the camera and the album paths go through the cropper, whose result comes
                // back as request code 3.
                startPhotoZoom(Uri.fromFile(temp));

                break;

            case 3:
                if (data != null) {

                    try {

                        // Any exception during upload setup is printed and swallowed, so the
                        // activity stays open without a message.
                        setPicToView(data);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 10:
                // Only the first selected photo is used, and its file path is handed to the
                // cropper.
                ArrayList<AlbumPhotoBean> beans = (ArrayList<AlbumPhotoBean>) data.getSerializableExtra("imagelist");
                File temp2 = new File(beans.get(0).getPhotoPath());
                startPhotoZoom(Uri.fromFile(temp2));
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the same multipart request as setPicToView but streams the first chosen photo's file
     * instead of a bitmap. Any exception here skips the upload entirely.
     */
    public void mutilUpload(ArrayList<AlbumPhotoBean> choosePhotos) {
        RequestParams map = new RequestParams();

        map.addBodyParameter("app", "Company");
        map.addBodyParameter("class", "ChooseComPhoto");
        // The sign is derived from the same app and class values sent above, so the three fields
        // must change together.
        map.addBodyParameter("sign", KJVolleyTask.initSign("Company", "ChooseComPhoto"));
        // The company id comes from the logged-in user held in AppMain, not from the company_id
        // field.
        map.addBodyParameter("company_id", AppMain.kjUserBean.id);

        try {
            InputStream inputStream = Tools.getInputStreamFromFile(choosePhotos.get(0).getPhotoPath());
            // The part length is taken from available() on a freshly opened stream and used as the
            // file size.
            map.addBodyParameter("business_licence", inputStream,
                    inputStream.available(), "business_licence" + ".jpg");

            uploadFile(map);
        } catch (Exception e) {
        }
    }

    /**
     * 上传裁剪后的图片
     */

    private void setPicToView(Intent picData) {

        Bundle extras = picData.getExtras();
        if (extras != null) {
            // Because the crop intent sets return-data, the cropped bitmap arrives in the extras
            // under "data" rather than as a file.
            Bitmap photo = extras.getParcelable("data");

            RequestParams map = new RequestParams();

            map.addBodyParameter("app", "Company");
            map.addBodyParameter("class", "ChooseComPhoto");
            map.addBodyParameter("sign", KJVolleyTask.initSign("Company", "ChooseComPhoto"));
            map.addBodyParameter("company_id", AppMain.kjUserBean.id);
            try {
                InputStream inputStream = Tools.getInputStreamFromBitmap(photo);
                map.addBodyParameter("business_licence", inputStream,
                        inputStream.available(), "business_licence" + ".jpg");
            } catch (Exception e) {
            }
            // Outside the try, so the request is still sent even when attaching the image stream
            // threw.
            uploadFile(map);
        }
    }

    /**
     * 裁剪图片方法实现
     */

    private void startPhotoZoom(Uri uri) {

        // Asks the system cropper for a 1:1 crop scaled to 150x150 pixels and returned inline as a
        // bitmap. The result comes back through onActivityResult with request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    private void uploadFile(RequestParams map) {
        // The waiting tip is hidden again in both callbacks below.
        Tips.showWaitingTips();
        HttpUtils_2 httpUtils_2 = new HttpUtils_2();
        httpUtils_2.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/api/", map, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Tips.hiddenWaitingTips();
                String msg = "上传失败";
                Tips.showTips(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Tips.hiddenWaitingTips();
                String msg = null;
                try {

                    // Expects JSON with msg, status and data. Reading msg comes first, so a
                    // response without msg falls to the parse-error text even when status is "0".
                    JSONObject json = new JSONObject(responseInfo.result);
                    msg = json.getString("msg");
                    // Only status "0" triggers the save step. Any other status just shows the
                    // server's msg.
                    if (json.optString("status").equals("0")) {
                        JSONObject datajson = json.getJSONObject("data");
                        business_licence = datajson.optString("business_licence");
                        company_id = datajson.optString("company_id");//当前店的id
                        // Chains the second request. The activity finishes only when that one
                        // succeeds.
                        SaveCompanyOther(business_licence,company_id);
                    }

                } catch (Exception e) {
                    msg = "数据解析错误";
                }
                Tips.showTips(msg);
                Tips.hiddenWaitingTips();
            }
        });
    }



    /**
     * Copies the arguments into final locals so the anonymous HashMap initializer can read them.
     * These locals shadow the instance fields of the same names.
     */
    public  void SaveCompanyOther(String business_licence1,String company_id1) {
            KJVolleyTask task = new KJVolleyTask();
            final String business_licence=business_licence1;
            final String company_id=company_id1;
            task.initPOSTips(AuthActivity.this, new HashMap<String, Object>() {

               {

                    put("app", "Company");
                    put("class", "SaveCompanyOther");
                    put("business_licence", business_licence);
                    put("company_id", company_id);

                }
            }, false, new DataTaskListener() {

                @Override
                public void fail(VolleyTaskError error) {
                }

                @Override
                public void success(String data) {
                    Toast.makeText(getApplication(),"保存成功",Toast.LENGTH_SHORT).show();
                    // Reports completion to the caller before closing.
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }
}

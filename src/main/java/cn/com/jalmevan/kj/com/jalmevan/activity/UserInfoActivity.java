/*
 * Edits a user's basic profile (name, signal, phone, gender, education, work years) and uploads an
 * avatar. onInitParams reads the passed record, and initView binds the views before initData fills
 * them. Gender and education ids are kept as view tags while the text shows their labels. Sex,
 * degree and work-life rows open picker activities whose results return through onActivityResult.
 * The avatar row opens a bottom popup offering camera, gallery or bundled drawables, and camera or
 * gallery images pass through a crop step before uploadFile posts them. Save validates the fields,
 * posts them through KJVolleyTask and finishes with RESULT_OK on success.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.kj.com.jalmevan.adapter.PhotoSelectAdapter;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.ExpandGridView;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.ExpressionAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.CircleImageView;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.TopView;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UserInfoActivity extends BasicActivity implements View.OnClickListener{

    private View contextView;
    private EditText et_name, et_weixin, et_phone;
    private TextView tv_sex, tv_degrees, tv_worklife;
    private Button btn_save;
    private CircleImageView iv_img_head;
    private PopupWindow mPopupWindow;
    private ViewPager viewPager;
    /**
     * Drawable names built in initPop; list position n maps to the name ending in n+1, shared by
     * the adapter and both click handlers.
     */
    private List<String> reslist;
    /**
     * Bitmap last picked from the bundled drawables or a grid cell; it is recycled after a
     * successful upload or in onDestroy.
     */
    private Bitmap image;
    private LinearLayout ll_liangzhao, ll_menu;
    private View canvers;
    private KJUserResumeDetail.Data userinfodata;
    /**
     * isrunning is true only between onResume and onPause, so the delayed popup is not built for a
     * paused activity; isshowing blocks a second popup until the dismiss listener clears it.
     */
    private boolean isrunning = false, isshowing = false;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // The extra is cast to an ArrayList and only its first element is used; without the extra
        // userinfodata stays null and initData leaves every field empty.
        ArrayList<KJUserResumeDetail.Data> alldata = (ArrayList< KJUserResumeDetail.Data>) getIntent().getSerializableExtra("userinfo");
        if (alldata != null) userinfodata = alldata.get(0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("基本资料");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        contextView = findViewById(R.id.content_view);
        canvers = findViewById(R.id.rl_canvers);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_degrees).setOnClickListener(this);
        findViewById(R.id.rl_worklife).setOnClickListener(this);
        findViewById(R.id.rl_img_head).setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        iv_img_head = (CircleImageView) findViewById(R.id.iv_img_head);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_degrees = (TextView) findViewById(R.id.tv_degrees);
        tv_worklife = (TextView) findViewById(R.id.tv_worklife);
        // Must run after the findViewById calls above, because initData writes into those fields.
        initData();


    }

    public void initData(){
        if(userinfodata!=null)
        {
            et_name.setText(userinfodata.getUsername());
            et_weixin.setText(userinfodata.getSignal());
            et_phone.setText(userinfodata.getPhone());
            // The tag keeps the raw gender code that save sends; "0", "1" and "2" get labels
            // below, and any other code leaves the text empty while the tag still holds it.
            tv_sex.setTag(userinfodata.getGender());
            String gender = "";
            if ("0".equals(userinfodata.getGender())) {
                gender = "保密";
            } else if ("1".equals(userinfodata.getGender())) {
                gender = "男";
            } else if ("2".equals(userinfodata.getGender())) {
                gender = "女";
            }
            tv_sex.setText(gender);
            tv_degrees.setText(userinfodata.getEducation_background());
            // The tag keeps the education id sent as education_id on save, while the text shows
            // only the label.
            tv_degrees.setTag(userinfodata.getEducation_id());
            // "0" shows the graduate label and any other value gets a 年 suffix, e.g. "3" becomes
            // "3年"; save strips this back to the number.
            tv_worklife.setText( userinfodata.getWork_year().equals("0") ? "我是应届生" : userinfodata.getWork_year() + "年");
            initAvatar(userinfodata.getAvatar_show());
        }

    }

    private void initAvatar(String url) {
            // Shows default_icon while loading or on failure; onSuccess in uploadFile reuses this
            // with the server's new avatar URL.
            ImageLoader.getInstance().displayImage(url, iv_img_head, AppMain.getKJOpetion(R.drawable.default_icon));

    }

    /**
     * Builds one page of eight drawables: page 1 takes reslist entries 0–7, page 2 takes 8–15 and
     * page 3 takes 16–23; any other i gives an empty grid. reslist must already be filled by
     * initPop.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this,R.layout.expression_gridview2, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview2);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 8);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(8, 16));
        } else if (i == 3) {
            list.addAll(reslist.subList(16, 24));
        }
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon,
                                    long id) {
                ImageView iv= (ImageView) view;
                // The tapped cell is taken as an ImageView holding a BitmapDrawable, and its
                // bitmap is uploaded directly rather than reloaded from resources.
                image= ((BitmapDrawable)iv.getDrawable()).getBitmap();
                uploadFile(image, null);
                mPopupWindow.dismiss();

            }
        });
        return view;
    }

    /**
     * Names carry a 1-based suffix up to getSum, e.g. getSum 3 gives daxiantouxiang_1, _2 and _3;
     * getSum 0 gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();

        for (int x = 1; x <= getSum; x++) {


            String filename = "daxiantouxiang_" + x;

            reslist.add(filename);
        }
        return reslist;

    }

    /**
     * Each call inflates the menu, wires its buttons and shows a new PopupWindow stored in
     * mPopupWindow, which every handler below dismisses.
     */
    private void initPop() {

        View mPopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.kj_view_img_head_popmenu, null);

        ll_liangzhao = (LinearLayout) mPopView.findViewById(R.id.ll_liangzhao);
        ll_menu = (LinearLayout) mPopView.findViewById(R.id.ll_menu);
        // The same list feeds the adapter and the click handler, so their positions line up.
        reslist = getExpressionRes(53);
        //--------------------------------头像----------------------------------------------------
        HorizontalListView hlv = (HorizontalListView) mPopView.findViewById(R.id.hListview);

        PhotoSelectAdapter mAdapter = new PhotoSelectAdapter(this,reslist);
        hlv.setAdapter(mAdapter);


    //头像的点击事件
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position n gives the name ending in n+1, which is looked up as a drawable in
                // this package and decoded into image.
                String filename = reslist.get(position);

            //获得一个Resources对象
                Resources res=getResources();
                //解析获得图像id
                int id1=res.getIdentifier(filename, "drawable", getPackageName());
                //根据获得的id的到图像的InputStream
                InputStream is=res.openRawResource(id1);
                //创建一个Bitmap
                image=BitmapFactory.decodeStream(is);
                // The path is null, so uploadFile takes its bitmap branch.
                uploadFile(image, null);
                mPopupWindow.dismiss();
            }
        });

        //-----------------------------------头像----------------------------------------------------
        mPopView.findViewById(R.id.tv_image_capture).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Both camera and gallery first check for external storage, closing the popup with
                // a tip if it is absent.
                if (!DeviceUtil.isHasSDCard()) {
                    Tips.showTips("未检测到SD卡");
                    mPopupWindow.dismiss();
                    return;
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to avatar.jpg in the external storage root; the
                // request-code-2 branch of onActivityResult reads that same path, so the two names
                // must match.
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "avatar.jpg")));
                // Request code 2 is answered in onActivityResult by cropping the saved file.
                startActivityForResult(intent, 2);
                mPopupWindow.dismiss();
            }
        });
        mPopView.findViewById(R.id.tv_pick).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (!DeviceUtil.isHasSDCard()) {
                    Tips.showTips("未检测到SD卡");
                    mPopupWindow.dismiss();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 returns the picked image URI, which onActivityResult sends to the
                // crop step.
                startActivityForResult(intent, 1);
                mPopupWindow.dismiss();
            }
        });

        mPopView.findViewById(R.id.btn_liangzhao).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Swaps the popup's contents from the menu to the drawable strip within the same
                // window.
                ll_menu.setVisibility(View.GONE);
                ll_liangzhao.setVisibility(View.VISIBLE);

            }
        });

        mPopView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Focusable and outside-touchable, with a solid background, so a tap outside the popup
        // closes it.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#FFFFFFFF")));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Anchored to the bottom of the content view, with no offset.
        mPopupWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether from a handler or an outside tap, hides the cover and clears
        // isshowing so the avatar row can open the popup again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                canvers.setVisibility(View.GONE);
                isshowing = false;
            }
        });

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_img_head :
                // The cover appears and the keyboard hides at once, and the popup is built 200 ms
                // later only if the activity is still resumed.
                if (!isshowing) {
                    isshowing = true;
                    canvers.setVisibility(View.VISIBLE);
                    SoftKeyboardUtil.hidenInputMethod(UserInfoActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isrunning)
                                initPop();
                        }
                    }, 200);
                }
                break;
            case R.id.rl_sex :

               // Request codes 10, 11 and 13 must match the branches in onActivityResult that read
               // each picker's extras.
               startActivityForResult(new Intent(UserInfoActivity.this, KJSettingSexActivity.class), 10);
                break;
            case R.id.rl_degrees :
               startActivityForResult(new Intent(UserInfoActivity.this, DegreesActivity.class), 11);
                break;
            case R.id.rl_worklife :
               startActivityForResult(new Intent(UserInfoActivity.this, WorkingLifeActivity.class), 13);
                break;
            case R.id.btn_save :
                // The phone must be exactly 11 characters, the name at most 4 and the signal at
                // most 20.
                if (et_phone.getText().toString().length() != 11) {
                    Tips.showTips(this, "请如入正确的手机号");
                    return;
                }
                if (et_name.getText().toString().length() > 4) {
                    Tips.showTips(this, "用户名不能超过4位");
                    return;
                }
                if (et_weixin.getText().toString().length() > 20) {
                    Tips.showTips(this, "微信号不能超过20位");
                    return;
                }
                final String s = tv_worklife.getText().toString();
                // Work text longer than 3 characters is rejected unless it is the graduate label,
                // e.g. "12年" (3 characters) passes and "100年" (4) fails.
                if (s.length() > 3 && !s.equals("我是应届生")) {
                    Tips.showTips(this, "请输入正确的工作年龄");
                    return;
                }
                // Rejects any empty field; the sex and degree texts count here even though their
                // tags are what gets sent.
                if (et_weixin.length() < 1 || et_phone.length() < 1 || et_name.length() < 1 || tv_sex.length() < 1 || tv_degrees.length() < 1) {
                    Tips.showTips(this, "请完善您的信息");
                    return;
                }
                KJVolleyTask kjVolleyTask = new KJVolleyTask();
                // An anonymous HashMap filled in its initializer block; gender and education_id
                // come from the view tags, not the visible labels.
                kjVolleyTask.initPOSTips(this, new HashMap<String, Object>() {{
                    put("app", "Cas");
                    put("class", "AddUserBaseInformation");
                    put("user_id", AppMain.kjUserBean.id);
                    put("signal", et_weixin.getText().toString());
                    put("phone", et_phone.getText().toString());
                    put("username", et_name.getText().toString());
                    put("gender", tv_sex.getTag());
                    // Strips 年 so "5年" becomes "5"; the graduate label is then overwritten with
                    // "0", reversing the mapping from initData.
                    put("work_year", s.replace("年", ""));
                    if (s.equals("我是应届生")) {
                        put("work_year", "0");
                    }
                    put("education_id", tv_degrees.getTag());

                }}, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        // The saved signal is also stored in preferences before RESULT_OK tells
                        // the launching activity that saving succeeded.
                        PersonSharePreference.setuserWeiXin(et_weixin.getText().toString());

                        Tips.showTips(UserInfoActivity.this, "保存成功");
                        UserInfoActivity.this.setResult(RESULT_OK);
                        UserInfoActivity.this.finish();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {
                        Tips.showTips("信息不完整，请继续完善", UserInfoActivity.this);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers leave the fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10) {
            tv_sex.setText(data.getStringExtra("GenderTitle"));
            // The gender code defaults to 3 when absent and is stored as a string, matching the
            // string codes set in initData.
            tv_sex.setTag("" + data.getIntExtra("Gender", 3));
        } else if (requestCode == 11) {
            tv_degrees.setText("" + data.getStringExtra("eduTiTLe"));
            tv_degrees.setTag(data.getStringExtra("eduid"));
        } else if (requestCode == 13) {
            String s = data.getStringExtra("workyear");
            // Converts the picked year count with the same rule as initData, e.g. "0" shows the
            // graduate label and "2" shows "2年".
            tv_worklife.setText(s.equals("0") ? "我是应届生" : s + "年");
        } else if (requestCode == 1) {
            if (data != null) {
                startPhotoZoom(data.getData());
            }
        } else if (requestCode == 2) {
            // Camera results are read from the file named in EXTRA_OUTPUT, not from the returned
            // intent.
            File temp = new File(Environment.getExternalStorageDirectory() + "/avatar.jpg");
            startPhotoZoom(Uri.fromFile(temp));
        } else if (requestCode == 3) {
            if (data != null) {
                try {
                    setPicToView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Sends a multipart POST with app, class, sign and user_id; the avatar comes from the bitmap
     * when it is non-null, otherwise from the file path. Every caller here passes a null path.
     */
    private void uploadFile(Bitmap bm, String path) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Cas");
        params.addBodyParameter("class", "UpdateAvatar");
        params.addBodyParameter("sign", KJVolleyTask.initSign("Cas", "UpdateAvatar"));
        params.addBodyParameter("user_id", AppMain.kjUserBean.id);
        try {
            InputStream is;
            if (bm != null) {
                is = Tools.getInputStreamFromBitmap(bm);
            } else {
                is = Tools.getInputStreamFromFile(path);
            }

            // The stream's available() count is used as the part length; if building the stream
            // throws, the error is ignored and the request goes out without an avatar part.
            params.addBodyParameter("avatar", is, is.available(), "avatar.jpg");
        } catch (Exception e) {
        }
        // The progress dialog opens before sending and both callbacks dismiss it.
        showProgressDialog();
        HttpUtils_2 httpUtils = new HttpUtils_2();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/api/", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String s) {
                Tips.showTips("上传失败");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String msg;
                try {
                    JSONObject jsonObject = new JSONObject(info.result);
                    msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    // Status "0" means success: the avatar view reloads from the returned URL and
                    // the picked bitmap is recycled. The server's msg is shown in every case, and
                    // a parse error replaces it with a fixed message.
                    if (status.equals("0")) {
                        initAvatar(jsonObject.getJSONObject("data").optString("avatar"));
                        if (image != null) {
                            image.recycle();
                            image = null;
                        }
                    }
                } catch (Exception e) {
                    msg = "数据解析错误";
                }
                Tips.showTips(msg);
                dismissProgressDialog();
            }
        });
    }








    /**
     * Reads the cropped bitmap from the "data" extra; if there are no extras, nothing is uploaded.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            uploadFile(photo, null);
        }
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 150×150 and returned inline as a bitmap;
     * request code 3 lands in setPicToView.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees a bitmap that was picked but never uploaded successfully.
        if (image != null) {
            image.recycle();
            image = null;
            System.gc();
        }
    }





}

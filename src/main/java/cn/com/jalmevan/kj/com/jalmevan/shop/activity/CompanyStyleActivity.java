/*
 * Shows the company's album as a grid of image tiles followed by one add tile, and lets the user
 * view, add and delete photos. getnetData fetches the company detail. It splits the
 * comma-separated image URLs into imglist, keeps the matching path string in img_path, rebinds the
 * grid and sets the activity result to the fresh list. Tapping an image opens it full screen, and
 * tapping the add tile picks from the album or the camera, whose result is posted as a multipart
 * upload. Long-pressing an image confirms and sends a delete request, and each successful upload
 * or delete reloads the grid through getnetData.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.other.CommonChooseActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.kj.com.jalmevan.activity.AlbumActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.PhotoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CompanyStyleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Upper limit on album images: once imglist holds this many, the add tile refuses further
     * picks, and the album picker is asked for MAXNUM minus the current count.
     */
    public static final int MAXNUM = 5;
    /**
     * Reference to this activity, assigned in setupViews; the adapter and callbacks use it as
     * their context, so it must be set before the grid binds any views.
     */
    CompanyStyleActivity activity;
    private TopView topview;
    private GridView gridview;

    /**
     * Image URLs shown in the grid, in server order. The list is replaced on every reload and
     * lines up entry by entry with the values in img_path.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    private KJCompanyDetail.data companyDetail;
    private String img_path;//返回图片路径的字符串
    /**
     * Binds imglist to the grid, with one extra cell at the end for the add tile.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // One cell more than there are images: with 3 images the count is 4, and position 3 is
            // the add tile.
            return imglist.size() + 1;
        }

        @Override
        public String getItem(int position) {
            return imglist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated only when convertView is null, but every view, recycled or new,
            // is bound below; the adapter is also reset after each reload.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.kj_album_item, parent, false);
            }

                ImageView imageView = Tools.ViewHolder.get(convertView, R.id.photo);
                // The last position is the add tile. Its tag is empty so it carries no delete id,
                // and it is hidden when the screen is opened read-only.
                if (position == getCount() - 1) {
                    imageView.setTag(R.id.imageid, "");
                    imageView.setImageResource(R.drawable.kj_pick4);
                    if (activity.isShowMe()) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    // Image cells carry the matching img_path entry as their tag, which
                    // onItemLongClick reads back as the id to delete.
                    imageView.setTag(R.id.imageid, getImg_path(position));
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(getItem(position), imageView, AppMain.getKJOpetion(R.drawable.default_icon));
                }
            return convertView;
        }
    };

    //返回图片的路径
    public String getImg_path(int i) {
        // Splits the comma-separated path string on each call and returns entry i, so img_path
        // must be loaded and hold at least i+1 entries; for "a,b" and i = 1 it returns "b".
        String[] strs = img_path.split(",");
        return strs[i];
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_album);
        activity = this;


    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑公司风采");
        topview.setLeftImageResource(R.drawable.kj_fanhui);

        gridview = (GridView) findViewById(R.id.photo_gridview);
        gridview.setOnItemClickListener(this);
        gridview.setOnItemLongClickListener(this);

        // Starts the asynchronous load; the adapter is set right after with the still-empty list
        // and is set again when the data arrives.
        getnetData();


        gridview.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemId returns the position, so any id below the image count is an image cell. The
        // remaining cell is the add tile, which reacts only when editing is allowed.
        if (imglist.size() > (int) id) {
            startActivity(new Intent(activity, PhotoActivity.class).putExtra("imageurl", imglist.get(position)));
        } else if (activity.isShowMe()) {

            // With five images already shown, nothing is offered and only a tip is displayed.
            if (imglist.size() == MAXNUM) {
                Tips.showTips("用户相册不能超过五张");
            } else {
                CommonChooseActivity.show(activity, new String[]{"选择本地图片", "拍照"}, new CommonChooseActivity.OnChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        // Both choices are offered only when an SD card is detected; otherwise a
                        // tip is shown instead.
                        if (DeviceUtil.isHasSDCard()) {
                            switch (index) {
                                case 0:
                                    // Opens the album picker allowing MAXNUM minus the current
                                    // images, e.g. 2 more when 3 are shown. Its result comes back
                                    // under request code 10.
                                    AlbumActivity.show(activity, MAXNUM - imglist.size(), 10);
                                    break;
                                case 1:
                                    // The camera writes the photo to a fixed file in external
                                    // storage, which onActivityResult reads back under request
                                    // code 2; each capture overwrites the previous file.
                                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    i.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "companyalbumimg" + ".jpg")));
                                    startActivityForResult(i, 2);
                                    break;
                            }
                        } else {
                            Tips.showTips(activity, "未检测到SD卡");
                        }
                    }
                });
            }
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long press on the add tile, or in read-only mode, returns false so the event is not consumed.
        if (imglist.size() > (int) id && activity.isShowMe()) {
            // The delete id is the img_path entry that getView stored in the cell's tag.
            View user_photo = view.findViewById(R.id.photo);
            String experience_id =String.valueOf( user_photo.getTag(R.id.imageid));
            // Sends the DeletePhoto class, with the id under the img_path key, once the user
            // confirms.
            getDelete("DeletePhoto", "img_path", experience_id);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows a two-item confirmation list; only the first item triggers deleteExperience, and the
     * second just closes the dialog.
     */
    private void getDelete(final String mClass, final String experience_type, final String experience_id) {
        String[] items = {"删除", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("确认删除").setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // "删除"
                        deleteExperience(mClass, experience_type, experience_id);
                        break;
                }
            }
        });
        builder.show();// 显示对话框
    }

    /**
     * Posts a Company request whose class and id key come from the caller, scoped to the logged-in
     * user's company. On success the grid is reloaded so the removed image disappears; on failure
     * the error message is shown.
     */
    public void deleteExperience(final String mClass, final String experience_type, final String experience_id) {
        final KJVolleyTask tv = new KJVolleyTask();
        tv.initPOST(activity, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", mClass);
                put("company_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                getnetData();
                Tips.showTips(activity, "删除成功");
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(activity, error.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 2 is the camera capture and 10 is the
        // album picker's list of chosen photos, while 1 and 3 are accepted without action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    break;
                case 2:
                    setPicToView(Environment.getExternalStorageDirectory() + "/companyalbumimg.jpg");
                    break;
                case 3:
                    break;
                case 10:
                    mutilUpload((ArrayList<AlbumPhotoBean>) data.getSerializableExtra("imagelist"));
                    break;

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Builds a crop intent for a square 150 by 150 image, returned as data under request code 3.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("aspectX", 1); // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1); // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    /**
     * Uploads one photo. The body carries the Company app, the UploadComPhotos class, its sign,
     * the company id and num set to 1, plus the downscaled image as image1.
     */
    private void setPicToView(String photoPath) {
        Bitmap bitmap = null;
        if (photoPath != null) {
            RequestParams mRequestParams = new RequestParams();
            mRequestParams.addBodyParameter("app", "Company");
            mRequestParams.addBodyParameter("class", "UploadComPhotos");
            mRequestParams.addBodyParameter("sign", KJVolleyTask.initSign("Company", "UploadComPhotos"));
            mRequestParams.addBodyParameter("company_id", AppMain.kjUserBean.id);
            mRequestParams.addBodyParameter("num", "1");
            try {
                bitmap = Tools.getSmallBitmap(photoPath);
                InputStream is = cn.com.jalmevan.common.util.Tools.getInputStreamFromBitmap(bitmap);
                // The downscaled bitmap is turned into a stream, and its available() byte count is
                // passed as the part length.
                mRequestParams.addBodyParameter("image1", is, is.available(), "companyalbumimg.jpg");
            } catch (Exception e) {
            }
            uploadFile(mRequestParams);
        }

    }

    /**
     * Uploads all chosen photos in one request, naming the parts image1 onward and sending the
     * count as num; three photos give image1, image2 and image3 with num 3. At most five entries
     * fit, one per field name, and the picker is opened with a limit no higher than MAXNUM.
     */
    public void mutilUpload(ArrayList<AlbumPhotoBean> choosePhotos) {
        String[] images = {"image1", "image2", "image3", "image4", "image5"};
        Bitmap bitmap;
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addBodyParameter("app", "Company");
        mRequestParams.addBodyParameter("class", "UploadComPhotos");
        mRequestParams.addBodyParameter("sign", KJVolleyTask.initSign("Company", "UploadComPhotos"));
        mRequestParams.addBodyParameter("company_id", AppMain.kjUserBean.id);
        mRequestParams.addBodyParameter("num", choosePhotos.size() + "");
        try {
            for (int i = 0; i < choosePhotos.size(); i++) {
                bitmap = Tools.getSmallBitmap(choosePhotos.get(i).getPhotoPath());
                InputStream is = cn.com.jalmevan.common.util.Tools.getInputStreamFromBitmap(bitmap);
                mRequestParams.addBodyParameter(images[i], is, is.available(), "companyalbumimg" + images[i] + ".jpg");
            }

            // The request is sent only after all parts are added; if loading any image throws, the
            // upload is skipped entirely.
            uploadFile(mRequestParams);
        } catch (Exception e) {
        }
    }

    /**
     * Posts the multipart request asynchronously behind a waiting tip, which is hidden on both the
     * failure and the success path.
     */
    private void uploadFile(final RequestParams params) {
        Tips.showWaitingTips(activity);
        HttpUtils_2 http = new HttpUtils_2();
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/api/", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Tips.showTips(activity, "上传失败");
                Tips.hiddenWaitingTips(activity);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg) {
                Tips.hiddenWaitingTips(activity);
                String msg;
                try {
                    // The response is JSON with msg and status. Status "0" means success and
                    // triggers a reload, and msg is shown in either case; if parsing fails, a
                    // parse-error text is shown instead.
                    JSONObject jsonObject = new JSONObject(arg.result);
                    msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        getnetData();
                    }
                } catch (Exception e) {
                    msg = "数据解析错误";
                }
                Tips.showTips(activity, msg);
                Tips.hiddenWaitingTips(activity);
                return;
            }
        });
    }


    /**
     * Defaults to true when the caller passed no isShowMe extra, so the add tile, adding and
     * deleting are enabled unless false is passed explicitly.
     */
    public boolean isShowMe() {
        return this.getIntent().getBooleanExtra("isShowMe", true);
    }

    /**
     * Fetches the detail of the logged-in user's company and rebuilds imglist and img_path from
     * it.
     */
    public void getnetData() {

        final KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "GetCompanyDetail");
                put("company_id", AppMain.kjUserBean.id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    companyDetail = mapper.readValue(data, new TypeReference<KJCompanyDetail.data>() {
                    });
                    if (!TextUtils.isEmpty(companyDetail.getImgs())) {
                        // Images arrive as one comma-separated string, e.g. "u1,u2" gives two
                        // cells; an empty value gives an empty list, which leaves only the add
                        // tile.
                        String[] imag = companyDetail.getImgs().split(",");

                        List<String> list = Arrays.asList(imag);
                        // Copied into a new ArrayList because Arrays.asList returns a fixed-size
                        // view backed by the array.
                        imglist = new ArrayList<>(list);
                    } else {
                        imglist = new ArrayList<>();
                    }
                    img_path = companyDetail.getImg_path();
                    // Setting the adapter again forces every cell to be rebuilt.
                    gridview.setAdapter(adapter);
                    // Whenever this activity closes, the caller receives the latest image list as
                    // the list extra.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("list", imglist));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Tips.isWatingDialogShowing() || Tips.isAlertShowing()) {
                return true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (Tips.isWatingDialogShowing() || Tips.isAlertShowing()) {
                return true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


}

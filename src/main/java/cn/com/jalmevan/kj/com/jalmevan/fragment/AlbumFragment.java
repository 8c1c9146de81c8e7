/*
 * Shows a student's album as a grid of photo thumbnails, followed by one extra "add" tile, and
 * uploads or deletes album photos through the server. The hosting StudentInfoActivity supplies the
 * data in two ways: through its getDatas when lazyLoad runs, or by pushing it into initData. Both
 * fill imglist with display URLs and img_path with comma-separated ids, and the two are read in
 * step by grid position. Photos picked from the gallery, taken with the camera, or delivered as an
 * EventBus event are sent as one multipart POST. After a successful upload or delete, the activity
 * is asked to reload through getnetData(2).
 */
package cn.com.jalmevan.kj.com.jalmevan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import cn.com.jalmevan.kj.com.jalmevan.activity.KJAlbumActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.PhotoActivity;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 相册
 */
public class AlbumFragment extends LazyFragment implements
        StudentInfoActivity.RefreshData, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private GridView gridview;
    /**
     * Image URLs in grid order; entry i lines up with the i-th comma-separated id in img_path. It
     * starts empty so the adapter can show just the add tile before any data arrives.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    /**
     * Set in onCreate. Its isShowResume() result hides the add tile and blocks adding and deleting
     * photos.
     */
    StudentInfoActivity activity;
    /**
     * Comma-separated photo ids, read only through getImg_path. Null until data is loaded.
     */
    private String img_path;

    /**
     * 获取到作品相应位置的数据
     *
     * @param position 作品在gridview中的位置
     */
    public String getImg_path(int position) {
        // Splits the string again on every call and indexes the result, e.g. "a,b,c" at position 1
        // gives "b". The position must be below the number of ids or the array access throws.
        return img_path.split(",")[position];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        activity = (StudentInfoActivity) getActivity();
        // Registration is what lets onEventMainThread receive photo lists. It is undone in
        // onDestroy so the bus drops its reference to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridview = (GridView) view.findViewById(R.id.photo_gridview);
        gridview.setOnItemClickListener(this);
        gridview.setOnItemLongClickListener(this);
        // Marks the view as ready and then tries the lazy load right away, so a fragment that is
        // already visible fills its grid without waiting.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loading needs both the grid view to exist and the fragment to be visible; until then
        // this returns without doing anything.
        if (!isPrepared || !isVisible)
            return;
        // When the activity has no data yet, the earlier lists are kept and the adapter is still
        // attached, so the grid shows at least the add tile.
        ArrayList<KJUserResumeDetail.Data> list = ((StudentInfoActivity) getActivity()).getDatas();
        if (list != null) {
            // Only the first Data element is read, so the list must not be empty.
            imglist = list.get(0).getImgs();
            img_path = list.get(0).getImg_path();
        }
        gridview.setAdapter(adapter);
    }

    /**
     * 当请求到网络数据后赋值
     *
     * @param list
     */
    @Override
    public void initData(final ArrayList<KJUserResumeDetail.Data> list) {
        // Called by the activity after its network data arrives. It dereferences gridview, so
        // onViewCreated must already have run.
        imglist = list.get(0).getImgs();
        img_path = list.get(0).getImg_path();
        gridview.setAdapter(adapter);
    }

    /**
     * Grid adapter: photo cells first, then one add tile. It reads imglist and img_path each time
     * it binds a cell, so re-setting it shows the newly assigned lists.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Adds one cell for the add tile, e.g. 3 photos give 4 cells: positions 0–2 are photos
            // and position 3 is the tile.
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
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = LayoutInflater.from(getActivity()).inflate(R.layout.kj_album_item, parent, false);
            ImageView photo = (ImageView) Tools.ViewHolder.get(view, R.id.photo);
                // The last cell is always the add tile; all other cells are photos.
                if (position == getCount() - 1) {
                    // The add tile gets an empty id tag because it reuses the same view as photo
                    // cells; onItemLongClick never reads this tag.
                    photo.setTag(R.id.imageid, "");
                    photo.setImageResource(R.drawable.kj_pick4);
                    // In resume-viewing mode the add tile is hidden, so only existing photos are
                    // visible.
                    if (activity.isShowResume()) {
                        photo.setVisibility(View.GONE);
                    } else
                        photo.setVisibility(View.VISIBLE);
                } else {
                    // Stores the photo's server id on the view; onItemLongClick reads it back to
                    // choose which photo to delete.
                    photo.setTag(R.id.imageid, getImg_path(position));
                    photo.setVisibility(View.VISIBLE);
                    // Loaded asynchronously, with default_icon as the placeholder image.
                    ImageLoader.getInstance().displayImage(getItem(position), photo, AppMain.getKJOpetion(R.drawable.default_icon));
                }
            return view;
        }


    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    break;
                case 2:
                    // Request 2 is the camera capture started in onItemClick; the camera wrote its
                    // image to this fixed file on external storage.
                    setPicToView(Environment.getExternalStorageDirectory() + "/albumimg.jpg");
                    break;

                case 3:

                    break;
                case 10:
                    // A result with code 10 carries the chosen photos as a serializable
                    // "imagelist" extra.
                    mutilUpload((ArrayList<AlbumPhotoBean>) data.getSerializableExtra("imagelist"));
                    break;
            }
        }
    }

    public void onEvent(String str) {
    }

    /**
     * EventBus picks the handler by the event's runtime class, so any ArrayList posted to the
     * default bus is delivered here on the main thread and uploaded.
     */
    public void onEventMainThread(ArrayList<AlbumPhotoBean> list) {
        mutilUpload(list);
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Asks a system crop activity for a 1:1 crop at 150×150 pixels. The result comes back
        // under request code 3.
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
        // Asks for the cropped bitmap to be returned inside the result Intent rather than written
        // to a file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 上传拍照得到的图片
     *
     * @param path
     */

    private void setPicToView(String path) {
        if (path != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("app", "Cas");
            params.addBodyParameter("class", "UploadUserPhotos");
            params.addBodyParameter("sign", KJVolleyTask.initSign("Cas", "UploadUserPhotos"));
            params.addBodyParameter("user_id", AppMain.kjUserBean.id);
            // Sends num as 0 for the single camera photo; mutilUpload sends the actual photo
            // count.
            params.addBodyParameter("num", 0 + "");
            try {
                // The file is downscaled before it is streamed, and available() supplies the part
                // length. If any step throws, the request is still sent, just without an image1
                // part.
                InputStream inputStream = cn.com.jalmevan.common.util.Tools.getInputStreamFromBitmap(Tools.getSmallBitmap(path));
                params.addBodyParameter("image1", inputStream, inputStream.available(), "albumimg.jpg");
            } catch (Exception e) {
            }

            uploadFile(params);
        }

    }

    /**
     * 相册多选上传
     *
     * @param choosePhotos
     */
    public void mutilUpload(ArrayList<AlbumPhotoBean> choosePhotos) {
        // The part names limit one request to five photos, which matches MAXNUM.
        String[] images = {"image1", "image2", "image3", "image4", "image5"};
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Cas");
        params.addBodyParameter("class", "UploadUserPhotos");
        params.addBodyParameter("sign", KJVolleyTask.initSign("Cas", "UploadUserPhotos"));
        params.addBodyParameter("user_id", AppMain.kjUserBean.id);
        // num tells the server how many image parts follow.
        params.addBodyParameter("num", choosePhotos.size() + "");
        try {
            for (int i = 0; i < choosePhotos.size(); i++) {
                BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
                InputStream inputStream = cn.com.jalmevan.common.util
                        .Tools.getInputStreamFromBitmap(
                        Tools.getSmallBitmap(
                                choosePhotos.get(i).getPhotoPath()));

                // The i-th photo goes into part images[i] with a file name such as
                // "albumimgimage2.jpg" when i is 1.
                params.addBodyParameter(images[i], inputStream, inputStream.available(), "albumimg" + images[i] + ".jpg");
            }
            // Runs only after every photo has been encoded; an exception while encoding skips the
            // whole upload.
            uploadFile(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(RequestParams params) {
        // The waiting tip stays on screen until one of the callbacks below hides it.
        Tips.showWaitingTips(getActivity());
        HttpUtils_2 http = new HttpUtils_2();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/api/",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String msg) {
                        Tips.hiddenWaitingTips(activity);
                        Tips.showTips(getActivity(), "上传失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String msg = "";
                        Tips.hiddenWaitingTips(activity);
                        try {
                            JSONObject jsonObject = new JSONObject(arg0.result);
                            msg = jsonObject.getString("msg");
                            // A status of "0" counts as success and makes the activity reload its
                            // data. The server's msg is shown in every case.
                            if (jsonObject.getString("status").equals("0")) {
                                ((StudentInfoActivity) getActivity()).getnetData(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the JSON cannot be parsed, a parse-error message replaces the
                            // server's message.
                            msg = "数据解析错误";
                        }
                        // The fragment may be detached by the time the response arrives;
                        // getActivity() is then null and no tip is shown.
                        if (getActivity() != null) {
                            Tips.showTips(getActivity(), msg);
                            Tips.hiddenWaitingTips(getActivity());
                        }


                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no header views, BaseAdapter's id equals the position, so any id below the photo
        // count means a photo was tapped. The tap opens that photo's URL full screen.
        if (imglist.size() > (int) id) {
            startActivity(new Intent(getActivity(), PhotoActivity.class)
                    .putExtra("imageurl", imglist.get(position)));
        } else if (!activity.isShowResume())
            if (imglist.size() == MAXNUM) {
                Tips.showTips("用户相册不能超过五张");
            } else
                CommonChooseActivity.show(getActivity(), new String[]{"选择本地图片", "拍照"}, new CommonChooseActivity.OnChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        // Both the gallery and the camera options need external storage, so both
                        // are checked here.
                        if (!DeviceUtil.isHasSDCard()) {
                            Tips.showTips(getActivity(),
                                    "未检测到SD卡");
                            return;
                        }
                        switch (position) {
                            case 0:
                                // Limits the gallery picker to the remaining slots, e.g. 2
                                // existing photos allow up to 3 more.
                                KJAlbumActivity.show(getActivity(), MAXNUM - imglist.size());
                                break;
                            case 1:
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes its full-size image to albumimg.jpg, which
                                // case 2 of onActivityResult uploads.
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment
                                                .getExternalStorageDirectory(),
                                                "albumimg.jpg")));
                                startActivityForResult(intent, 2);
                                break;
                        }

                    }
                });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String img_id;
        // Only photo cells can be deleted, and only outside resume mode. Returning true consumes
        // the press so no click follows; returning false lets the normal click run.
        if (imglist.size() > (int) id && !activity.isShowResume()) {
            // Reads the id that getView stored on this cell's ImageView.
            img_id = view.findViewById(R.id.photo).getTag(R.id.imageid) + "";
            String type = "DeletePhoto";
            String experience_type = "img_path";
            String experience_id = img_id;
            getDelete(type, experience_type, experience_id);
            return true;
        }
        return false;
    }

    /**
     * 删除的基本信息，弹出含有删除的dialog，点击后调用网络请求
     */
    private void getDelete(final String Class, final String experience_type,
                           final String experience_id) {
        // Only index 0 ("删除") sends the delete request; choosing "取消" just closes the dialog.
        String[] items = {"删除", "取消"};
        new AlertDialog.Builder(getActivity()).setTitle("确认删除")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                deleteExperience(Class, experience_type, experience_id);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 删除各个资源中的函数
     */
    public void deleteExperience(final String mClass, final String experience_type, final String experience_id) {
        // Builds a POST with app "Cas", class mClass and user_id, plus one key/value pair such as
        // "img_path" → the photo id. On success the activity reloads its data.
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOST(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", mClass);
                put("user_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        }, false, new DataTaskListener() {

            @Override
            public void success(String data) {
                // Skips the tip and the reload if the fragment is detached by the time the
                // response arrives.
                if (getActivity() == null) {
                    return;
                }
                Tips.showTips(getActivity(), "删除成功");
                ((StudentInfoActivity) getActivity()).getnetData(2);
            }

            @Override
            public void fail(VolleyTaskError err) {
                Tips.showTips(getActivity(), "删除失败");
            }
        });
    }

    /**
     * Maximum number of album photos. It is used both for the limit check and to work out how many
     * more the picker may return.
     */
    public static final int MAXNUM = 5;
}

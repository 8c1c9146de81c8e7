/*
 * Lists the device's image albums in a grid and applies a later photo selection back onto them.
 * After the views are set up, a timer starts a background thread. That thread queries MediaStore
 * for external images, groups the rows into albums by bucket display name and loads one micro
 * thumbnail per album. The UI thread then shows either an error or a grid adapter. Tapping an
 * album records its index in currentIndex and opens KJAlbumShowActivity with that album's photos;
 * when an ArrayList of chosen photos is later posted on EventBus, onEventMainThread re-marks the
 * album at currentIndex by photo name.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.views.CommonAdapter;
import cn.com.jalmevan.views.CommonViewHolder;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumBean;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.BitmapDecodeTool;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 相册界面
 */
public class KJAlbumActivity extends BasicActivity {

    /**
     * Replaced by the background thread with the result of getPhotosAlbum. Its order matches
     * coverList one to one, because a cover is added exactly when a new album is appended.
     */
    private List<AlbumBean> albumList = new ArrayList<AlbumBean>();
    private GridView gridview;
    @SuppressLint("InlinedApi")
    private final static String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH};
    /**
     * Upper bound on how many photos may be chosen, passed on to KJAlbumShowActivity; it is 9
     * until onInitParams overwrites it with the "max_count" extra.
     */
    private int maxCount = 9;
    /**
     * Used only to delay the album scan by 50 ms after setupViews.
     */
    private Timer timer = new Timer();
    private TopView topview;
    private LoadingView loadingview;
    /**
     * Index of the album last tapped in the grid; onEventMainThread applies the returned selection
     * to this album.
     */
    private int currentIndex = 0;
    /**
     * Micro thumbnails of each album's newest photo, in the same order as albumList. The adapter
     * shows a default frame whenever the rotated bitmap is null.
     */
    private List<Bitmap> coverList = new ArrayList<Bitmap>();


    /**
     * Starts this screen with maxCount stored under "max_count"; onInitParams reads the same key
     * back.
     */
    public static void show(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, KJAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // getInt yields 0 when the extra is absent, and that 0 then replaces the default of 9.
        maxCount = bundle.getInt("max_count");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_album_layout);
        // Registered here and unregistered in onDestroy, so the selection posted by
        // KJAlbumShowActivity reaches onEventMainThread while this screen exists.
        EventBus.getDefault().register(this);
        loadingview = (LoadingView) findViewById(R.id.loadingview);
        gridview = (GridView) findViewById(R.id.album_gridview);
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("相册");
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        // The scan runs on a new thread started 50 ms later, which keeps the MediaStore query and
        // thumbnail loading off the UI thread; the loading view stays up until it finishes.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                new AlbumTask().start();
            }
        }, 50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at start, so the screen shows a tip and closes if
        // storage is unavailable when it comes back.
        if (!DeviceUtil.isHasSDCard()) {
            Tips.showTips(KJAlbumActivity.this, "没有检测到SD卡");
            finish();
        }
    }

   /**
    * String events posted on the bus reach this method and are ignored.
    */
   public void onEvent(String event){

   }

    /**
     * Runs on the main thread when a list of chosen photos is posted. It first clears every choose
     * flag in the album at currentIndex, then sets the flag on each photo whose name equals a
     * chosen one. Example: album photos a, b, c with a chosen, and event [b, c], leaves a false
     * and b, c true.
     */
    public void onEventMainThread(ArrayList<AlbumPhotoBean> event) {
        AlbumBean album = albumList.get(currentIndex);
        ArrayList<AlbumPhotoBean> list = album.getPhotoList();
        for (int j = 0; j < list.size(); j++) {
            list.get(j).setChoose(false);
        }
        for (int i = 0; i < event.size(); i++) {
            AlbumPhotoBean item = event.get(i);
            for (int j = 0; j < list.size(); j++) {
                AlbumPhotoBean bean = list.get(j);
                if (item.getPhotoName().equals(bean.getPhotoName())) {
                    bean.setChoose(true);
                }
            }
        }

    }

    /** 异步分离专辑集合 */
    private class AlbumTask extends Thread {

        @Override
        public void run() {
           // Assigned on this worker thread before the runnable is posted, so the UI code below
           // always sees the finished list.
           albumList = getPhotosAlbum();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // An empty result, including the one from a null cursor, leaves the grid
                    // hidden and puts the error text in the loading view.
                    if (albumList.size() < 1) {
                        loadingview.setLoadingError("没找到图片");
                    } else {
                        gridview.setVisibility(View.VISIBLE);
                        loadingview.setVisibility(View.GONE);
                        gridview.setAdapter(new CommonAdapter<AlbumBean>(KJAlbumActivity.this, albumList, R.layout.album_item) {
                            @Override
                            public void convert(final CommonViewHolder helper, final AlbumBean item) {
                                // coverList is read by the holder's position, which relies on
                                // coverList and albumList sharing order; the thumbnail is rotated
                                // by the album's recorded orientation.
                                Bitmap bitmap = BitmapDecodeTool.orientationImage(item.getOrientation(), coverList.get(helper.getPosition()));
                                helper.setText(R.id.album_grid_item_name_text, item.getAlbumName());
                                helper.setText(R.id.album_grid_item_count_text, item.getPhotoList().size() + "");
                                if(bitmap != null) {
                                    helper.setImageBitmap(R.id.album_grid_item_img, bitmap);
                                }else {
                                    helper.setImageResource(R.id.album_grid_item_img, R.drawable.default_frame_icon);
                                }
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Saved before launching so the later selection event is
                                        // applied to this album.
                                        currentIndex = helper.getPosition();
                                        KJAlbumShowActivity.show(KJAlbumActivity.this,item.getPhotoList(), maxCount);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    };

    /**
     * Builds the album list in one pass over the cursor, newest _id first. Albums are keyed by
     * bucket display name in the parallel names list, so two buckets with the same display name
     * merge into one album. The first photo seen for a name, which is the newest, supplies the
     * album's ID, cover, orientation and thumbnail. Rows that filterPath rejects are skipped
     * entirely.
     */
    private ArrayList<AlbumBean> getPhotosAlbum() {
        ArrayList<AlbumBean> albumList = new ArrayList<AlbumBean>();
        ArrayList<AlbumPhotoBean> photoList = null;
        ArrayList<String> names = new ArrayList<String>();
        String photoName = null;
        String photoPath = null;
        String photoID = null;
        String albumID = null;
        String albumName = null;
        String photoSize = null;
        int orientation = 0;
        int height = 0;
        int width = 0;
        // Column indexes 0 to 8 read below follow the order of STORE_IMAGES, so the projection and
        // the getString/getInt calls must change together.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, null, " _id DESC ");
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            albumList = new ArrayList<AlbumBean>();
        } else {
            while (cursor.moveToNext()) {
                photoName = cursor.getString(0);
                photoPath = cursor.getString(1);
                photoID = cursor.getString(2);
                albumID = cursor.getString(3);
                albumName = cursor.getString(4);
                photoSize = cursor.getString(5);
                orientation = cursor.getInt(6);
                height = cursor.getInt(7);
                width = cursor.getInt(8);
                if (!filterPath(photoPath)) {
                    if (!names.contains(albumName)) {
                        photoList = new ArrayList<AlbumPhotoBean>();
                        names.add(albumName);
                        AlbumBean album = new AlbumBean();
                        album.setAlbumName(albumName);
                        album.setAlbumCover(photoID);
                        album.setOrientation(orientation);
                        // Loads the thumbnail synchronously on this worker thread; parseInt
                        // expects the _id text to be numeric.
                        coverList.add(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), Integer.parseInt(photoID), MediaStore.Images.Thumbnails.MICRO_KIND, null));
                        album.setAlbumID(albumID);
                        album.setPhotoList(photoList);
                        albumList.add(album);
                    } else {
                        // Finds the existing album by the name's index, which equals the album's
                        // index because names and albumList grow together.
                        photoList = albumList.get(names.indexOf(albumName)).getPhotoList();
                    }
                    AlbumPhotoBean albumBean = new AlbumPhotoBean();
                    albumBean.setPhotoID(photoID);
                    albumBean.setPhotoPath(photoPath);
                    albumBean.setPhotoSize(photoSize);
                    albumBean.setPhotoName(photoName);
                    albumBean.setOrientation(orientation);
                    albumBean.setHeight(height);
                    albumBean.setWidth(width);
                    albumBean.setLocalPhoto(true);
                    // photoList is the list of the album created for the first photo with this
                    // name. Rows are not sorted by album, so the list is looked up by name for
                    // every photo.
                    photoList.add(albumBean);
                }
            }
            cursor.close();
        }
        return albumList;
    }

    /** 过虑无效路径 */
    private boolean filterPath(String path) {
        try {
            File file = new File(path);
            if (file.getParent().contains(".")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in setupViews so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Loads the device's images from the media store on a background thread and groups them into
 * albums by bucket display name. It shows each album as a grid cell with a micro thumbnail cover,
 * its name and its photo count. Tapping a cell stores its position in currentIndex and opens
 * PayAlbumShowActivity with that album's photos and the selection limit. Because the activity is
 * registered on the default EventBus, a posted ArrayList<AlbumPhotoBean> of chosen photos sets the
 * choose flags of the album at currentIndex. coverList and albumList are filled in the same order,
 * so a grid position indexes both.
 */
package cn.com.jalmevan.views.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 相册选择的处理类
 */
public class PayAlbumActivity extends BasicActivity {

    private LoadingView loadingview;
    private GridView gridview;
    private TopView topview;
    private List<AlbumBean> albumList = new ArrayList<AlbumBean>();
    /**
     * The default of 9 is replaced in onInitParams by the "max_count" extra.
     */
    private int maxCount = 9;// 最多选择9张照片
    private Timer timer = new Timer();
    /**
     * Puts maxCount under the "max_count" key, which onInitParams reads back in the started
     * activity.
     */
    public static void show(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, PayAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a launch without show() replaces the
        // default of 9 with 0.
        maxCount = bundle.getInt("max_count");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.pay_album_layout);
        // Registration lets onEventMainThread receive the selection posted by
        // PayAlbumShowActivity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadingview = (LoadingView) findViewById(R.id.loadingview);
        gridview = (GridView) findViewById(R.id.album_gridview);
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("相册");
        // The task fires 50 ms later on the Timer's own thread and starts AlbumTask from there, so
        // the media query never runs on the UI thread.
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
        // This check runs on every resume, so the activity closes as soon as no SD card is
        // reported.
        if (!DeviceUtil.isHasSDCard()) {

            Tips.showTips(this, "没有检测到SD卡");
            finish();
        }

    }

    public void onEvent(String evnet) {

    }

    // 照片选择的回调
    public void onEventMainThread(ArrayList<AlbumPhotoBean> arrayList) {
        // currentIndex is the position of the last tapped album cell, so the selection is applied
        // to that album. For example, after the third cell is tapped, currentIndex is 2.
        AlbumBean albumBean = albumList.get(currentIndex);
        ArrayList<AlbumPhotoBean> list = albumBean.getPhotoList();

        // Example: for chosen names [a, b] over an album [a, b, c], pass 0 sets a true and b, c
        // false, and pass 1 sets b true, leaving a and b chosen. An empty list changes no flags.
        for (int i = 0; i < arrayList.size(); i++) {

            AlbumPhotoBean phoBean = arrayList.get(i);

            // The first pass over the chosen photos resets every other flag in the album; later
            // passes only mark their matches.
            for (int j = 0; j < list.size(); j++) {

                AlbumPhotoBean bean = list.get(j);
                // Photos match by display name only, so two photos with the same name in one album
                // are both marked.
                if (phoBean.getPhotoName().equals(bean.getPhotoName())) {

                    bean.setChoose(true);
                } else if (i == 0) {
                    bean.setChoose(false);
                }

            }
        }

    }

    // 异步线程
    private class AlbumTask extends Thread {
        @Override
        public void run() {
            // The list is built and assigned on the worker thread, and the views are then updated
            // through runOnUiThread.
            albumList = getPhotosAlbum();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // With no albums, only the loading view's error text changes and the grid
                    // stays hidden.
                    if (albumList.size() < 1) {
                        loadingview.setLoadingError("没找到图片");
                    } else {
                        gridview.setVisibility(View.VISIBLE);
                        loadingview.setVisibility(View.GONE);

                        gridview.setAdapter(new CommonAdapter<AlbumBean>(PayAlbumActivity.this, albumList,
                                R.layout.album_item) {

                            @Override
                            public void convert(final CommonViewHolder helper, final AlbumBean item) {
                                // The cover is taken from coverList at the cell position, which
                                // matches albumList order. A null result falls back to the default
                                // frame drawable.
                                Bitmap bit = BitmapDecodeTool.orientationImage(item.getOrientation(),
                                        coverList.get(helper.getPosition()));
                                helper.setText(R.id.album_grid_item_name_text, item.getAlbumName());
                                helper.setText(R.id.album_grid_item_count_text, item.getPhotoList().size() + "");
                                if (bit != null) {
                                    helper.setImageBitmap(R.id.album_grid_item_img, bit);
                                } else {
                                    helper.setImageResource(R.id.album_grid_item_img, R.drawable.default_frame_icon);
                                }

                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Saves the tapped position so that the selection posted
                                        // back later updates this album.
                                        currentIndex = helper.getPosition();
                                        PayAlbumShowActivity.show(PayAlbumActivity.this, item.getPhotoList(), maxCount);

                                    }
                                });

                            }
                        });
                    }

                }
            });

        }
    }

    @Override
    protected void initView() {

    }

    // 需要查询的字段
    @SuppressLint("InlinedApi")
    private static final String[] STORE_IMAGES = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH };

    /**
     * Rows arrive newest _id first, so the first row seen for an album name becomes its cover.
     * Albums are keyed by BUCKET_DISPLAY_NAME, so folders with the same display name merge into
     * one album. Example: rows (30, Camera), (29, Shots), (28, Camera) give Camera with cover 30
     * and photos [30, 28], and Shots with cover 29 and photos [29].
     */
    private ArrayList<AlbumBean> getPhotosAlbum() {

        // 图集集合（装的是所有的图集）
        ArrayList<AlbumBean> albumBeans = new ArrayList<AlbumBean>();
        ArrayList<AlbumPhotoBean> singlePhotoAlbumBean = null;
        ArrayList<String> albumNames = new ArrayList<String>();

        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, null, " _id DESC ");
        // A null cursor yields an empty list, which shows the "not found" error.
        if (cursor == null) {
            albumBeans = new ArrayList<AlbumBean>();
        } else {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String path = cursor.getString(1);
                String id = cursor.getString(2);
                String albumId = cursor.getString(3);
                String albumName = cursor.getString(4);
                String size = cursor.getString(5);
                int orientation = cursor.getInt(6);
                int height = cursor.getInt(7);
                int width = cursor.getInt(8);
                // Filtered rows are skipped before any album is created, so an album whose photos
                // are all filtered gets no entry and no cover thumbnail.
                if (filterPath(path)) {
                    continue;
                }
                if (!albumNames.contains(albumName)) {
                    // 初始化集合
                    singlePhotoAlbumBean = new ArrayList<>();
                    albumNames.add(albumName);
                    AlbumBean album = new AlbumBean();
                    album.setAlbumName(albumName);
                    album.setAlbumCover(id);
                    album.setOrientation(orientation);
                    // One thumbnail is fetched per new album, appended in step with albumBeans.
                    coverList.add(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                            Integer.parseInt(id),MediaStore.Images.Thumbnails.MICRO_KIND, null));
                    album.setAlbumID(albumId);
                    album.setPhotoList(singlePhotoAlbumBean);
                    albumBeans.add(album);
                } else {
                    // albumNames and albumBeans grow together, so the name's index is also the
                    // album's index.
                    singlePhotoAlbumBean = albumBeans.get(albumNames.indexOf(albumName)).getPhotoList();
                }
                AlbumPhotoBean albumPhotoBean = new AlbumPhotoBean();
                albumPhotoBean.setPhotoID(id);
                albumPhotoBean.setPhotoPath(path);
                albumPhotoBean.setPhotoSize(size);
                albumPhotoBean.setPhotoName(name);
                albumPhotoBean.setOrientation(orientation);
                albumPhotoBean.setHeight(height);
                albumPhotoBean.setWidth(width);
                albumPhotoBean.setLocalPhoto(true);
                // Rows for a known album name are appended to the list of the album looked up by
                // name.
                singlePhotoAlbumBean.add(albumPhotoBean);

            }
            cursor.close();
        }

        return albumBeans;
    }

    /**
     * 过滤掉所在文件夹路径中含有"."的图片（隐藏文件夹），路径无法解析时也过滤掉
     */
    private boolean filterPath(String path) {
        try {
            File f = new File(path);
            // Any dot anywhere in the parent path counts. For example, /sdcard/.hidden/a.jpg and
            // /sdcard/com.app/a.jpg are both skipped. A null path, or a path with no parent,
            // throws and is also skipped.
            if (f.getParent().contains(".")) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    private int currentIndex = 0;
    /**
     * Filled on the worker thread by getPhotosAlbum and read by the adapter on the UI thread.
     */
    private List<Bitmap> coverList = new ArrayList<Bitmap>();
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}

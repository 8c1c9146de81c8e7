/*
 * Scans the device's external image store, groups the images into albums by bucket display name,
 * and shows each album as a grid cell with a thumbnail cover, its name and its photo count;
 * tapping a cell opens AlbumShowActivity with that album's photos. Loading starts in lazyLoad only
 * once the view is prepared and the fragment is visible: a Timer fires after 50 ms and starts an
 * AlbumTask thread, which runs getPhotosAlbum off the UI thread and then posts the grid setup back
 * to the UI thread. getPhotosAlbum fills coverList in the same order as the album list it returns,
 * so the adapter finds each album's cover at the album's own position. showPopupWindow separately
 * builds a bottom popup menu.
 */
package cn.com.jalmevan.kj.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.activity.AlbumActivity;
import cn.com.jalmevan.views.CommonAdapter;
import cn.com.jalmevan.views.CommonViewHolder;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.album.AlbumBean;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.AlbumShowActivity;
import cn.com.jalmevan.views.album.BitmapDecodeTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoaclAlbumFragment extends LazyFragment implements View.OnClickListener{

    private GridView gridview;
    private LoadingView loadingview;
    private SellTopView topview;
    /**
     * Replaced as a whole by AlbumTask with the result of getPhotosAlbum; the grid adapter is
     * built on this list.
     */
    private List<AlbumBean> albumList = new ArrayList<AlbumBean>();
    /**
     * Passed to AlbumShowActivity.show together with the tapped album's photo list.
     */
    private int maxCount = 5;
    /**
     * getPhotosAlbum reads the cursor by index in this order: 0 name, 1 path, 2 id, 3 bucket id, 4
     * bucket name, 5 size, 6 orientation, 7 height, 8 width. Reordering this array shifts every
     * read.
     */
    @SuppressLint("InlinedApi")
    private final static String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            "_id",
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH
    };

    private PopupWindow mPopupWindow;
    /**
     * A single Timer serves the fragment; each lazyLoad call that passes its check schedules one
     * more scan.
     */
    private Timer timer = new Timer();
    /**
     * Holds the grid position of the album cell tapped last.
     */
    private int currentIndex = 0;
    /**
     * Parallel to albumList: entry i is the micro thumbnail of album i's first row. An entry may
     * be null when no thumbnail is returned, and the adapter then shows a default frame.
     */
    private List<Bitmap> coverList = new ArrayList<Bitmap>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loacl_album, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingview = (LoadingView) view.findViewById(R.id.loadingview);
        gridview = (GridView) view.findViewById(R.id.album_gridview);
        // The flag is set before lazyLoad, so the scan starts here if the fragment is already
        // visible; otherwise this call loads nothing.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {

        // Both the views and visibility are required; this keeps the scan from touching gridview
        // or loadingview before onViewCreated has found them.
        if (isPrepared && isVisible) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only starts the worker, so the slow media query and
                    // thumbnail decoding never run on the timer or UI thread.
                    new AlbumTask().start();
                }
            }, 50);
        }
    }

    private class AlbumTask extends Thread {
        @Override
        public void run() {
            // getActivity() is null once the fragment has detached; nothing is scanned or posted
            // then. The activity taken here serves the whole scan.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            //获取本地相册资源
            albumList = getPhotosAlbum(activity);
            // Views may only be changed on the UI thread, so the grid setup is posted back there
            // after the background scan.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no albums, only the loading view's error text changes and the grid
                    // keeps its earlier visibility.
                    if (albumList.size() < 1) {
                        loadingview.setLoadingError("没找到图片");
                    } else {
                        gridview.setVisibility(View.VISIBLE);
                        loadingview.setVisibility(View.GONE);
                        gridview.setAdapter(new CommonAdapter<AlbumBean>(activity, albumList, R.layout.album_item) {
                            @Override
                            public void convert(final CommonViewHolder helper, final AlbumBean item) {
                                // The cover is looked up by the cell's position in coverList,
                                // which relies on covers and albums being added in step; the
                                // album's orientation is applied to rotate it.
                                Bitmap bitmap = BitmapDecodeTool.orientationImage(item.getOrientation(),coverList.get(helper.getPosition()));
                                helper.setText(R.id.album_grid_item_name_text, item.getAlbumName());
                                helper.setText(R.id.album_grid_item_count_text,
                                        item.getPhotoList().size() + "");
                                if (bitmap != null) {
                                    helper.setImageBitmap(R.id.album_grid_item_img,
                                            bitmap);
                                } else {
                                    helper.setImageResource(R.id.album_grid_item_img,
                                            R.drawable.default_frame_icon);
                                }
                                helper.getConvertView().setOnClickListener(
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // The photo list comes from the item captured for
                                                // this cell, and the activity is fetched at tap time
                                                // rather than reused from the scan.
                                                currentIndex = helper.getPosition();
                                                AlbumShowActivity.show(getActivity(),
                                                        item.getPhotoList(),
                                                        maxCount);
                                            }
                                        });
                            }

                        });
                    }
                }
            });
        }
    }


    /**
     * 获取本地相册
     */
    private ArrayList<AlbumBean> getPhotosAlbum(Activity activity) {
        ArrayList<AlbumBean> albumList = new ArrayList<AlbumBean>();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Bitmap> covers = new ArrayList<Bitmap>();
        ArrayList<AlbumPhotoBean> photoList = null;
        // Rows arrive by _id descending, so the first row seen for an album has its highest id and
        // becomes the cover; for example, if album A holds ids 30 and 12, id 30 is the cover.
        Cursor cursor = MediaStore.Images.Media.query(activity
                .getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, null, " _id DESC ");
        // A null cursor yields an empty list, and coverList ends up empty too.
        if (cursor == null) {// error
            albumList = new ArrayList<AlbumBean>();
        } else {
            while (cursor.moveToNext()) {
                String photoName = cursor.getString(0);// 图片名
                String photoPath = cursor.getString(1);// 图片地址
                String photoID = cursor.getString(2);// 图片ID
                String albumID = cursor.getString(3);// 相册ID
                String albumName = cursor.getString(4);// 相册名称

                String photoSize = cursor.getString(5);

                int orientation = cursor.getInt(6);

                int height = cursor.getInt(7);

                int width = cursor.getInt(8);

                // Images whose folder path contains a dot, or whose path cannot be read, are left
                // out of every album.
                if(filterPath(photoPath)){
                    continue;
                }

                // Albums are keyed by display name, not bucket id, so two folders with the same
                // name merge into one album that keeps the first folder's bucket id.
                if (!names.contains(albumName)) {
                    // 新建相册
                    photoList = new ArrayList<AlbumPhotoBean>();
                    names.add(albumName);
                    AlbumBean album = new AlbumBean();
                    album.setAlbumName(albumName);
                    album.setAlbumCover(photoID);
                    album.setOrientation(orientation);

                    // One thumbnail is fetched per new album, on this background thread; the id
                    // string must parse as an int, or parseInt throws.
                    Bitmap mCoverImg = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(),
                            Integer.parseInt(photoID), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    covers.add(mCoverImg);
                    album.setAlbumID(albumID);
                    album.setPhotoList(photoList);
                    albumList.add(album);
                } else {
                    // This reuses the list already stored in the existing album, so the add below
                    // extends that album.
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
                // Each row that passes the filter becomes exactly one photo in the current album's
                // list.
                photoList.add(albumBean);

            }
            cursor.close();
        }
        // coverList is set before AlbumTask assigns albumList, so both are ready before the UI
        // runnable reads them.
        coverList = covers;
        return albumList;
    }

    /**
     * 过滤文件父文件夹中包含"."的路径
     * @param filePath 文件路径
     */
    private boolean filterPath(String filePath){
        try {
            File imageFile=new File(filePath);
            // A path such as /sdcard/.thumbs/a.jpg returns true (skip) because its parent contains
            // a dot. A null path or a path with no parent throws inside the try and falls through
            // to true.
            return imageFile.getParent().contains(".")?true:false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Builds a bottom popup with three buttons that each dismiss it; the album button first starts
     * AlbumActivity. mPopupWindow is assigned before any button can be tapped, so the listeners'
     * dismiss calls find it set.
     */
    private void showPopupWindow(Context mContext, View contextView) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mPopView = mInflater.inflate(R.layout.kj_view_popmenu, null);

        // 选择相册
        mPopView.findViewById(R.id.btn_album_photo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        startActivity(new Intent(getActivity(), AlbumActivity.class));
                        mPopupWindow.dismiss();
                    }
                });
        //拍照
        mPopView.findViewById(R.id.btn_take_photo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        mPopupWindow.dismiss();
                    }
                });

        mPopView.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mPopupWindow.dismiss();
                    }
                });
        // Focusable and outside-touchable with a background drawable, so touches outside the popup
        // dismiss it.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#FFFFFFFF")));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Shown at the bottom of the window that contains contextView.
        mPopupWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}

/*
 * Lists the device's images grouped into albums by bucket display name, with a micro thumbnail as
 * each album's cover. The MediaStore query runs on a background AlbumTask thread, which fills
 * albumList and coverList and then posts the adapter setup to the UI thread. Tapping an album
 * opens AlbumShowActivity with that album's photos and maxCount under request code 10. When that
 * screen returns RESULT_OK, its Intent is passed up unchanged and this screen finishes.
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
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.CommonAdapter;
import cn.com.jalmevan.views.CommonViewHolder;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumBean;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.BitmapDecodeTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlbumActivity extends BasicActivity{


    /**
     * getPhotosAlbum reads the cursor by column index 0 to 8, so reordering this array changes
     * which value lands in which field.
     */
    @SuppressLint("InlinedApi")
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH
    };
    private List<AlbumBean> albumList=new ArrayList<AlbumBean>();
    ListView albumlist;
    /**
     * The default of 5 is always replaced in onInitParams, and Bundle.getInt gives 0 when
     * "max_count" is absent.
     */
    private int maxCount = 5;
    private TopView topview;
    private Timer timer = new Timer();
    private LoadingView loadingview;
    private int currentIndex = 0;
    /**
     * This list runs parallel to albumList: exactly one cover is added for each new album, so
     * cover i belongs to album i, and the adapter relies on that.
     */
    private List<Bitmap> coverList = new ArrayList<Bitmap>();
    @Override
    protected void onInitParams(Bundle param) {
        maxCount = param.getInt("max_count");
    }

    /**
     * Both overloads put the same "max_count" extra. This one delivers the result to the
     * fragment's onActivityResult instead of the activity's.
     */
    public static void show(Fragment fragment,int maxCount,int requestCode){
        Intent intent = new Intent(fragment.getActivity(),AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent,requestCode);
    }
    public static void show(Activity activity,int maxCount,int requestCode){
        Intent intent = new Intent(activity,AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_album);
        albumlist = ((ListView)findViewById(R.id.lv_album));
        topview = (TopView)findViewById(R.id.topview);
        topview.setAppTitle("相册");
        topview.getAppTitle().setTextColor(Color.WHITE);
        loadingview = (LoadingView)findViewById(R.id.loadingview);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        // The Timer fires once after 50 ms and only starts the loader thread, so the layout can be
        // shown before the query begins.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new AlbumTask().start();
            }
        },50);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code used when AlbumShowActivity is opened below, so only its
        // confirmed selection is forwarded to this screen's caller.
        if(resultCode==RESULT_OK&&requestCode == 10){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    /**
     * Groups rows by album name, using names as an index that stays parallel to albumList because
     * both are appended together. The rows are ordered by _ID descending, so the first kept photo
     * of each album, usually the newest, becomes its cover. For example, rows A/Camera, B/Screens,
     * C/Camera give two albums: Camera with [A, C] and cover A, and Screens with [B].
     */
    private ArrayList<AlbumBean> getPhotosAlbum() {
        ArrayList<AlbumBean> albumList = new ArrayList<AlbumBean>();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<AlbumPhotoBean> photoList = null;

        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, // 查询的列 STORE_IMAGES==>列名的数据
                null, // 查询的条件
                " " + MediaStore.Images.Media._ID + " DESC ");   //排序方法

        // A null cursor returns an empty list, which the UI step shows as the not-found message.
        if (cursor == null) {
            albumList = new ArrayList<AlbumBean>();
        }else {
            while (cursor.moveToNext()) {
                // 列序号与 STORE_IMAGES 的顺序一致
                String photoName = cursor.getString(0);//获取图片名称
                String photoPath = cursor.getString(1);//获取图片路径
                String photoID = cursor.getString(2);//获取图片id  _ID
                String albumID = cursor.getString(3);
                String albumName = cursor.getString(4);
                String photoSize = cursor.getString(5);


                int orientation= cursor.getInt(6);
                int height= cursor.getInt(7);
                int width= cursor.getInt(8);

                // filterPath returns true for paths that must be skipped, so only paths it rejects
                // are added.
                if(!filterPath(photoPath)){
                    if (!names.contains(albumName)) {   //新相册
                        photoList = new ArrayList<AlbumPhotoBean>();
                        names.add(albumName);
                        AlbumBean album = new AlbumBean();
                        album.setAlbumName(albumName);
                        album.setAlbumCover(photoID);
                        album.setOrientation(orientation);
                        // This runs once per new album on the background thread. getThumbnail may
                        // return null, which the adapter handles by showing the default frame
                        // icon.
                        coverList.add(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),Integer.parseInt(photoID),MediaStore.Images.Thumbnails.MICRO_KIND,null));
                        album.setAlbumID(albumID);
                        album.setPhotoList(photoList);
                        albumList.add(album);
                    } else {
                        // The same index in names and albumList finds the existing album, and new
                        // photos are appended to that album's own list.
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
                    photoList.add(albumBean);
                }

            }
            cursor.close();
        }

        return albumList;
    }

    /**
     * Returns true, meaning exclude, when the parent directory path contains a dot anywhere, such
     * as "/sdcard/.thumbs/x.jpg". "/sdcard/DCIM/Camera/x.jpg" returns false and is kept. A null
     * path, or one with no parent such as "x.jpg", throws inside the try and leaves fit at true,
     * so it is excluded.
     */
    private boolean filterPath(String path){
        boolean fit=true;
        try{
            File file=new File(path);
            fit=file.getParent().contains(".");
        }catch(Exception e){

        }
        return fit;
    }

    private class AlbumTask extends Thread{

        @Override
        public void run() {
            // The field is replaced here on the worker thread and read only inside the Runnable
            // posted next, so the UI sees the finished list.
            albumList= getPhotosAlbum();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(albumList.size()<1){
                        loadingview.setLoadingError("没找到图片");
                    }else{
                        albumlist.setVisibility(View.VISIBLE);
                        loadingview.setVisibility(View.GONE);
                        albumlist.setAdapter(new CommonAdapter<AlbumBean>(AlbumActivity.this,
                                albumList, R.layout.kj_item_album) {

                            @Override
                            public void convert(final CommonViewHolder helper, final AlbumBean item) {
                                // helper.getPosition() indexes coverList, which is valid because
                                // covers were added in album order.
                                Bitmap bitmap =  BitmapDecodeTool.orientationImage(item.getOrientation(),coverList.get(helper.getPosition()));
                                helper.setText(R.id.tv_name,item.getAlbumName());
                                if(bitmap!=null) {
                                    helper.setImageBitmap(R.id.iv_cover,bitmap);
                                } else {
                                    helper.setImageResource(R.id.iv_cover,R.drawable.default_frame_icon);
                                }
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sets currentIndex to the tapped position before opening
                                        // the grid.
                                        currentIndex = helper.getPosition();
                                        AlbumShowActivity.show(AlbumActivity.this,item.getPhotoList(),maxCount,10);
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
    protected void onDestroy() {
        super.onDestroy();
    }



}

/*
 * Lists the device's image folders as a grid and passes a tapped folder's photos to
 * AlbumShowActivity for picking. setupViews schedules AlbumTask on a Timer. That thread calls
 * getPhotosAlbum to query MediaStore, group photos by bucket name and load one micro thumbnail per
 * group, then binds the grid on the UI thread. albumList and coverList are filled in step, so one
 * grid position indexes both. The tapped position is kept in currentIndex, and the selection that
 * AlbumShowActivity later posts over EventBus is applied back to that folder's photos.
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
import cn.com.jalmevan.views.SellTopView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlbumActivity extends BasicActivity{
	/**
	 * Projection for the MediaStore query. getPhotosAlbum reads the columns by position (0 name, 1
	 * path, 2 ID, 3 bucket ID, 4 bucket name, 5 size, 6 orientation, 7 height, 8 width), so
	 * reordering this array changes what each index returns.
	 */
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
			MediaStore.Images.Media.WIDTH } ;
	
	private SellTopView topview;
	private GridView gridview;
	private LoadingView loadingview;
	private List<AlbumBean> albumList = new ArrayList<AlbumBean>();
	
	/**
	 * Upper bound on how many photos may be picked. onInitParams replaces it with the max_count
	 * extra, and it is passed on unchanged to AlbumShowActivity.
	 */
	private int maxCount = 9;
	private Timer timer = new Timer();
	/**
	 * Grid position of the last tapped folder. onEventMainThread uses it to pick which album
	 * receives the returned selection.
	 */
	private int currentIndex = 0;
	/**
	 * Micro thumbnails in the same order as albumList, so entry i is the cover for album i. An
	 * entry may be null when no thumbnail is returned.
	 */
	private List<Bitmap> coverList = new ArrayList<Bitmap>();
	
    /**
     * Opens this screen. count travels as the max_count extra and becomes maxCount.
     */
    public static void  show(Activity act, int count){
    	Intent intent = new Intent(act, AlbumActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("max_count", count);
    	intent.putExtras(bundle);
    	act.startActivity(intent);
    }
	
	@Override
	protected void onInitParams(Bundle params) {
		// Bundle.getInt returns 0 when the extra is absent, and that 0 would replace the default
		// of 9.
		maxCount = params.getInt("max_count");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.album_layout);
		EventBus.getDefault().register(this);
		loadingview = (LoadingView) this.findViewById(R.id.loadingview);
		gridview = (GridView) this.findViewById(R.id.album_gridview);
		topview = (SellTopView) this.findViewById(R.id.topview);
		topview.setAppTitle("相册");
		
		 // The MediaStore query and thumbnail loading run on their own thread, started 50 ms later
		 // from the Timer thread. AlbumTask returns the results to the UI through runOnUiThread.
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
		// This check runs on every resume, not only at start. With no SD card the screen shows a
		// tip and closes.
		if(!DeviceUtil.isHasSDCard()){
			Tips.showTips(this, "没有检测到SD卡");
			finish();
		}
	}
	/**
	 * 首先获取到相册列表
	 */
	private class AlbumTask extends Thread{
		@Override
		public void run() {
			// The query runs on this background thread, and only the view updates below are posted
			// to the UI thread.
			albumList = getPhotosAlbum();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An empty result, including the one produced by a null cursor, leaves the
					// loading view showing an error instead of the grid.
					if(albumList.size()<1){
						loadingview.setLoadingError("没找到图片");
					}else{
						gridview.setVisibility(View.VISIBLE);
						loadingview.setVisibility(View.GONE);
						gridview.setAdapter(new CommonAdapter<AlbumBean>(AlbumActivity.this, albumList, R.layout.album_item) {
							@Override
							public void convert(final CommonViewHolder helper, final AlbumBean item) {
								// helper.getPosition() can index coverList because covers were
								// added in album order. The cover is rotated by the album's stored
								// orientation, and the default frame icon is shown when no bitmap
								// results.
								Bitmap bitmap = BitmapDecodeTool.orientationImage(item.getOrientation(),
										coverList.get(helper.getPosition()));
								
								helper.setText(R.id.album_grid_item_name_text, item.getAlbumName());
								helper.setText(R.id.album_grid_item_count_text, item.getPhotoList().size()+"");
								if(bitmap!=null){
									helper.setImageBitmap(R.id.album_grid_item_img, bitmap);
								}else{
									helper.setImageResource(R.id.album_grid_item_img, R.drawable.default_frame_icon);
								}
								
								helper.getConvertView().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// Records which album was opened so that the selection
										// posted back can be applied to it.
										currentIndex = helper.getPosition();
										AlbumShowActivity.show(AlbumActivity.this, item.getPhotoList(),maxCount);
									}
								});
							}
						});
					}
				}
			});
		}
	}
	public void onEvent(String str) {

	}
	/**
	 * Runs on the main thread with the list that AlbumShowActivity posts on confirm. It first
	 * clears every choose flag in the album at currentIndex, then sets the flag on each photo
	 * whose name equals a returned photo's name. For example, returning a.jpg and c.jpg to an
	 * album of a, b, c leaves a and c chosen and b cleared.
	 */
	public void onEventMainThread(ArrayList<AlbumPhotoBean> msg) {
		// 设置相册为选中状态
		AlbumBean album = albumList.get(currentIndex);
		ArrayList<AlbumPhotoBean> list = album.getPhotoList();
		for(int j=0;j<list.size();j++){
			list.get(j).setChoose(false);
		}
		for(int i=0;i<msg.size();i++){
			AlbumPhotoBean item = msg.get(i);
			for(int j=0;j<list.size();j++){
				AlbumPhotoBean bean = list.get(j);
				if(item.getPhotoName().equals(bean.getPhotoName())){
					bean.setChoose(true);
				}
			}
		}
	}
	
	/**
	 * Builds one AlbumBean per distinct bucket display name. Rows arrive with the highest _ID
	 * first, so the first accepted row of a bucket sets its cover ID, orientation and thumbnail.
	 * Later rows of that bucket only add photos to its list. Buckets that share a display name
	 * merge into one album, and a null cursor yields an empty list.
	 */
	private ArrayList<AlbumBean> getPhotosAlbum() {
		ArrayList<AlbumBean> albumList = new ArrayList<AlbumBean>();
		ArrayList<String> names = new ArrayList<String>();

		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES,
				null, " " + MediaStore.Images.Media._ID + " DESC ");
		if (cursor == null) {
			albumList = new ArrayList<AlbumBean>();
		}else{
			while (cursor.moveToNext()) {
				// 图片名称
				String photoName = cursor.getString(0);
				// 图片路径
				String photoPath = cursor.getString(1);
				// 图片ID
				String photoID = cursor.getString(2);
				// 相册ID
				String albumID = cursor.getString(3);
				// 相册名称
				String albumName = cursor.getString(4);
				// 图片大小
				String photoSize = cursor.getString(5);
				// 图片方向
				int orientation = cursor.getInt(6);
				// 高
				int height = cursor.getInt(7);
				// 宽
				int width = cursor.getInt(8);

				ArrayList<AlbumPhotoBean> photoList;
				// Rows rejected by filterPath are skipped entirely and never create an album.
				if(!filterPath(photoPath)){
					// names holds album names in the same order as albumList, so indexOf below
					// finds the matching album.
					if (!names.contains(albumName)) {
						photoList = new ArrayList<AlbumPhotoBean>();

						names.add(albumName);
						AlbumBean album = new AlbumBean();
						album.setAlbumName(albumName);
						album.setAlbumCover(photoID);
						album.setOrientation(orientation);
						
						Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), 
								Integer.parseInt(photoID), MediaStore.Images.Thumbnails.MICRO_KIND, null);
						coverList.add(bitmap);
						album.setAlbumID(albumID);
						// The list is stored by reference, so the adds below and in later rows
						// fill this album's own list.
						album.setPhotoList(photoList);
						albumList.add(album);
					} else {
						photoList = albumList.get(names.indexOf(albumName))
								.getPhotoList();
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
	 *  过滤文件夹
	 * @param path
	 */
	private boolean filterPath(String path){
		// Returns true to drop the photo. A photo is kept only when its parent folder path
		// contains no '.': /sdcard/DCIM/Camera/a.jpg is kept, while /sdcard/.thumbnails/a.jpg is
		// dropped. A null path or a missing parent throws into the empty catch, which leaves the
		// result true.
		boolean filter = true;
		try {
			File file = new File(path);
			String parent = file.getParent();
			
			if(!parent.contains(".")){
				filter = false;
			}
		} catch (Exception e) {
		}
		
		return filter;
	}
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in setupViews.
		EventBus.getDefault().unregister(this);
	}
}

/*
 * Shows one image full-screen on a black background. The image comes from a resource id passed in
 * the intent or, failing that, from a URL loaded through LoadUtils. While the image loads,
 * PhotosLoadView shows a progress bar, and if loading fails it shows a reload control and reveals
 * a back arrow. A single tap closes the screen. A long press opens a dialog whose download action
 * saves the shown image to the gallery once storage permission is granted.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class PhotoReadActivity extends BaseActivity {
	
	private RelativeLayout rootView;
	private TextView back;
	private String imgUrl;
	private int imgRes;
	private PhotoView img;
	private PhotosLoadView loadView;
	private PicMoreDialog moreDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSystemBar(false, false, Color.BLACK);
		setContentView(R.layout.big_img_layout);
		rootView = (RelativeLayout) this.findViewById(R.id.big_img_out_layout);
		if(rootView != null) {
			rootView.setBackgroundColor(Color.BLACK);
			back = new TextView(this);
			back.setBackgroundResource(R.drawable.arrow_white_left);
			// The back arrow is built in code and placed 15dp from the top-left corner. It starts
			// hidden and is only shown after a load fails.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = params.topMargin = DisplayUtils.dip2px(15);
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			rootView.addView(back, params);
			setBackVisible(false);
		}
		imgUrl = getIntent().getStringExtra("key-url");
		// -1 means no resource id was supplied, and loadImage then falls back to imgUrl.
		imgRes = getIntent().getIntExtra("key-other", -1);
		img = (PhotoView) this.findViewById(R.id.big_img_photoview);
		loadView = (PhotosLoadView) this.findViewById(R.id.big_img_loadview);
		img.setPhotoViewAttacherTouchLListener(mTouchListener);
		img.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View paramView) {
				// moreDialog is assigned later in onCreate. A long press can only happen after
				// onCreate returns, so the dialog exists by then.
				moreDialog.setDeleteVisible(false);
				moreDialog.show();
				return false;
			}
		});
		loadView.setOnReLoadListener(new PhotosLoadView.OnReloadListener() {
			
			@Override
			public void onReload() {
				loadImage();
			}
		});
		moreDialog = new PicMoreDialog(this, new PicMoreDialog.OnDownloadDeleteListener() {
			
			@Override
			public void onDownload() {
				onSaveImg();
			}
			
			@Override
			public void onDelete() {
				
			}
		});
		loadImage();
	}

	/**
	 * The progress bar is shown first. The resource path hides it at once. The URL path waits for
	 * the callback, where a false result turns on the reload control.
	 */
	private void loadImage () {
		setLoadView(true, false);
		if(img != null) {
			if(-1 != imgRes) {
				setLoadView(false, false);
				img.setImageResource(imgRes);
			}else {
				LoadUtils.loadImage(img, imgUrl, new PhotosBasePagerAdapter.OnLoadImageListener() {
					
					@Override
					public void loadResult(boolean result) {
						setLoadView(false, !result);
					}
				});
			}
		}
	}
	
	/**
	 * This can show the back arrow but never hides it again, so the arrow stays visible after a
	 * later successful reload.
	 */
	private void setLoadView (final boolean isProgress, final boolean isReload) {
		if(loadView != null) {
			loadView.setVisible(isProgress, isReload);
			if(isReload) {
				setBackVisible(true);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.lib_left_in, R.anim.lib_right_out);
	}

	private void setBackVisible(final boolean isVisible) {
		if(back != null) {
			if(isVisible) {
				back.setVisibility(View.VISIBLE);
			}else {
				back.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public Fragment getFragment() {
		return null;
	}

	/** 手势处理器 **/
	private PhotoViewAttacherTouchListener mTouchListener = new PhotoViewAttacherTouchListener() {

		@Override
		public void onUp() {
		}

		@Override
		public void onSingleTap() {
			onBackPressed();
		}

		@Override
		public void onRight() {
		}

		@Override
		public void onLeft() {
		}

		@Override
		public boolean isDoubleZoom() {
			return true;
		}

		@Override
		public boolean isGuest() {
			return true;
		}

		@Override
		public boolean isScale() {
			return true;
		}

		@Override
		public void onDown() {
		}
	};
	
	public void onSaveImg() {
		if(img != null) {
			// A null drawable means no image has been set yet, so the user is warned and nothing
			// is saved.
			if(img.getDrawable() == null){
				AlyToast.showWarningToast("图片未加载完成，请稍候再试");
			}else{
				RunTimePermissionUtils.onStorage(this, new PermissionCallback() {
					
					@Override
					public void onPermissionSucess() {
						// The drawing cache holds what the view currently renders, so the saved
						// picture follows the current zoom and pan. The bitmap is copied before
						// the cache is disabled because disabling it frees the cached bitmap.
						img.setDrawingCacheEnabled(true);
						Bitmap bitmap = Bitmap.createBitmap(img.getDrawingCache());
						img.setDrawingCacheEnabled(false);
						MediaStore.Images.Media.insertImage(getContentResolver(),
								bitmap, "", "");
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						sendBroadcast(intent);
						AlyToast.show("图片保存在手机相册");
					}
					
					@Override
					public void onPermissionFailure() {
						
					}
				});
			}
		}
	}

}

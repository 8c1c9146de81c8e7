/*
 * Collects up to nine item photos for the first selling step in the photo list shared through
 * IsuseData, keeping a placeholder add tile at the end while fewer than nine real photos are held.
 * Photos arrive from the album as an EventBus event, from the camera through onActivityResult, or,
 * when editing, from remote resources loaded by ImageLoader. The grid adapter posts messages to
 * the handler to delete a photo or open the picker. Every list change keeps hasDefaultAdd in step
 * with the tail before calling setPhotoList. Closing asks for confirmation, deletes the draft
 * file, clears the shared data and returns to MainActivity.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.other.CommonChooseActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.ImageUtil;
import cn.com.jalmevan.views.AutoGridView;
import cn.com.jalmevan.views.album.AlbumActivity;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 * sell step 1 选择宝贝图片
 *
 */
@SuppressLint("SdCardPath")
public class SellStep1Activity extends BasicActivity implements View.OnClickListener {

	public static int retCode = 2354;
	/**
	 * Caps the entries in the shared list, add tile included, and sets how many photos the album
	 * may still return.
	 */
	public static final int maxImageCount = 9;
	/**
	 * File URI form of dImgPath; camera output URIs are built under it.
	 */
	private static String imageString = "file:///sdcard/jalmevan/images/";
	private static String dImgPath = "/sdcard/jalmevan/images/";
	/**
	 * Its suffix marks the add tile when an existing list is checked.
	 */
	private static String dImgName = ".aly_default.jpg";

	private EditCommodityAdapter adapter;
	private AutoGridView gridview;

	/**
	 * Set just before the camera starts and read back when its result arrives, to name the new
	 * photo.
	 */
	private Uri cameraImageUri = null;

	/**
	 * True when the last list entry is defaultBean, so that entry must be removed before real
	 * photos are appended.
	 */
	private boolean hasDefaultAdd = true;
	private RelativeLayout takePhotoLayout; // 拍照区域
	/**
	 * One instance is reused as the add tile wherever one is appended.
	 */
	private SellBitmapBean defaultBean = new SellBitmapBean();

	public static void show(Activity act) {
		Intent intent = new Intent(act, SellStep1Activity.class);

		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		act.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.sell_step1_layout);

		// Must run before defaultBean is first added, so the tile already has its bitmap and name.
		initPhotoBean();
		// Receives album selections in onEventMainThread until onDestroy unregisters.
		EventBus.getDefault().register(this);

		findViewById(R.id.next_btn).setOnClickListener(this);
		findViewById(R.id.close_img).setOnClickListener(this);
		gridview = (AutoGridView) findViewById(R.id.gridview);
		// The adapter gets the handler so grid taps can post delete and add messages here.
		adapter = new EditCommodityAdapter(this, handler);
		gridview.setAdapter(adapter);

		if (IsuseData.getInstance().getBitmaps().isEmpty()) {
			IsuseData.getInstance().getBitmaps().add(defaultBean);
		} else {
			// A recreated page finds the earlier photos, with no add tile after nine of them.
			ArrayList<SellBitmapBean> kept = IsuseData.getInstance().getBitmaps();
			// Example: a kept list of three photos and the tile ends with the tile's name, so the
			// flag is true.
			hasDefaultAdd = kept.get(kept.size() - 1).getName().endsWith(dImgName);
		}
		adapter.setPhotoList(IsuseData.getInstance().getBitmaps(), hasDefaultAdd);// 设置适配器

		takePhotoLayout = (RelativeLayout) findViewById(R.id.take_photo_layout);
		takePhotoLayout.setOnClickListener(this);

		// 编辑状态
		if (IsuseData.getInstance().isEdit()) {
			// 编辑状态数据加载
			editState();
		}

		// 初始化默认添加图片
		if (DeviceUtil.isHasSDCard()) {
			// Writes the add drawable to the file that defaultBean's name points to.
			ImageUtil.saveBitmapToSDCard(BitmapFactory.decodeResource(
					getResources(), R.drawable.sell_setp1_add), dImgPath,
					dImgName);
		}
	}

	/**
	 * 编辑状态加载
	 */
	private void editState() {
		// 已经有图片的地方 显示图片选择
		ArrayList<GoodsDetailBean.resourceBean> resList = IsuseData.getInstance().getReslist();
		// With existing resources the grid is shown instead of the take-photo area.
		if (resList.size() > 0) {
			gridview.setVisibility(View.VISIBLE);
			takePhotoLayout.setVisibility(View.GONE);
		}

		for (int i = 0; i < resList.size(); i++) {
			// Only type 1 resources are loaded; the name is the last path segment, so "a/b/c.jpg"
			// gives "c.jpg".
			if (resList.get(i).getRes_type() == 1) {
				final SellBitmapBean bean = new SellBitmapBean();
				String[] na = resList.get(i).getRes_path().split("/");
				bean.setName(na[na.length - 1]);
				bean.setLocal(false);
				// Loading is asynchronous, so beans join the grid as each bitmap completes,
				// possibly not in resList order.
				ImageLoader.getInstance().loadImage(resList.get(i).getRes_path(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						bean.setBitmap(loadedImage);
						bitmap2Adapter(bean);
					}
				});
			}
		}
	}

	/**
	 * Drops the tail tile, appends the bean and re-adds the tile while under the cap: [p1, p2,
	 * tile] becomes [p1, p2, new, tile].
	 */
	private void bitmap2Adapter(SellBitmapBean bean) {
		ArrayList<SellBitmapBean> temp = IsuseData.getInstance().getBitmaps();
		// A null or empty list is replaced by a fresh one stored back in IsuseData.
		if (temp == null || temp.size() == 0) {
			temp = new ArrayList<SellBitmapBean>();
			IsuseData.getInstance().setBitmaps(temp);
		} else if (hasDefaultAdd) {
			temp.remove(temp.size() - 1);
		}

		temp.add(bean);
		// 添加数据
		if (temp.size() < maxImageCount) {
			temp.add(defaultBean);
			hasDefaultAdd = true;
		} else {
			hasDefaultAdd = false;
		}
		adapter.setPhotoList(temp, hasDefaultAdd);// 设置适配器
	}

	@Override
	protected void initView() {
	}

	private void initPhotoBean() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sell_setp1_add);
		defaultBean.setBitmap(bitmap);
		defaultBean.setName(dImgPath + dImgName);
		defaultBean.setLocal(true);
		defaultBean.setHeight(bitmap.getHeight());
		defaultBean.setWidth(bitmap.getWidth());

		hasDefaultAdd = true;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(android.os.Message msg) {
			// msg.what carries the grid position; arg1 1 means delete, 2 means add.
			int position = msg.what;
			if (msg.arg1 == 1) {
				// 删除选中的图片
				if (hasDefaultAdd) {
					IsuseData
							.getInstance()
							.getBitmaps()
							.remove(
									IsuseData.getInstance().getBitmaps().size() - 1);
				}
				hasDefaultAdd = true;
				IsuseData.getInstance().getBitmaps().remove(position);
				IsuseData.getInstance().getBitmaps().add(defaultBean);
				adapter.setPhotoList(IsuseData.getInstance().getBitmaps(),
						hasDefaultAdd);
			} else if (msg.arg1 == 2) {
				addImgs();
			}
		};
	};

	private void addImgs() {
		// Index 0 opens the album, index 1 the camera.
		String[] items = new String[] { "选择本地图片", "拍照" };
		CommonChooseActivity.show(this, items,
				new CommonChooseActivity.OnChooseListener() {

					@Override
					public void onChoose(int index) {
						switch (index) {
							case 0:
								// The +1 offsets the tile counted in size: three photos plus the
								// tile give 9 - 4 + 1 = 6 more.
								AlbumActivity
										.show(SellStep1Activity.this,
												maxImageCount
														- IsuseData
														.getInstance()
														.getBitmaps()
														.size() + 1);
								break;
							case 1:
								if (DeviceUtil.isHasSDCard()) {
									// The camera writes the photo to this URI, passed as
									// EXTRA_OUTPUT.
									cameraImageUri = getUri();
									Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											cameraImageUri);
									// Request code 2 is matched in onActivityResult.
									SellStep1Activity.this
											.startActivityForResult(intent, 2);
								} else {
									Tips.showTips(SellStep1Activity.this,
											"未检测到SD卡");
								}
								break;
							default:
								break;
						}

					}
				});
	}

	@SuppressLint("SimpleDateFormat")
	private Uri getUri() {
		Date date = new Date(System.currentTimeMillis());
		// File names come from the current time down to seconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return Uri.parse(imageString + dateFormat.format(date) + ".jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the camera result is handled here; album picks arrive through EventBus.
		if (resultCode == RESULT_OK && requestCode == 2) { // 拍照选择

			try {

				gridview.setVisibility(View.VISIBLE);
				takePhotoLayout.setVisibility(View.GONE);

				SellBitmapBean bean = new SellBitmapBean();
				bean.setName(cameraImageUri.getPath());
				bean.setLocal(true);
				// Size is left at 0 because it is unknown here; orientation comes from
				// ImageUtil.readPictureDegree on the saved file.
				bean.setHeight(0);
				bean.setWidth(0);
				bean.setOrientation(ImageUtil
						.readPictureDegree(cameraImageUri.getPath()));
				// The tail, expected to be the add tile, is replaced by the new photo.
				IsuseData
						.getInstance()
						.getBitmaps()
						.remove(IsuseData.getInstance().getBitmaps().size() - 1);
				IsuseData.getInstance().getBitmaps().add(bean);

				if (IsuseData.getInstance().getBitmaps().size() < maxImageCount) {
					IsuseData.getInstance().getBitmaps().add(defaultBean);
					hasDefaultAdd = true;
				} else {
					hasDefaultAdd = false;
				}

				adapter.setPhotoList(IsuseData.getInstance().getBitmaps(),
						hasDefaultAdd);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * String events are received and ignored.
	 */
	public void onEvent(String text) {
	}

	/**
	 * EventBus delivers the album's chosen photos here on the main thread.
	 */
	public void onEventMainThread(ArrayList<AlbumPhotoBean> image) {
		gridview.setVisibility(View.VISIBLE);
		takePhotoLayout.setVisibility(View.GONE);
		// The tile is removed once before the whole batch is appended.
		IsuseData
				.getInstance()
				.getBitmaps()
				.remove(IsuseData.getInstance().getBitmaps().size() - 1);
		// 从画廊传过来的数据
		for (int i = 0; i < image.size(); i++) {
			AlbumPhotoBean photo = image.get(i);
			SellBitmapBean bean = new SellBitmapBean();
			bean.setName(photo.getPhotoPath());
			bean.setLocal(true);
			bean.setHeight(photo.getHeight());
			bean.setWidth(photo.getWidth());
			bean.setOrientation(photo.getOrientation());
			IsuseData.getInstance().getBitmaps().add(bean);
		}

		// Example: two photos plus the tile, with three more chosen, give five photos, under nine,
		// so the tile returns.
		if (IsuseData.getInstance().getBitmaps().size() < maxImageCount) {
			IsuseData.getInstance().getBitmaps().add(defaultBean);
			hasDefaultAdd = true;
		} else {
			hasDefaultAdd = false;
		}

		adapter.setPhotoList(IsuseData.getInstance().getBitmaps(),
				hasDefaultAdd);
	}

	// 保持图片比例不变 最长边不超过800
	public int[] mathWH(int width, int height) {
		int[] wh = new int[2];
		// Example: 1200x1600 takes this branch and gives 1200*800/1600 = 600, so [600, 800]; a
		// square goes to the width branch, and division truncates.
		if (height > width) {
			if (height > 800) {
				wh[1] = 800;
				wh[0] = width * 800 / height;
			} else {
				wh[0] = width;
				wh[1] = height;
			}
		} else {
			if (width > 800) {
				wh[0] = 800;
				wh[1] = height * 800 / width;
			} else {
				wh[0] = width;
				wh[1] = height;
			}
		}
		return wh;
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_img:
			closePage();
			break;
		case R.id.next_btn:
			// A size below 2 means at most the add tile, so at least one photo is required.
			if (IsuseData.getInstance().getBitmaps().size() < 2) {
				Tips.showTips(this, "先选点照片啊。");
				return;
			}

			SellStep2Activity.show(this);
			break;
		case R.id.take_photo_layout:
			addImgs();
			break;
		default:
			break;
		}
	}

	@Override
	protected void backToParentActivity() {
		closePage();
	}

	private void closePage() {
		// The question names editing or publishing according to the edit state.
		CommonDialogActivity.show(this, "确定不"
				+ (IsuseData.getInstance().isEdit() ? "编辑" : "发布") + "了？",
				new CommonDialogActivity.ClickCallBack() {

					@Override
					public void callback(int index) {
						// Index 1 confirms; the draft file at IsuseData.recordPath plus recordName
						// is deleted first.
						if (index == 1) {
							// 删除草稿
							File recordFile = new File(IsuseData.recordPath
									+ IsuseData.recordName);
							if (recordFile.exists()) {
								recordFile.delete();
							}

							// Shared data is cleared after the main page is started and this page
							// finishes.
							toMain();
							// 清空数据
							IsuseData.getInstance().clearData();
						}
					}
				});
	}

	private void toMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// CLEAR_TOP reuses an existing MainActivity and drops activities above it; extra "flag" is
		// 6.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", 6);
		startActivity(intent);
		finish();

	}
}

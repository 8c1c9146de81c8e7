/*
 * Drives photo picking for a publish screen: selectPhoto lazily builds and shows a bottom list
 * dialog whose entries map to camera, album and cancel. The camera path writes into a file URI
 * kept in fields. The owning Activity must forward onActivityResult so that the capture,
 * optionally followed by a crop, is reported to the IPhotoSelelctView as a single path. The album
 * path opens a selection screen, and the paths it returns arrive through onNewIntent under the
 * key-list extra.
 */
package cn.com.jalmevan.sell.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.sell.adapter.SellDialogAdapter;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.ListDialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SellFabuHelper {

	/**
	 * Request codes that let onActivityResult tell the crop result from the camera result.
	 */
	static final int TAKE_CROP_PIC = 123;
	static final int TAKE_PHONE = 124;

	private Activity context;
	private IPhotoSelelctView photoSelelctView;

	/**
	 * Dialog labels; their order must match the positions handled in the item click switch.
	 */
	private List<String> list = new ArrayList<>();
	private ListDialogHelper dialogHelper;
	private boolean crop;
	private Uri targetUri;
	/**
	 * Upper limit on selectable photos passed to the album screen; defaults to 9.
	 */
	private int max = 9;
	private String photoPath;

	/**
	 * Both setters return this so they can be chained after construction.
	 */
	public SellFabuHelper setMax(int max) {
		this.max = max;
		return this;
	}

	public SellFabuHelper setCrop(boolean crop) {
		this.crop = crop;
		return this;
	}

	public SellFabuHelper(Activity context,
			IPhotoSelelctView photoSelelctView) {
		this.context = context;
		this.photoSelelctView = photoSelelctView;
		list.add("拍照");
		list.add("相册");
		list.add("取消");
	}

	public void selectPhoto() {
		if (dialogHelper == null) {
			initDialog();
		}
		dialogHelper.show();
	}

	public void onNewIntent(Bundle bundle) {
		if (bundle != null && bundle.containsKey("key-list")) {
			List<String> list = bundle
					.getStringArrayList("key-list");
			if (list != null && list.size() > 0) {
				photoSelelctView.onResultPhoto(list);
			}
		}
	}

	private void initDialog() {

		dialogHelper = new ListDialogHelper(context);
		dialogHelper.setW(-1);
		dialogHelper.setLocationWithRoot(Gravity.BOTTOM);

		dialogHelper.setAdapter(new SellDialogAdapter(context, list));
		dialogHelper.getListView().setBackgroundColor(Color.WHITE);
		dialogHelper
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						switch (position) {
						case 0:
							// The camera and album entries close the dialog with dissmissNow after
							// launching, while cancel uses dissmiss.
							toCamera();
							dialogHelper.dissmissNow();

							break;
						case 1:
							toPhoto();
							dialogHelper.dissmissNow();
							break;
						case 2:
							dialogHelper.dissmiss();
							break;
						default:
							break;
						}
					}
				});
	};

	private void toPhoto() {
		// The view's current temp list and max are passed to the selection screen.
		List<String> tempList = photoSelelctView.getTempList();
		JumpUtils.toSelectPhotoActivity(context, tempList, max);
	}

	private void toCamera() {
		String path = BitmapFileUtil.getPhotoCamarePath();

		// An empty path means no storage location is available, so the user is told and no capture
		// starts.
		if (TextUtils.isEmpty(path)) {
			AlyToast.show("无可用空间存储相片");
			return;
		}

		// The file and URI are created only once per helper; later camera launches reuse the same
		// targetUri and photoPath, so each capture writes to the same file.
		if (targetUri == null) {
			File file = new File(path, UUID.randomUUID().toString() + ".jpg");
			photoPath = file.getAbsolutePath();
			targetUri = Uri.fromFile(file);
		}

		if (targetUri != null) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
			intent.putExtra("return-data", false);

			context.startActivityForResult(intent, TAKE_PHONE);
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case TAKE_CROP_PIC:
			List<String> strings = new ArrayList<>();

			strings.add(photoPath);
			photoSelelctView.onResultPhoto(strings);

			break;

		case TAKE_PHONE:

			if (crop) {

				// With crop enabled, the captured image at targetUri goes to the crop action,
				// which writes back into the same URI, so the TAKE_CROP_PIC branch can report
				// photoPath unchanged.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(targetUri, "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				intent.putExtra("crop", "true");
				intent.putExtra("scale", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
				intent.putExtra("return-data", false);

				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true);

				context.startActivityForResult(intent, TAKE_CROP_PIC);
			} else {
				List<String> strings1 = new ArrayList<>();
				strings1.add(photoPath);
				photoSelelctView.onResultPhoto(strings1);
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Collects a photo of the user holding an ID card and runs the instalment credit step that follows
 * it. On open, initView asks the server whether this upload is already done; on success it goes
 * straight to requestOpenPay, and on failure the screen waits for a photo. The user picks a
 * gallery image or takes a camera shot. onActivityResult decodes it downsampled to about 400 px
 * wide, rotates it by its EXIF tag and keeps it in bitmap. Submit uploads that bitmap as Base64
 * JPEG, and a successful upload also calls requestOpenPay, whose reply opens MoneySuccessActivity
 * with the credit line, bill day and repayment day.
 */
package cn.com.jalmevan.activity.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分期授信手持身份证
 */
public class MoneyHandCardAuthActivity extends BasicActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell camera results
	 * from gallery results.
	 */
	private static final int CAMERA_WITH_DATA = 0x11;
	private static final int PHOTO_PICKED_WITH_DATA = 0x12;
	/**
	 * Camera output folder as a file URI. getUri appends a timestamp name, and that URI's getPath
	 * is later used to decode the shot.
	 */
	private static String imageString = "file:///sdcard/jalmevan/images/";
	private TopView topView = null;
	private Button btnSubmit = null;
	private ImageView handCertPhotoIv = null;
	/**
	 * Index 0 opens the gallery and index 1 the camera, matching the cases in getHandCert.
	 */
	private String[] items = { "从本地图片选择", "拍照" };
	/**
	 * Set just before the camera is launched and read back in onActivityResult, because the camera
	 * writes its image to this URI.
	 */
	private Uri cameraImageUri = null;
	/**
	 * The current photo, null until one is chosen. requestUploadHandCert refuses to submit while
	 * it is null, and onDestroy recycles it.
	 */
	private Bitmap bitmap = null;
	/**
	 * Read from the flag extra written by show() and only forwarded to showExitAuthWarn when the
	 * user goes back.
	 */
	private boolean bFlag = true;

	public static void show(Activity mActivity, boolean flag) {
		Intent intent = new Intent(mActivity, MoneyHandCardAuthActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("flag", flag);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		bFlag = bundle.getBoolean("flag");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_step5);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("身份证验证");
		handCertPhotoIv = (ImageView) findViewById(R.id.hand_cert_photo);
		btnSubmit = (Button) findViewById(R.id.money_step5_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestUploadHandCert(PersonSharePreference.getUserPhone(), bitmap);
			}
		});
		// Checked on every open, so a user whose upload is already done moves on without taking a
		// new photo.
		requestIsUploadHandCert(PersonSharePreference.getUserPhone());
	}

	public void click_hand_take_photo(View view) {
		getHandCert();
	}

	private void getHandCert() {
		new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0: // 从相册中选择
					Intent intentPhoto = new Intent();
					intentPhoto.setType("image/*");
					intentPhoto.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intentPhoto, PHOTO_PICKED_WITH_DATA);
					break;
				case 1:
					// Without external storage the camera branch only shows a tip, since the
					// output URI points under the sdcard folder.
					if (DeviceUtil.isHasSDCard()) {
						cameraImageUri = getUri();
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
						startActivityForResult(intent, CAMERA_WITH_DATA);
					} else {
						Tips.showTips(MoneyHandCardAuthActivity.this, "未检测到SD卡");
					}
					break;
				}
			}
		}).show();
	}

	@SuppressLint("SimpleDateFormat")
	private Uri getUri() {
		Date date = new Date(System.currentTimeMillis());
		// The timestamp has one-second resolution, so two shots taken in the same second get the
		// same file name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return Uri.parse(imageString + dateFormat.format(date) + ".jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves bitmap unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:
				if (cameraImageUri != null) {
					// The camera branch decodes the file written to cameraImageUri, not anything
					// carried in data.
					bitmap = scaleBmp(cameraImageUri.getPath());
					int degree = getImageDegree(cameraImageUri.getPath());
					bitmap = degreeBmp(degree, bitmap);
					handCertPhotoIv.setImageBitmap(bitmap);
				}
				break;
			case PHOTO_PICKED_WITH_DATA:
				// The gallery returns a URI, which is resolved to a file path so that
				// ExifInterface and BitmapFactory can read it.
				Uri uri = data.getData();
				String pathStr = getPathByUri(this, uri);
				int degree = getImageDegree(pathStr);
				bitmap = scaleBmp(pathStr);
				bitmap = degreeBmp(degree, bitmap);
				handCertPhotoIv.setImageBitmap(bitmap);
				break;
			}
		}
	}

	public static int getImageDegree(String path) {
		int degree = 0;
		// Null or empty paths, read errors and any orientation other than the three rotations all
		// give 0.
		if (TextUtils.isEmpty(path)) {
			return degree;
		}

		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	private Bitmap degreeBmp(int degree, Bitmap srcBitmap) {
		Bitmap bitmap = srcBitmap;
		// Degree 0 returns the source bitmap itself. Otherwise a new filtered, rotated copy is
		// made, with width and height swapped for 90 and 270.
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	/**
	 * 获取图片路径
	 */
	public static String getPathByUri(Context context, Uri uri) {
		String data = null;
		// Returns a file path or null. File URIs give their path directly, and content URIs are
		// looked up through the MediaStore DATA column. A null cursor, an empty result or a thrown
		// exception all give null.
		if (uri == null) {
			data = null;
		} else if ("file".equals(uri.getScheme())) {
			// file:///...
			data = uri.getPath();
		} else {
			// content://...
			try {
				String[] proj = new String[] { MediaStore.Images.Media.DATA };
				Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, proj, null, null);
				if (cursor == null) {
					data = null;
				} else {
					// moveToNext moves to the first row before it is read; an empty cursor is
					// caught by the count check that follows.
					cursor.moveToNext();
					if (cursor.getCount() == 0) {
						data = null;
					} else {
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						data = cursor.getString(columnIndex);
					}
					cursor.close();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				data = null;
			} catch (RuntimeException e) {
				e.printStackTrace();
				data = null;
			}
		}
		return data;
	}

	public static Bitmap scaleBmp(String pathName) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first decode reads only the image size into o and allocates no pixels.
			o.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeFile(pathName, o);

			// The new size we want to scale to
			final int WIDTH = 400;

			// Sample size rounded to the nearest integer of width / 400
			int width_tmp = o.outWidth;
			int scale = 1;
			if (width_tmp >= WIDTH) {
				// scale is width / 400 rounded to the nearest integer. At 1000 px, fscale is 2.5
				// and (int) 3.0 > 2.5, so scale is 3. At 900 px, fscale is 2.25 and (int) 2.75 is
				// 2, so scale is 2. Under 400 px, scale stays 1.
				float fscale = width_tmp / 400f;
				if ((int) (fscale + 0.5) > fscale) {
					scale = (int) (fscale + 0.5);
				} else {
					scale = (int) fscale;
				}
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
			o2.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(pathName, o2);
		} catch (Exception e) {
		}
		// Null when the file cannot be decoded or when any step throws, since the exception is
		// swallowed.
		return bitmap;
	}

	@Override
	protected void backToParentActivity() {
		// Back is routed to the shared exit warning instead of finishing this screen directly.
		MoneySMSAuthActivity.showExitAuthWarn(this, bFlag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private void requestIsUploadHandCert(String mobile) {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			// msgKey is the AES encoding of the user id, merchant and mobile joined together,
			// under Constants.AYJ_KEY. All three requests here build it the same way.
			obj.put("msgKey", AES256Cipher
					.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + mobile, Constants.AYJ_KEY));
			obj.put("mobile", mobile);
		} catch (Exception e) {

		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_UPLOAD_TAKE_CERT);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			@Override
			public void success(String data) {
				// requestOpenPay shows its own progress dialog before this one is dismissed.
				requestOpenPay(PersonSharePreference.getUserPhone());
				dismissProgressDialog();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
			}
		}, true);
	}

	/**
	 * 上传身份证文件流
	 */
	private void requestUploadHandCert(String mobile, Bitmap bitmap) {
		if (bitmap == null) {
			Tips.showTips(MoneyHandCardAuthActivity.this, "请先选择或拍摄照片");
			return;
		}
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", AES256Cipher
					.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + mobile, Constants.AYJ_KEY));
			obj.put("mobile", mobile);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Encoded as JPEG at quality 100, then as Base64 with NO_WRAP so the string has no
			// line breaks inside the JSON field.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			byte[] imgBytes = out.toByteArray();
			obj.put("fileName", PersonSharePreference.getUserID() + "hand.png");
			obj.put("file", Base64.encodeToString(imgBytes, Base64.NO_WRAP));
		} catch (Exception e) {

		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_UPLOAD_TAKE_CERT);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			@Override
			public void success(String data) {
				requestOpenPay(PersonSharePreference.getUserPhone());
				dismissProgressDialog();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				// Failure shows a notice dialog; the user can press submit again with the same
				// bitmap.
				showDialog();
				dismissProgressDialog();

			}
		}, true);
	}

	private void requestOpenPay(String sMobile) {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", AES256Cipher
					.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + sMobile, Constants.AYJ_KEY));
			obj.put("mobile", sMobile);
		} catch (Exception e) {

		}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_OPEN_PAY);
		task.PostRequestAYJ(false, obj, new HttpDataListener() {
			@Override
			public void success(String data) {
				JSONObject jsonObject = null;
				try {
					// A reply that cannot be parsed ends the flow with a credit-failed tip and no
					// navigation.
					jsonObject = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					dismissProgressDialog();
					Tips.showTips("授信失败", Toast.LENGTH_LONG, MoneyHandCardAuthActivity.this);
					return;
				}
				// optString does not throw on missing fields; the three values go straight to
				// MoneySuccessActivity.
				String creditLine = jsonObject.optString("creditLine");
				String billDay = jsonObject.optString("billDay");
				String repaymentDay = jsonObject.optString("repaymentDay");

				MoneySuccessActivity.show(MoneyHandCardAuthActivity.this, creditLine, billDay, repaymentDay);
				dismissProgressDialog();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
				Tips.showTips("授信失败", Toast.LENGTH_LONG, MoneyHandCardAuthActivity.this);
			}
		}, true);

	}

	private void showDialog() {
		// The single item has no click listener, so tapping it or the button only closes the
		// dialog.
		new AlertDialog.Builder(this).setTitle("提示").setItems(new String[] { "上传失败，重新上传" }, null)
				.setNegativeButton("确定", null).show();
	}
}

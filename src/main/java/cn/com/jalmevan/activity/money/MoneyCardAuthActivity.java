/*
 * Screen for the ID-card photo step of the money flow. When the view is built, it first asks the
 * server whether a card photo was already uploaded: on success it moves on to the hand-held card
 * step, and on error code "2" it opens the failure screen. Otherwise the user picks a gallery
 * image or takes a camera shot from a dialog. onActivityResult decodes a downscaled bitmap,
 * rotates it by its EXIF orientation and shows it. The Next button then posts it as a Base64 JPEG
 * together with an AES-derived msgKey. The bitmap field links these steps, and bFlag is passed on
 * to every screen this one opens.
 */
package cn.com.jalmevan.activity.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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

import org.json.JSONObject;

public class MoneyCardAuthActivity extends BasicActivity {

	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery result.
	 */
	private static final int CAMERA_WITH_DATA = 17;
	private static final int PHOTO_PICKED_WITH_DATA = 18;

	private TopView topView = null;
	private Button btnNext = null;
	private ImageView certPhotoIv = null;
	/**
	 * The order matters: getCert treats index 0 as gallery and index 1 as camera.
	 */
	private String[] items = new String[] { "从本地图片选择", "拍照" };
	/**
	 * Base file URI for camera output; getUri appends a timestamped file name to it.
	 */
	private static String imageString = "file:///sdcard/jalmevan/images/";
	/** 拍照的uri */
	private Uri cameraImageUri = null;
	/**
	 * The photo currently chosen. It is set in onActivityResult, cleared after upload error "2"
	 * and recycled in onDestroy, and Next refuses to upload while it is null.
	 */
	private Bitmap bitmap = null;
	// 默认一个身份证号码
	private String certCode = "";
	/**
	 * Not read here except to pass it on to the next screens and to the exit warning.
	 */
	private boolean bFlag = true;

	/**
	 * The extras keys "certCode" and "flag" must match the ones onInitParams reads back.
	 */
	public static void show(Activity mActivity, String certCode,boolean flag) {
		Intent intent = new Intent(mActivity, MoneyCardAuthActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("certCode", certCode);
		bundle.putBoolean("flag", flag);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
	
	@Override
	protected void onInitParams(Bundle bundle) {
		certCode = bundle.getString("certCode");
		bFlag = bundle.getBoolean("flag");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_step4);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("身份证验证");
		certPhotoIv = (ImageView) findViewById(R.id.cert_photo);
		btnNext = (Button) findViewById(R.id.money_step4_next);
		// Without a chosen photo, Next only shows a tip and does not upload.
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bitmap == null) {
					Tips.showTips(MoneyCardAuthActivity.this, "请先选择身份证照片");
					return;
				}
				requestUploadCert(certCode,PersonSharePreference.getUserPhone(), bitmap);
			}
		});
		// This status check runs before the user picks anything, so an already-uploaded card skips
		// this screen.
		requsetIsUploadCert(PersonSharePreference.getUserPhone());
	}

	/**
	 * Takes a View argument so it can serve as a click handler; it only opens the source-choice
	 * dialog.
	 */
	public void click_take_photo(View view) {
		getCert();
	}

	private void getCert() {

		new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// 从本地图片选择
						case 0:
							Intent intentPhoto = new Intent();
							intentPhoto.setType("image/*");
							intentPhoto.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentPhoto,
									PHOTO_PICKED_WITH_DATA);
							break;
						// 拍照
						case 1:
							// The camera option needs an SD card because the output file goes
							// under the sdcard path.
							if (DeviceUtil.isHasSDCard() == false) {
								Tips.showTips(MoneyCardAuthActivity.this,
										"未检测到SD卡");
							} else {
								// The target URI is kept in a field because onActivityResult reads
								// the photo back from that file, not from the result intent.
								cameraImageUri = getUri();
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										cameraImageUri);
								startActivityForResult(intent, CAMERA_WITH_DATA);
							}
							break;
						default:
							break;
						}
					}
				}).show();
	}

	/**
	 * The file name is the current time formatted as yyyyMMddHHmmss, so names are unique only per
	 * second.
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri getUri() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return Uri.parse(imageString + dateFormat.format(date) + ".jpg");
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture changes nothing, and the previously chosen bitmap stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:
				// Scaling and EXIF reading both use the file path of the camera URI; the bitmap is
				// rotated after it has been downscaled.
				if (cameraImageUri != null) {
					bitmap = scaleBmp(cameraImageUri.getPath());
					int degree = getImageDegree(cameraImageUri.getPath());
					bitmap = degreeBmp(degree, bitmap);
					certPhotoIv.setImageBitmap(bitmap);
				}
				break;
			case PHOTO_PICKED_WITH_DATA:
				// The content URI is turned into a file path because both scaleBmp and
				// ExifInterface take paths; an unresolved path gives degree 0.
				Uri uri = data.getData();
				String pathStr = getPathByUri(this, uri);
				int degree = getImageDegree(pathStr);
				bitmap = scaleBmp(pathStr);
				bitmap = degreeBmp(degree, bitmap);
				certPhotoIv.setImageBitmap(bitmap);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Maps the EXIF orientation to clockwise degrees: rotate 90, 180 and 270 map to those values.
	 * Any other value, an empty path or a read error gives 0.
	 */
	public static int getImageDegree(String path){
		//返回图片正确的旋转角度数
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientationType = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientationType) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
	}
	
	/**
	 * Returns the source unchanged for 0 degrees. Otherwise it returns a new rotated copy; for
	 * example, 90 degrees turns a 400x300 bitmap into 300x400.
	 */
	private Bitmap degreeBmp(int degree, Bitmap srcBitmap) {
		Bitmap bitmap = srcBitmap;
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			bitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
					srcBitmap.getWidth(), srcBitmap.getHeight(),
					matrix, true);
		}
		
		return bitmap;
	}

	/**
	 * A file-scheme URI yields its path directly. Any other URI is looked up in the MediaStore
	 * DATA column. A null URI, a null cursor, an empty cursor or a caught exception gives null.
	 */
	public static String getPathByUri(Context context, Uri uri) {
		String path = null;
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else {
			try {
				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = MediaStore.Images.Media.query(
						context.getContentResolver(), uri, projection, null,
						null);
				if (null == cursor) {
					path = null;
				} else {
					// Moves to the first row before the count is checked, so an empty result
					// closes the cursor and returns null.
					cursor.moveToNext();
					if (cursor.getCount() == 0) {
						cursor.close();
						return null;
					}
					path = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					cursor.close();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Reads only the dimensions first, then decodes again, with a sample size if the width is at
	 * least 400.
	 */
	public static Bitmap scaleBmp(String pathName) {
		// The sample size is the width divided by 400, rounded half up. For example, 1000 px gives
		// 2.5, which becomes 3, and 900 px gives 2.25, which becomes 2. Images narrower than 400
		// px decode at full size, and any exception returns whatever was decoded so far, possibly
		// null.
		Bitmap targetBitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// In bounds-only mode decodeFile returns null and fills only outWidth and outHeight;
			// only the width drives the scale.
			targetBitmap = BitmapFactory.decodeFile(pathName, opts);

			int bmpWidth = opts.outWidth;

			int maxSize = 400;
			float fScale = 1;

			if (bmpWidth >= maxSize) {
				fScale = bmpWidth / (float) maxSize;
				int iScale = 1;
				if ((int) (fScale + 0.5d) > fScale) {
					iScale = (int) (fScale + 0.5d);
				} else {
					iScale = (int) fScale;
				}
				BitmapFactory.Options opts1 = new BitmapFactory.Options();
				opts1.inSampleSize = iScale;
				// RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory of the
				// downscaled photo.
				opts1.inPreferredConfig = Bitmap.Config.RGB_565;
				targetBitmap = BitmapFactory.decodeFile(pathName, opts1);
			} else {
				targetBitmap = BitmapFactory.decodeFile(pathName);
			}
		} catch (Exception e) {
		}
		return targetBitmap;
	}

	@Override
	protected void backToParentActivity() {
		// Back goes through the shared exit warning instead of simply finishing.
		MoneySMSAuthActivity.showExitAuthWarn(MoneyCardAuthActivity.this, bFlag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Frees the pixel memory of the last chosen photo when the screen is destroyed.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * msgKey is the AES encoding of user id, merchant and mobile, concatenated in that order with
	 * the app key. Success means a card is already on file, so the flow moves to the hand-held
	 * step. Error "2" opens the failure screen. Any other error just closes the progress dialog,
	 * and the user stays here to upload.
	 */
	private void requsetIsUploadCert(String mobile) {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put(
					"msgKey",
					AES256Cipher.AES_Encode(PersonSharePreference.getUserID()
							+ Constants.AYJ_MERCHANT + mobile, Constants.AYJ_KEY));
			obj.put("mobile", mobile);
		} catch (Exception e) {
		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_UPLOAD_CERT);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				MoneyHandCardAuthActivity.show(MoneyCardAuthActivity.this,bFlag);
				dismissProgressDialog();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				if (error.getErrorCode().equals("2")) {
					Tips.showTips("身份证正面照检测不合格，请联系客服申请【人工审核】！", Toast.LENGTH_LONG, MoneyCardAuthActivity.this);
					MoneyCardAuthFailActivity.show(MoneyCardAuthActivity.this,bFlag);
				}
				dismissProgressDialog();
			}
		}, true);
	}

	/**
	 * Here msgKey puts certNo between merchant and mobile. The photo is compressed as a
	 * quality-100 JPEG and Base64-encoded with NO_WRAP, so the JSON string has no line breaks. The
	 * file name is the user id plus ".jpg".
	 */
	private void requestUploadCert(String certNo, String mobile, Bitmap bitmap) {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put(
					"msgKey",
					AES256Cipher.AES_Encode(PersonSharePreference.getUserID()
							+ Constants.AYJ_MERCHANT + certNo + mobile, Constants.AYJ_KEY));
			obj.put("certNo", certNo);
			obj.put("mobile", mobile);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			byte[] imgBytes = out.toByteArray();

			obj.put("fileName", PersonSharePreference.getUserID() + ".jpg");
			obj.put("file", Base64.encodeToString(imgBytes, Base64.NO_WRAP));
		} catch (Exception e) {
		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_UPLOAD_CERT);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				MoneyHandCardAuthActivity.show(MoneyCardAuthActivity.this,bFlag);
			}

			@Override
			public void fail(XUtilsTaskError error) {
				// Error "2" shows the retry dialog and clears both the preview and the stored
				// bitmap, so the user must choose a new photo. Error "3" sends the user to the
				// failure screen. Other codes only close the progress dialog.
				if (error.getErrorCode().equals("2")) {
					showDialog();
					certPhotoIv.setImageBitmap(null);
					MoneyCardAuthActivity.this.bitmap = null;
				}else if (error.getErrorCode().equals("3")) {
					Tips.showTips("认证失败已超过两次，需人工审核",Toast.LENGTH_LONG,MoneyCardAuthActivity.this);
					MoneyCardAuthFailActivity.show(MoneyCardAuthActivity.this,bFlag);
				}
				dismissProgressDialog();
			}
		}, true);
	}

	/**
	 * Informational only: the single item and the button have no listener, so both just close the
	 * dialog.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setItems(new String[]{"上传失败，重新上传"}, null)
		.setNegativeButton("确定", null)
		.show();
	}
}

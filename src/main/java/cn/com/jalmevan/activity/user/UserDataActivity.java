/*
 * Shows the signed-in user's profile from PersonSharePreference and lets them edit it in place and
 * change their avatar. Tapping the top bar's right text toggles isEdit, which swaps the TextViews
 * for EditTexts. Toggling back posts the fields through VolleyTask and, if the server flag is "1",
 * writes them back to storage. The avatar path runs picker, then gallery (request 1) or camera
 * (request 2), then crop (request 3), then a multipart upload that also saves the round bitmap to
 * a file on success.
 */
package cn.com.jalmevan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.other.CommonChooseActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 用户数据activity
 */
@SuppressLint({ "HandlerLeak", "SdCardPath" })
public class UserDataActivity extends BasicActivity implements View.OnClickListener {

	public static final int retCode = 591251;

	public static final String SUCCESS = "1";
	public static final String FAILURE = "0";

	/**头布局*/
	private TopView topview;
	
	// The top bar's right TextView, which acts as the edit/done toggle; onClick identifies it by
	// reference.
	private TextView editText;
	/**头像*/
	private ImageView headImg;
	/**用户名*/
	private TextView nicknameText;
	/**用户名*/
	private EditText nicknameEdit;
	/**个性宣言*/
	private TextView declarationText;
	/**个性宣言*/
	private EditText declarationEdit;
	/**学校*/
	private TextView schoolText;
	/**家乡*/
	private EditText hometownEdit;
	/**家乡*/
	private TextView hometownText;
	/**性别*/
	private TextView sexText;
	/**安莱叶号*/
	private TextView codeText;
	/**为true时显示资料，为false时处于编辑状态*/
	private boolean isEdit = true;
	/**是否修改了头像*/
	private boolean isUpdateHead = false;
	/**性别*/
	private String[] sexs = { "男", "女" };
	private String[] items = { "选择本地图片", "拍照" };

	// Round version of the cropped photo; setPicToView assigns it before calling uploadFile, whose
	// success callback saves it to a file.
	private Bitmap headBitmap;
	
	private String sexString = "";
	
	// Avatar URL passed to show(); when it is null, initView leaves the layout's default image in
	// place.
	private String urlStr;
	
	// The "image" key written here must match the one onInitParams reads.
	public static void show(Activity activity,String url){
		Intent intent=new Intent(activity,UserDataActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("image", url);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onInitParams(Bundle bundle) {
		urlStr=bundle.getString("image");
	}
	
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.user_data_layout);
	}
	
	@Override
	protected void initView() {
		topview=(TopView) findViewById(R.id.topview);
		topview.setAppTitle("俺的资料");
		editText=topview.getRightTextView();
		editText.setText("编辑");
		editText.setOnClickListener(this);
		headImg = (ImageView) findViewById(R.id.head_img);
		headImg.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.nickname_text);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		declarationText = (TextView) findViewById(R.id.declaration_text);
		declarationEdit = (EditText) findViewById(R.id.declaration_edit);
		schoolText = (TextView) findViewById(R.id.school_text);
		// School and ID are set only once here, because setEditStatus never makes them editable.
		schoolText.setText(PersonSharePreference.getUserSchoolName());
		hometownText = (TextView) findViewById(R.id.hometown_text);
		hometownEdit = (EditText) findViewById(R.id.hometown_edit);
		sexText = (TextView) findViewById(R.id.sex_text);
		codeText=(TextView) findViewById(R.id.code_text);
		codeText.setText(PersonSharePreference.getUserID());
		if (urlStr != null) {
			ImageLoader.getInstance().displayImage(urlStr, headImg,
					AppMain.getOpetion(R.drawable.user_icon, 100));
		}
		// isEdit starts true, so the screen opens in display mode.
		setEditStatus();
	}

	/**
	 * 设置用户界面的编辑状态
	 * */
	private void setEditStatus() {
		// A false isEdit means editing; each branch also attaches or detaches the sex click
		// listener, so gender can only be picked while editing.
		if (!isEdit) {
			sexText.setOnClickListener(this);
			nicknameText.setVisibility(View.GONE);
			nicknameEdit.setVisibility(View.VISIBLE);
			declarationText.setVisibility(View.GONE);
			declarationEdit.setVisibility(View.VISIBLE);
			hometownText.setVisibility(View.GONE);
			hometownEdit.setVisibility(View.VISIBLE);
			String nickname = PersonSharePreference.getUserNickName();
			nicknameEdit.setText(nickname);
			// setSelection with the text length puts the cursor after the prefilled text.
			nicknameEdit.setSelection(nickname.length());
			SoftKeyboardUtil.showInputMethod(this.nicknameEdit);
			String enounce=PersonSharePreference.getUserEnounce();
			declarationEdit.setText(enounce);
			declarationEdit.setSelection(enounce.length());
			String hometown=PersonSharePreference.getUserHometown();
			hometownEdit.setText(hometown);
			hometownEdit.setSelection(hometown.length());
			sexString = PersonSharePreference.getUserSex();
			sexText.setText(sexString);
		} else {
			// With the listener removed, onClick's sexText branch cannot fire in display mode.
			sexText.setOnClickListener(null);
			nicknameText.setVisibility(View.VISIBLE);
			nicknameEdit.setVisibility(View.GONE);
			declarationText.setVisibility(View.VISIBLE);
			declarationEdit.setVisibility(View.GONE);
			hometownText.setVisibility(View.VISIBLE);
			hometownEdit.setVisibility(View.GONE);
			SoftKeyboardUtil.hidenInputMethod(this);
			// Display mode re-reads storage and never clears the EditTexts. A save therefore shows
			// the old stored values until its success callback calls this method again, while
			// changeInfoTask can still read the hidden fields.
			nicknameText.setText(PersonSharePreference.getUserNickName());
			declarationText.setText(PersonSharePreference.getUserEnounce());
			hometownText.setText(PersonSharePreference.getUserHometown());
			sexText.setText(PersonSharePreference.getUserSex());
		}
	}

	// Only the nickname is required; whitespace-only text counts as empty, but the untrimmed text
	// is what gets sent.
	private boolean checkData(){
		if(TextUtils.isEmpty(nicknameEdit.getText().toString().trim())){
			Tips.showTips(this,getString(R.string.placeorderactivity_no_name));
			return false;
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		if (v == headImg) {
			changeHeadImg();
		} else if (v == editText) {
			// The flag is flipped and the views swapped before saving. Leaving edit mode resets
			// the label and runs the save only if checkData passes; otherwise the edits stay in
			// the hidden fields unsent.
			isEdit=!isEdit;
			setEditStatus();
			if(isEdit){
				editText.setText("编辑");
				if(checkData()){
					changeInfoTask();
				}
			}else{
				editText.setText("完成");
			}
		} else if (v == sexText) {
			chooseSexDialog();
		}
	}

	/** 选择性别的对话框*/
	private void chooseSexDialog() {
		// The chooser reports an index into sexs, so the array order decides which value is
		// stored.
		CommonChooseActivity.show(this, sexs, new CommonChooseActivity.OnChooseListener() {

			@Override
			public void onChoose(int position) {
				// sexString holds the stored sex from entering edit mode until the user picks one,
				// so saving without a pick sends and keeps the stored sex.
				sexString = sexs[position];
				sexText.setText(sexs[position]);
			}
		});
	}

	/**
	 * 更改用户数据网络请求
	 */
	private void changeInfoTask() {
		// All puts share one try, so if the token encryption throws, none of the fields are added
		// and an empty object is still posted.
		JSONObject data = new JSONObject();
		try {
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			data.put("uid", PersonSharePreference.getUserID());
			data.put("hometown", hometownEdit.getText().toString());
			data.put("enounce", declarationEdit.getText().toString());
			data.put("nickname", nicknameEdit.getText().toString());
			data.put("gender", sexString);
		} catch (Exception e) {}
		VolleyTask task = new VolleyTask(Constants.USER_CHANGEINFO);
		task.initPOSTips(this, data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					JSONObject object = new JSONObject(data);
					// The edit fields are copied to storage only for flag "1"; a missing flag or
					// message throws and ends in the generic failure toast.
					if (object.getString("flag").equals("1")) {
						PersonSharePreference.setUserNickName(nicknameEdit.getText().toString());
						PersonSharePreference.setUserEnounce(declarationEdit.getText().toString());
						PersonSharePreference.setUserHometown(hometownEdit.getText().toString());
						PersonSharePreference.setUserSex(sexString);
						setEditStatus();
						Tips.showTips(UserDataActivity.this, object.getString("message"));
					}else{
						Tips.showTips(UserDataActivity.this, object.getString("message"));
					}
				} catch (Exception e) {
					Tips.showTips(UserDataActivity.this, "修改失败");
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(UserDataActivity.this, error.getMessage());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 come from changeHeadImg and code 3 from startPhotoZoom.
		if (requestCode == 1) {
			// A cancelled gallery pick returns null data; resultCode is not checked on this path.
			if (data == null) {
				return;
			}
			startPhotoZoom(data.getData());
		} else if (requestCode == 2) {
			// The camera has no result intent. It writes to the same external headimg.jpg that
			// changeHeadImg passed as EXTRA_OUTPUT, so both paths must stay identical. A camera
			// closed without a photo leaves no new file to crop.
			if (resultCode != RESULT_OK) {
				return;
			}
			File temp = new File(Environment.getExternalStorageDirectory() + "/headimg.jpg");
			startPhotoZoom(Uri.fromFile(temp));
		} else if (requestCode == 3) {
			if (data != null) {
				try {
					setPicToView(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The early returns above skip this call.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁切照片
	 * */
	private void startPhotoZoom(Uri uri) {

		// With return-data true, the crop activity returns the 1:1, 150×150 result as a bitmap
		// under the "data" extra, which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	
	// Holds only the encrypted token; Tools.initSign turns it into the time, data and sign values
	// at indices 0, 1 and 2.
	private JSONObject initObject(){
		JSONObject data = new JSONObject();
		try {
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e1) {}
		return data;
	}
	
	/**
	 *  保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");

			// Only the display and the local copy use the round bitmap; the upload sends the
			// square cropped photo.
			headBitmap = Tools.toRoundBitmap(photo);// 转化为圆形图片
			RequestParams params = new RequestParams();
			String[] str = Tools.initSign(initObject());
			params.addBodyParameter("time", str[0]);
			params.addBodyParameter("data", str[1]);
			params.addBodyParameter("sign", str[2]);
			params.addBodyParameter("app_version", Tools.getAppVersionName());
			params.addBodyParameter("client_type", "2");
			params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());
			try {
				InputStream is=Tools.getInputStreamFromBitmap(photo);
				// The stream's available() count is used as the part length.
				params.addBodyParameter("avator", is, is.available(), "headimg.jpg");
			}catch(Exception e){}
			// The new avatar is shown before the upload answers, so it stays visible even if the
			// upload fails.
			headImg.setImageBitmap(headBitmap);
			uploadFile(params);
		}
	}

	/**
	 * 将bitmap保存到sd卡的路径
	 * @param mBitmap
	 */
	private void saveBitmap2Sdcard(Bitmap mBitmap){
		// One file per user ID under HEADIMAGE_PATH. createNewFile returns false if the file
		// exists, and the stream then overwrites it.
		File f = new File(Constants.HEADIMAGE_PATH+PersonSharePreference.getUserID());
		try {
			f.createNewFile();
			FileOutputStream fOut = new FileOutputStream(f);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();  
			fOut.close();  
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** 更换头像*/
	private void changeHeadImg() {
		
		CommonChooseActivity.show(this, items, new CommonChooseActivity.OnChooseListener() {
			
			@Override
			public void onChoose(int position) {
				// The positions follow the order of items: 0 opens the gallery, 1 the camera.
				switch (position) {
				case 0:
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 1);
					break;
				case 1:
					// EXTRA_OUTPUT makes the camera write the full photo to the file instead of
					// returning a thumbnail, which is why request 2 reads the file.
					Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent1.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headimg.jpg")));
					startActivityForResult(intent1, 2);
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * 上传头像，参数中包含图片文件名
	 * */
	private void uploadFile(RequestParams params) {
		HttpUtils_2 utils = new HttpUtils_2();
		utils.send(HttpRequest.HttpMethod.POST, Constants.URL_UPLOADAVATAR, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Tips.showTips(UserDataActivity.this, UserDataActivity.this.getString(R.string.userdataactivity_fail_updatapic));
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The server's message is toasted for both flag values; only a parse failure
				// replaces it with the fixed text.
				String toastString;
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					toastString = object.getString("message");
					if (object.getString("flag").equals("1")) {
						// The local copy is written only when the server reports flag "1".
						isUpdateHead = true;
						saveBitmap2Sdcard(headBitmap);
					}
				} catch (Exception e) {
					toastString = "数据解析错误";
				}
				Tips.showTips(UserDataActivity.this, toastString);
			}
		});
	}
}

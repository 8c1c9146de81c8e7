/*
 * Shows the return request screen for one ordered goods item, lets the user pick how many to
 * return, write a description and attach up to three photos, then submits it all to the server.
 * After the views are bound, returnGoods loads the order and goods details, and showView and
 * showAddress fill in the screen. The photo list in bitmaps backs the grid adapter and is changed
 * by the camera result, album events from EventBus and delete messages from the adapter's handler.
 * Each of these ends with a placeholder "add" entry while there is room, and hasDefaultAdd records
 * whether that entry is present. returnSubmit posts the form and the photos, and success shows a
 * dialog that closes the screen.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TmGoodsReturnResponseBean;
import cn.com.jalmevan.activity.other.CommonChooseActivity;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.activity.sell.order.EditCommodityAdapter;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.ImageUtil;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.AutoGridView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.PayAlbumActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * 申请退货页面
 */
@SuppressLint({ "ResourceAsColor", "SdCardPath" })
public class TempleManagerReturnOrderActivity extends BasicActivity implements
		View.OnClickListener {
	// Upper bound on grid entries, counting the placeholder; once photos alone reach it, the
	// placeholder is not re-added.
	public final static int maxImageCount = 3;
	// The same directory as dImgPath, written as a file URI so getUri can parse camera output
	// targets from it.
	private static String imageString = "file:///sdcard/jalmevan/images/";
	private static String dImgPath = "/sdcard/jalmevan/images/";
	// The placeholder's file name; uploads recognise the placeholder by a name ending in this
	// text.
	private static String dImgName = ".aly_default.jpg";

	// Order and goods ids from the launch bundle; both stay 0 when no bundle is passed.
	private int oid;
	private int gid;

	private TopView topview;
	private LinearLayout address_show_layout;
	private TextView order_detail_user;
	private TextView order_detail_sex;
	private TextView order_detail_mobile;
	private TextView order_detail_address;
	private LinearLayout address_select_layout;
	private ImageView goods_image;
	private TextView name;
	private TextView price;
	private TextView count;
	private TextView text;
	private TextView tv_oditem_price;
	private TextView tv_nogoods;
	private TextView service_type_show;
	private TextView service_type_select;
	private TextView return_order_type_show;
	private TextView return_order_type_select;
	private ImageView iv_goods_reduction;
	private TextView tv_goods_select_count;
	private ImageView iv_goods_add;
	private TextView count_limit;
	private EditText return_order_describe_edit;
	private AutoGridView gridview;
	private ImageView add_image;
	private Button btn_commit;

	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();
	private EditCommodityAdapter adapter;
	// Shared placeholder entry shown as the last grid cell; initPhotoBean fills its bitmap and its
	// path-based name.
	private SellBitmapBean defaultBean = new SellBitmapBean();
	public static int retCode = 2354;
	private Uri cameraImageUri = null;
	// True while the last entry of bitmaps is defaultBean; the delete handler uses it to know
	// whether to pop the placeholder first.
	private boolean hasDefaultAdd = true;
	// Photos in the order they were added, followed by defaultBean when there is room; this same
	// list is handed to the adapter and to the upload.
	private ArrayList<SellBitmapBean> bitmaps = new ArrayList<SellBitmapBean>();
	// Created once per screen and sent with every submit from this screen, so repeated taps carry
	// the same value.
	private String form_flag;
	private HttpUtils_2 http = new HttpUtils_2(); // 图片上传使用

	// Null until the detail request succeeds; showView, showAddress and the "+" button read it.
	private TmGoodsReturnResponseBean.TmGoodsReturnBean goodsReturnBean;

	@Override
	protected void onInitParams(Bundle params) {
		if (null != params) {
			oid = params.getInt("oid");
			gid = params.getInt("gid");
		}

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_temple_manager_return_order);
		initPhotoBean();
		EventBus.getDefault().register(this);
		// Keeps the first ten characters of the current time value; for a 13-digit millisecond
		// count such as 1234567890123 that is "1234567890", the whole seconds.
		form_flag = ("" + TimeUtils.getCurrentTimeInLong()).substring(0, 10);
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("申请退货");

		address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
		order_detail_user = (TextView) findViewById(R.id.order_detail_user);
		order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
		order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);
		address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);

		// The address block is shown read-only: the arrow and the address picker are hidden.
		address_show_layout.setVisibility(View.VISIBLE);
		findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);
		address_select_layout.setVisibility(View.GONE);

		name = (TextView) findViewById(R.id.name);
		goods_image = (ImageView) findViewById(R.id.image);
		text = (TextView) findViewById(R.id.text);
		price = (TextView) findViewById(R.id.price);
		count = (TextView) findViewById(R.id.count);
		tv_oditem_price = (TextView) findViewById(R.id.tv_oditem_price);
		tv_nogoods = (TextView) findViewById(R.id.tv_nogoods);
		text.setVisibility(View.GONE);

		service_type_show = (TextView) findViewById(R.id.service_type_show);
		service_type_select = (TextView) findViewById(R.id.service_type_select);
		return_order_type_show = (TextView) findViewById(R.id.return_order_type_show);
		return_order_type_select = (TextView) findViewById(R.id.return_order_type_select);
		iv_goods_reduction = (ImageView) findViewById(R.id.iv_goods_reduction);
		tv_goods_select_count = (TextView) findViewById(R.id.tv_goods_select_count);
		iv_goods_add = (ImageView) findViewById(R.id.iv_goods_add);
		count_limit = (TextView) findViewById(R.id.count_limit);
		return_order_describe_edit = (EditText) findViewById(R.id.return_order_describe_edit);
		add_image = (ImageView) findViewById(R.id.add_image);
		gridview = (AutoGridView) findViewById(R.id.gridview);
		btn_commit = (Button) findViewById(R.id.btn_commit);

		iv_goods_reduction.setOnClickListener(this);
		iv_goods_add.setOnClickListener(this);
		add_image.setOnClickListener(this);
		btn_commit.setOnClickListener(this);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.build();

		// initData adds defaultBean to the list, so it relies on initPhotoBean having already set
		// that bean's bitmap and name.
		initData();

		returnGoods();

	}

	private void initData() {
		adapter = new EditCommodityAdapter(this, handler);
		gridview.setAdapter(adapter);
		// The list starts with only the placeholder, so the grid first shows just the add cell.
		bitmaps.add(defaultBean);
		adapter.setPhotoList(bitmaps, hasDefaultAdd);

		// Writes the add icon to the placeholder's path when storage is present, so that a real
		// file backs defaultBean's name.
		if (DeviceUtil.isHasSDCard()) {
			ImageUtil.saveBitmapToSDCard(
					BitmapFactory.decodeResource(getResources(),
							R.drawable.sell_setp1_add), dImgPath, dImgName); // 添加默认图片到SD卡
		}

	}

	// 退货接口
	private void returnGoods() {
		JSONObject jobj = new JSONObject();
		try {
			// If the stored user id is not numeric, valueOf throws and the catch leaves later keys
			// unset, but the request below is still sent.
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("uid", uid);
			jobj.put("oid", oid);
			jobj.put("gid", gid);
			jobj.put("build_id", build_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_RETURN);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					// Jackson maps the response onto the bean; a parse error is only logged and
					// the screen keeps its empty state.
					TmGoodsReturnResponseBean returnResponseBean = new ObjectMapper()
							.readValue(data, TmGoodsReturnResponseBean.class);
					if (returnResponseBean != null
							&& returnResponseBean.getData() != null) {
						goodsReturnBean = returnResponseBean.getData();
						showView();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	// 申请退货提交
	private void returnSubmit() {
		// The submit body sends fixed service, return and transfer type codes along with the
		// chosen count, the description and form_flag.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY_16B"));
			jobj.put("oid", oid);
			jobj.put("gid", gid);
			jobj.put("service_type", 10);// 售后类型
			jobj.put("return_type", 1);// 退货类型
			jobj.put("trans_type", 4);// 退货方式
			// The count comes from the on-screen counter; if it cannot be parsed, the catch
			// returns before any request or progress dialog.
			jobj.put("apply_num",
					Integer.valueOf(tv_goods_select_count.getText().toString()));
			jobj.put("description", return_order_describe_edit.getText()
					.toString());
			jobj.put("form_flag", form_flag);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_RETURNSUBMIT);
		// bitmaps, placeholder included, is passed to the task together with the JSON body.
		vt.initUpdatePOST(jobj, true, false, bitmaps, mActivity,
				new DataTaskListener() {
					@Override
					public void success(String data) {
						dismissProgressDialog();
						try {
							JSONObject result = new JSONObject(data);
							// Only a flag of "1" counts as success; any other flag only closes the
							// progress dialog and leaves the form as it was.
							if (null != result
									&& result.getString("flag").equals("1")) {
								afterCommitSus();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(VolleyTaskError error) {
						dismissProgressDialog();
						Tips.showTips(mActivity, error.getMessage());
					}
				});
	}

	// Confirming the hint dialog finishes the activity; cancel does nothing.
	private void afterCommitSus() {
		// 打开弹框提醒
		DialogOrWindowUtil.showAppHintWindow(this, "退货信息提交成功，请耐心等待", true,
				"我知道了", "", new DialogOrWindowUtil.OnDialogCallBackListener() {

					@Override
					public void execute(Object obj) {
						finish();
					}

					@Override
					public void cancel() {

					}
				});

	}

	// Builds the same body as returnSubmit but posts it with HttpUtils as a signed multipart form
	// that carries the photos.
	private void isuseTask() {
		String uploadHost = Constants.TBOX_ORDERMASTER_RETURNSUBMIT;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY_16B"));
			jobj.put("oid", oid);
			jobj.put("gid", gid);
			jobj.put("service_type", 10);
			jobj.put("return_type", 1);
			jobj.put("trans_type", 4);
			jobj.put("apply_num",
					Integer.valueOf(tv_goods_select_count.getText().toString()));
			jobj.put("description", return_order_describe_edit.getText()
					.toString());
			jobj.put("form_flag", form_flag);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The signature input is app version, client type "2", URL-encoded data, device id, this
		// seconds timestamp and Constants.SIGN_KEY, concatenated in that order and hashed with
		// MD5; each of these except the key is also sent as its own body field.
		long time = System.currentTimeMillis() / 1000;
		String encode_data = null;
		try {
			encode_data = URLEncoder.encode(jobj.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		String sign = Md5.md5((Tools.getAppVersionName() + "2" + encode_data
				+ DeviceUtil.getDeviceUUID() + time + Constants.SIGN_KEY)
				.getBytes());
		params.addBodyParameter("app_version", Tools.getAppVersionName());
		params.addBodyParameter("client_type", "2");
		params.addBodyParameter("data", encode_data);
		params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());
		params.addBodyParameter("time", time + "");
		params.addBodyParameter("sign", sign);
		// Each photo becomes a part named "image" plus its list index; the placeholder is skipped
		// by its name, so a list of photo, photo, placeholder sends image0 and image1.
		int size = bitmaps.size();
		for (int i = 0; i < size; i++) {
			try {
				SellBitmapBean beam = bitmaps.get(i);
				if (!beam.getName().endsWith("aly_default.jpg")) {
					InputStream stream = Tools.getInputStreamFromBitmap(beam
							.getBitmap());
					// A bitmap that fails to stream is logged and skipped, and the other parts are
					// still sent.
					params.addBodyParameter("image" + i, stream,
							stream.available(), beam.getName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		uploadMethod(params, uploadHost);
	}

	// 上传照片方法
	private void uploadMethod(RequestParams params, String uploadHost) {
		// Only onSuccess reacts, by toasting the raw response text; start, progress and failure
		// callbacks do nothing.
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Toast.makeText(mActivity, responseInfo.result,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	private void showView() {
		if (goodsReturnBean != null) {
			name.setText(goodsReturnBean.getGoodsInfo().getGoods_name());
			price.setText("￥" + goodsReturnBean.getGoodsInfo().getPrice());
			count.setText("x " + goodsReturnBean.getGoodsInfo().getBuy_num());
			String img_path = goodsReturnBean.getGoodsInfo().getImage_path();
			// The return count starts at the full bought quantity, which is also the most the "+"
			// button allows.
			tv_goods_select_count.setText(""
					+ goodsReturnBean.getGoodsInfo().getBuy_num());

			ImageLoader.getInstance().displayImage(
					PersonSharePreference.SMALLIMAGEPATH + img_path,
					goods_image, options, animateFirstListener);

			count_limit.setText(getString(R.string.return_goods_count_tips,
					goodsReturnBean.getGoodsInfo().getBuy_num()));

			// 显示收货地址
			showAddress();
		}

	}

	private void showAddress() {
		order_detail_user.setText(goodsReturnBean.getOrderInfo()
				.getAddressee());
		order_detail_mobile.setText(goodsReturnBean.getOrderInfo().getMp());
		// School, building and address are joined with no separator.
		order_detail_address.setText(goodsReturnBean.getOrderInfo()
				.getSchool_name()
				+ goodsReturnBean.getOrderInfo().getBuild_name()
				+ goodsReturnBean.getOrderInfo().getAddress());
	}

	// Rebuilds photo entries from resources in IsuseData; only type 1 resources are loaded, and
	// each is named after the last segment of its path.
	private void editState() {
		ArrayList<GoodsDetailBean.resourceBean> resList = IsuseData
				.getInstance().getReslist();
		if (resList.size() > 0) {
			gridview.setVisibility(View.VISIBLE);
			add_image.setVisibility(View.GONE);
		}

		for (int i = 0; i < resList.size(); i++) {
			if (resList.get(i).getRes_type() == 1) {
				final SellBitmapBean bean = new SellBitmapBean();
				String[] na = resList.get(i).getRes_path().split("/");
				bean.setName(na[na.length - 1]);
				bean.setLocal(false);

				// Loading is asynchronous, so entries join the list in the order their loads
				// finish, not in resource order.
				ImageLoader.getInstance().loadImage(resList.get(i).getRes_path(),
						new SimpleImageLoadingListener() {

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								bean.setBitmap(loadedImage);
								bitmap2Adapter(bean);
							}

						});
			}
		}

	}

	// Swaps the trailing entry for the new photo and re-adds the placeholder while the list is
	// under maxImageCount; with one photo plus the placeholder the result is two photos plus the
	// placeholder.
	private void bitmap2Adapter(SellBitmapBean bean) {

		bitmaps.remove(bitmaps.size() - 1);
		bitmaps.add(bean);
		// 添加新元素，必须保证个数没有超过限制，超过则不添加默认图片
		if (bitmaps.size() < maxImageCount) {
			bitmaps.add(defaultBean);
		}
		IsuseData.getInstance().setBitmaps(bitmaps);
		adapter.setPhotoList(bitmaps, hasDefaultAdd);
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

	/**
	 * 添加图片
	 **/
	private void addImgs() {
		// Index 0 opens the album picker and index 1 the camera; the camera result comes back in
		// onActivityResult with request code 2.
		CommonChooseActivity.show(this, new String[] { "选择本地图片", "拍照" },
				new CommonChooseActivity.OnChooseListener() {

					@Override
					public void onChoose(int position) {
						switch (position) {
						case 0:// 选择本地图片
							PayAlbumActivity.show(TempleManagerReturnOrderActivity.this,
									(maxImageCount - bitmaps.size()) + 1);
							break;
						case 1:// 拍照
							if (DeviceUtil.isHasSDCard()) {
								cameraImageUri = getUri();
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										cameraImageUri);
								startActivityForResult(intent, 2);
							} else {
								Tips.showTips(TempleManagerReturnOrderActivity.this,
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
		// Names the camera file with the capture time to the second, for example
		// 20240101120000.jpg.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return Uri.parse(imageString + dateFormat.format(date) + ".jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照
		if (resultCode == RESULT_OK && requestCode == 2) {
			try {
				gridview.setVisibility(View.VISIBLE);
				add_image.setVisibility(View.GONE);
				SellBitmapBean bean = new SellBitmapBean();
				bean.setName(cameraImageUri.getPath());
				bean.setLocal(true);
				// Size is left at 0; only the path and the EXIF rotation read from the file are
				// stored.
				bean.setHeight(0);
				bean.setWidth(0);
				bean.setOrientation(ImageUtil.readPictureDegree(cameraImageUri
						.getPath()));

				// Drops the trailing entry, assumed to be the placeholder, before appending the
				// new photo.
				bitmaps.remove(bitmaps.size() - 1);
				bitmaps.add(bean);
				// 添加新元素，必须保证个数没有超过限制，超过则不添加默认图片
				if (bitmaps.size() < maxImageCount) {
					bitmaps.add(defaultBean);
					hasDefaultAdd = true;
				} else {
					hasDefaultAdd = false;
				}
				adapter.setPhotoList(bitmaps, hasDefaultAdd);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onEvent(String message) {

	}

	// EventBus calls this on the main thread with photos from the album picker; registration
	// happens in setupViews and ends in onDestroy.
	public void onEventMainThread(ArrayList<AlbumPhotoBean> event) {
		gridview.setVisibility(View.VISIBLE);
		add_image.setVisibility(View.GONE);
		// The placeholder is removed once before the whole batch is appended, then re-added if the
		// list is still under the limit.
		bitmaps.remove(bitmaps.size() - 1);

		for (int i = 0; i < event.size(); i++) {
			AlbumPhotoBean photo = event.get(i);

			SellBitmapBean bean = new SellBitmapBean();
			bean.setName(photo.getPhotoPath());
			bean.setLocal(true);
			bean.setHeight(photo.getHeight());
			bean.setWidth(photo.getWidth());
			bean.setOrientation(photo.getOrientation());

			bitmaps.add(bean);
		}
		// 添加新元素，必须保证个数没有超过限制，超过则不添加默认图片
		if (bitmaps.size() < maxImageCount) {
			bitmaps.add(defaultBean);
			hasDefaultAdd = true;
		} else {
			hasDefaultAdd = false;
		}
		adapter.setPhotoList(bitmaps, hasDefaultAdd);

	}

	// 处理图片列表的删除/添加消息
	private Handler handler = new Handler() {
		// msg.what carries the grid position and msg.arg1 the action: 1 deletes, 2 opens the
		// add-photo chooser.
		public void dispatchMessage(Message msg) {
			int position = msg.what;

			if (msg.arg1 == 1) { // 删除图片
				// Pops the placeholder first so that position still points at the same photo; for
				// example, with three photos and no placeholder, deleting index 1 leaves two
				// photos plus the placeholder.
				if (hasDefaultAdd) {// 先去除默认的图片
					bitmaps.remove(bitmaps.size() - 1);
				}
				hasDefaultAdd = true;
				bitmaps.remove(position);

				bitmaps.add(defaultBean);

				adapter.setPhotoList(bitmaps, hasDefaultAdd);
			} else if (msg.arg1 == 2) { // 添加图片
				addImgs();
			}
		};
	};

	// Scales the longer side down to at most 800 and keeps the aspect ratio using integer
	// division: 1200x1600 gives 600x800, while 700x500 is returned as is.
	public int[] mathWH(int width, int height) {
		int[] wh = new int[2];
		if (height > width) {
			if (height > 800) {
				wh[1] = 800;
				wh[0] = (width * 800) / height;
			} else {
				wh[0] = width;
				wh[1] = height;
			}
		} else {
			if (width > 800) {
				wh[0] = 800;
				wh[1] = (height * 800) / width;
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
		// Unregistering here pairs with the registration in setupViews.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goods_reduction: // 数量 -
			// Allows the count to go down to 0, not just 1.
			if (Integer.valueOf(tv_goods_select_count.getText().toString()) > 0) {
				tv_goods_select_count
						.setText(""
								+ (Integer.valueOf(tv_goods_select_count
										.getText().toString()) - 1));
			}
			break;
		case R.id.iv_goods_add: // 数量 +
			// The upper bound is the bought quantity from goodsReturnBean.
			if (Integer.valueOf(tv_goods_select_count.getText().toString()
					.trim()) < goodsReturnBean.getGoodsInfo().getBuy_num()) {
				tv_goods_select_count
						.setText(""
								+ (Integer.valueOf(tv_goods_select_count
										.getText().toString().trim()) + 1));
			}
			break;
		case R.id.add_image: // 添加照片
			addImgs();
			break;
		case R.id.btn_commit: // 确认提交
			// An empty description stops the submit with a toast; the count and photos are not
			// checked here.
			if (TextUtils.isEmpty(return_order_describe_edit.getText()
					.toString())) {
				Toast.makeText(mActivity, "请输入详细描述信息", Toast.LENGTH_SHORT)
						.show();
			} else {
				returnSubmit();
			}
			break;
		default:
			break;
		}

	}
}

/*
 * Third step of the sell or edit flow: it collects the current, original and freight prices and a
 * set of tags, and keeps them in the IsuseData singleton that the other steps share. When that
 * singleton holds no tag list, the list is fetched from the server, and editState runs again to
 * restore saved values, mark saved tags and build the tag views. Submitting validates the input,
 * then makes sure the user is logged in and has a school. It then posts a signed multipart request
 * with the images and any recording to the create or update URL. A successful upload deletes the
 * recording file, opens SellSuccessActivity and clears the shared data.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.activity.sell.beans.TagsBean;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.activity.sell.views.TagsTextView;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TagsViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SellStep3Activity extends BasicActivity implements View.OnClickListener {

	private EditText currentPrice;// 现价

	private EditText originalPrice;// 原价

	private EditText freightPrice;// 运费

	/**
	 * True when the parent type name equals the fixed category name checked in initView; the
	 * current price is then forced to 1.0 and cannot be typed into.
	 */
	private boolean lock;

	private LinearLayout priceParent1;

	private LinearLayout priceParent2;

	private TagsViewGroup tagsView;

	private HttpUtils_2 http = new HttpUtils_2();

	private TextView isuseText;

	/**
	 * The bundle is empty; this screen reads all its state from the IsuseData singleton, so
	 * earlier steps must fill it first.
	 */
	public static void show(Activity option) {
		Intent intent = new Intent(option, SellStep3Activity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		option.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.sell_step3_layout);
		EventBus.getDefault().register(this);
		currentPrice = (EditText) findViewById(R.id.current_price_edit);
		originalPrice = (EditText) findViewById(R.id.original_price_edit);
		freightPrice = (EditText) findViewById(R.id.freight_price_edit);
		tagsView = (TagsViewGroup) findViewById(R.id.tags_viewgroup);
		priceParent1 = (LinearLayout) findViewById(R.id.priceParent1);
		priceParent2 = (LinearLayout) findViewById(R.id.priceParent2);

		// The fetch happens only when the singleton has no tags; its callback calls editState
		// again once the list arrives.
		if (IsuseData.getInstance().getTagList().size() < 1) {
			getTagTask();
		}

		// Each keystroke is parsed and stored straight away. A parse failure shows a tip only when
		// the text is not empty, so clearing the field stays silent and leaves the last stored
		// value in place. For example, typing "." fails and shows a tip, while "1." parses to 1.0.
		currentPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				try {
					float cp = Float.parseFloat(currentPrice.getText()
							.toString());
					IsuseData.getInstance().setCurrentPrice(cp);

				} catch (Exception e) {
					if (currentPrice.getText().toString().length() > 0)
						Tips.showTips(SellStep3Activity.this, "现价写得不对啊！");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		originalPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				try {
					float op = Float.parseFloat(originalPrice.getText()
							.toString());
					IsuseData.getInstance().setOriginalPrice(op);

				} catch (Exception e) {
					if (originalPrice.getText().toString().length() > 0)
						Tips.showTips(SellStep3Activity.this, "原价写得不对啊！");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		freightPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				try {
					float fp = Float.parseFloat(freightPrice.getText()
							.toString());
					IsuseData.getInstance().setFreightPrice(fp);

				} catch (Exception e) {
					if (freightPrice.getText().toString().length() > 0)
						Tips.showTips(SellStep3Activity.this, "运费写得不对啊！");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		editState();
	}

	/**
	 * Restores the prices and tag choices from the singleton. A price of 0 or less counts as unset
	 * and leaves its field blank. Each setText fires the matching watcher, which stores the same
	 * value back.
	 */
	private void editState() {
		if (IsuseData.getInstance().getCurrentPrice() > 0) {
			currentPrice.setText("" + IsuseData.getInstance().getCurrentPrice());
		}
		if (IsuseData.getInstance().getOriginalPrice() > 0) {
			originalPrice.setText(""
					+ IsuseData.getInstance().getOriginalPrice());
		}
		if (IsuseData.getInstance().getFreightPrice() > 0) {
			freightPrice.setText(""
					+ IsuseData.getInstance().getFreightPrice());
		}

		// Clearing first keeps tagsID free of repeated ids when this runs a second time after the
		// tag fetch.
		IsuseData.getInstance().getTagsID().clear();

		ArrayList<String> myTags = IsuseData.getInstance().getTags();
		List<TagsBean> tagList = IsuseData.getInstance().getTagList();

		// Each saved tag name is compared with every fetched tag; each match adds its id and marks
		// that bean as checked, so addTags can show it selected.
		for (int i = 0; i < myTags.size(); i++) {
			for (int j = 0; j < tagList.size(); j++) {
				if (myTags.get(i).equals(tagList.get(j).getTag())) {
					IsuseData.getInstance().getTagsID()
							.add(tagList.get(j).getId());
					tagList.get(j).setChecked(true);
				}
			}
		}
		addTags();
	}

	@Override
	protected void initView() {
		isuseText = (TextView) findViewById(R.id.abort_text);
		if (IsuseData.getInstance().isEdit()) {
			isuseText.setText("提交");
		}
		isuseText.setOnClickListener(this);
		findViewById(R.id.back_text).setOnClickListener(this);
		findViewById(R.id.close_img).setOnClickListener(this);

		// setText("1.0") goes through the watcher, so 1.0 is stored as the current price. Removing
		// the key listener stops typing, and focusing the field only shows a tip.
		lock = "Mr.暖".equals(IsuseData.getInstance().getParentTypeName());
		if (lock) {
			currentPrice.setText("1.0");
			currentPrice.setKeyListener(null);
			currentPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean arg1) {
					if (arg1) {
						Tips.showTips("MR.暖类别下不能修改价格");
					}
				}
			});
		}
	}

	class SimpleClick implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Tips.showTips("MR.暖类别下不能修改价格");
		}

	}

	/**
	 * Gives EventBus a String handler, which the register call in setupViews requires in this
	 * EventBus version; events are ignored.
	 */
	public void onEvent(String arg0) {
	}

	/**
	 * The current price is required and must parse to a non-zero float; "0.00", for example,
	 * parses to 0 and is rejected. The original price and freight are optional, and blank stores
	 * 0. The count of selected tag ids must be from 1 to 5. Every accepted value is written to the
	 * singleton before the tag checks run.
	 */
	private boolean checkInput() {
		String cprice = currentPrice.getText().toString();
		if (TextUtils.isEmpty(cprice)) {
			Tips.showTips(this, "别开玩笑了，把价格写上呗！");
			return false;
		}

		float cp;
		try {
			cp = Float.parseFloat(cprice);

			if (cp == 0) {
				Tips.showTips(this, "价格写得不对吧！");
				return false;
			}

			IsuseData.getInstance().setCurrentPrice(cp);

		} catch (Exception e) {
			Tips.showTips(this, "价格写得不对吧！");
			return false;
		}

		String oprice = originalPrice.getText().toString();

		if (!TextUtils.isEmpty(oprice)) {
			float op;
			try {
				op = Float.parseFloat(oprice);

				IsuseData.getInstance().setOriginalPrice(op);

			} catch (Exception e) {
				Tips.showTips(this, "原价写得不对啊！");
				return false;
			}
		} else {
			IsuseData.getInstance().setOriginalPrice(0f);
		}

		String fprice = freightPrice.getText().toString();

		if (!TextUtils.isEmpty(fprice)) {
			float fp;
			try {
				fp = Float.parseFloat(fprice);

				IsuseData.getInstance().setFreightPrice(fp);

			} catch (Exception e) {
				Tips.showTips(this, "运费写得不对啊！");
				return false;
			}
		} else {
			IsuseData.getInstance().setFreightPrice(0f);
		}

		// The limit counts ids in tagsID, so six checked tags fail here even though every price is
		// valid.
		if (IsuseData.getInstance().getTagsID().size() > 5) {
			Tips.showTips(this, "标签最多只能写5个");
			return false;
		}

		if (IsuseData.getInstance().getTagsID().size() < 1) {
			Tips.showTips(this, "标签必须选1个");
			return false;
		}
		return true;

	}

	/**
	 * Posts an empty JSON object and uses Jackson to read the response as
	 * SuperBean<List<TagsBean>>. The list is stored in the singleton and editState runs again.
	 * Parse and network failures are only printed, so the tag area stays empty.
	 */
	private void getTagTask() {
		VolleyTask task = new VolleyTask(Constants.URL_SELL_GET_TAGS);
		task.initPOSTNoPretreatment(new JSONObject(), new DataTaskListener() {

			@Override
			public void success(String data) {
				try {

					com.fasterxml.jackson.databind.ObjectMapper objectMapper = new ObjectMapper();
					SuperBean<List<TagsBean>> bean = objectMapper.readValue(
							data,
							new TypeReference<SuperBean<List<TagsBean>>>() {
							});
					List<TagsBean> tagList = bean.getData();

					IsuseData.getInstance().setTagList(tagList);

					editState();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(VolleyTaskError error) {
				error.printStackTrace();
			}
		});
	}

	/**
	 * Adds one TagsTextView per fetched tag. Checking a view adds its id to tagsID and unchecking
	 * removes it, so tagsID always mirrors what is selected on screen.
	 */
	private void addTags() {

		for (int i = 0; i < IsuseData.getInstance().getTagList().size(); i++) {

			final TagsBean bean = IsuseData.getInstance().getTagList().get(i);

			TagsTextView view = new TagsTextView(this);
			view.setText(bean);
			view.setOnCheckedListener(new TagsTextView.onCheckedListener() {

				@Override
				public void checked(TagsTextView v, boolean isChecked,
						String tagID) {
					if (isChecked) {
						v.setTextStatus(isChecked);
						IsuseData.getInstance().getTagsID().add(tagID);
					} else {
						v.setTextStatus(isChecked);
						IsuseData.getInstance().getTagsID().remove(tagID);
					}
				}
			});

			tagsView.addView(view);

		}

	}

	/**
	 * Builds the JSON payload from the singleton. stock is always 1. An edit sends goods_id, while
	 * a new listing sends school_id instead. Any exception from put is swallowed, and the object
	 * is returned with whatever fields were already set.
	 */
	private JSONObject initObject() {

		JSONObject obj = new JSONObject();
		try {
			obj.put("stock", 1);
			obj.put("parent_id", IsuseData.getInstance().getType());
			obj.put("category_id", IsuseData.getInstance().getChildId());
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("title", IsuseData.getInstance().getTitle());
			obj.put("content", IsuseData.getInstance().getSummary());
			obj.put("price", IsuseData.getInstance().getCurrentPrice());
			obj.put("original_price", IsuseData.getInstance()
					.getOriginalPrice());
			obj.put("freight_cost", IsuseData.getInstance().getFreightPrice());
			obj.put("is_new", IsuseData.getInstance().isNew());
			obj.put("tags", getTags());
			obj.put("hasVoice", IsuseData.getInstance().isHasRecording() ? 1 : 0);
			obj.put("voice_time", IsuseData.getInstance().getRecordLength());// length
			if (IsuseData.getInstance().isEdit()) {
				obj.put("goods_id", IsuseData.goodsID);
			} else {
				obj.put("school_id", PersonSharePreference.getUserSchoolID());
			}
			// The bitmap list ends with one default placeholder image, so 4 entries (3 photos plus
			// the placeholder) give an imageCount of 3.
			obj.put("imageCount", IsuseData.getInstance().getBitmaps().size() - 1);// -1
																					// 去掉最后一张默认的图片
		} catch (Exception e) {

		}

		return obj;
	}

	/**
	 * Joins the selected ids with commas and no trailing comma, for example ids "3" and "7" give
	 * "3,7"; an empty selection gives "".
	 */
	private String getTags() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < IsuseData.getInstance().getTagsID().size(); i++) {
			sb.append(IsuseData.getInstance().getTagsID().get(i));
			if (i != IsuseData.getInstance().getTagsID().size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * Tools.initSign turns the JSON into a three-element array of time, data and sign, which are
	 * sent as body fields together with app and device information.
	 */
	private void isuseTask() {
		// POST请求 data time sign

		Tips.showWaitingTips(this);

		String uploadHost = Constants.URL_SELL_COMMODITY_CREATE;
		if (IsuseData.getInstance().isEdit()) {
			uploadHost = Constants.URL_SELL_COMMODITY_UPDATE;
		}

		RequestParams params = new RequestParams();
		String[] str = Tools.initSign(initObject());
		params.addBodyParameter("time", str[0]);
		params.addBodyParameter("data", str[1]);
		params.addBodyParameter("sign", str[2]);
		params.addBodyParameter("app_version", Tools.getAppVersionName());
		params.addBodyParameter("client_type", "2");
		params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());

		// Each image part is named after its list index. With the placeholder at index 2, for
		// example, the parts are image0 and image1, because the skipped entry uses no name.
		int size = IsuseData.getInstance().getBitmaps().size();
		for (int i = 0; i < size; i++) {
			try {
				SellBitmapBean beam = IsuseData.getInstance().getBitmaps()
						.get(i);
				if (beam.getName().endsWith("aly_default.jpg")) {
					continue;
				}
				InputStream stream = Tools.getInputStreamFromBitmap(beam
						.getBitmap());

				// available() on the stream built from the bitmap supplies the part length; an
				// image that fails to convert is printed and left out, and the upload still goes
				// ahead.
				params.addBodyParameter("image" + i, stream,
						stream.available(), beam.getName());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// The recording file is attached only when the singleton says a recording exists; if the
		// file cannot be opened, the upload goes ahead without it.
		if (IsuseData.getInstance().isHasRecording()) {
			try {
				InputStream voice = new FileInputStream(new File(
						IsuseData.getInstance().getVoicePath()));

				params.addBodyParameter("voice", voice, voice.available(),
						IsuseData.getInstance().getVoicePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		uploadMethod(params, uploadHost);
	}

	/**
	 * Sends the multipart POST through xUtils. Both callbacks re-attach the submit listener that
	 * checkSchoolID removed and hide the waiting tip.
	 */
	private void uploadMethod(RequestParams params, String uploadHost) {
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
						isuseText.setOnClickListener(SellStep3Activity.this);
						String msg = "";
						try {
							JSONObject obj = new JSONObject(responseInfo.result);

							msg = obj.getString("message");
							// Only a flag of "1" counts as success. The server message is shown
							// either way, and it stays empty if the response cannot be parsed.
							if (obj.getString("flag").equals("1")) {

								File recordFile = new File(
										IsuseData.recordPath
												+ IsuseData.recordName);
								if (recordFile.exists()) {
									recordFile.delete();
								}

								Intent intent = new Intent(
										SellStep3Activity.this,
										SellSuccessActivity.class);
								startActivity(intent);
								// The shared data is cleared only after SellSuccessActivity has
								// been started, so the next listing starts from an empty
								// singleton.
								IsuseData.getInstance().clearData();

							}

						} catch (Exception e) {

						}

						Tips.showTips(SellStep3Activity.this, msg);
						Tips.hiddenWaitingTips(SellStep3Activity.this);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						isuseText.setOnClickListener(SellStep3Activity.this);
						Tips.showTips(SellStep3Activity.this, "上传失败");
						Tips.hiddenWaitingTips(SellStep3Activity.this);
					}
				});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.close_img:
			closePage();
			break;
		case R.id.abort_text:
			// Validation runs before the login check; after logging in, the callback goes straight
			// on to the school check.
			if (checkInput()) {
				if (!PersonSharePreference.isLogin()) {
					Tips.showTips(this, "请先登录");
					LoginActivity.show(this, new LoginActivity.LoginCallback() {

						@Override
						public void success() {
							checkSchoolID();
						}
					});
				} else {
					checkSchoolID();
				}
			}
			break;
		case R.id.back_text:
			finish();
			break;
		}
	}

	/**
	 * With no school set, a dialog offers the school picker when choice 1 is made; submission does
	 * not resume on its own, so the user must tap submit again.
	 */
	private void checkSchoolID() {
		if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
			CommonDialogActivity.show(this, "请先选择学校", new CommonDialogActivity.ClickCallBack() {
				@Override
				public void callback(int i) {
					if (i == 1) {
						SelectSchoolActivity.show(SellStep3Activity.this, true);
					}
				}
			});
		} else {
			// blocks repeated submits until the upload callback restores the listener
			isuseText.setOnClickListener(null);
			isuseTask();
		}
	}

	/**
	 * The prompt wording depends on whether an existing item is being edited. Confirming (choice
	 * 1) deletes the recording file, returns to MainActivity and clears the shared data.
	 */
	private void closePage() {
		CommonDialogActivity.show(this,
				"确定不" + (IsuseData.getInstance().isEdit() ? "编辑" : "发布") + "了？",
				new CommonDialogActivity.ClickCallBack() {
					@Override
					public void callback(int i) {
						if (i == 1) {
							File recordFile = new File(IsuseData.recordPath
									+ IsuseData.recordName);
							if (recordFile.exists()) {
								recordFile.delete();
							}
							toMain();
							IsuseData.getInstance().clearData();
						}
					}
				});
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and clears the
	 * activities above it; the extra "flag" is passed as 6.
	 */
	private void toMain() {
		Intent intent = new Intent();
		intent.setClass(SellStep3Activity.this, MainActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", 6);
		SellStep3Activity.this.startActivity(intent);
		finish();
	}

	/**
	 * This unregister pairs with the register call in setupViews.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}

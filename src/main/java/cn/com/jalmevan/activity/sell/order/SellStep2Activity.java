/*
 * Drives the second step of publishing an item: the title, summary, category, subcategory and an
 * optional voice clip. The draft lives in the shared IsuseData singleton, which carries it between
 * the steps. Text watchers copy every edit into IsuseData, and editState restores the draft on
 * entry, then either fetches an existing clip or prepares an empty local file for a new one.
 * Holding the say image records through MediaRecorder while a one-second Timer enforces a
 * 60-second cap, and lifting the finger stops the recording and switches the layout. Next
 * validates the input and opens step 3, while close asks for confirmation, deletes the local clip,
 * clears the draft and returns to the main screen.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.other.CommonChooseActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.beans.CommodityType;
import cn.com.jalmevan.activity.sell.beans.CommodityTypeBean;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 发布商品第二步
 */
public class SellStep2Activity extends BasicActivity implements
		View.OnClickListener {

	private EditText titleEdit;
	private EditText summaryEdit;
	private TextView typeText;
	private TextView oldText;
	private ImageView removeRecordImg;
	private TextView recordLengthText;
	private ImageView startStopImg;
	private ImageView sayImg;// 录音时，按住说话按钮
	private ImageView recordingImg;
	private RelativeLayout recordStateLayout;

	private AnimationDrawable recordAnim;//正在录音动画

	/**
	 * A new timer is created on each press; ACTION_UP or the 60-second cap cancels it.
	 */
	private Timer timer; // 录音时计时器
	/**
	 * Counts timer ticks only to enforce the cap; the stored length is measured by wall clock from
	 * voiceStartTime instead.
	 */
	private int voiceTime = 0;// 录音时间
	private long voiceStartTime = 0;
	private static final int voiceMaxTime = 60;// 允许录音的最大时长

	/**
	 * Set by editState; while false, the touch listener shows a tip and refuses to record.
	 */
	private boolean hasSDCard = true;
	/**
	 * Guards against a repeated ACTION_DOWN starting a second recording, and tells the timer and
	 * ACTION_UP whether there is anything to stop.
	 */
	private boolean isRecording = false;
	private int voiceLength = 0;// 录音时长

	// 音频文件相关
	private MediaRecorder recorder;
	/**
	 * Assigned only when no clip exists yet; it stays empty when an existing clip is restored.
	 */
	private String recordPath = "";// 录音文件地址
	private MediaPlayer player;// 播放音频
	/**
	 * Decides whether the start/stop button starts playback or stops it.
	 */
	private boolean isPlayRecord = false;//是否在播放音频

	/**
	 * Index into parentTypeList set by the category chooser; it stays 0 until a category is
	 * picked, and the subcategory chooser reads it.
	 */
	private int currentParentPosition;//选中的一级分类
	/**
	 * Null until the category chooser has been opened once; the subcategory click checks for that.
	 */
	private List<CommodityType> parentTypeList;//所有的一级分类

	/**
	 * Starts the screen with an empty bundle, since onInitParams reads nothing.
	 */
	public static void show(Activity act) {
		Intent itn = new Intent(act, SellStep2Activity.class);
		Bundle bundle = new Bundle();
		itn.putExtras(bundle);
		act.startActivity(itn);
	}

	@Override
	protected void onInitParams(Bundle params) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.sell_step2_layout);
		recordingImg = (ImageView)findViewById(R.id.recording_img);
		// The recording image's drawable is used as a frame animation that startRecording starts
		// and stopRecording stops.
		recordAnim = (AnimationDrawable) recordingImg
				.getDrawable();//正在录音动画
		// Recording uses a touch listener rather than a click so that holding records and lifting
		// stops.
		findViewById(R.id.say_img)
				.setOnTouchListener(new View.OnTouchListener() {

					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (!hasSDCard) {
							Tips.showTips(SellStep2Activity.this, "没有SD卡，无法录制");
							// Returning true consumes the whole gesture, which is what lets the
							// later ACTION_UP reach this listener.
							return true;
						}
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								if (!isRecording) {
									isRecording = true;
									startTimer();
									startRecording();
								}
								break;
							case MotionEvent.ACTION_UP:
								if (isRecording) {
									// Clearing isRecording here also stops a pending timer tick
									// from stopping the recording a second time.
									timer.cancel();
									isRecording = false;
									stopRecording();
								}
								break;
						}
						return true;
					}
				});
	}

	/*录音时间计时器*/
	private void startTimer() {
		voiceTime = 0;
		timer = new Timer();
		// The first tick fires after 1 s and then every second on the timer's own thread. On the
		// 60th tick, about 60 s in, stopping is posted to the UI thread because it touches views.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				voiceTime++;
				// isRecording is checked here and cleared again on the UI thread, so a release
				// that already stopped the recording wins.
				if (voiceTime >= voiceMaxTime && isRecording) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isRecording = false;
							Tips.showTips("最长只能录制60秒");
							stopRecording();
							timer.cancel();
						}
					});
				}
			}
		}, 1000, 1000);
	}

	@Override
	protected void initView() {
		titleEdit = (EditText) findViewById(R.id.title_edit);
		summaryEdit = (EditText) findViewById(R.id.summary_edit);
		typeText = (TextView) findViewById(R.id.type_text);
		oldText = (TextView) findViewById(R.id.old_text);
		removeRecordImg = (ImageView) findViewById(R.id.remove_record_img);
		removeRecordImg.setOnClickListener(this);
		recordLengthText = (TextView) findViewById(R.id.record_length_text);
		startStopImg = (ImageView) findViewById(R.id.start_stop_record);
		startStopImg.setOnClickListener(this);
		sayImg = (ImageView) findViewById(R.id.say_img);
		recordStateLayout = (RelativeLayout) findViewById(R.id.record_state_layout);

		findViewById(R.id.close_img).setOnClickListener(this);
		findViewById(R.id.type_layout).setOnClickListener(this);
		findViewById(R.id.old_layout).setOnClickListener(this);
		findViewById(R.id.back_text).setOnClickListener(this);
		findViewById(R.id.next_text).setOnClickListener(this);

		// Writes the full summary on every keystroke so the draft survives leaving and reopening
		// this step.
		summaryEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				IsuseData.getInstance().setSummary(
						summaryEdit.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				IsuseData.getInstance().setTitle(titleEdit.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Categories are fetched only when the cache is empty; the result fills IsuseData, not the
		// views.
		if (isEmptyList(IsuseData.getInstance().getCommodityTypes())) {
			getTypeTask();
		}
		editState();
	}

	private boolean isEmptyList(List<?> list) {
		return list == null || list.size() == 0;
	}

	/** 恢复已填写的内容并准备录音文件 */
	private void editState() {
		setTypeValue();
		titleEdit.setText(IsuseData.getInstance().getTitle());
		summaryEdit.setText(IsuseData.getInstance().getSummary());
		// Without external storage, recording stays disabled and no clip file is touched.
		if (!DeviceUtil.isHasSDCard()) {
			hasSDCard = false;
			return;
		}
		hasSDCard = true;
		// Restoring an existing clip: the first resource with res_type 2 is the voice. For
		// example, a path "voice/abc.amr" maps locally to IsuseData.recordPath + "abc.amr", and
		// because it does not start with http, the base image path is prepended before
		// downloading.
		if (IsuseData.getInstance().isHasRecording()) {// 录音文件已存在
			String voiceUrl = "";
			ArrayList<GoodsDetailBean.resourceBean> resList = IsuseData.getInstance()
					.getReslist();
			for (int i = 0; i < resList.size(); i++) {
				if (resList.get(i).getRes_type() == 2) {
					voiceUrl = resList.get(i).getRes_path();
					break;
				}
			}
			// 设置录音文件路径
			if (!TextUtils.isEmpty(voiceUrl)) {
				String[] na = voiceUrl.split("/");
				IsuseData.getInstance().setVoicePath(
						IsuseData.recordPath + na[na.length - 1]);
				if (!voiceUrl.startsWith("http")) {
					voiceUrl = PersonSharePreference.getBaseImagePath()
							+ voiceUrl;
				}
				downloadVoice(voiceUrl);
			}
			return;
		} else {// 不存在
			// New clip: the directory and an empty file at recordPath + recordName are created,
			// and this becomes the voice path that MediaRecorder writes to and the player reads
			// from.
			hasSDCard = true;
			recordPath = IsuseData.recordPath;
			File recordFile = new File(recordPath);
			if (!recordFile.exists()) {
				recordFile.mkdirs();
			}
			recordPath = recordPath + IsuseData.recordName;
			IsuseData.getInstance().setVoicePath(recordPath);
			try {
				File file = new File(recordPath);
				// A failure to create the file is ignored here.
				file.createNewFile();
			} catch (Exception e) {
			}
		}
	}

	/** 设置商品类型 */
	private void setTypeValue() {
		// Compares the stored int type as text with each class_id; the loop has no break, so the
		// last match sets the label, and no match leaves it unchanged.
		int type = IsuseData.getInstance().getType();
		for (int i = 0; i < IsuseData.getInstance().getTypeList().size(); i++) {
			if (("" + type).equals(IsuseData.getInstance().getTypeList().get(i)
					.getClass_id())) {
				typeText.setText(IsuseData.getInstance().getTypeList().get(i)
						.getC_name());
			}
		}
	}

	/** 设置一级分类显示 */
	private void setCommodityType() {
		// Keeps the list in parentTypeList so the subcategory chooser can look up the chosen entry
		// later.
		parentTypeList = IsuseData.getInstance().getCommodityTypes();
		final String[] contents = new String[parentTypeList.size()];
		for (int i = 0; i < parentTypeList.size(); i++) {
			contents[i] = parentTypeList.get(i).getClass_name();
		}
		CommonChooseActivity.show(this, contents, new CommonChooseActivity.OnChooseListener() {
			@Override
			public void onChoose(int position) {
				currentParentPosition = position;
				// class_id is parsed as an int, so a non-numeric id throws NumberFormatException
				// inside the callback.
				int typeID = Integer.parseInt(parentTypeList.get(position)
						.getClass_id());
				String parentTypeName = parentTypeList.get(position)
						.getClass_name();
				IsuseData.getInstance().setParentTypeName(parentTypeName);
				IsuseData.getInstance().setType(typeID);
				typeText.setText(contents[position]);
				// The shown subcategory belonged to the previous category, so its label is
				// cleared.
				oldText.setText("");//清空旧类型
			}
		});
	}

	/** 开始手动录音 */
	private void startRecording() {
		recordAnim.start();//录音开始时播放动画
		// The start time is taken before the recorder is prepared, so setup time counts toward the
		// length.
		voiceStartTime = System.currentTimeMillis();
		recordingImg.setVisibility(View.VISIBLE);
		initializeAudio();
	}

	/** 结束手动录音 */
	private void stopRecording() {
		recordAnim.stop();
		if (recorder != null) {
			try {
				// MediaRecorder.stop throws a RuntimeException when no audio was captured, for
				// example after a very short press; then nothing is marked as recorded.
				recorder.stop();
			} catch (RuntimeException e) {
				// No audio was received yet, so there is no recording to keep.
				e.printStackTrace();
				recorder.release();
				recorder = null;
				recordingImg.setVisibility(View.GONE);
				return;
			}
			recorder.release();
			recorder = null;
		}
		recordingImg.setVisibility(View.GONE);
		long voiceEndTime = System.currentTimeMillis();
		// Whole seconds, truncated: a press of 2,900 ms gives 2 and shows as 2'.
		long s = (voiceEndTime - voiceStartTime) / 1000;
		voiceLength = (int) s;
		recordLengthText.setText(voiceLength + "'");
		hasRecord();
		startStopImg.setImageResource(R.drawable.record_start_icon);
		IsuseData.getInstance().setRecordLength(voiceLength);
		IsuseData.getInstance().setHasRecording(true);
	}

	/** 显示已录音的布局 */
	private void hasRecord() {
		sayImg.setVisibility(View.GONE);
		removeRecordImg.setVisibility(View.VISIBLE);
		startStopImg.setVisibility(View.VISIBLE);
		recordLengthText.setVisibility(View.VISIBLE);
		recordStateLayout.setVisibility(View.VISIBLE);
	}

	/** 显示未录音的布局 */
	private void noRecord() {
		sayImg.setVisibility(View.VISIBLE);
		removeRecordImg.setVisibility(View.GONE);
		startStopImg.setVisibility(View.GONE);
		recordLengthText.setVisibility(View.GONE);
		recordStateLayout.setVisibility(View.GONE);
	}

	/** 初始化音频文件 */
	private void initializeAudio() {
		recorder = new MediaRecorder();
		// MediaRecorder needs the source, format, encoder and output file set in this order before
		// prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(IsuseData.getInstance().getVoicePath());
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// If prepare or start fails, the recorder is released and recorder becomes null.
			releaseMediaRecorder();
			Tips.showTips(this, "手机不支持录音功能!");
			e.printStackTrace();
		}
	}

	/** 释放音频文件 */
	private void releaseMediaRecorder() {
		try {
			if (recorder != null) {
				// stop is attempted only while isRecording is set. Errors at any step are
				// swallowed, and recorder is nulled only if reset and release succeed.
				if (isRecording) {
					try {
						recorder.stop();
						isRecording = false;
					} catch (Exception e) {
					}
				}
				recorder.reset();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
		}
	}

	/** 播放录音 */
	private void playRecoder() {
		try {
			// A fresh player is built on each press, so the isPlaying check below takes the
			// prepare-and-start path.
			player = new MediaPlayer();
			player.reset();
			isPlayRecord = true;
			player.setDataSource(IsuseData.getInstance().getVoicePath());
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成监听事件

				// When playback finishes, the player is freed and the button switches back to the
				// start icon.
				@Override
				public void onCompletion(MediaPlayer mp) {
					player.stop();
					player.release();
					player = null;
					isPlayRecord = false;
					startStopImg.setImageResource(R.drawable.record_start_icon);
				}
			});
			if (!player.isPlaying()) {
				player.prepare();
				player.start();
			} else {
				player.stop();
				player.release();
				player = null;
			}
			startStopImg.setImageResource(R.drawable.record_stop_icon);
		} catch (Exception e) {
			isPlayRecord = false;
			startStopImg.setImageResource(R.drawable.record_start_icon);
			e.printStackTrace();
		}
	}


	/** 停止播放录音 */
	private void stopRecorder(){
		// The player is touched only while playing, which makes this safe to call from onDestroy
		// when nothing was played.
		if (isPlayRecord) {//停止播放录音
			player.stop();
			player.release();
			player = null;
			isPlayRecord = false;
		}
		startStopImg.setImageResource(R.drawable.record_start_icon);
	}

	/** 检测下一步时需要验证的文本框 */
	private boolean checkInput() {
		// 标题
		String title = titleEdit.getText().toString();
		// Checks run title, then summary, then category, and stop at the first failure with a tip.
		if (TextUtils.isEmpty(title.trim())) {
			Tips.showTips(this, "标题，写上啊");
			return false;
		}
		// Length counts the untrimmed characters, so a 10-character title passes.
		if (title.length() < 10) {
			Tips.showTips(this, "标题必须大于10个字");
			return false;
		}
		IsuseData.getInstance().setTitle(title);
		// 商品介绍
		String summary = summaryEdit.getText().toString();
		if (TextUtils.isEmpty(summary.trim())) {
			Tips.showTips(this, "介绍，写上啊");
			return false;
		}
		if (summary.length() < 10) {
			Tips.showTips(this, "商品介绍必须大于10个字");
			return false;
		}
		IsuseData.getInstance().setSummary(summary);

		// 商品分类
		if (TextUtils.isEmpty(typeText.getText().toString().trim())) {
			Tips.showTips(this, "请选择分类");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close_img://关闭
				closePage();
				break;
			case R.id.back_text://上一步
				finish();
				break;
			case R.id.next_text://下一步
				if (checkInput()) {
					SellStep3Activity.show(this);
				}
				break;

			case R.id.start_stop_record://播放开关
				if (!isPlayRecord){
					playRecoder();
				}else {
					stopRecorder();
				}
				break;

			case R.id.remove_record_img://删除录音文件
				removeRecord();
				break;

			case R.id.type_layout://显示一级分类
				// With an empty cache, this tap only starts the fetch; the user must tap again
				// after the data arrives to see the chooser.
				if(IsuseData.getInstance().getCommodityTypes().size()<1){
					getTypeTask();
				}else {
					setCommodityType();
				}
				break;

			case R.id.old_layout://显示小类
				if (isEmptyList(parentTypeList)) {
					Tips.showTips("未获取类型");
					return;
				}
				// Uses the chosen category's children; with no category picked yet, position 0 is
				// used.
				final List<CommodityType.ChildType> childTypes = parentTypeList.get(currentParentPosition).getChild_list();
				final String[] contents = new String[childTypes.size()];
				for (int i = 0; i < contents.length; i++) {
					contents[i] = childTypes.get(i).getClass_name();
				}
				CommonChooseActivity.show(this, contents, new CommonChooseActivity.OnChooseListener() {
					@Override
					public void onChoose(int position) {
						oldText.setText(contents[position]);
						IsuseData instance = IsuseData.getInstance();
						String class_id = childTypes.get(position).getClass_id();
						instance.setChildId(class_id);
					}
				});
				break;
		}

	}

	/** 删除录音文件 */
	private void removeRecord() {
		CommonDialogActivity.show(this, "确定删除语音？", new CommonDialogActivity.ClickCallBack() {

			@Override
			public void callback(int which) {
				// which == 1 is the confirm choice. The layout is reset even if the delete fails,
				// but the draft's recording flags are cleared only when the file is deleted.
				if (which == 1) {
					noRecord();
					File f = new File(IsuseData.getInstance().getVoicePath());
					if (f.delete()) {
						IsuseData.getInstance().setHasRecording(false);
						IsuseData.getInstance().setRecordLength(0);
						Tips.showTips(SellStep2Activity.this, "录音已删除");
					}
				}
			}
		});
	}

	/** 下载录音文件至sd卡 */
	private void downloadVoice(String httpUrl) {
		HttpUtils_2 http = new HttpUtils_2();
		File isuseFile = new File(IsuseData.getInstance().getVoicePath());
		// A local copy already at the voice path is reused without downloading; either way, the
		// length shown comes from the draft.
		if (isuseFile.exists()) {
			hasRecord();
			recordLengthText.setText(IsuseData.getInstance().getRecordLength()
					+ "'");
		} else {
			// The downloaded file is written to the voice path, so playback and the next entry
			// find it locally.
			http.download(httpUrl, IsuseData.getInstance().getVoicePath(),
					true, false, new RequestCallBack<File>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
				}

				@Override
				public void onFailure(HttpException error, String msg) {
				}

				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					hasRecord();
					recordLengthText.setText(IsuseData.getInstance()
							.getRecordLength() + "'");
				}
			});
		}
	}

	/** 关闭页面 */
	private void closePage() {
		CommonDialogActivity
				.show(this,
						"确定不"
								+ (IsuseData.getInstance().isEdit() ? "编辑" : "发布")
								+ "了？", new CommonDialogActivity.ClickCallBack() {

							@Override
							public void callback(int which) {
								if (which == 1) {
									// Deletes the default recording file at recordPath +
									// recordName, then leaves and clears the shared draft.
									File f = new File(IsuseData.recordPath
											+ IsuseData.recordName);
									if (f.exists()) {
										f.delete();
									}
									toMain();
									IsuseData.getInstance().clearData();
								}
							}
						});
	}

	/** 返回到首页 */
	private void toMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity instance;
		// the extra "flag" value 6 is passed along to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 只用一个主页，其他活动均被删除
		intent.putExtra("flag", 6);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any playback when the screen goes away.
		stopRecorder();
	}

	/** 获取商品大分类 */
	private void getTypeTask() {
		// Posts an empty JSON body and parses the reply with Jackson into a SuperBean of
		// categories.
		VolleyTask task = new VolleyTask(Constants.URL_SEARCH_CLASSIFY);
		JSONObject params = new JSONObject();
		task.initPOST(params, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					SuperBean<List<CommodityType>> bean = new ObjectMapper().readValue(data,
							new TypeReference<SuperBean<List<CommodityType>>>(){});
					// The list is stored only when flag is 1 and it is non-empty; otherwise the
					// cache stays empty, so the next category tap fetches again.
					if (bean == null || bean.getFlag() != 1
							|| bean.getData() == null || bean.getData().size()==0) {
						// 失败
						return;
					} else {
						IsuseData.getInstance().setCommodityTypes(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
			}
		});
	}
}

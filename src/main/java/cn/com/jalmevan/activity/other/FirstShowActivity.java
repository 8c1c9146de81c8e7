/*
 * Plays a bundled intro video full screen and then routes the user onward: to school selection
 * when no school id is stored, otherwise to the main screen. isPlay and iCurrPosition carry
 * playback state across pause and resume. The completion listener switches the screen into replay
 * mode, and the text view acts as skip while playing and as replay afterwards.
 */
package cn.com.jalmevan.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.FullScreenVideoView;

public class FirstShowActivity extends BasicActivity implements View.OnClickListener {

	private FullScreenVideoView videoview;
	private ImageView joinImage;
	private TextView text;
	private boolean isPlay = true;
	private int iCurrPosition = 0;

	public static void show(Activity mContext) {
		Intent intent = new Intent(mContext, FirstShowActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.first_show_layout);
		// The first-show flag is recorded as soon as the layout is set, before any video plays.
		PersonSharePreference.setFirstShow(true);
	}

	@Override
	protected void initView() {
		joinImage = (ImageView) findViewById(R.id.join_image);
		joinImage.setOnClickListener(this);
		text = (TextView) findViewById(R.id.text);
		text.setOnClickListener(this);

		videoview = (FullScreenVideoView) findViewById(R.id.videoview);
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						// Clearing isPlay stops onPause and onResume from saving or restoring a
						// position once playback has ended.
						isPlay = false;
						text.setText("再看一遍");
						joinImage.setVisibility(View.VISIBLE);
					}
				});
		String uri = "android.resource://" + getPackageName() + "/"
				+ R.raw.first_show_avi;
		videoview.setVideoURI(Uri.parse(uri));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback starts before seeking to the position saved in onPause; on the first resume
		// iCurrPosition is 0, so the video plays from the start.
		if (isPlay) {
			videoview.start();
			videoview.seekTo(iCurrPosition);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isPlay) {
			iCurrPosition = videoview.getCurrentPosition();// 获取当前的播放位置
			videoview.stopPlayback();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == joinImage) {
			if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
				SelectSchoolActivity.show(this);
			} else {
				MainActivity.show(this);
			}
			finish();
		} else if (v == text) {
			// While playing, the text acts as skip and navigates just like the join image;
			// otherwise it restarts the finished video and restores the skip label.
			if (videoview.isPlaying()) {
				if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
					SelectSchoolActivity.show(this);
				} else {
					MainActivity.show(this);
				}
				finish();
			} else {
				isPlay = true;
				videoview.start();
				text.setText("跳过");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super bypasses the default back handling in
			// super.onKeyDown for this screen.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}

/*
 * Shows a game's description, a horizontal strip of five screenshot images and one action button
 * that either opens the installed game or hands its download URL to an ACTION_VIEW intent.
 * initView reads the arguments passed in by the detail activity, fills the image adapter, and
 * picks texts by gameId and gameStatus. gameStatus is shared state: it starts from the argument
 * and is recomputed through ApkUtils in onDisplay and onResumeplay. onClick then uses it to decide
 * whether the button opens the package or starts the download.
 */
package cn.com.jalmevan.activity.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GameDetailImgAdapter;
import cn.com.jalmevan.common.util.ApkUtils;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.HorizontalListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class GameDetailFragment extends BaseFragment {
	private HorizontalListView hListview;
	private GameDetailImgAdapter detailImgAdapter;
	private ArrayList<Integer> imgList = new ArrayList<Integer>();
	private LinearLayout game_evaluat_layout;
	private TextView game_detail_action,game_des_txt;
	/**
	 * 1 means the game package is installed; every other value is treated as not installed.
	 */
	private int gameStatus;
	private String gamePackageName,loadUrl;
	private int gameId;
	@Override
	public void initView(View view) {
		Bundle mBundle = getArguments();
		gameId = mBundle.getInt("gameid");
		gameStatus = mBundle.getInt("status");
		gamePackageName = mBundle.getString("packageName");
		loadUrl = mBundle.getString("url");
		game_des_txt= (TextView) view.findViewById(R.id.game_des_txt);
		hListview = (HorizontalListView) view.findViewById(R.id.hListview);
		game_evaluat_layout = (LinearLayout) view.findViewById(R.id.game_evaluat_layout);
		game_detail_action = (TextView) view.findViewById(R.id.game_detail_action);
		detailImgAdapter = new GameDetailImgAdapter(getActivity());
		initImgData();
		hListview.setAdapter(detailImgAdapter);
		if(gameId == 1){
			game_des_txt.setText(getResources().getString(R.string.ts_game_des_string));
		}else{
			game_des_txt.setText(getResources().getString(R.string.mb_game_des_string));
			// Only game 1 keeps the evaluation entry, which opens a fixed evaluation page; every
			// other game hides it.
			game_evaluat_layout.setVisibility(View.GONE);
		}
		if(gameStatus==1){
			game_detail_action.setText("打开");
		}else{
			game_detail_action.setText("立即下载");
		}
		game_evaluat_layout.setOnClickListener(this);
		game_detail_action.setOnClickListener(this);
	}

	
	private void initImgData() {
		if(gameId == 1){
			imgList.add(R.drawable.ts_des_1);
			imgList.add(R.drawable.ts_des_2);
			imgList.add(R.drawable.ts_des_3);
			imgList.add(R.drawable.ts_des_4);
			imgList.add(R.drawable.ts_des_5);
		}else{
			imgList.add(R.drawable.mb_des_1);
			imgList.add(R.drawable.mb_des_2);
			imgList.add(R.drawable.mb_des_3);
			imgList.add(R.drawable.mb_des_4);
			imgList.add(R.drawable.mb_des_5);
		}
		
		detailImgAdapter.setData(imgList);
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_game_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_evaluat_layout:{
			Bundle bundle = new Bundle();
			bundle.putString("title", "游戏评测");
			// A relative page path, passed to GameWebViewActivity together with a title under the
			// url and title keys.
			bundle.putString("url", "/playgame/tang/ceping.html");
			Intent intent = new Intent(getActivity(), GameWebViewActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		case R.id.game_detail_action:{
			if(gameStatus==1){
				ApkUtils.openInstalledPackage(getActivity(), gamePackageName);
			}else{
				// With an empty URL the tap does nothing, and no analytics event is recorded
				// either.
				if(!TextUtils.isEmpty(loadUrl)){
					HashMap<String, String> map = new HashMap<String, String>();
				    map.put("gameid", gameId+"");
				    // Records a downloadGame event tagged with the game id as a string, for
				    // example gameid=1, before the download intent starts.
				    MobclickAgent.onEvent(getActivity(), "downloadGame", map);
			    	Uri uri = Uri.parse(loadUrl);
			    	Intent it = new Intent(android.content.Intent.ACTION_VIEW, uri);
			    	startActivity(it);
				}
			}
			break;
		}
		}
	}

	@Override
	public void onDisplay() {
		/**
		 * 可见且已准备好时刷新安装状态
		 */
		if (isVisiable && isPrepared) {
			// Re-checks installation each time the tab is shown, so both the label and the click
			// action follow any install or removal made since.
			gameStatus = ApkUtils.isInstalledApk(getActivity(), gamePackageName)? 1 : 0;
			if(gameStatus==1){
				game_detail_action.setText("打开");
			}else{
				game_detail_action.setText("立即下载");
			}
		}
	}

	@Override
	public void onResumeplay() {
		// Repeats the same installation check without the visibility and preparation conditions
		// used in onDisplay.
		gameStatus = ApkUtils.isInstalledApk(getActivity(), gamePackageName)? 1 : 0;
		if(gameStatus==1){
			game_detail_action.setText("打开");
		}else{
			game_detail_action.setText("立即下载");
		}
	}

	@Override
	public void onInvisiable() {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int[] getCanBeClickedViewID() {
		return null;
	}
}

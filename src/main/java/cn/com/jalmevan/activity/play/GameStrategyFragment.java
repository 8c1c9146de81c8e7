/*
 * Shows a fixed list of strategy articles for one of two games, picked by the integer game id in
 * the fragment arguments, next to one action button that either opens the installed game or starts
 * a download. initView reads the arguments and wires the list and the button. The list stays empty
 * until onDisplay first runs while both inherited flags are set; it then fills gameBeans through
 * initData. Tapping an entry passes that entry's asset path to GameWebViewActivity. gameStatus
 * starts from the arguments and is rechecked for installation on each display and resume, and both
 * the button label and the click behaviour follow it.
 */
package cn.com.jalmevan.activity.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GameStrategyListAdapter;
import cn.com.jalmevan.activity.beans.GameStrategyBean;
import cn.com.jalmevan.common.util.ApkUtils;
import cn.com.jalmevan.common.util.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class GameStrategyFragment extends BaseFragment {

	/**
	 * Selects the article set in initData: 1 picks the three-entry list, and any other value,
	 * including 0, picks the twenty-three-entry list.
	 */
	private int gameId;
	/**
	 * 1 means the package is installed and the button opens it; any other value means the button
	 * offers a download.
	 */
	private int gameStatus;
	private String gamePackageName;
	/**
	 * Download address from the arguments; when it is empty or missing, the download branch of
	 * onClick does nothing.
	 */
	private String loadUrl;

	private TextView game_detail_action;
	private ListView game_strategy_list;
	private GameStrategyListAdapter listAdapter; 
	/**
	 * Rows for the list, in display order; a position in this list is the position the item click
	 * listener receives, so entries must be added in the order they should appear.
	 */
	private ArrayList<GameStrategyBean> gameBeans = new ArrayList<GameStrategyBean>();
	@Override
	public void initView(View view) {
		// Bundle.getInt returns 0 for a missing key, so a missing status reads as not installed
		// and a missing id selects the longer article list.
		Bundle mBundle = getArguments();
		gameId = mBundle.getInt("gameid");
		gameStatus = mBundle.getInt("status");
		gamePackageName = mBundle.getString("packageName");
		loadUrl = mBundle.getString("url"); 
		game_strategy_list = (ListView) view.findViewById(R.id.game_strategy_list);
		game_detail_action = (TextView) view.findViewById(R.id.game_detail_action);
		// This first label comes from the passed status; onDisplay and onResumeplay later
		// overwrite it with a live install check.
		if(gameStatus == 1) {
			game_detail_action.setText("打开");
		} else {
			game_detail_action.setText("立即下载");
		}
		game_detail_action.setOnClickListener(this);
		// The adapter is built while gameBeans is still empty; rows appear only after initData
		// adds entries and calls notifyDataSetChanged.
		listAdapter = new GameStrategyListAdapter(getActivity(),gameBeans);
		game_strategy_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(getActivity(), GameWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", "游戏攻略");
				// Each stored path begins with a slash, so GameWebViewActivity can append it
				// directly to its asset prefix and load a bundled HTML page.
				bundle.putString("url",gameBeans.get(position).getUriName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		game_strategy_list.setAdapter(listAdapter);
	}

	/**
	 * Appends entries without clearing the list first, so it must only run while gameBeans is
	 * empty; a second call would duplicate every row.
	 */
	private void initData() {
		if(gameId == 1) {
			initTSData();
		} else {
			initMBData();
		}
	}
	
	/**
	 * 获取当前Fragment视图的ID
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_game_strategy_detail;
	}

	@Override
	public int[] getCanBeClickedViewID() {
		// No view ids are registered through this hook; the action button gets its listener
		// directly in initView instead.
		return null;
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.game_detail_action:
				// The branch uses the latest status from onDisplay or onResumeplay, so a game
				// installed after the screen opened is launched rather than downloaded again.
				if(gameStatus == 1) {
					ApkUtils.openInstalledPackage(getActivity(), gamePackageName);
				} else {
					// With an empty url, a tap does nothing and no analytics event is sent.
					if(!TextUtils.isEmpty(loadUrl)) {
						HashMap<String, String> map = new HashMap<String, String>();
						// The map is declared with String values, so the id is turned into text by
						// concatenation; for example, 2 becomes "2".
						map.put("gameid", gameId+""); 
						MobclickAgent.onEvent(getActivity(), "downloadGame",map);
						Uri uri = Uri.parse(loadUrl);
						// ACTION_VIEW lets the system choose an app that can handle the parsed
						// download address.
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it); 
					} 
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDisplay() {
		// Work happens only when both inherited flags are set; otherwise the call returns without
		// loading data or touching the button.
		if(isVisiable && isPrepared) {
			// The empty check means data loads only on the first qualifying display; later
			// displays only refresh the button.
			if(gameBeans.size() == 0) {
				initData();
			}
			// The live install check replaces the status from the arguments; for example, an
			// argument of 0 becomes 1 once the package is found installed.
			gameStatus  = ApkUtils.isInstalledApk(getActivity(), gamePackageName) ? 1 : 0;
			if(gameStatus == 1) {
				game_detail_action.setText("打开");
			} else {
				game_detail_action.setText("立即下载");
			}
		}
	}

	@Override
	public void onResumeplay() {
		// This is the same refresh as in onDisplay, but without the flag guard or data loading; it
		// writes to game_detail_action, so it depends on initView having run first.
		gameStatus  = ApkUtils.isInstalledApk(getActivity(), gamePackageName) ? 1 : 0;
		if(gameStatus == 1) {
			game_detail_action.setText("打开");
		} else {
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

	/**
	 * Builds the three articles for game id 1 with strategy ids 1 to 3 in display order, then
	 * notifies the adapter once after all the adds.
	 */
	private void initTSData() {
		GameStrategyBean mbbean1 = new GameStrategyBean();
		mbbean1.setStrategyId(1);
		mbbean1.setImageSource(R.drawable.ts_strategy_1);
		mbbean1.setStrategyName("初期实用英雄推荐");
		mbbean1.setStrategyCount("2.8万");
		mbbean1.setStratrgyDate("2015年09月18日");
		mbbean1.setUriName("/playgame/tang/chuqituijian.html");
		gameBeans.add(mbbean1);
		
		GameStrategyBean mbbean2 = new GameStrategyBean();
		mbbean2.setStrategyId(2);
		mbbean2.setImageSource(R.drawable.ts_strategy_2);
		mbbean2.setStrategyName("元宝获取攻略");
		mbbean2.setStrategyCount("2.2万");
		mbbean2.setStratrgyDate("2015年09月15日");
		mbbean2.setUriName("/playgame/tang/yuanbaogonglue.html");
		gameBeans.add(mbbean2);
		
		GameStrategyBean mbbean3 = new GameStrategyBean();
		mbbean3.setStrategyId(3);
		mbbean3.setImageSource(R.drawable.ts_strategy_3);
		mbbean3.setStrategyName("缘分系统攻略");
		mbbean3.setStrategyCount("1.9万");
		mbbean3.setStratrgyDate("2015年09月15日");
		mbbean3.setUriName("/playgame/tang/yuanfengonglue.html");
		gameBeans.add(mbbean3);
		
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 生成mobanke 游戏攻略列表
	 */
	private void initMBData() {
		// Twenty-three entries follow, with ids 1 to 23 assigned by hand in display order, so a
		// new entry needs the next unused id; each uri path is what the item click opens.
		GameStrategyBean mbbean1 = new GameStrategyBean();
		mbbean1.setStrategyId(1);
		mbbean1.setImageSource(R.drawable.mb_strategy_1);
		mbbean1.setStrategyName("5分钟教你玩转");
		mbbean1.setStrategyCount("2.4万");
		mbbean1.setStratrgyDate("2015年09月18日"); 
		mbbean1.setUriName("/playgame/tumo/fiveminutes.html");
		gameBeans.add(mbbean1);
		
		GameStrategyBean mbbean2 = new GameStrategyBean();
		mbbean2.setStrategyId(2);
		mbbean2.setImageSource(R.drawable.mb_strategy_2);
		mbbean2.setStrategyName("最恶心的五大英雄组合");
		mbbean2.setStrategyCount("1.8万");
		mbbean2.setStratrgyDate("2015年09月18日");
		mbbean2.setUriName("/playgame/tumo/fiveheroes.html");
		gameBeans.add(mbbean2);
		
		GameStrategyBean mbbean3 = new GameStrategyBean();
		mbbean3.setStrategyId(3);
		mbbean3.setImageSource(R.drawable.mb_strategy_3);
		mbbean3.setStrategyName("最全能的辅助 灵魂歌姬");
		mbbean3.setStrategyCount("2.3万");
		mbbean3.setStratrgyDate("2015年09月18日");
		mbbean3.setUriName("/playgame/tumo/linghungeji.html");
		gameBeans.add(mbbean3);
		
		GameStrategyBean mbbean4 = new GameStrategyBean();
		mbbean4.setStrategyId(4);
		mbbean4.setImageSource(R.drawable.mb_strategy_4);
		mbbean4.setStrategyName("纯肉火舞者，站到最后的才是赢家");
		mbbean4.setStrategyCount("1.5万");
		mbbean4.setStratrgyDate("2015年09月18日");
		mbbean4.setUriName("/playgame/tumo/huowugonglue.html");
		gameBeans.add(mbbean4);
		
		GameStrategyBean mbbean5 = new GameStrategyBean();
		mbbean5.setStrategyId(5);
		mbbean5.setImageSource(R.drawable.mb_strategy_5);
		mbbean5.setStrategyName("简单粗暴的团战阵容");
		mbbean5.setStrategyCount("1.7万");
		mbbean5.setStratrgyDate("2015年09月18日");
		mbbean5.setUriName("/playgame/tumo/tuanzhan.html");
		gameBeans.add(mbbean5);
		
		GameStrategyBean mbbean6 = new GameStrategyBean();
		mbbean6.setStrategyId(6);
		mbbean6.setImageSource(R.drawable.mb_strategy_6);
		mbbean6.setStrategyName("封弊者进阶全攻略");
		mbbean6.setStrategyCount("1.1万");
		mbbean6.setStratrgyDate("2015年09月18日");
		mbbean6.setUriName("/playgame/tumo/fengbi.html");
		gameBeans.add(mbbean6);
		
		GameStrategyBean mbbean7 = new GameStrategyBean();
		mbbean7.setStrategyId(7);
		mbbean7.setImageSource(R.drawable.mb_strategy_7);
		mbbean7.setStrategyName("谁说专注打野20年都是坑，武器大师打野攻略");
		mbbean7.setStrategyCount("1.7万");
		mbbean7.setStratrgyDate("2015年09月18日");
		mbbean7.setUriName("/playgame/tumo/wuqidashi.html");
		gameBeans.add(mbbean7);
		
		GameStrategyBean mbbean8 = new GameStrategyBean();
		mbbean8.setStrategyId(8);
		mbbean8.setImageSource(R.drawable.mb_strategy_8);
		mbbean8.setStrategyName("《魔霸之王》英雄攻略——动感超人");
		mbbean8.setStrategyCount("1.1万");
		mbbean8.setStratrgyDate("2015年09月18日");
		mbbean8.setUriName("/playgame/tumo/chuji-donggan.html");
		gameBeans.add(mbbean8);
		
		GameStrategyBean mbbean9 = new GameStrategyBean();
		mbbean9.setStrategyId(9);
		mbbean9.setImageSource(R.drawable.mb_strategy_9);
		mbbean9.setStrategyName("《魔霸之王》英雄攻略——独眼喰种");
		mbbean9.setStrategyCount("1.7万");
		mbbean9.setStratrgyDate("2015年09月18日");
		mbbean9.setUriName("/playgame/tumo/chuji-duyan.html");
		gameBeans.add(mbbean9);
		
		GameStrategyBean mbbean10 = new GameStrategyBean();
		mbbean10.setStrategyId(10);
		mbbean10.setImageSource(R.drawable.mb_strategy_10);
		mbbean10.setStrategyName("《魔霸之王》英雄攻略——封弊者");
		mbbean10.setStrategyCount("1.9万");
		mbbean10.setStratrgyDate("2015年09月18日");
		mbbean10.setUriName("/playgame/tumo/chuji-fengbi.html");
		gameBeans.add(mbbean10);
		
		GameStrategyBean mbbean11 = new GameStrategyBean();
		mbbean11.setStrategyId(11);
		mbbean11.setImageSource(R.drawable.mb_strategy_11);
		mbbean11.setStrategyName("《魔霸之王》英雄攻略——钢铁炼金师");
		mbbean11.setStrategyCount("1.8万");
		mbbean11.setStratrgyDate("2015年09月18日");
		mbbean11.setUriName("/playgame/tumo/chuji-gangtie.html");
		gameBeans.add(mbbean11);
		
		GameStrategyBean mbbean12 = new GameStrategyBean();
		mbbean12.setStrategyId(12);
		mbbean12.setImageSource(R.drawable.mb_strategy_12);
		mbbean12.setStrategyName("《魔霸之王》英雄攻略——寒冰公主");
		mbbean12.setStrategyCount("1.6万");
		mbbean12.setStratrgyDate("2015年09月18日");
		mbbean12.setUriName("/playgame/tumo/chuji-hanbin.html");
		gameBeans.add(mbbean12);
		
		GameStrategyBean mbbean13 = new GameStrategyBean();
		mbbean13.setStrategyId(13);
		mbbean13.setImageSource(R.drawable.mb_strategy_13);
		mbbean13.setStrategyName("《魔霸之王》英雄攻略——黑岩射手");
		mbbean13.setStrategyCount("2.1万");
		mbbean13.setStratrgyDate("2015年09月19日");
		mbbean13.setUriName("/playgame/tumo/chuji-sheshou.html");
		gameBeans.add(mbbean13);
		
		GameStrategyBean mbbean14 = new GameStrategyBean();
		mbbean14.setStrategyId(14);
		mbbean14.setImageSource(R.drawable.mb_strategy_14);
		mbbean14.setStrategyName("《魔霸之王》英雄攻略——火舞者");
		mbbean14.setStrategyCount("2.5万");
		mbbean14.setStratrgyDate("2015年09月18日");
		mbbean14.setUriName("/playgame/tumo/chuji-huowu.html");
		gameBeans.add(mbbean14);
		
		GameStrategyBean mbbean15 = new GameStrategyBean();
		mbbean15.setStrategyId(15);
		mbbean15.setImageSource(R.drawable.mb_strategy_15);
		mbbean15.setStrategyName("《魔霸之王》英雄攻略——机枪少女");
		mbbean15.setStrategyCount("2.8万");
		mbbean15.setStratrgyDate("2015年09月18日");
		mbbean15.setUriName("/playgame/tumo/chuji-jiqiang.html");
		gameBeans.add(mbbean15);
		
		GameStrategyBean mbbean16 = new GameStrategyBean();
		mbbean16.setStrategyId(16);
		mbbean16.setImageSource(R.drawable.mb_strategy_16);
		mbbean16.setStrategyName("《魔霸之王》英雄攻略——机巧少女");
		mbbean16.setStrategyCount("2.8万");
		mbbean16.setStratrgyDate("2015年09月18日");
		mbbean16.setUriName("/playgame/tumo/chuji-jiqiao.html");
		gameBeans.add(mbbean16);
		
		GameStrategyBean mbbean17 = new GameStrategyBean();
		mbbean17.setStrategyId(17);
		mbbean17.setImageSource(R.drawable.mb_strategy_17);
		mbbean17.setStrategyName("《魔霸之王》英雄攻略——舰娘");
		mbbean17.setStrategyCount("1.4万");
		mbbean17.setStratrgyDate("2015年09月18日");
		mbbean17.setUriName("/playgame/tumo/chuji-jianniang.html");
		gameBeans.add(mbbean17);
		
		GameStrategyBean mbbean18 = new GameStrategyBean();
		mbbean18.setStrategyId(18);
		mbbean18.setImageSource(R.drawable.mb_strategy_18);
		mbbean18.setStrategyName("《魔霸之王》英雄攻略——巨人追猎者");
		mbbean18.setStrategyCount("1.6万");
		mbbean18.setStratrgyDate("2015年09月18日");
		mbbean18.setUriName("/playgame/tumo/chuji-juren.html");
		gameBeans.add(mbbean18);
		
		GameStrategyBean mbbean19 = new GameStrategyBean();
		mbbean19.setStrategyId(19);
		mbbean19.setImageSource(R.drawable.mb_strategy_19);
		mbbean19.setStrategyName("《魔霸之王》英雄攻略——灵魂歌姬");
		mbbean19.setStrategyCount("2.4万");
		mbbean19.setStratrgyDate("2015年09月18日");
		mbbean19.setUriName("/playgame/tumo/chuji-geji.html");
		gameBeans.add(mbbean19);
		
		GameStrategyBean mbbean20 = new GameStrategyBean();
		mbbean20.setStrategyId(20);
		mbbean20.setImageSource(R.drawable.mb_strategy_20);
		mbbean20.setStrategyName("《魔霸之王》英雄攻略——死亡主宰");
		mbbean20.setStrategyCount("1.5万");
		mbbean20.setStratrgyDate("2015年09月18日");
		mbbean20.setUriName("/playgame/tumo/chuji-siwang.html");
		gameBeans.add(mbbean20);
		
		GameStrategyBean mbbean21 = new GameStrategyBean();
		mbbean21.setStrategyId(21);
		mbbean21.setImageSource(R.drawable.mb_strategy_21);
		mbbean21.setStrategyName("《魔霸之王》英雄攻略——武器大师");
		mbbean21.setStrategyCount("1.7万");
		mbbean21.setStratrgyDate("2015年09月18日");
		mbbean21.setUriName("/playgame/tumo/chuji-wuqidashi.html");
		gameBeans.add(mbbean21);
		
		GameStrategyBean mbbean22 = new GameStrategyBean();
		mbbean22.setStrategyId(22);
		mbbean22.setImageSource(R.drawable.mb_strategy_22);
		mbbean22.setStrategyName("《魔霸之王》英雄攻略——英灵骑士");
		mbbean22.setStrategyCount("1.9万");
		mbbean22.setStratrgyDate("2015年09月18日");
		mbbean22.setUriName("/playgame/tumo/chuji-qishi.html");
		gameBeans.add(mbbean22);
		
		GameStrategyBean mbbean23 = new GameStrategyBean();
		mbbean23.setStrategyId(23);
		mbbean23.setImageSource(R.drawable.mb_strategy_23);
		mbbean23.setStrategyName("《魔霸之王》英雄攻略——灼眼");
		mbbean23.setStrategyCount("2.3万");
		mbbean23.setStratrgyDate("2015年09月18日");
		mbbean23.setUriName("/playgame/tumo/chuji-zhuoyan.html");
		gameBeans.add(mbbean23);
		
		// One notify after all the adds; without it, the list attached in initView would keep
		// showing no rows.
		listAdapter.notifyDataSetChanged();
		
	}
}

/*
 * Shows a fixed two-game list, with pull-to-refresh turned off. The row button opens the game's
 * installed package when its status is 1. Otherwise, if it has a non-empty download link, it logs
 * an analytics event and hands the link to an ACTION_VIEW intent. Tapping a row opens the detail
 * screen for every game except id 1. The title image asks the hosting MainActivity to handle its
 * left button.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.PlayHomeListAdapter;
import cn.com.jalmevan.activity.beans.GameBean;
import cn.com.jalmevan.activity.play.GameDetailActivity;
import cn.com.jalmevan.common.util.ApkUtils;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayFragment extends Fragment implements View.OnClickListener {

	private View homeView;
	private PullToRefreshListView play_game_list;
	private ImageView play_title_iv;
	private PlayHomeListAdapter listAdapter;
	private ListView listView;

	/**
	 * The field outlives the view, so initData clears it before refilling; a recreated view then
	 * does not show each game twice.
	 */
	private ArrayList<GameBean> gameBeans = new ArrayList<GameBean>();

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		homeView = inflater.inflate(R.layout.fragment_play, null);
		initViews();
		return homeView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows from the current adapter data each time the page returns to the
		// foreground.
		listAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		play_title_iv = (ImageView) homeView.findViewById(R.id.play_title_iv);
		play_title_iv.setOnClickListener(this);

		play_game_list = (PullToRefreshListView) homeView.findViewById(R.id.play_game_list);
		play_game_list.setMode(PullToRefreshBase.Mode.DISABLED);

		listView = play_game_list.getRefreshableView();
		listAdapter = new PlayHomeListAdapter(getActivity());
		listAdapter.setClickListener(new PlayHomeListAdapter.BtnClickListener() {

			@Override
			public void onClick(int gameId, int gameStatus, String packageName, String loadUrl) {
				if (gameStatus == 1) {
					ApkUtils.openInstalledPackage(getActivity(), packageName);
				} else if (!TextUtils.isEmpty(loadUrl)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("gameid", gameId + "");
					// The game id is sent as a string under "gameid" with the "downloadGame"
					// event.
					MobclickAgent.onEvent(getActivity(), "downloadGame", map);
					Uri uri = Uri.parse(loadUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);

				}
			}
		});
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表带有下拉头，位置需减一
				GameBean gameBean = gameBeans.get(position - 1);
				// Game id 1 has no detail screen, so tapping its row is ignored.
				if (gameBean.getGameId() != 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("game", gameBean);
					Intent intent = new Intent(getActivity(), GameDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		initData();
	}

	private void initData() {
		/**
		 * 设置数据
		 */
		GameBean tsBean = new GameBean();
		tsBean.setGameId(1);
		tsBean.setGameName("唐僧与女妖精");
		tsBean.setGameDes("RPG年度大作");
		tsBean.setGameType("RPG");
		tsBean.setGameSize("138M");
		tsBean.setIcon_id(R.drawable.ts_icon);
		tsBean.setLoad_url("");
		tsBean.setGamePackageName("");
		// Status -1 with an empty link and package name means neither button action applies to
		// this game.
		tsBean.setGameStatus(-1);

		GameBean baBean = new GameBean();
		baBean.setGameId(2);
		baBean.setGameName("魔霸之王");
		baBean.setGameDes("即时战略");
		baBean.setGameType("MOBA");
		baBean.setGameSize("120M");
		baBean.setIcon_id(R.drawable.mbzw_icon);
		baBean.setLoad_url("https://passport.lemonade-game.com/download/index/68/10001/e39c46653d837ba64b733a3f733f4d1d?file=/static/pack/20150915/kom_20150831_aly_68");
		baBean.setGamePackageName("cn.emagroup.kom");
		gameBeans.clear();
		// The list order is set here: id 2 first, then id 1, and row positions follow it.
		gameBeans.add(baBean);
		gameBeans.add(tsBean);
		listAdapter.setData(gameBeans);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_title_iv:
			// The check keeps the tap harmless when the fragment sits in another activity.
			if (getActivity() instanceof MainActivity) {
				MainActivity mainActivity = (MainActivity) getActivity();
				mainActivity.onLeftBtnClick();
			}
			break;

		default:
			break;
		}
	}

}

/*
 * Binds a list of GameBean items to rows of the item_playhome layout and sets each row's button to
 * one of three states: not yet open, open, or download. setData swaps in a new list and refreshes
 * the view. getView reads the row's bean, checks whether its package is installed, writes the
 * resulting status back into the bean and hooks the button to the BtnClickListener set from
 * outside. The click handler reads the status from the bean at click time, so it relies on getView
 * having already run for that row.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GameBean;
import cn.com.jalmevan.common.util.ApkUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PlayHomeListAdapter extends BaseAdapter {

	private Context context;
	protected DisplayImageOptions options1;

	private ArrayList<GameBean> gameBeans = new ArrayList<GameBean>();

	public PlayHomeListAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 动态加载数据，notifyDataSetChanged
	 */
	public void setData(ArrayList<GameBean> gameBeans) {
		// A null list is ignored, so the previously shown list stays in place and no refresh
		// happens.
		if (gameBeans != null) {
			this.gameBeans = gameBeans;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return gameBeans != null ? gameBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return gameBeans != null ? gameBeans.get(position) : null;
	}

	class ViewHolder {
		ImageView game_icon;
		TextView game_name, game_des, game_info;
		Button btn_game_action;
		View bottom_line;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so the same game gets a different id if the list is
		// reordered.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GameBean gameBean = gameBeans.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, hence the lint suppression; the holder caches the child
			// views so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_playhome, null);
			holder.game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
			holder.game_name = (TextView) convertView.findViewById(R.id.game_name);
			holder.game_des = (TextView) convertView.findViewById(R.id.game_des);
			holder.game_info = (TextView) convertView.findViewById(R.id.game_info);
			holder.btn_game_action = (Button) convertView.findViewById(R.id.btn_game_action);
			holder.bottom_line = convertView.findViewById(R.id.bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.game_icon.setImageResource(gameBean.getIcon_id());
		holder.game_name.setText(gameBean.getGameName());
		holder.game_des.setText(gameBean.getGameDes());
		holder.game_info.setText(gameBean.getGameType() + " | " + gameBean.getGameSize());
		// Status -1 is kept as it is; any other status is overwritten below from the live install
		// check, so a stored 0 or 1 never survives a rebind.
		if (gameBean.getGameStatus() == -1) {// 尚未开放
			holder.btn_game_action.setBackgroundResource(R.drawable.play_closed);
			holder.btn_game_action.setText("敬请期待");
			holder.btn_game_action.setTextColor(Color.parseColor("#cccccc"));
		} else {
			if (ApkUtils.isInstalledApk(context, gameBean.getGamePackageName())) {// 已经安装
				// Written back into the bean so that the click handler later reports 1 for
				// installed and 0 for not installed.
				gameBean.setGameStatus(1);
				holder.btn_game_action.setBackgroundResource(R.drawable.play_open);
				holder.btn_game_action.setText("打开");
				holder.btn_game_action.setTextColor(Color.parseColor("#63bdde"));
			} else {// 未安装
				gameBean.setGameStatus(0);
				holder.btn_game_action.setBackgroundResource(R.drawable.play_load);
				holder.btn_game_action.setText("下载");
				holder.btn_game_action.setTextColor(Color.parseColor("#ff4d3a"));
			}
		}
		// Hides the separator under the last row only; the else branch is needed because a
		// recycled view may still carry INVISIBLE from a former last row.
		if (position == gameBeans.size() - 1) {
			holder.bottom_line.setVisibility(View.INVISIBLE);
		} else {
			holder.bottom_line.setVisibility(View.VISIBLE);
		}
		holder.btn_game_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// Game id 1 never fires the callback; every other game, including one with
					// status -1, passes its id, status, package name and download url.
					if (gameBean.getGameId() != 1) {
						clickListener.onClick(gameBean.getGameId(), gameBean.getGameStatus(), gameBean.getGamePackageName(), gameBean.getLoad_url());

					}
				}
			}
		});
		return convertView;
	}

	public interface BtnClickListener {

		void onClick(int gameId, int gameStatus, String packageName, String appLoadUrl);
	}

	public BtnClickListener clickListener;

	public BtnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(BtnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}

/*
 * Shows the header of one game above a four-tab pager holding its detail, gift, strategy and
 * comment fragments. onInitParams reads the game as a serialized GameBean from the saved-instance
 * bundle. showView fills the header from it, and the inner pager adapter copies the game's id,
 * status, package name and download URL into each tab fragment's arguments. Tapping the top-left
 * image closes the activity.
 */
package cn.com.jalmevan.activity.play;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GameBean;
import cn.com.jalmevan.activity.sell.beans.CommodityType;
import cn.com.jalmevan.activity.sell.views.PagerSlidingTabStrip;
import cn.com.jalmevan.views.NoScrollViewPager;

import java.util.List;

public class GameDetailActivity extends BasicActivity implements View.OnClickListener{

	/**
	 * Its length sets the pager's page count, and its order must match the fragment order chosen
	 * in getItem.
	 */
	private static final String[] TITLE = { "游戏详情", "福利中心", "游戏攻略", "游戏评论"};
	private GameDetailPagerAdapter detailPagerAdapter;
	private NoScrollViewPager game_detail_pager;
	private PagerSlidingTabStrip game_detail_tab;
	
	private ImageView top_left_img,img_ts_game_detail,game_icon;
	private TextView  txt_title,txt_game_load_count,txt_game_name,txt_game_type,txt_game_size;

	
 	private GameBean gameBean;

	private String gameName;
	
 	private int gameId;
	@Override
	protected void onInitParams(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			gameBean = (GameBean)savedInstanceState.getSerializable("game");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_detail_layout);

	}

	@Override
	protected void initView() {
		top_left_img = (ImageView) findViewById(R.id.top_left_img);
		txt_title = (TextView) findViewById(R.id.txt_title);
		
		img_ts_game_detail = (ImageView) findViewById(R.id.img_ts_game_detail);
		game_icon = (ImageView) findViewById(R.id.game_icon);
		txt_game_name = (TextView) findViewById(R.id.txt_game_name);
		txt_game_type = (TextView) findViewById(R.id.txt_game_type);
		txt_game_size = (TextView) findViewById(R.id.txt_game_size);
		txt_game_load_count = (TextView) findViewById(R.id.txt_game_load_count);
		
		game_detail_tab = (PagerSlidingTabStrip) findViewById(R.id.game_detail_tab);
		game_detail_pager = (NoScrollViewPager) findViewById(R.id.game_detail_pager);
		// Keeps up to four pages on each side of the current one alive; with four tabs, no tab
		// fragment is torn down while switching between them.
		game_detail_pager.setOffscreenPageLimit(4);
		detailPagerAdapter = new GameDetailPagerAdapter(getSupportFragmentManager());
		game_detail_pager.setAdapter(detailPagerAdapter);
		game_detail_tab.setViewPager(game_detail_pager);
		top_left_img.setOnClickListener(this);
		
		showView();
	}
	
	private void showView(){
		// Without a saved GameBean the header fields keep whatever the layout defines.
		if(gameBean!=null){
			gameId = gameBean.getGameId();
			// Game id 1 selects the first banner image and download-count text; any other id gets
			// the second pair.
			if(gameId==1){
				img_ts_game_detail.setImageResource(R.drawable.ts_game_detail);
				txt_game_load_count.setText("下载：678万+");
			}else{
				img_ts_game_detail.setImageResource(R.drawable.mb_game_detail);
				txt_game_load_count.setText("下载：685万+");
			}
			
			gameName =  gameBean.getGameName();
			
			txt_title.setText(gameName);
			
			game_icon.setImageResource(gameBean.getIcon_id());
			txt_game_name.setText(gameName);
			txt_game_type.setText(gameBean.getGameType());
			txt_game_size.setText("大小 :" + gameBean.getGameSize());
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showTabLayout() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_img:{
			finish();
			break;
		}
		}
	}
	
	/**
	 * Builds a new fragment for each position and gives every one the same game arguments, which
	 * the tab fragments read in their initView.
	 */
	public class GameDetailPagerAdapter extends FragmentPagerAdapter{
		String parentId;
		private List<CommodityType.ChildType> childTypes;
		public GameDetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if(position==0){
				fragment =  new GameDetailFragment();
			}else if(position == 1){
				fragment =  new GameGiftFragment();
			}else if(position == 2){
				fragment =  new GameStrategyFragment();
			}else if(position == 3){
				fragment =  new GameCommentFragment();
			}
			Bundle bundle = new Bundle();
			// These keys must match what GameDetailFragment and GameCommentFragment read back:
			// gameid, status, packageName and url.
			bundle.putInt("gameid",gameBean.getGameId());
			bundle.putInt("status",gameBean.getGameStatus());
			bundle.putString("packageName", gameBean.getGamePackageName());
			bundle.putString("url", gameBean.getLoad_url());
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside TITLE; with getCount equal to TITLE.length,
			// positions 0 to 3 map to themselves.
			return TITLE[position % TITLE.length];
		}
	
	}

}

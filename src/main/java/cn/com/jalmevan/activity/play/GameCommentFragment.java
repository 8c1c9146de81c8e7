/*
 * Shows three hard-coded comments for a game in a ListView, choosing one of two comment sets by
 * the gameid argument. initView reads that argument, binds the list and creates the adapter over
 * the shared commentBeans list. Loading waits for onDisplay, which fills the list only when the
 * base class flags say the fragment is visible and prepared and the list is still empty. The
 * chosen init method appends its comments to commentBeans and then tells the adapter to redraw.
 */
package cn.com.jalmevan.activity.play;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GameCommentListAdapter;
import cn.com.jalmevan.activity.beans.GameCommentBean;

import java.util.ArrayList;

public class GameCommentFragment extends BaseFragment {
	private int gameId;
	private ListView game_comment_list;
	private GameCommentListAdapter listAdapter;
	/**
	 * The adapter holds this same list, so entries added here appear once notifyDataSetChanged is
	 * called, and its size doubles as the already-loaded check in onDisplay.
	 */
	private ArrayList<GameCommentBean> commentBeans = new ArrayList<GameCommentBean>();
	@Override
	public void initView(View view) {
		// Reads the key that GameDetailActivity's pager adapter puts into every tab's arguments;
		// Bundle.getInt yields 0 when the key is missing.
		gameId = getArguments().getInt("gameid");
		game_comment_list = (ListView) view.findViewById(R.id.game_comment_list);
		listAdapter = new GameCommentListAdapter(getActivity(), commentBeans);
		game_comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		game_comment_list.setAdapter(listAdapter);
	}
	
	private void initData() {
		// Only gameId 1 gets the first comment set; every other value, including 0 from a missing
		// argument, gets the second.
		if(gameId ==1){
			initTSData();
		}else{
			initMBData();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_game_comment_list;
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDisplay() {
		/**
		 * 可见且已准备好、尚无数据时才加载评论
		 */
		if (isVisiable && isPrepared && commentBeans.size() == 0) {
			// Because of the size check, showing the tab a second time does not append the same
			// three comments again, so the list keeps three rows.
			initData();
		}
	}

	@Override
	public void onResumeplay() {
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
	
	/**
	 * Appends rather than replaces, so it relies on the empty-list check in onDisplay to keep
	 * comments from being duplicated.
	 */
	private void initTSData(){
		GameCommentBean mbbean1 = new GameCommentBean();
		mbbean1.setCommentId(1);
		mbbean1.setTitle("为啥女妖精都想推唐僧");
		mbbean1.setContent("人妖殊途啊，女施主这是何必呢！不过想想八戒太肥，沙僧大叔，悟空嘛毛猴子一只，只有唐僧一表人才，欲擒故纵。。");
		mbbean1.setAuther("伤不起");
		mbbean1.setTime("2015年9月19日");
		mbbean1.setStar(4);
		commentBeans.add(mbbean1);
		
		GameCommentBean mbbean2 = new GameCommentBean();
		mbbean2.setCommentId(2);
		mbbean2.setTitle("玩到这个点我也是醉了");
		mbbean2.setContent("本来只是看到画面挺Q的，随便玩玩打发时间。没想到根本停不下来，连战5个小时了。赞一个。");
		mbbean2.setAuther("灰机和小辣椒");
		mbbean2.setTime("2015年9月18日");
		mbbean2.setStar(5);
		commentBeans.add(mbbean2);
		
		GameCommentBean mbbean3 = new GameCommentBean();
		mbbean3.setCommentId(3);
		mbbean3.setTitle("磨人的小妖精");
		mbbean3.setContent("自从收了小妖精，我的主力队员智商都高了不少，比以前勇猛多了。话说这缘分系统谁设定的，真是花样虐狗/(ㄒoㄒ)/~");
		mbbean3.setAuther("小骨");
		mbbean3.setTime("2015年9月18日");
		mbbean3.setStar(5);
		commentBeans.add(mbbean3);
		// Called once after all three adds, so the list redraws a single time with the full set.
		listAdapter.notifyDataSetChanged();
	}
	private void initMBData(){
		GameCommentBean mbbean1 = new GameCommentBean();
		mbbean1.setCommentId(1);
		mbbean1.setTitle("老玩家前来报到");
		mbbean1.setContent("作为一个moba老玩家，终于可以在手机上玩了，想想还有点小激动呢。哪天这个游戏出名了，我就成元老了。");
		mbbean1.setAuther("yang夕");
		mbbean1.setTime("2015年9月20日");
		mbbean1.setStar(4);
		commentBeans.add(mbbean1);
		
		GameCommentBean mbbean2 = new GameCommentBean();
		mbbean2.setCommentId(2);
		mbbean2.setTitle("看好灵魂歌姬！");
		mbbean2.setContent("人美腿长，战力高，萌妹子什么的最有爱了。就选你了，萌萌哒。");
		mbbean2.setAuther("Alisa");
		mbbean2.setTime("2015年9月19日");
		mbbean2.setStar(5);
		commentBeans.add(mbbean2);
		
		GameCommentBean mbbean3 = new GameCommentBean();
		mbbean3.setCommentId(3);
		mbbean3.setTitle("百度贴吧欢迎您");
		mbbean3.setContent("不管是大神，还是小白菜鸟，一视同仁，只要你来。快来抱团一起刷刷刷~~");
		mbbean3.setAuther("且听风吟");
		mbbean3.setTime("2015年9月18日");
		mbbean3.setStar(5);
		commentBeans.add(mbbean3);
		listAdapter.notifyDataSetChanged();
	}
}

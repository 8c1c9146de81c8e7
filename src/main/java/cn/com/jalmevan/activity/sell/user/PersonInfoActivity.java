/*
 * Shows one user's space: a profile header followed by a paged pull-to-refresh list of goods,
 * either published or favorited. setupViews builds the views and requests the profile; only when
 * that succeeds are the header filled, the tab handler attached and the first page of goods
 * requested. Header tab switches go through the handler, which resets to page 1 and picks the
 * other endpoint. Pull down reloads page 1 and pull up fetches the next page. The profile's avatar
 * and nickname are copied into every list item.
 */
package cn.com.jalmevan.activity.sell.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.sell.adapter.SellHomeAdapter;
import cn.com.jalmevan.activity.sell.beans.SellHomeBean;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class PersonInfoActivity extends BasicActivity implements
		View.OnClickListener
{

	private PullToRefreshListView listview;
	private SellHomeAdapter adapter;

	private BitmapUtils bitmapUtils;

	private PersonHeadView headview;

	private LoadingView loadingview;
	private SellTopView topview;

	/**
	 * 1-based page; pull-up increments it before the request, and a failed request decrements it
	 * again.
	 */
	private int pageNO = 1;

	/**
	 * Empty until the profile loads; copied into each goods item after every page.
	 */
	private String avatar = "";
	private String nickname = "";

	private String personID;
	// 是否是显示我发布的商品
	private boolean isMyGoods = true;

	private ArrayList<SellHomeBean> list = new ArrayList<SellHomeBean>();

	/**
	 * The uid goes under the key "uid", which onInitParams reads back.
	 */
	public static void show(Activity activity, String uid)
	{
		Intent intent = new Intent(activity, PersonInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle)
	{
		// The intent must carry a uid, because setupViews calls equals on personID.
		personID = bundle.getString("uid");
	}

	TextView empty;

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.sell_person_info_layout);

		empty = (TextView) findViewById(R.id.empty);

		topview = (SellTopView) findViewById(R.id.topview);
		topview.setAppTitle("个人空间");

		topview.getRightImg().setImageResource(R.drawable.person_talk_icon);

		topview.getRightImg().setOnClickListener(this);

		bitmapUtils = new BitmapUtils(this);
		listview = (PullToRefreshListView) findViewById(R.id.listview);

		headview = new PersonHeadView(this);
		// Added as a list header, so the profile scrolls together with the goods.
		listview.getRefreshableView().addHeaderView(headview);

		listview.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));

		adapter = new SellHomeAdapter(this, bitmapUtils);

		// Viewing one's own profile switches the tab labels.
		if (personID.equals(PersonSharePreference.getUserID()))
		{
			headview.setSelf();
		}

		listview.setAdapter(adapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				// Page 1 makes the success callback clear the list before adding the items.
				pageNO = 1;
				getMyGoodsTask();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				pageNO++;
				getMyGoodsTask();
			}

		});
		// Goods are not requested here; the profile success callback starts the first page, so
		// avatar and nickname are known by then.
		getUserInfoTask();
	}

	@Override
	protected void initView()
	{
		loadingview = (LoadingView) findViewById(R.id.loadingview);
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Retry re-requests the current page in the current mode.
				getMyGoodsTask();
			}
		});
	}

	/**
	 * @Description 获取我发布或者我收藏的商品
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		// dispatchMessage is overridden rather than handleMessage, so the header's direct call
		// runs this at once. what 1 selects published goods and any other value selects favorites.
		// The list is emptied first, so the old tab's items disappear before the new ones arrive.
		@Override
		public void dispatchMessage(Message msg)
		{
			pageNO = 1;
			if (msg.what == 1)
			{
				isMyGoods = true;
			}
			else
			{
				isMyGoods = false;
			}
			list.clear();
			adapter.setData(list);
			getMyGoodsTask();
		}
	};

	/**
	 * @Description: 获取发布或收藏的商品列表
	 */
	private void getMyGoodsTask()
	{
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("uid", personID);
			obj.put("page", pageNO);
			// The token is encrypted before sending; exceptions while building the body are
			// swallowed, so the request still goes out with whatever fields were put.
			obj.put("login_token",
					AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
							"AES_KEY_PLACEHOLDER"));
		}
		catch (Exception e1)
		{
		}
		String url = Constants.URL_PUBLISH_REQUEST;
		if (!isMyGoods)
		{
			url = Constants.URL_SELL_MY_INTEREST;
		}
		VolleyTask task = new VolleyTask(url);
		task.initPOST(obj, true, new DataTaskListener()
		{

			@Override
			public void success(String data)
			{
				try
				{
					JSONObject obj = new JSONObject(data);
					// Page 1 replaces the list and later pages append: two pages of 10 items each
					// give 20 items.
					if (pageNO == 1)
					{
						list.clear();
						adapter.setData(list);
					}
					@SuppressWarnings("unchecked")
					ArrayList<SellHomeBean> items = new ObjectMapper()
							.readValue(obj.getString("data"),
									new TypeReference<ArrayList<SellHomeBean>>()
									{
									});

					list.addAll(items);
					// Each item, including items from earlier pages, is stamped again with the
					// profile's avatar and nickname.
					for (int i = 0; i < list.size(); i++)
					{
						SellHomeBean b = list.get(i);
						b.setAvatar(avatar);
						b.setNickname(nickname);
					}
					adapter.setData(list);
					loadingview.hidden();
				}
				catch (Exception e)
				{
					// On a parse failure the message appears on the loading view; the refresh is
					// still completed below.
					loadingview.setLoadingResult("数据获取失败");
					e.printStackTrace();
				}
				listview.onRefreshComplete();
				// Mode BOTH re-enables pulling in both directions after every response.
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}

			@Override
			public void fail(VolleyTaskError error)
			{
				// Undoes the pull-up increment: from 2, pulling up makes 3, and a failure returns
				// it to 2, so the next pull retries page 3; page 1 never drops below 1.
				if (pageNO > 1)
				{
					pageNO--;
				}
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
				Tips.showTips(PersonInfoActivity.this, error.getMessage());
				loadingview.hidden();
			}
		});
	}

	/**
	 * @Description: 获取个人信息
	 */
	private void getUserInfoTask()
	{
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("uid", personID);
		}
		catch (Exception e1)
		{
		}
		VolleyTask task = new VolleyTask(Constants.USER_OTHERINFO);
		task.initPOST(obj, new DataTaskListener()
		{

			@Override
			public void success(String data)
			{
				try
				{

					// The whole response is parsed as a UserBean, unlike goods, which sit under
					// "data"; the handler is attached only here, so tab clicks before the profile
					// loads send nothing.
					UserBean user = new ObjectMapper().readValue(data,
							UserBean.class);
					if (user != null)
					{
						headview.setValue(user.getNickname(),
								user.getEnounce(), user.getAvatar());
						headview.setHandler(handler);
						avatar = user.getAvatar();
						nickname = user.getNickname();
						getMyGoodsTask();
					}
				}
				catch (Exception e)
				{
					// A parse failure, like a request failure, hides the list and shows the empty
					// view instead.
					e.printStackTrace();
					loadingview.hidden();
					listview.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void fail(VolleyTaskError error)
			{
				loadingview.hidden();
				listview.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		if (v == topview.getRightImg())
		{
			// Chat is refused when the viewed uid is the logged-in user's own; otherwise it opens
			// with personID.
			if(PersonSharePreference.getUserID().equals(personID))
			{
				Tips.showTips(this, "不能和自己聊天");
			}
			else 
			{
				ChatActivity.Show(this, personID);
			}
		}
	}
}

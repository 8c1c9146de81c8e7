/*
 * Shows a channel's page: a collapsing header with avatar, name, counts and up to three fan
 * avatars above a tab pager whose content fragments come from PgcFragmentAdapter. Opening the
 * screen or pulling down runs refreshData. Until the channel detail has loaded once, refreshData
 * fetches that detail and the category list, and the presenter answers through
 * showPgcCategoryList. Every refresh also re-checks channel authorization after a one-second
 * delay. That result sets isAdmin and publishState, which decide whether the publish button shows,
 * which editor it opens, and the admin flag passed to the menu dialog and child pages. Follow,
 * publish and edit results return through onClick and onActivityResult and trigger targeted
 * refreshes of the header or pages.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.PgcCategoryBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.contract.PgcContract;
import cn.com.jalmevan.community.newVersion.officialAccounts.contract.PgcPresenter;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.NoScroolViewPager;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PgcChannelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, PgcContract.IView {
	private TextView tvTitle, tvName;
	private ImageView ivBg, ivHead;
	private View tvFollow, tvAction;
	private SwipeRefreshLayout swipeRefreshLayout;
	private AppBarLayout appBarLayout;
	private TabLayout tabLayout;
	private NoScroolViewPager viewPager;
	/**
	 * Fan avatar slots, filled in reverse: civ3 shows the first fan and civ1 the third.
	 */
	private CircleImageView civ1, civ2, civ3;
	private TextView tvFoolowNum, tvPostNum;
	private ImageButton ibMore;

	/**
	 * Created on the first tap of the more button and reused after that; updateAuth keeps its
	 * admin flag current.
	 */
	private ChannelMenuDialog channelMenuDialog;

	private PgcFragmentAdapter pgcContentAdapter;
	private PgcContract.IPresenter pgcPresenter;
	private String channelId;
	private boolean isAdmin;
	private boolean refreshAuth = true;
	private ChannelInfoBean channelInfoBean;
	/**
	 * 0 means no publish right, and it is also the value while an authorization check is pending.
	 * Otherwise it holds PUBLISH_LONG or PUBLISH_NORMAL, which only doRequestAuth sets.
	 */
	private int publishState;
	static final int PUBLISH_LONG = 1;
	static final int PUBLISH_NORMAL = 2;

	public String getChannelId() {
		return channelId;
	}

	public ChannelInfoBean getChannelInfoBean() {
		return channelInfoBean;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// A "channel_" prefix is removed so requests get the bare id, e.g. "channel_42" becomes
		// "42".
		channelId = getIntent().getStringExtra("key-id");
		if (channelId != null) {
			channelId = channelId.replace("channel_", "");
		}
		setContentView(R.layout.community_fragment_pgc_new);
		// The presenter must exist before the refresh that initView schedules reaches
		// getPgcCategoryList.
		pgcPresenter = new PgcPresenter(this);
		initView();
	}

	@Override
	protected Fragment getFragment() {
		return null;
	}


	protected void initView() {
		tvFollow = findViewById(R.id.tvFollow);
		tvAction = findViewById(R.id.tvAction);
		ivBg = findViewById(R.id.ivBg);
		ivHead = findViewById(R.id.ivHead);
		tvName = findViewById(R.id.tvName);
		tvTitle = findViewById(R.id.tvTitle);
		tvFoolowNum = findViewById(R.id.tvFoolowNum);
		tvPostNum = findViewById(R.id.tvPostNum);
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		appBarLayout = findViewById(R.id.appBarLayout);
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);
		civ1 = findViewById(R.id.civ1);
		civ2 = findViewById(R.id.civ2);
		civ3 = findViewById(R.id.civ3);
		ibMore = findViewById(R.id.ibMore);

		tvAction.setOnClickListener(this);
		findViewById(R.id.ibBack).setOnClickListener(this);
		ibMore.setOnClickListener(this);
		findViewById(R.id.toFansList).setOnClickListener(this);
		findViewById(R.id.viewToChannel).setOnClickListener(this);
		tvFollow.setOnClickListener(this);

		// Pull-to-refresh is enabled only at offset 0, when the header is fully expanded, so a
		// drag while collapsed moves the header instead of starting a refresh.
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			int lastY = 0;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (verticalOffset >= 0) {
					swipeRefreshLayout.setEnabled(true);
					ivBg.setTranslationY(0);
				} else {
					swipeRefreshLayout.setEnabled(false);
					// Parallax on the background, kept at 30% of the collapse offset, e.g.
					// offset -100 places ivBg -30 px from its resting position.
					ivBg.setTranslationY((int) (verticalOffset * 0.3f));
				}
			}
		});

		// The adapter reference is kept because later lookups of created fragments and user types
		// go through it.
		viewPager.setAdapter(pgcContentAdapter = new PgcFragmentAdapter(this, getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setupWithViewPager(viewPager);
		// Each tab gets a custom layout, and that view gets its own click listener selecting the
		// matching page; index is a per-iteration copy of i for the listener.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tabAt = tabLayout.getTabAt(i);
			tabAt.setCustomView(R.layout.bbs_layout_item_pgc_tab);
			int index = i;
			tabAt.getCustomView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
		}
		swipeRefreshLayout.setOnRefreshListener(this);
		// Posted so it runs after layout, when the refreshing indicator that refreshData turns on
		// can be shown.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshData(0);
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Switching pages stops any refresh spinner, since the refresh belonged to the
				// previous page.
				swipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Shows the loading placeholder until requestDetail returns.
		updateChannelView(null);
	}

	/**
	 * Turns the spinner on, then either loads detail and categories or, once detail exists, turns
	 * it straight off. Authorization is re-checked either way, and only the page at position is
	 * refreshed, provided it is already a created PgcChildFragment.
	 */
	private void refreshData(int position) {
		swipeRefreshLayout.setRefreshing(true);
		if (channelInfoBean == null) {
			requestDetail();
			pgcPresenter.getPgcCategoryList();
		} else {
			overRefresh();
		}
		requestAuth();
		if (pgcContentAdapter.getExistFragment(position) instanceof PgcChildFragment) {
			((PgcChildFragment) pgcContentAdapter.getExistFragment(position)).refresh();
		}
	}

	public void overRefresh() {
		swipeRefreshLayout.setRefreshing(false);
		swipeRefreshLayout.setEnabled(true);
	}

	@Override
	public void onRefresh() {
		refreshData(viewPager.getCurrentItem());
	}

	/**
	 * A null argument becomes a bean whose name is the loading text, so the header always has
	 * something to bind. Counts go through NumberUtils formatting, and the follow button shows
	 * only while the user is not following.
	 */
	private void updateChannelView(ChannelInfoBean channelInfoBean) {
		if (channelInfoBean == null) {
			channelInfoBean = new ChannelInfoBean();
			channelInfoBean.setName("加载中...");
		}
		LoadImgUtils.loadImage(ivHead, channelInfoBean.getAvatar());
		LoadImgUtils.loadImgRelay(ivBg, channelInfoBean.getAvatar());
		NoNullUtils.setText(tvName, channelInfoBean.getName());
		NoNullUtils.setText(tvFoolowNum, "关注人数 " + NumberUtils.getFormatNumber(channelInfoBean.getFollowCt()));
		NoNullUtils.setText(tvPostNum, "帖子数 " + NumberUtils.getFormatNumber(channelInfoBean.getPublishCt()));

		NoNullUtils.setVisible(tvFollow, !channelInfoBean.isCstFollow());

		NoNullUtils.setText(tvTitle, channelInfoBean.getDesc());

		// With no fan list the method returns here, which also skips the related-channels refresh
		// below.
		List<UserBean3> fans = channelInfoBean.getFans();
		if (fans == null) {
			return;
		}
		UserBean3 bean = null;
		// Only the first three fans are shown; a fourth entry hits the break. Each avatar gets a
		// listener that opens that fan's user page.
		for (int i = 0; i < fans.size(); i++) {
			bean = fans.get(i);
			if (i == 0) {
				LoadImgUtils.loadAvatar(civ3, bean.getAvatar(), bean.getUserId());
				civ3.setOnClickListener(new UserClick(bean, this));
			} else if (i == 1) {
				LoadImgUtils.loadAvatar(civ2, bean.getAvatar(), bean.getUserId());
				civ2.setOnClickListener(new UserClick(bean, this));
			} else if (i == 2) {
				LoadImgUtils.loadAvatar(civ1, bean.getAvatar(), bean.getUserId());
				civ1.setOnClickListener(new UserClick(bean, this));
			} else {
				break;
			}
		}
		// The third page is refreshed only if it exists and is a RelatedChannelsFragment, so it
		// follows the newly bound channel.
		if (pgcContentAdapter.getExistFragment(2) != null
				&& pgcContentAdapter.getExistFragment(2) instanceof RelatedChannelsFragment) {
			((RelatedChannelsFragment) pgcContentAdapter.getExistFragment(2)).refresh();
		}
	}


	@Override
	public void showPgcCategoryList(List<PgcCategoryBean> list) {
		// Presenter callback: rebuilds the page fragments from the categories and notifies the
		// pager, which then recreates its pages.
		pgcContentAdapter.initFragmentList(list);
		pgcContentAdapter.notifyDataSetChanged();
	}

	/**
	 * On success the bean is stored, which makes later refreshes skip this request, and the header
	 * is rebound. On failure the header shows the failure name and a warning appears.
	 */
	protected void requestDetail() {
		NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelDetail(channelId),
				new RequestListner<ChannelInfoBean>(ChannelInfoBean.class) {
					@Override
					public boolean onSuccess(ChannelInfoBean channelInfoBean) throws Exception {
						PgcChannelActivity.this.channelInfoBean = channelInfoBean;
						updateChannelView(channelInfoBean);
						overRefresh();
						return super.onSuccess(channelInfoBean);
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						if (!e.isSuccess()) {
							ChannelInfoBean bean = new ChannelInfoBean();
							bean.setName("获取失败");
							updateChannelView(bean);
							AlyToast.showWarningToast("获取频道详情失败");
						}

					}
				});
	}


	private void requestAuth() {
		publishState = 0;
		// 延迟一秒再请求权限
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doRequestAuth();
			}
		}, 1000);
	}

	/**
	 * Uses the request helper from the community package, not the newVersion one used by the other
	 * calls.
	 */
	private void doRequestAuth() {
		NetInterfaceFactory.getNetInterface().doRequest(
				cn.com.jalmevan.community.CommunityRequestUtils.getBbsChannelAuth(channelId),
				new RequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
					@Override
					public boolean onSuccess(ChannelAuthorizationInfoBean channelAuthorizationInfoBean) throws Exception {
						refreshAuth = false;
						isAdmin = channelAuthorizationInfoBean.isAdmin();
						updateAuth();

						boolean publishAuth = channelAuthorizationInfoBean.isPublishAuth();
						// Admins get the long-post editor only with publish rights; other users
						// get the normal editor only when the response allows normal posts in this
						// channel. In every other case publishState stays 0.
						if (isAdmin) {
							if (publishAuth) {
								publishState = PUBLISH_LONG;
							}
						} else {
							if (channelAuthorizationInfoBean.havePublishNormalInPgc()) {
								publishState = PUBLISH_NORMAL;
							}
						}
						return super.onSuccess(channelAuthorizationInfoBean);
					}

					@Override
					public void onEnd(ResultMessage e) {
						// Runs on failure too, and requestAuth has already reset publishState to
						// 0, so a failed check hides the publish button.
						NoNullUtils.setVisible(tvAction, publishState > 0);
						super.onEnd(e);
					}
				});
	}

	private Fragment getCurrentIndexFragment() {
		return pgcContentAdapter.getExistFragment(viewPager.getCurrentItem());
	}

	/**
	 * The current page's fragment is cast to IBaseView so the listener can show its dialog through
	 * that page.
	 */
	private void followChannel() {
		NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsFollowChannel(channelId, 1),
				new BaseDialogRequestLisenter<String>((IBaseView) getCurrentIndexFragment(), String.class) {
					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						if (e.isSuccess()) {
							AlyToast.show("关注成功");
							if (channelInfoBean != null) {
								channelInfoBean.setFollowFlag(1);
							}
							// Authorization is asked for again, since following can change what
							// the user may publish.
							requestAuth();
							NoNullUtils.setVisible(tvFollow, false);

							View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bbs_pgc_follow_pop, null);
							mPopupWindow = new PopupWindow(view,
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT, true);
							mPopupWindow.setTouchable(true);
							mPopupWindow.setOutsideTouchable(true);

							mPopupWindow.getContentView().setFocusableInTouchMode(true);
							mPopupWindow.getContentView().setFocusable(true);

							// 设置点击窗口外边窗口消失
							mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
							// Anchored under the more button and raised by 50 px.
							mPopupWindow.showAsDropDown(ibMore, 0, -50);

						} else {
							AlyToast.show(e.getMessage());
						}
					}
				});
	}

	/**
	 * Pushes isAdmin to the menu dialog, if one was created, and to every created
	 * PgcChildFragment; pages created later are not reached here.
	 */
	private void updateAuth() {
		if (channelMenuDialog != null) {
			channelMenuDialog.setAdmin(isAdmin);
		}

		for (Fragment fragment : pgcContentAdapter.getExistFragments()) {
			if (fragment instanceof PgcChildFragment) {
				((PgcChildFragment) fragment).setAdmin(isAdmin);
			}
		}
	}

	private PopupWindow mPopupWindow;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Non-admins always publish with user type 2, while admins use the type of the current
		// page. With publishState 0, for example during a pending check, the tap does nothing.
		if (id == R.id.tvAction) {
			//发布
			if (publishState == PUBLISH_LONG) {
				int userType = pgcContentAdapter.getUserTypeByItem(viewPager.getCurrentItem());
				if (!isAdmin) {
					userType = 2;
				}
				JumpUtils.toReleaseLongPostFragment(this, channelId, userType);
			} else if (publishState == PUBLISH_NORMAL) {
				int userType = pgcContentAdapter.getUserTypeByItem(viewPager.getCurrentItem());
				if (!isAdmin) {
					userType = 2;
				}
				JumpUtils.toBbsReleasePostFromPgcActivity(this, channelId, userType);
			}
		} else if (id == R.id.ibBack) {
			onBackPressed();
		} else if (id == R.id.ibMore) {
			if (channelInfoBean == null) {
				AlyToast.showWarningToast("未获取频道信息");
				return;
			}
			// The dialog is built once with the bean and admin flag of that moment and then only
			// shown again.
			if (channelMenuDialog == null) {
				channelMenuDialog = new ChannelMenuDialog(this, channelInfoBean, isAdmin);
				channelMenuDialog.setLocationWithView(v, Gravity.BOTTOM, 0, 20);
			}
			channelMenuDialog.show();
		} else if (id == R.id.tvFollow) {
			// Users who are not logged in go to login instead of following.
			if (Constant.isLogin) {
				followChannel();
			} else {
				JumpUtils.toLoginActivity(this);
			}
		} else if (id == R.id.toFansList) {
			JumpUtils.toChannelFansList(this, channelId);
		} else if (id == R.id.viewToChannel) {
			// Ignored until the detail has loaded.
			if (channelInfoBean != null) {
				ChannelDetailFragment.toChannelDetailFragment(this, channelInfoBean, isAdmin, false, "公众号详情");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped before any request code is examined.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 830:
				if (data == null) {
					return;
				}
				// Refreshes page 1. A non-admin is then moved to the page with user type 2, if the
				// adapter has one.
				updateFromRelase(1);
				if (!isAdmin && pgcContentAdapter.getFragmentByUserType(2) != -1) {
					viewPager.setCurrentItem(pgcContentAdapter.getFragmentByUserType(2));
				}
				break;
			// Same as above but for page 0, and it does not require result data.
			case JumpUtils.UC_POST_LONG_DIARY_FRAGMENT:
				updateFromRelase(0);
				if (!isAdmin && pgcContentAdapter.getFragmentByUserType(2) != -1) {
					viewPager.setCurrentItem(pgcContentAdapter.getFragmentByUserType(2));
				}
				break;
			case 820:
			case 821:
				//编辑频道信息
				if (data != null) {
					// The returned bean replaces the stored one and is rebound before
					// authorization is checked again.
					ChannelInfoBean parcelable = (ChannelInfoBean) data.getExtras().getParcelable("key-bean");
					if (parcelable != null) {
						channelInfoBean = parcelable;
						updateChannelView(parcelable);
					}
					requestAuth();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Does nothing if that page was never created. If it is the visible page, the full refreshData
	 * runs, spinner and authorization included; otherwise every created child page is refreshed.
	 */
	private void updateFromRelase(int position) {
		if (pgcContentAdapter.getExistFragment(position) == null) {
			return;
		}

		if (viewPager.getCurrentItem() == position) {
			refreshData(position);

		} else {
			refreshChildFragment();
		}
	}

	private void refreshChildFragment() {
		for (Fragment fragment : pgcContentAdapter.getExistFragments()) {
			if (fragment instanceof PgcChildFragment) {
				((PgcChildFragment) fragment).refresh();
			}
		}
	}

	/**
	 * Static, so it keeps only the fan and the activity passed in.
	 */
	private static class UserClick implements View.OnClickListener {
		private final UserBean3 userBean3;
		private final Activity activity;

		private UserClick(UserBean3 userBean3, Activity activity) {
			this.userBean3 = userBean3;

			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			JumpUtils.toOtherUserCenterActivity111(activity, userBean3);
		}
	}
}

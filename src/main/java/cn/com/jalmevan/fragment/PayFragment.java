/*
 * Hosts four child pages (home, cart, seckill and user info) in one frame and switches between
 * them when the bottom item view posts a message with the page index. Pages 2 and 3 open only
 * after a login check, with the login screen shown first when needed. Each child is created on
 * first use, then hidden and shown rather than replaced, so its state survives switches. The class
 * also totals the two carts for the bottom badge, and can move to page 3 from another thread by
 * polling until this fragment and then the user page are resumed.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.fragment.seckill.SeckillFragment;
import cn.com.jalmevan.fragment.view.PayFragmentItemView;

import java.util.HashMap;
import java.util.Map;

public class PayFragment extends Fragment implements View.OnClickListener {

	private View view;

	private PayHomeFragment payHomeFragment;
	private PayShopcarFragment payShopcarFragment;
	private UserInfoFragment payMyFragment;
	private SeckillFragment seckillFragment;
	private PayFragmentItemView itemView;
	FragmentTransaction transaction;

	@SuppressLint("HandlerLeak")
	private Handler payFragmentHandler = new Handler() {

		@Override
		public void handleMessage(Message msgs) {
			final int index = msgs.what;
			// 秒杀与我的页面需要登录
			if (index == 3 || index == 2) {
				if (PersonSharePreference.isLogin()) {
					switchPage(index);
				} else {
					// The index is final, so the callback can still switch to the requested page
					// once login succeeds; if login never succeeds, the page does not change.
					LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

						@Override
						public void success() {

							switchPage(index);
						}
					});
				}
			} else {
				switchPage(index);
			}
		};
	};

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout params from the XML are not applied to a
		// container here.
		view = inflater.inflate(R.layout.fragment_pay, null);
		initView();
		return view;
	}

	private void initView() {
		itemView = (PayFragmentItemView) view.findViewById(R.id.payfragment_itemView);
		itemView.setHandler(payFragmentHandler);
		// Page 0 is shown first, so the home fragment always exists after the view is created.
		switchPage(0);
	}

	@Override
	public void onClick(View v) {
	}

	public void setBotGoodsNum(int num) {
		itemView.setGoodsNum(num);

	}

	/**
	 * The badge shows every unit in both carts, selected or not; e.g. 3 regular and 2 tbox units
	 * give 5.
	 */
	public void setBotGoodsNum() {
		Map<String, Object> map = getShopcarData(null);
		Map<String, Object> tboxMap = getTboxShopcarData();
		// The map holds an Integer here, so toString and parseInt just unwrap it.
		int all_count = Integer.parseInt(map.get("all_count").toString());
		int tbox_all_count = Integer.parseInt(tboxMap.get("all_count").toString());
		itemView.setGoodsNum(all_count + tbox_all_count);

	}

	public void updataHomeList() {
		// Assumes page 0 has been shown; initView does this when the view is created.
		payHomeFragment.updateListView();
	}

	public void setOnSelectSchoolBack() {
		if (payHomeFragment != null) {
			payHomeFragment.setOnSelectSchoolBack();
		}
	}

	// 统计购物车商品数量与选中金额，并更新全选图标
	public Map<String, Object> getShopcarData(ImageView iv) {
		Map<String, Object> map = new HashMap<String, Object>();
		int all_count = 0;
		int select_count = 0;
		double price = 0;
		map.put("selectAll", false);
		try {
			for (String key : ProjectDataManage.getInstance().getListGoods().keySet()) {
				GoodsListBean.GoodsBean goodsBean = ProjectDataManage.getInstance().getListGoods().get(key);
				all_count += goodsBean.getGoodsCount();
				if (goodsBean.isIs_shopping_car()) {
					select_count += goodsBean.getGoodsCount();
					if (goodsBean.getPrice() != null) {
						// A price string that is not a number throws into the catch below, and the
						// totals gathered so far are returned.
						double d_price = Double.parseDouble(goodsBean.getPrice());
						price += (double) goodsBean.getGoodsCount() * d_price;
					}
				} else {
					if (iv != null) {
						iv.setImageResource(R.drawable.choose_nomal);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (all_count == select_count && iv != null) {
			iv.setImageResource(R.drawable.choose_focus);
			map.put("selectAll", true);
		}
		map.put("all_count", all_count);
		map.put("select_count", select_count);
		map.put("price", price);
		return map;
	}

	/**
	 * Same totals for the tbox cart, using the checked flag and buy_num; it returns no selectAll
	 * entry and changes no icon.
	 */
	public Map<String, Object> getTboxShopcarData() {
		Map<String, Object> map = new HashMap<String, Object>();
		int tbox_all_count = 0;
		int tbox_select_count = 0;
		double tboxAllprice = 0;
		try {
			for (String key : TboxDataCenter.getInstance().getTboxListGoods().keySet()) {
				TBoxGoodsBean goodsBean = TboxDataCenter.getInstance().getTboxListGoods().get(key);
				tbox_all_count += goodsBean.getBuy_num();
				if (goodsBean.isChecked()) {
					tbox_select_count += goodsBean.getBuy_num();
					if (0 != goodsBean.getPrice()) {
						tboxAllprice += goodsBean.getPrice() * goodsBean.getBuy_num();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("all_count", tbox_all_count);
		map.put("select_count", tbox_select_count);
		map.put("price", tboxAllprice);

		return map;
	}

	/**
	 * Highlights the index in the item view, hides every page created so far, then adds or shows
	 * only the requested one in a single transaction. An index outside 0 to 3 leaves all pages
	 * hidden.
	 */
	public void switchPage(int index) {
		itemView.setDefaultView(index);
		transaction = getChildFragmentManager().beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			if (payHomeFragment == null) {
				payHomeFragment = new PayHomeFragment();
				transaction.add(R.id.pay_frame, payHomeFragment);
			} else {
				transaction.show(payHomeFragment);
			}
			break;
		case 1:
			if (payShopcarFragment == null) {
				payShopcarFragment = new PayShopcarFragment();
				transaction.add(R.id.pay_frame, payShopcarFragment);
			} else {
				transaction.show(payShopcarFragment);
			}
			break;
		case 2:
			if (seckillFragment == null) {
				seckillFragment = new SeckillFragment();
				transaction.add(R.id.pay_frame, seckillFragment);
			} else {
				transaction.show(seckillFragment);
			}
			break;
		case 3:
			if (payMyFragment == null) {
				payMyFragment = new UserInfoFragment();
				transaction.add(R.id.pay_frame, payMyFragment);
			} else {
				transaction.show(payMyFragment);
			}
			break;

		}
		// Allowing state loss lets the switch still run after the activity has saved its state, at
		// the cost of losing it on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 跳转到我的出售界面
	 */
	public void switchPageMySellFragment() {
		// Waits up to about one second, checking every millisecond, for this fragment to resume;
		// if it does not, nothing happens.
		final long time = System.currentTimeMillis();
		new Thread() {
			public void run() {
				while (true) {
					if (isResumed()) {
						break;
					}
					if (System.currentTimeMillis() - time > 1000) {
						return;
					}
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The page switch and the style change run on the UI thread, because fragment
				// transactions and view updates must not run on this worker.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						switchPage(3);
						// The transaction from switchPage commits asynchronously, so a second poll
						// waits up to about one second for the user page itself to resume before
						// changing its style.
						new Thread() {
							// This time is taken when the inner thread is constructed, so its
							// one-second limit starts after the page switch.
							final long time = System.currentTimeMillis();

							public void run() {
								while (true) {
									if (payMyFragment != null && payMyFragment.isResumed()) {
										break;
									}
									if (System.currentTimeMillis() - time > 1000) {
										return;
									}
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// False selects the sell style; switchPageMyPayFragment
										// passes true.
										payMyFragment.anotherStyle(false);

									}
								});
							};
						}.start();
					}
				});
			};
		}.start();

	}

	/**
	 * 跳转到另一种样式的我的界面
	 */
	public void switchPageMyPayFragment() {
		final long time = System.currentTimeMillis();
		new Thread() {
			public void run() {
				while (true) {
					if (isResumed()) {
						break;
					}
					if (System.currentTimeMillis() - time > 1000) {
						return;
					}
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						switchPage(3);
						new Thread() {
							final long time = System.currentTimeMillis();

							public void run() {
								while (true) {
									if (payMyFragment != null && payMyFragment.isResumed()) {
										break;
									}
									if (System.currentTimeMillis() - time > 1000) {
										return;
									}
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										payMyFragment.anotherStyle(true);
									}
								});
							};
						}.start();
					}
				});
			};
		}.start();
	}

	/**
	 * Only pages that have already been created are hidden; null fields are skipped.
	 */
	private void hideFragments(FragmentTransaction transaaction) {
		if (payHomeFragment != null) {
			transaaction.hide(payHomeFragment);
		}
		if (payShopcarFragment != null) {
			transaaction.hide(payShopcarFragment);
		}
		if (seckillFragment != null) {
			transaaction.hide(seckillFragment);
		}
		if (payMyFragment != null) {
			transaaction.hide(payMyFragment);
		}
	}

	/**
	 * Commits the removal on a new transaction and clears the field so the next switch to page 3
	 * creates a new instance.
	 */
	public void removeUserInfoFragment() {
		if (payMyFragment != null) {
			getChildFragmentManager().beginTransaction().remove(payMyFragment).commitAllowingStateLoss();
			payMyFragment = null;
		}
	}

}

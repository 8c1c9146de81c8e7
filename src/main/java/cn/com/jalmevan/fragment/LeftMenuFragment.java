/*
 * Builds the side menu: a header with avatar and nickname, a settings link, and a list whose rows
 * come from R.array.birds. MenuAdapter holds the highlighted row index. Row taps move that
 * highlight and ask MainActivity.switchPage to change page, and swtichPage lets outside code move
 * the highlight. Rows 4 and 5, the header and the settings link route through LoginActivity when
 * no one is logged in, acting only inside its success callback.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.setting.SettingActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.ShareManager;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LeftMenuFragment extends Fragment implements View.OnClickListener {
	private View homeView;
	private ImageView headViewIv;
	private TextView nickNameTv;
	private TextView settingTv;
	private ListView menuList;
	private MenuAdapter adapter;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the view is built here. findViewById runs later in onActivityCreated through
		// initView, which relies on homeView being set by then.
		homeView = inflater.inflate(R.layout.fragment_left_list, null);
		return homeView;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		headViewIv = (ImageView) homeView.findViewById(R.id.menu_headview_iv);
		nickNameTv = (TextView) homeView.findViewById(R.id.menu_nickname_tv);
		settingTv = (TextView) homeView.findViewById(R.id.menu_setting_tv);
		menuList = (ListView) homeView.findViewById(R.id.menu_list);
		headViewIv.setOnClickListener(this);
		settingTv.setOnClickListener(this);
		String[] itemNames = getResources()
				.getStringArray(R.array.birds);
		adapter = new MenuAdapter(itemNames, getActivity());
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Position 2 switches the page but leaves the highlight where it was. Position 6
				// only shares the app and neither switches nor highlights.
				if (position == 2) {
					if (getActivity() instanceof MainActivity) {
						MainActivity ra = (MainActivity) getActivity();
						ra.switchPage(position);
					}
				} else if (position == 6) {
					ShareManager.getInstance().shareAppToFriend(getActivity());
				} else if (position == 4 || position == 5) {

					if (!PersonSharePreference.isLogin()) {
						Tips.showTips(getActivity(), "请先登录");
						LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

							@Override
							public void success() {
								// Highlight and page change only inside success. If the callback
								// never fires, the menu keeps its previous row and page.
								adapter.setClickIndex(position);
								if (getActivity() instanceof MainActivity) {
									MainActivity ra = (MainActivity) getActivity();
									ra.switchPage(position);
								}
							}
						});
					} else {
						adapter.setClickIndex(position);
						if (getActivity() instanceof MainActivity) {
							MainActivity ra = (MainActivity) getActivity();
							ra.switchPage(position);
						}
					}

				} else {
					adapter.setClickIndex(position);
					if (getActivity() instanceof MainActivity) {
						MainActivity ra = (MainActivity) getActivity();
						ra.switchPage(position);
					}
				}
			}
		});
		setUserInfo();
	}

	/**
	 * Public, so other code can refresh the header after login state changes. A logged-out user
	 * gets the placeholder text and the default avatar.
	 */
	public void setUserInfo() {
		if (PersonSharePreference.isLogin()) {
			nickNameTv.setText(PersonSharePreference.getUserNickName());
			String headUrl = PersonSharePreference.getUserAvatar();
			if (!headUrl.startsWith("http://") && !headUrl.startsWith("https://")) {
				headUrl = PersonSharePreference.getBaseImagePath() + headUrl;
			}
			ImageLoader.getInstance().displayImage(headUrl,
					headViewIv,
					AppMain.getOpetion(R.drawable.default_userheadview, 100));
		} else {
			nickNameTv.setText("未登录");
			headViewIv.setImageResource(R.drawable.default_userheadview);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_headview_iv:
			if (PersonSharePreference.isLogin()) {
				// Row 1 highlighted sends the header tap to the seller user info, and any other
				// highlighted row sends it to the payer user info.
				if (adapter.getIndex() == 1) {
					if (getActivity() instanceof MainActivity) {
						MainActivity ra = (MainActivity) getActivity();
						ra.goToSellUserInfo();
					}
				} else {
					if (getActivity() instanceof MainActivity) {
						MainActivity ra = (MainActivity) getActivity();
						ra.gotoPayuserInfo();
					}
				}
				
				
			} else {
				LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

					@Override
					public void success() {
						setUserInfo();
					}
				});
			}
			break;
		case R.id.menu_setting_tv:
			if (PersonSharePreference.isLogin()) {
				SettingActivity.show(getActivity());
			} else {
				LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

					@Override
					public void success() {
						setUserInfo();
					}
				});
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Only moves the highlight and redraws, without switching the page itself. It skips the redraw
	 * when the page is already highlighted.
	 */
	public void swtichPage(int page) {
		if (adapter.getIndex() != page) {
			adapter.setIndex(page);
		}

	}

	/**
	 * index starts at 0, so the first row is highlighted before any tap. setClickIndex and
	 * setIndex both store the index and redraw the list.
	 */
	class MenuAdapter extends BaseAdapter {
		private String[] itemName;
		private int index = 0;
		private Context context;

		public MenuAdapter(String[] itemName, Context context) {
			this.itemName = itemName;
			this.context = context;
		}

		public void setClickIndex(int index) {
			this.index = index;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return itemName.length;
		}

		@Override
		public Object getItem(int position) {
			return itemName[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "InflateParams", "Recycle" })
		@Override
		public View getView(final int position, View contentView,
				ViewGroup parent) {
			HolderView holder;
			// A recycled row already carries its HolderView as a tag, so its child views are
			// looked up only when the row is first inflated.
			if (contentView == null) {
				holder = new HolderView();
				contentView = LayoutInflater.from(context).inflate(
						R.layout.menu_list_item, null);
				holder.iconIv = (ImageView) contentView
						.findViewById(R.id.menuitem_iv);
				holder.arrowIv = (ImageView) contentView
						.findViewById(R.id.menuitem_arrow_iv);
				holder.nameTv = (TextView) contentView
						.findViewById(R.id.menuitem_tv);
				contentView.setTag(holder);
			} else {
				holder = (HolderView) contentView.getTag();
			}
			holder.nameTv.setText(itemName[position]);
			// The icon arrays are indexed by the same position as the names from R.array.birds, so
			// their entries must stay in the same order as the menu rows. The selected row uses
			// menulist_img_select, a translucent dark background, a visible arrow and a yellow
			// label.
			if (position == index) {
				contentView.setBackgroundColor(Color.parseColor("#50000000"));
				TypedArray imgs = getResources().obtainTypedArray(
						R.array.menulist_img_select);
				int resId = imgs.getResourceId(position, -1);
				holder.iconIv.setImageResource(resId);
				holder.arrowIv.setVisibility(View.VISIBLE);
				holder.nameTv.setTextColor(Color.parseColor("#fedb43"));
			} else {
				contentView.setBackgroundColor(Color.parseColor("#00000000"));
				TypedArray imgs = getResources().obtainTypedArray(
						R.array.menulist_img);
				int resId = imgs.getResourceId(position, -1);
				holder.iconIv.setImageResource(resId);
				holder.arrowIv.setVisibility(View.GONE);
				holder.nameTv.setTextColor(Color.parseColor("#ffffff"));
			}
			return contentView;
		}

		public void setIndex(int index) {
			this.index = index;
			this.notifyDataSetChanged();
		}

		public int getIndex() {
			return this.index;
		}
	}

	static class HolderView {
		ImageView iconIv;
		ImageView arrowIv;
		TextView nameTv;
	}
}

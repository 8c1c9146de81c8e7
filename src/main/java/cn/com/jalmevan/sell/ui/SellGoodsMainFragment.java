/*
 * Hosts one category's goods list as a child SellGoodsFragment under a title bar with back, search
 * and an area drop-down. initView titles the page from the category id, embeds the list with the
 * same bundle and labels the drop-down from SellCommonCache. Choosing an area in the popup saves
 * it to the cache and makes the list reload through notifTypeChange. Choosing the last row instead
 * starts school selection, and its result in onActivityResult saves the school, reloads the list
 * and posts two EventBus events.
 */
package cn.com.jalmevan.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.sell.adapter.SellCityAdapter;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import org.greenrobot.eventbus.EventBus;

public class SellGoodsMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created lazily on the first toggle and reused after that.
     */
    private SellPopupWindow cityPop;

    private TextView tvTitle;
    public TextView cityPull;
    private SellGoodsFragment sellGoodsFragment;
    private SellCityAdapter mSellCityAdapter;
    private View head;
    private View viewBackground;
    private TextView tvCityType;
    /**
     * Area type from SellCommonCache (1, 2 or 3) that is passed to the list on every reload.
     */
    private int city;
    /**
     * Popup row to highlight when the popup is first built.
     */
    private int positionPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to category 2 when the bundle has no "key-int" entry.
        int categoryId = bundle.getInt("key-int", 2);
        String name = SellCommonCache.get().getCategoryNameById(categoryId);
        head = findViewById(R.id.viewhead);
        cityPull = (TextView) findViewById(R.id.city_pull_down);
        viewBackground = findViewById(R.id.viewbackground);
        findViewById(R.id.serach).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        // Same view as cityPull; both fields point to R.id.city_pull_down.
        tvCityType = (TextView) findViewById(R.id.city_pull_down);
        // The child gets this fragment's own bundle as arguments, so it reads the same category id
        // and keyword.
        sellGoodsFragment = (SellGoodsFragment) Fragment.instantiate(mActivity, SellGoodsFragment.class.getName(), bundle);
        mFragmentManager.beginTransaction().replace(R.id.content, sellGoodsFragment).commit();
        tvTitle.setText(name);
        mSellCityAdapter = new SellCityAdapter(mActivity);
        city = SellCommonCache.get().getSellSerachCity();
        // Area type n maps to popup row n-1, so type 1 shows row 0's label. For type 3 with a
        // saved school name, the label is the school name and row 3, the school entry, is
        // highlighted; without a name it falls back to row 2.
        if (city == 3) {
            String schoolName = SellCommonCache.get().getSchoolName();
            if (TextUtils.isEmpty(schoolName)) {
                tvCityType.setText((String) mSellCityAdapter.getItem(city - 1));
                positionPop = city - 1;
            } else {
                tvCityType.setText(schoolName);
                positionPop = city;
            }
        } else {
            tvCityType.setText((String) mSellCityAdapter.getItem(city - 1));
            positionPop = city - 1;
        }

        cityPull.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.back == i) {
            mActivity.finish();

        } else if (R.id.serach == i) {
            JumpUtils.toSellSearchActivity(mActivity);
        } else if (R.id.city_pull_down == i) {

            toggleCityPop();
        }

    }

    private void toggleCityPop() {
        if (cityPop == null) {
            initCityPop();
        }
        // Opening shows the dimming background; closing relies on the dismiss listener to hide it
        // again.
        if (cityPop.isShowing()) {
            cityPop.dismiss();
        } else {
            viewBackground.setVisibility(View.VISIBLE);
            cityPop.showAsDropDownFromTop(head);
        }
    }

    private void initCityPop() {
        View cityView = LayoutInflater.from(mActivity).inflate(R.layout.pop_sell_city, null);
        ListView listView = (ListView) cityView.findViewById(R.id.listview);
        listView.setAdapter(mSellCityAdapter);
        // Marks the current row before the list is first shown.
        mSellCityAdapter.notifyDataSetChanged(positionPop);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mSellCityAdapter.notifyDataSetChanged(position);
                cityPop.dismiss();
                // Rows 0 to 2 map to area types 1 to 3. Row 3 also stores type 3 but returns early
                // to open school selection, so the label and list update wait for
                // onActivityResult.
                switch (position) {
                    case 0:
                        city = 1;
                        break;
                    case 1:
                        city = 2;
                        break;
                    case 2:
                        city = 3;

                        break;
                    case 3:
                        city = 3;
                        SellCommonCache.get().setSellSerachCity(city);
                        JumpUtils.toSelectShcollForResult(mActivity, false);
                        return;
                    default:
                        city = 3;
                        break;
                }
                SellCommonCache.get().setSellSerachCity(city);
                tvCityType.setText((String) mSellCityAdapter.getItem(position));
                // Passing null as the school id means these rows reload the list without a school.
                sellGoodsFragment.notifTypeChange(city, null);
            }

        });

        cityPop = new SellPopupWindow(cityView);
        // Hides the background however the popup closes, whether by a row tap or a tap outside.
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful school-selection result is handled. The name and id come from
        // UserInfoSettingUtils, not from the intent, which is only checked for null.
        if (requestCode == JumpUtils.REQUEST_SCHOOL && resultCode == BaseActivity.RESULT_OK) {
            if (data != null) {
                String name = UserInfoSettingUtils.getSchoolInfo().getSchoolName();
                String schoolId = UserInfoSettingUtils.getSchoolInfo().getSchoolId();
                SellCommonCache.get().setSchoolId(schoolId);
                SellCommonCache.get().setSchoolName(name);
                cityPull.setText(name);
                // When the request came from row 3 of the popup, city is already 3 and was saved
                // to the cache there.
                sellGoodsFragment.notifTypeChange(city, schoolId);
                // Tells subscribers to these two event types elsewhere that the school has
                // changed.
                EventBus.getDefault().post(new EventType.SellHomeNewestEvent());
                EventBus.getDefault().post(new EventType.SellHomeQiugouEvent());
            }

        }
    }

    @Override
    protected String getPageName() {
        return "俺来卖-单个类目商品";
    }
}

/*
 * Shows a city picker. The presenter loads the city list, and showResultList tags each city with
 * an initial letter, sorts the list by those letters and hands it to the adapter under a
 * current-city header. Touching a letter on the side bar scrolls to the first city of that
 * section. Picking a city or the location row ends the screen with a name under "key-string".
 * initSuccessView must create the presenter and adapter before onReloadData runs, because each
 * list result goes straight into mAdapter.
 */
package cn.com.jalmevan.takeout.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.utils.Text2PinyinUtils;
import cn.com.jalmevan.relation.widget.SideBar;
import cn.com.jalmevan.takeout.address.contract.SearchCityListContract;
import cn.com.jalmevan.takeout.address.contract.SearchCityListPresenter;
import cn.com.jalmevan.takeout.address.mode.CityInfoBean;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchCityListFragment extends BaseLodingFragment implements SearchCityListContract.IView{


    private RecyclerView mRv;
    private SideBar mSideBar;
    private List<CityInfoBean> mDatas;
    private TextView mTvSideBarHint;
    private SearchCityListAdapter mAdapter;
    private SearchCityListPresenter searchCityListPresenter;

    /**
     * Shown as the current city; arguments replace it whenever they exist, even with null if
     * "key-string" is absent.
     */
    private String defaultCity = "上海";
    /**
     * Optional search key; when it is empty, the selected-city label falls back to defaultCity.
     */
    private String customCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            defaultCity = bundle.getString("key-string");
            customCity = bundle.getString("KEY_SEARCH_KEY");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_fragment_search_city_list;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {

     searchCityListPresenter=new SearchCityListPresenter(this);


        mRv = (RecyclerView) findViewById(R.id.cityRV);
        mSideBar = (SideBar) findViewById(R.id.sideBar);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        mSideBar.setTextView(mTvSideBarHint);
//设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

//该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {

                    LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
                    // Adapter positions count only data rows, so header rows are added back to
                    // reach the right row, and offset 0 puts that row at the top.
                    manager.scrollToPositionWithOffset(position + mAdapter.getHeaderViewsCount(), 0);

                }
            }
        });

        mAdapter = new SearchCityListAdapter(mActivity,mDatas);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<CityInfoBean>() {
            @Override
            public void onClick(int position, CityInfoBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("key-string", item.getCityName());
                // The chosen name goes back under the same key the caller used to pass defaultCity
                // in.
                finishAllWithResult(bundle);


            }
        });

        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));

        TextView tvCity = (TextView) findViewById(R.id.currentCityTV);
        tvCity.setText(defaultCity);


        ((TextView) findViewById(R.id.selectCityTV)).setText(TextUtils.isEmpty(customCity) ? defaultCity : customCity);

        ((LinearLayout) findViewById(R.id.locationLL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Returns customCity as given, without the defaultCity fallback used by the label
                // above.
                bundle.putString("key-string", customCity);
                finishAllWithResult(bundle);

            }
        });



        // Loads the first list once all views and the adapter exist.
        onReloadData();


    }


    @Override
    public void onReloadData() {
        // The presenter answers through showResultList or showCusNoDataView.
        searchCityListPresenter.getCityList();

    }

    @Override
    public void showResultList(List<CityInfoBean> list) {
        showSuccessView();
        mDatas=list;

        // Distinct initial letters in first-seen order; they are sorted below, and their indices
        // then rank the cities.
        final ArrayList<String> sortLetter = new ArrayList<>();
        for (CityInfoBean bean : list) {

            // Cities with no name go to the "#" section, since charAt(0) would fail on an empty
            // string.
            if (TextUtils.isEmpty(bean.getCityName())) {
                bean.setSortLetters("#");
                if (!sortLetter.contains("#")) sortLetter.add("#");
                continue;

            }
            // Takes the pinyin of the first character and keeps its first letter in upper case, so
            // a name whose first character has pinyin starting with "s" gets "S".
            String letter = Text2PinyinUtils.toPinYin(bean.getCityName().charAt(0)).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {

                bean.setSortLetters(letter.toUpperCase());

                if (!sortLetter.contains(letter)) {
                    sortLetter.add(letter);
                }

            } else {
                // Anything that is not A-Z, such as a digit, goes under "#".
                bean.setSortLetters("#");
                if (!sortLetter.contains("#")) {
                    sortLetter.add("#");
                }
            }

        }


        // Orders the collected letters with "#" before A-Z. The cities are then ordered by this
        // letter order.
        Collections.sort(sortLetter, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {

                if (lhs.equals("#")) {
                    return -1;
                } else if (rhs.equals("#")) {
                    return 1;
                } else {
                    return lhs.compareTo(rhs);
                }
            }
        });



        // Ranks cities by their letter's index in sortLetter. With ["#","B","S"], an "S" city
        // against a "B" city gives 2 - 1 = 1, so it comes after. Collections.sort is stable, so
        // cities sharing a letter keep the presenter's order.
        Collections.sort(list, new Comparator<CityInfoBean>() {
            @Override
            public int compare(CityInfoBean lhs, CityInfoBean rhs) {
                return sortLetter.indexOf(lhs.getSortLetters()) - sortLetter.indexOf(rhs.getSortLetters());
            }
        });

        // The list passed in is sorted in place and handed to the adapter; mDatas refers to that
        // same list.
        mAdapter.setList(list);
    }

    @Override
    public void showCusNoDataView() {

        // Hides the list content and shows the empty placeholder instead.
        findViewById(R.id.llContent).setVisibility(View.GONE);
        findViewById(R.id.llEmpty).setVisibility(View.VISIBLE);


    }


    @Override
    public void initToolBar() {
        // topBanner may be null, and then banner setup is skipped; the back button defers to the
        // activity's back handling, and the right slot is cleared.
        if(topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null,"新增收货地址",null);
            topBanner.setRight(null,null,null);
        }

    }
}

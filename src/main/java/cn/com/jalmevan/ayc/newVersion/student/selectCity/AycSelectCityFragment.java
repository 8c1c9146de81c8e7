/*
 * Shows a city picker: every city under three header rows (located city, recent picks and hot
 * cities), with an index bar, a title decoration and a search page. Setup builds the adapters,
 * both presenters and the header data, then requests the full and hot lists. When the full list
 * arrives the presenter calls location(), and each location result rewrites header 0 through
 * setHeader1Data. A pick from any list goes through pickCity, which updates a most-recent-first
 * cache of at most three cities, strips a trailing 市 from a copy, sets that copy as the activity
 * result and calls finishAll.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityHeaderBean;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.ayc.newVersion.student.location.LocationContract;
import cn.com.jalmevan.ayc.newVersion.student.location.LocationPresenter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.ACache;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.IndexBar.TitleItemDecoration;
import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;
import cn.com.jalmevan.widget.IndexBar.widget.SelectCityIndexBar;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AycSelectCityFragment extends BaseLodingFragment implements AycSelectCityContract.IView, LocationContract.IView {

    private RecyclerView mRv;
    /**
     * Rows read by the title decoration and the index bar. Indices 0 to 2 hold the CityHeaderBean
     * headers built in initDatas, and showCityList appends the full city list after them.
     */
    private List<BaseIndexPinyinBean> mTitleDatas = new ArrayList<>();
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private CommonAdapter<CityResultBean> mInnerAdapter;
    /**
     * Holds the full list last passed to showCityList. It is null until the first load and is kept
     * so the next load can remove these rows from mTitleDatas.
     */
    private List<CityResultBean> mInnerDatas;
    private SelectCityIndexBar mIndexBar;
    private TextView mTvIndexBarHint;
    private TitleItemDecoration mTitleItemDecoration;
    private LinearLayoutManager mLM;


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_select_city;
    }

    @Override
    public void initToolBar() {
        // The toolbar is configured only when a banner is present.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "选择城市", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The search page gets its own adapter with no data, and its clicks route back to this
        // fragment's pickCity. A search hit is therefore cached and returned the same way as a tap
        // in the list.
        findViewById(R.id.llSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AycSelectCitySearchFragment fragment = new AycSelectCitySearchFragment();
                AycSelectCityInnerAdapter adapter = new AycSelectCityInnerAdapter(mActivity, R.layout.ayc_item_select_city,
                        null);
                adapter.setOnItemClickListener(new OnItemClickListener<CityResultBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, CityResultBean cityResultBean, int position) {
                        pickCity(cityResultBean);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, CityResultBean cityResultBean, int position) {

                        return false;
                    }
                });
                fragment.setAdapter(adapter);
                turnNextFragment(fragment);
            }
        });
        mIndexBar = (SelectCityIndexBar) findViewById(R.id.indexBar);
        mTvIndexBarHint = (TextView) findViewById(R.id.tvIndexBarHint);
        mRv = (RecyclerView) findViewById(R.id.rv);
        // mInnerDatas is still null here; showCityList supplies the data later through setDatas.
        mInnerAdapter = new AycSelectCityInnerAdapter(mActivity, R.layout.ayc_item_select_city, mInnerDatas);
        mInnerAdapter.setOnItemClickListener(new OnItemClickListener<CityResultBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CityResultBean cityResultBean, int position) {
                pickCity(cityResultBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CityResultBean cityResultBean, int position) {

                return false;
            }
        });
        // Wraps the city adapter so the three headers registered in initDatas appear above it.
        // Each header shows its own cities in a three-column grid.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mInnerAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, final int headerPos, int layoutId, Object o) {
                if (layoutId == R.layout.ayc_header_item_select_city) {
                    final CityHeaderBean cityHeaderBean = (CityHeaderBean) o;
                    holder.<RecyclerView>getView(R.id.rvCity)
                            .setAdapter(new CommonAdapter<CityResultBean>(mActivity, R.layout.ayc_header_item_item_select_city, cityHeaderBean.getCityBeanList()) {
                                @Override
                                public void convert(ViewHolder holder, final CityResultBean cityBean) {
                                    holder.getConvertView().setBackgroundResource(R.drawable.ayc_shape_rect_stroke_bg);
                                    holder.setText(R.id.tvName, cityBean.getName());
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // In header 0, option 1 retries location, option 0
                                            // ignores the tap and option 2 picks the city. A tap
                                            // in header 1 or 2 always picks, whatever the option.
                                            if(headerPos == 0 && cityHeaderBean.getOption() == 1) {
                                                //点击定位
                                                location();
                                            } else if(!(headerPos == 0 && cityHeaderBean.getOption() == 0)){
                                                pickCity(cityBean);
                                            }
                                        }
                                    });

                                }
                            });
                    holder.<RecyclerView>getView(R.id.rvCity).setLayoutManager(new GridLayoutManager(mActivity, 3));
                }
            }
        };
        mRv.setAdapter(mHeaderAdapter);
        mRv.setLayoutManager(mLM = new LinearLayoutManager(mActivity));
        mRv.addItemDecoration(mTitleItemDecoration = new TitleItemDecoration(mActivity, mTitleDatas)
                .setmTitleHeight(mActivity.getResources().getDimensionPixelOffset(R.dimen.q100))//title高度
                .setColorTitleBg(mActivity.getResources().getColor(R.color.white))//title背景色
                .setTitleFontSize((int) mActivity.getResources().getDimension(R.dimen.text_16))//字体大小
                .setColorTitleFont(mActivity.getResources().getColor(R.color.black))//字体颜色
        );
        mRv.addItemDecoration(new RecyclerLinearDivider(mActivity,
                LinearLayoutManager.HORIZONTAL, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        //初始化独属presenter
        mPresenter = new AycSelectCityPresenter(this, requestTag);
        //初始化定位presenter
        mLocationP = new LocationPresenter(this, requestTag);
        // Must run after mHeaderAdapter exists, because it registers the headers on it. It must
        // also run before the first load, so that showCityList finds the headers at indices 0 to 2
        // of mTitleDatas.
        initDatas();
        //请求所有城市列表，成功后初始化定位
        onReloadData();

    }

    /**
     * Rewrites the cached KEY_SELECT_CITY list so the new pick comes first, with no second copy of
     * it and at most three entries. Matching uses equals, and the last matching index is the one
     * removed.
     */
    protected void pickCity(CityResultBean cityResultBean) {
        //选择城市先放点击缓存
        ACache aCache = ACache.get(mActivity);
        List<CityResultBean> cityResultBeanLastList = (List<CityResultBean>) aCache.getAsObject("KEY_SELECT_CITY");
        // On the first pick ever, the cache starts as a one-entry list.
        if(cityResultBeanLastList == null){
            List<CityResultBean> cityResultBeanList = new ArrayList<>();
            cityResultBeanList.add(cityResultBean);
            aCache.put("KEY_SELECT_CITY", (Serializable) cityResultBeanList);
        } else if(cityResultBeanLastList.size() < 3) {
            int has = -1;
            boolean equals = false;
            for (int i = 0; i < cityResultBeanLastList.size(); i++) {
                if (cityResultBeanLastList.get(i).equals(cityResultBean)) {
                    equals = true;
                    has = i;
                }
            }
            if (equals) {
                cityResultBeanLastList.remove(has);
            }
            cityResultBeanLastList.add(0, cityResultBean);
            aCache.put("KEY_SELECT_CITY", (Serializable) cityResultBeanLastList);
        } else {//已有3个及以上时，后移并把新选的城市放在最前
            int has = -1;
            boolean equals = false;
            for (int i = 0; i < cityResultBeanLastList.size(); i++) {
                if (cityResultBeanLastList.get(i).equals(cityResultBean)) {
                    equals = true;
                    has = i;
                }
            }
            if (equals) {
                cityResultBeanLastList.remove(has);
            }
            // With no match the list is still three long, so every entry shifts one place right
            // and the last one drops off: [A,B,C] picking D gives [D,A,B]. After a match is
            // removed the list is shorter, so the pick is inserted instead: [A,B,C] picking B
            // gives [B,A,C].
            if (cityResultBeanLastList.size() > 2) {
                for (int i = cityResultBeanLastList.size() - 1; i > 0; i--) {
                    cityResultBeanLastList.set(i, cityResultBeanLastList.get(i - 1));
                }
                cityResultBeanLastList.set(0, cityResultBean);
            } else {
                cityResultBeanLastList.add(0, cityResultBean);
            }
            aCache.put("KEY_SELECT_CITY", (Serializable) cityResultBeanLastList);
        }


        //向上回传数据，去掉名称末尾的“市”
        final CityResultBean cityResultBeanResult = (CityResultBean) cityResultBean.clone();
        // Only the clone is renamed, so the bean just written to the cache keeps its full name.
        if (cityResultBeanResult != null) {
            // The suffix is cut only when the first 市 is the last character: 北京市 becomes 北京. A
            // name with an earlier 市 is left whole.
            if (cityResultBeanResult.getName().indexOf("市") == cityResultBeanResult.getName().length() - 1) {
                cityResultBeanResult.setName(cityResultBeanResult.getName().substring(0, cityResultBeanResult.getName().length() - 1));
            }
        }
        Intent intent = new Intent();
        // The result goes under key-bean with RESULT_OK, and the cast requires CityResultBean to
        // be Parcelable.
        intent.putExtra("key-bean", (Parcelable) cityResultBeanResult);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    /**
     * Header 0 starts with one placeholder city, which setHeader1Data later rewrites in place.
     * Header 1 takes the cached recent picks, which are null before any pick. Header 2 starts
     * empty until showHotCityList replaces its list.
     */
    private void initDatas() {
        //给定位城市cityname赋值定位中
        List<CityResultBean> list = new ArrayList<>();
        list.add(new CityResultBean("定位中"));
        CityHeaderBean header1 = new CityHeaderBean("定位城市", list);
        mTitleDatas.add(header1);
        //获得缓存的最近三个给最近访问的城市列表
        ACache aCache = ACache.get(mActivity);
        List<CityResultBean> object = (List<CityResultBean>) aCache.getAsObject("KEY_SELECT_CITY");
        CityHeaderBean header2 = new CityHeaderBean("最近访问城市", object);
        mTitleDatas.add(header2);
        //给热门城市赋初始化数据
        List<CityResultBean> list3 = new ArrayList<>();
        CityHeaderBean header3 = new CityHeaderBean("热门城市", list3);
        mTitleDatas.add(header3);
        //给三个header的布局和数据绑定
        mHeaderAdapter.setHeaderView(0, R.layout.ayc_header_item_select_city, mTitleDatas.get(0));
        mHeaderAdapter.setHeaderView(1, R.layout.ayc_header_item_select_city, mTitleDatas.get(1));
        mHeaderAdapter.setHeaderView(2, R.layout.ayc_header_item_select_city, mTitleDatas.get(2));
    }

    /**
     * The two requests are independent of each other. Location starts only from the presenter's
     * success callback for the full list.
     */
    @Override
    public void onReloadData() {
        //获取所有城市列表,在回调中初始化定位
        mPresenter.getAllCityList();
        //获取热门城市列表
        mPresenter.getHotCityList();
    }

    @Override
    public void location() {
        // Location starts only once permission is granted. A refusal shows the rejected text in
        // header 0 with option 1, so tapping it retries.
        RunTimePermissionUtils.onLocation(mActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                mLocationP.startLocation();
            }

            @Override
            public void onPermissionFailure() {
                //拒绝定位
                onLocationReject();

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passes the detach on to the location presenter as well.
        mLocationP.onDetach();
    }

    @Override
    public void showCityList(List<CityResultBean> cityList) {
        // Only when there are more than the three headers has an earlier city list been appended.
        // That list is removed before the new one is added, so a reload does not duplicate rows.
        if (mTitleDatas.size() > 3) {
            if (mInnerDatas != null) {
                mTitleDatas.removeAll(mInnerDatas);
            }
        }
        mInnerDatas = cityList;
        //真正的数据集，从区表里获得范围就行
        mIndexBar.setmPressedShowTextView(mTvIndexBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mLM)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mInnerDatas);

        mInnerAdapter.setDatas(mInnerDatas);


        // mTitleDatas now holds the headers followed by the cities, the same row order the header
        // adapter displays.
        mTitleDatas.addAll(mInnerDatas);
        mTitleItemDecoration.setmDatas(mTitleDatas);

        // The three labels go ahead of the letters the index bar returns, one per header, in the
        // same order as the first three rows.
        List<String> indexList = new ArrayList<>();
        indexList.add("定");
        indexList.add("近");
        indexList.add("热");
        indexList.addAll(mIndexBar.getIndexDatas());
        mIndexBar.setSourceDatasSorted(mTitleDatas)
                .setIndexDatas(indexList);


        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocatinng() {

        // Option 0 makes the placeholder untappable while location is running.
        setHeader1Data(new CityResultBean("定位中"), 0);
    }

    @Override
    public void onLocationFail(String reson) {
        AlyToast.show(reson);
        // Option 1 turns the failure text into a retry button.
        setHeader1Data(new CityResultBean("定位失败，请点击重试"), 1);
    }

    @Override
    public void onLocationReject() {
        AlyToast.show("定位权限被拒绝，请打开后重试...");
        setHeader1Data(new CityResultBean("定位权限被拒绝"), 1);
    }

    @Override
    public void onLocationSuccess(String city) {
        // An empty name counts as a failure. Otherwise the name is resolved to a full
        // CityResultBean before it can be picked.
        if (TextUtils.isEmpty(city)) {
            onLocationFail("定位失败，请点击重试");
        } else {
            //成功后获得城市
            mPresenter.getCityResultBeanByName(city);
        }

    }

    @Override
    public void showgetCityResultBeanByNameSuccess(CityResultBean resultBean) {
        // Option 2 makes the located city selectable like any other city.
        setHeader1Data(resultBean, 2);
    }

    @Override
    public void showgetCityResultBeanByNameError() {
        // Option 0: a name that matches no city is shown but cannot be tapped.
        setHeader1Data(new CityResultBean("定位不到当前城市"), 0);
    }

    //option为0不可点击，为1点击重新定位，为2点击选择该城市
    protected void setHeader1Data(CityResultBean cityResultBean, int option) {
        // Copies the name and area id into the existing first entry of header 0 instead of
        // replacing it. That entry comes from the placeholder added in initDatas, and header row 0
        // is rebound afterwards.
        CityHeaderBean header = ((CityHeaderBean) mTitleDatas.get(0));
        header.getCityBeanList().get(0).setName(cityResultBean.getName());
        header.getCityBeanList().get(0).setAreaId(cityResultBean.getAreaId());
        header.setOption(option);
        mHeaderAdapter.notifyItemChanged(0);
    }

    @Override
    public void showHotCityList(List<CityResultBean> hotCityList) {
        ((CityHeaderBean) mTitleDatas.get(2)).setCityBeanList(hotCityList);
        // Header 2's whole list has just been replaced, so that row is rebound.
        mHeaderAdapter.notifyItemChanged(2);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "俺有才-选择城市";
    }

    /**
     * Both presenters are assigned in initSuccessView, and every callback that uses them depends
     * on that method having run.
     */
    private AycSelectCityContract.IPresenter mPresenter;
    private LocationContract.IPresenter mLocationP;
}

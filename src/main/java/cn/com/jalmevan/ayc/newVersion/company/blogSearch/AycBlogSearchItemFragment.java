/*
 * Single-choice list for one resume search criterion, chosen by the "key-title" argument (0 to 3),
 * with the current SearchBlogBean taken from "key-bean". onReloadData fills the list: categories
 * and education come from local tables, while job types and job names arrive through the presenter
 * callbacks fillJobTypeData and fillJobName. Tapping a row records currentSelect and triggers
 * back. onFragmentBackPressd then puts the selected text into "key-string" and sets a result code
 * from 1102 to 1105 for the criterion, which AycBlogSearchFragment reads in onActivityResult.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.ayc.newVersion.model.company.IBlogTypes;
import cn.com.jalmevan.ayc.newVersion.model.company.search.SearchBlogBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AycBlogSearchItemFragment extends BaseLodingFragment implements IBlogSearchItemContract.IView {

    // 0 工作性质, 1 职位类型, 2 岗位名称, 3 学历要求
    private int searchItem;
    private RecyclerView rv;
    private List<String> itemList = new ArrayList<>();

    private CommonAdapter adapter;
    /**
     * Index into itemList of the marked row; -1 means none, and then no text is returned.
     */
    private int currentSelect = -1;
    private IBlogSearchItemContract.IPresenter iPresenter;
    private SearchBlogBean searchBlogBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            searchItem = arguments.getInt("key-title");
            searchBlogBean = arguments.getParcelable("key-bean");


        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
            switch (searchItem) {
                case 0:
                    topBanner.setCentre(null, "工作性质", null);
                    break;
                case 1:
                    topBanner.setCentre(null, "职位类型", null);
                    break;
                case 2:
                    topBanner.setCentre(null, "岗位名称", null);
                    break;
                case 3:
                    topBanner.setCentre(null, "学历要求", null);
                    break;
            }


            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_search_item;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        iPresenter = new IBlogSearchItemPresenter(this, requestTag);

        rv = (RecyclerView) findViewById(R.id.ayc_blog_search_item_rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data; the fill methods supply it through setDatas.
        adapter = new CommonAdapter<String>(mActivity, R.layout.ayc_item_search_view, null) {
            @Override
            public void convert(final ViewHolder holder, String s) {
                holder.setText(R.id.ayc_blog_search_item_tx, s);
                ImageView imageView = (ImageView) holder.getItemView().findViewById(R.id.ayc_blog_search_item_st);
                // Only the row at currentSelect shows the check mark; the other rows hide it.
                if (getPosition(holder) == currentSelect)
                    imageView.setVisibility(View.VISIBLE);
                else
                    imageView.setVisibility(View.GONE);
                holder.setOnItemClickListener(holder.getAdapterPosition(), s, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(int position, Object item) {

                        // The tapped row is marked and back is pressed at once, so the page closes
                        // with this row as its result.
                        currentSelect = position;
                        notifyDataSetChanged();
                        mActivity.onBackPressed();


                    }
                });
            }

        };
        rv.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        onReloadData();
    }

    @Override
    public void onReloadData() {
        showSuccessView();
        // Job names are requested with the category, then narrowed to the chosen type in
        // fillJobName.
        switch (searchItem) {
            case 0:
                fillWorkType();
                break;
            case 1:
                iPresenter.loadJobType(searchBlogBean.getCategory());
                break;
            case 2:
                iPresenter.loadJobName(searchBlogBean.getCategory());
                break;
            case 3:
                fillEduType();
                break;
        }
    }

    private void fillWorkType() {
        itemList.clear();
        for (int i = 0; i < IBlogTypes.JOB_CATEGORY_TEXT.length; i++) {
            itemList.add(IBlogTypes.JOB_CATEGORY_TEXT[i]);
        }
        // Categories are stored 1-based, so category 3 marks row 2. An unset category of -1 gives
        // -2, which matches no row, so nothing is marked.
        currentSelect = searchBlogBean.getCategory() - 1;
        adapter.setDatas(itemList);
    }

    @Override
    public void fillJobTypeData(List<JobLikeListBean.ListBean> listDatas) {
        itemList.clear();
        for (JobLikeListBean.ListBean data : listDatas) {
            itemList.add(data.getName());
            // Marks the row whose name equals the type already chosen, so reopening the picker
            // shows the earlier choice.
            if (data.getName().equals(searchBlogBean.getType())) {
                currentSelect = itemList.size() - 1;
            }
        }
        adapter.setDatas(itemList);
    }

    @Override
    public void fillJobName(List<JobLikeListBean.ListBean> listDatas) {
        itemList.clear();
        for (JobLikeListBean.ListBean data : listDatas) {
            // Only positions under the entry whose name equals the chosen type are listed; if no
            // entry matches, the list stays empty.
            if (data.getName().equals(searchBlogBean.getType())) {
                List<JobLikeListBean.ListBean.PositionListBean> positonDatas = data.getPositionList();
                for (JobLikeListBean.ListBean.PositionListBean positonData : positonDatas) {
                    itemList.add(positonData.getName());
                    if (searchBlogBean.getType_sub() != null && searchBlogBean.getType_sub().equals(positonData.getName())) {
                        currentSelect = itemList.size() - 1;
                    }
                }
            }
        }
        adapter.setDatas(itemList);
    }


    private void fillEduType() {
        List<EnumInfoBean> eduEnumList = EnumDS.getEduEnumList();
        itemList.clear();
        for (int i = 0; i < eduEnumList.size(); i++) {
            itemList.add(eduEnumList.get(i).getName());
            // edu_min holds the enum type code as a string, so it is parsed before comparing; the
            // row index is the enum list index.
            if (searchBlogBean.getEdu_min() != null && eduEnumList.get(i).getType() == Integer.parseInt(searchBlogBean.getEdu_min())) {
                currentSelect = i;
            }
        }
        adapter.setDatas(itemList);
    }


    //Fragment处理的返回键监听
    @Override
    public boolean onFragmentBackPressd() {
        Intent intent = new Intent();
        // With no selection, the intent carries no "key-string", and the search form ignores the
        // result.
        if (currentSelect >= 0) {
            intent.putExtra("key-string", itemList.get(currentSelect));
        }
        // The result code repeats the request code the search form used for this criterion, which
        // is the value it compares on return.
        switch (searchItem) {
            case 0:
                getActivity().setResult(1102, intent);
                break;
            case 1:
                getActivity().setResult(1103, intent);

                break;
            case 2:
                getActivity().setResult(1104, intent);

                break;
            case 3:
                getActivity().setResult(1105, intent);

                break;
        }

        return super.onFragmentBackPressd();
    }


    @Override
    protected String getPageName() {
        return "俺有才-简历搜索-单项选择";
    }
}

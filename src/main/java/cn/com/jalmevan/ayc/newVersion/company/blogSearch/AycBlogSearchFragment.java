/*
 * Resume search form with four pickers: work nature, job type, job name and education. Each picker
 * opens the item-selection screen for a result, passing a criterion index from 0 to 3, the shared
 * SearchBlogBean and a request code from 1102 to 1105. onActivityResult reads the chosen text from
 * "key-string" and writes it into the bean and the matching label. The choices are chained: job
 * type needs a category, job name needs a type, and changing a higher choice clears the ones below
 * it. Submit opens the result page only once a category is set.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.company.IBlogTypes;
import cn.com.jalmevan.ayc.newVersion.model.company.search.SearchBlogBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

/**
 * Description: 简历搜索
 */
public class AycBlogSearchFragment extends BaseLodingFragment implements IBeanTypes {
    private LinearLayout llCategroy;
    private LinearLayout llType;
    private LinearLayout llJobName;
    private LinearLayout llEdu;
    private TextView categroy;
    private TextView type;
    private TextView jobName;
    private TextView edu;
    /**
     * The current search criteria, passed to every picker and to the result page; a category below
     * 0 means none has been chosen.
     */
    private SearchBlogBean searchBlogBean;
    private TextView submit;
    private LinearLayout top;
    private ImageView topClose;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "搜索简历", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_blog_search;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // A fresh bean here discards any choices made before the view was built again.
        searchBlogBean = new SearchBlogBean();

        //工作性质
        categroy = (TextView) findViewById(R.id.ayc_blog_search_category_method);
        //职位类型
        type = (TextView) findViewById(R.id.ayc_blog_search_type_method);
        //岗位名称
        jobName = (TextView) findViewById(R.id.ayc_blog_search_job_name_method);
        //学历要求
        edu = (TextView) findViewById(R.id.ayc_blog_search_edu_method);

        // 选择项: 0 工作性质, 1 职位类型, 2 岗位名称, 3 学历要求; 请求码 1102~1105
        llCategroy = (LinearLayout) findViewById(R.id.ll_ayc_blog_search_category);
        // Opens the picker with index 0 and request code 1102; the picker sends its choice back
        // under the same code.
        llCategroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycBlogSearchItemActivityForResult(mActivity, 0, searchBlogBean
                        , 1102);
            }
        });
        llType = (LinearLayout) findViewById(R.id.ll_ayc_blog_search_type);
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The job type list is loaded for the chosen category, so this picker stays
                // blocked while the category is -1.
                if (searchBlogBean.getCategory() != -1)
                    JumpUtils.toAycBlogSearchItemActivityForResult(mActivity, 1, searchBlogBean,
                            1103);
                else
                    Toast.makeText(mActivity, "必须先选择工作性质才能选择职位类型~", Toast.LENGTH_SHORT).show();

            }
        });
        llJobName = (LinearLayout) findViewById(R.id.ll_ayc_blog_search_job_name);
        llJobName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The job name list is filtered by the chosen type, so this picker needs a type
                // first.
                if (searchBlogBean.getType() == null){
                    Toast.makeText(mActivity, "必须先选择职位类型才能选择岗位名称~", Toast.LENGTH_SHORT).show();
                }else {
                    JumpUtils.toAycBlogSearchItemActivityForResult(mActivity, 2, searchBlogBean,
                            1104);
                }
            }
        });
        llEdu = (LinearLayout) findViewById(R.id.ll_ayc_blog_search_edu);
        llEdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycBlogSearchItemActivityForResult(mActivity, 3, searchBlogBean,
                        1105);
            }
        });
        submit = (TextView) findViewById(R.id.ayc_blog_search_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting requires a category of 0 or more; type, job name and education may
                // stay empty.
                if (searchBlogBean.getCategory() >= 0) {
                    JumpUtils.toAycBlogSearchResultActivity(mActivity, searchBlogBean);
                } else
                    Toast.makeText(mActivity, "必须选择工作性质才能搜索~", Toast.LENGTH_SHORT).show();
            }
        });

        //top
        top = (LinearLayout) findViewById(R.id.ll_ayc_blog_search_top);
        topClose = (ImageView) findViewById(R.id.ayc_blog_search_top_close);
        topClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the banner by shrinking its layout params to 0 by 0 instead of changing
                // visibility; it stays hidden until the layout is built again.
                LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) top.getLayoutParams();
                topParams.height = 0;
                topParams.width = 0;
                top.setLayoutParams(topParams);

            }
        });

    }

    @Override
    public void onReloadData() {
        showSuccessView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onReloadData only shows the success view, so returning from a picker just redisplays the
        // form.
        onReloadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the picker sent no text, which happens when it is left with no row
        // selected.
        if (data == null || data.getStringExtra("key-string") == null)
            return;
        String result = data.getStringExtra("key-string").trim();
        // The stored category is the matching position in JOB_CATEGORY_TEXT plus 1, so a match on
        // the first entry gives 1 and the third gives 3. With no match it stays -1.
        if (requestCode == 1102) {
            int category = -1;
            for (int i = 0; i < IBlogTypes.JOB_CATEGORY_TEXT.length; i++) {
                if (result.equals(IBlogTypes.JOB_CATEGORY_TEXT[i])) {
                    category = i + 1;
                }
            }
            // A first pick is simply stored. A different category clears type and job name,
            // because both lists depend on it. Picking the same category again changes nothing.
            if (searchBlogBean.getCategory() < 0) {
                searchBlogBean.setCategory(new Integer(category));
                categroy.setText(result);
            } else if (searchBlogBean.getCategory() != category) {
                searchBlogBean.setCategory(category);
                categroy.setText(result);
                searchBlogBean.setType(null);
                type.setText("请选择");
                searchBlogBean.setType_sub(null);
                jobName.setText("请选择");


            }
        }
        // Same rule one level down: a new type clears the job name, which is listed under that
        // type.
        if (requestCode == 1103) {
            if (searchBlogBean.getType() == null) {
                searchBlogBean.setType(result);
                type.setText(result);
            } else if (!result.equals(searchBlogBean.getType())) {
                searchBlogBean.setType(result);
                type.setText(result);
                searchBlogBean.setType_sub(null);
                jobName.setText("请选择");
            }
        }
        if (requestCode == 1104) {
            searchBlogBean.setType_sub(result);
            jobName.setText(result);
        }

        // The education name is mapped to its enum type code, which is stored as a string in
        // edu_min. If no name matches, edu_min keeps its old value, but the label still shows the
        // new text.
        if (requestCode == 1105) {
            List<EnumInfoBean> eduEnumList = EnumDS.getEduEnumList();
            for (int i = 0; i < eduEnumList.size(); i++) {
                EnumInfoBean eumInfo = eduEnumList.get(i);
                if (result.equals(eumInfo.getName())) {
                    searchBlogBean.setEdu_min(String.valueOf(eumInfo.getType()));
                }
            }
            edu.setText(result);
        }


    }


    @Override
    protected String getPageName() {
        return "俺有才-简历搜索";
    }
}

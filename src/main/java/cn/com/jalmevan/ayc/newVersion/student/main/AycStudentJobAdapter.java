/*
 * Shows a job list in which each row's holder depends on the job's category. The category is used
 * as the view type. Category 1 extends the Quanzhi holder and category 2 the Shixi holder, each
 * with an advantages list of at most three entries. Every other category uses the Jianzhi holder.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.List;

public class AycStudentJobAdapter extends BaseRecyclerViewAdapter<JobInfoBean> {
    public AycStudentJobAdapter(Context context, List<JobInfoBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        JobInfoBean item = list.get(position);
        // getViewHolder switches on this same value, so a category must match one of its cases or
        // fall to the default holder.
        return item.getCategory();//1 全职 2 实习
    }


    @Override
    protected BaseRecyclerViewHolder<JobInfoBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://全职
                // Category 1 runs the Quanzhi binding, then adds the advantages list.
                return new AycBaseQuanzhiViewHolder(context, inflater.inflate(R.layout.ayc_item_main_job_quanzhi, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        super.bindData(position, o);
                        JobInfoBean bean = (JobInfoBean) o;
                        // The advantages container is set both ways, hidden for a null or empty
                        // list and shown otherwise, because a recycled row may still show the
                        // previous job's state.
                        if (bean.getAdvantages() == null || bean.getAdvantages().isEmpty()) {
                            setVisible(R.id.llTvJobAdv, false);
                        } else {
                            setVisible(R.id.llTvJobAdv, true);
                        }
                        NestFullListView mNestLv = (NestFullListView) getView(R.id.nestLv);
                        // Only the first three advantages are shown: 5 entries give subList(0, 3),
                        // while 3 or fewer are passed as they are. A new adapter is built on every
                        // bind.
                        mNestLv.setAdapter(new NestFullListViewAdapter<String>(R.layout.ayc_item_job_adv, bean.getAdvantages() != null && bean.getAdvantages().size() > 3 ? bean.getAdvantages().subList(0, 3) : bean.getAdvantages()) {
                            @Override
                            public void onBind(int pos, String bean, NestFullViewHolder holder) {
                                holder.setText(R.id.tvHint, bean);
                            }
                        });
                    }
                };
            case 2://实习
                // Category 2 inflates the same layout as category 1, so the Shixi holder finds
                // tvCityDegreeExp, tvCompanyName and the advantages views in it.
                return new AycBaseShixiViewHolder(context, inflater.inflate(R.layout.ayc_item_main_job_quanzhi, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // The base binding runs first, then the advantages list is filled exactly
                        // as for category 1.
                        super.bindData(position, o);
                        JobInfoBean bean = (JobInfoBean) o;
                        if (bean.getAdvantages() == null || bean.getAdvantages().isEmpty()) {
                            setVisible(R.id.llTvJobAdv, false);
                        } else {
                            setVisible(R.id.llTvJobAdv, true);
                        }
                        NestFullListView mNestLv = (NestFullListView) getView(R.id.nestLv);
                        mNestLv.setAdapter(new NestFullListViewAdapter<String>(R.layout.ayc_item_job_adv, bean.getAdvantages() != null && bean.getAdvantages().size() > 3 ? bean.getAdvantages().subList(0, 3) : bean.getAdvantages()) {
                            @Override
                            public void onBind(int pos, String bean, NestFullViewHolder holder) {
                                holder.setText(R.id.tvHint, bean);
                            }
                        });
                    }
                };
            default:
                // Any other category, including unknown values, gets the Jianzhi holder and layout
                // with no advantages binding.
                return new AycBaseJianzhiViewHolder(context, inflater.inflate(R.layout.ayc_item_main_job_jianzhi, parent, false));
        }
    }

}

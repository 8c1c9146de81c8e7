/*
 * Lists a company's job posts, choosing a row holder from each job's category through
 * getItemViewType. Each holder binds its base fields, then a labelled count, a badge for new CVs
 * and two click targets. One target jumps to the received-CV screen and the other to the job
 * detail. The list lives in mDatas and is changed through setData, addData and remove, and each of
 * these refreshes the whole list with notifyDataSetChanged.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.student.main.AycBaseJianzhiViewHolder;
import cn.com.jalmevan.ayc.newVersion.student.main.AycBaseQuanzhiViewHolder;
import cn.com.jalmevan.ayc.newVersion.student.main.AycBaseShixiViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class AycBlogCompanyJobAdapter  extends RecyclerView.Adapter<ViewHolder>  {

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * The constructor, and setData while this is null, store the caller's list itself, so later
     * clear and add calls change that list too.
     */
    protected List<JobInfoBean> mDatas;


    public AycBlogCompanyJobAdapter(Context context, List<JobInfoBean> datas)
    {
        mContext = context;
        // mContext is cast to Activity in every click handler, so the adapter must be given an
        // Activity context.
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // 1: full-time, 2: internship, anything else: part-time
        switch (viewType) {
            case 1:
                // Categories 1 and 2 both inflate the full-time layout; only the holder class
                // differs.
                return new AycBaseQuanzhiViewHolder(mContext, mInflater.inflate(R.layout.ayc_item_company_job_quanzhi, parent, false)) {
                    @Override
                    public void bindData(final int position, Object item) {
                        super.bindData(position, item);
                        setText(R.id.ayc_company_main_tx, "收到简历");
                        // Shows the received-CV count with a unit, so cv_ct 3 gives "3份". The
                        // badge appears only when new_blog_count is above zero, and it shows that
                        // number.
                        setText(R.id.ayc_company_main_num, ((JobInfoBean) item).getCv_ct() + "份");
                        if (((JobInfoBean) item).getNew_blog_count()>0){
                            setVisible(R.id.ayc_company_receive_num,true);
                            setText(R.id.ayc_company_receive_num,String.valueOf(((JobInfoBean) item).getNew_blog_count()));
                        }else {
                            setVisible(R.id.ayc_company_receive_num,false);
                        }
                        setOnClickListener(R.id.ayc_company_main_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position captured at bind time is read at click time. This
                                // holds because every change to mDatas calls notifyDataSetChanged,
                                // which rebinds the rows.
                                JumpUtils.toAycBlogReceiveFragment((Activity)mContext,mDatas.get(position).getJob_id());
                            }
                        });
                        getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap anywhere else on the row opens the job detail with the
                                // same job id and the fixed argument 1.
                                JumpUtils.toAycDetailActivity((Activity) mContext, mDatas.get(position).getJob_id(), 1);
                            }
                        });
                    }
                };
            case 2:
                    // The internship holder binds exactly like the full-time one, over the same
                    // layout.
                    return new AycBaseShixiViewHolder(mContext, mInflater.inflate(R.layout.ayc_item_company_job_quanzhi, parent, false)) {
                        @Override
                        public void bindData(final int position, Object item) {
                            super.bindData(position, item);
                            setText(R.id.ayc_company_main_tx, "收到简历");
                            setText(R.id.ayc_company_main_num, ((JobInfoBean) item).getCv_ct() + "份");
                            if (((JobInfoBean) item).getNew_blog_count()>0){
                                setVisible(R.id.ayc_company_receive_num,true);
                                setText(R.id.ayc_company_receive_num,String.valueOf(((JobInfoBean) item).getNew_blog_count()));
                            }else {
                                setVisible(R.id.ayc_company_receive_num,false);
                            }
                            setOnClickListener(R.id.ayc_company_main_bottom, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toAycBlogReceiveFragment((Activity)mContext,mDatas.get(position).getJob_id());
                                }
                            });
                            getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toAycDetailActivity((Activity) mContext, mDatas.get(position).getJob_id(), 1);
                                }
                            });
                        }
                    };
            default:
                return new AycBaseJianzhiViewHolder(mContext, mInflater.inflate(R.layout.ayc_item_company_job_jianzhi, parent, false)) {
                    @Override
                    public void bindData(final int position, Object item) {
                        super.bindData(position, item);
                        setText(R.id.ayc_company_main_tx, "报名人数");
                        // Part-time rows show the sign-up count from member_ct instead of cv_ct,
                        // so member_ct 12 gives "12人".
                        setText(R.id.ayc_company_main_num, ((JobInfoBean) item).getMember_ct() + "人");
                        if (((JobInfoBean) item).getNew_blog_count()>0){
                            setVisible(R.id.ayc_company_receive_num,true);
                            setText(R.id.ayc_company_receive_num,String.valueOf(((JobInfoBean) item).getNew_blog_count()));
                        }else {
                            setVisible(R.id.ayc_company_receive_num,false);
                        }
                        setOnClickListener(R.id.ayc_company_main_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toAycBlogReceiveFragment((Activity)mContext,mDatas.get(position).getJob_id());
                            }
                        });
                        getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toAycDetailActivity((Activity) mContext, mDatas.get(position).getJob_id(), 1);
                            }
                        });
                    }
                };

        }

    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder)
    {
        // Returns the holder's current adapter position, which can differ from the position given
        // to bindData after the list changes, or -1 when the holder is no longer bound.
        return viewHolder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int posotion)
    {
        // Hands the item to the holder as an Object; the bindData overrides above cast it back to
        // JobInfoBean.
        holder.bindData(posotion,mDatas.get(posotion));
    }


    public void setData(List<JobInfoBean> jobInfoBeanList){
        if (mDatas!=null){
            if (jobInfoBeanList!=null){
                // The incoming list is copied before mDatas is cleared, so passing the adapter's
                // own list from getData keeps its items. A null argument empties the list.
                List<JobInfoBean> copyList = new ArrayList<>();
                copyList.addAll(jobInfoBeanList);
                mDatas.clear();
                mDatas.addAll(copyList);
            }else {
                mDatas.clear();
            }
        }else {
            mDatas=jobInfoBeanList;
        }
        notifyDataSetChanged();
    }

    public void remove(int position){
        // Positions outside 0 to size minus 1 are ignored, so remove(5) on a three-item list does
        // nothing.
        if (mDatas!=null&&mDatas.size()>position&&position>-1){
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addData(List<JobInfoBean> jobInfoBeanList){
        if (jobInfoBeanList!=null){
            // Copying first means that passing the adapter's own list doubles it, rather than
            // adding to a list while reading it. A null argument changes nothing and triggers no
            // refresh.
            List<JobInfoBean> copyList = new ArrayList<>();
            copyList.addAll(jobInfoBeanList);
            if (mDatas!=null){
                mDatas.addAll(copyList);
            }else {
                mDatas=copyList;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The job's category is the view type, so category 1 or 2 picks the holders above and any
        // other value falls through to the part-time holder.
        return mDatas.get(position).getCategory();
    }

    public List<JobInfoBean> getData(){
        return mDatas;
    }

    /**
     * Callback shape for row taps and long taps, giving the tapped view, the job and its position.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, JobInfoBean jobInfoBean, int position);
        boolean onItemLongClick(View view, JobInfoBean jobInfoBean, int position);
    }


}

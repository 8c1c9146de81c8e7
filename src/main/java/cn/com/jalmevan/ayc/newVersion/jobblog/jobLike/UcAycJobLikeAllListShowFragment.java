/*
 * Shows a read-only list of job intentions for Constant.JobBlogId in a recycler that can be pulled
 * down to refresh and up to load more. The base fragment fetches through getRequestParem and
 * parses the response as ApplyInfoBeanWrapper. Each row shows the job title with its city in
 * full-width brackets, the expected salary and a job type text. Rows get no tap action.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.jobLike;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBeanWrapper;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 *  求职意向 所有列表
 */
public class UcAycJobLikeAllListShowFragment extends BasePullRecyclerViewFragment<ApplyInfoBeanWrapper, ApplyInfoBean> {

	@Override
	public void initToolBar() {
		if (topBanner != null) {
			topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back calls finishAll instead of the plain back press the work list uses.
					finishAll();
				}
			});

			// Unlike the work list, no right-hand button is set, so this screen offers no add
			// action.
			topBanner.setCentre(null, "求职意向", null);

		}

	}

	@Override
	public BaseRecyclerViewAdapter<ApplyInfoBean> getAdapter() {
		return new BaseRecyclerViewAdapter<ApplyInfoBean>(mActivity, list) {
			@Override
			protected int getViewType(int position) {
				// One layout serves every row, so a single view type is returned.
				return 0;
			}

			@Override
			protected BaseRecyclerViewHolder<ApplyInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
				cn.com.jalmevan.base.adapter.recyclerview.ViewHolder viewHolder = new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_include_item_job_like, parent, false)) {
					@Override
					public void bindData(int position, Object o) {
						ApplyInfoBean item = (ApplyInfoBean) o;

						// With title "Engineer" and city "Shanghai" this shows
						// "Engineer［Shanghai］"; the leading empty string makes the expression
						// string concatenation.
						setText(R.id.tvJobLocation, "" + item.getJobTitle()
								+ "［" + item.getJobCity() + "］");

						setText(R.id.tvSalaryAnd, item.getExpectSalary());
						// jobType is used as an index into JOB_TYPE_TEXT, so it must lie within
						// that array's range or binding throws.
						setText(R.id.tvType, IBeanTypes.JOB_TYPE_TEXT[item.getJobType()]);
					}
				};
				return viewHolder;
			}
		};
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RequestParem getRequestParem() {
		// Requests the job intentions that belong to the global Constant.JobBlogId.
		return UARQUtils.getUcAycJobLikeList(Constant.JobBlogId);
	}

	@Override
	public Class<ApplyInfoBeanWrapper> getDataClass() {
		return ApplyInfoBeanWrapper.class;
	}

	@Override
	public OnRecyclerViewItemClickListener<ApplyInfoBean> getOnItemClickListener() {
		// Null is returned, so no click listener is handed to the base fragment and tapping a row
		// does nothing here.
		return null;
	}

	@Override
	public boolean isPullDown() {
		return true;
	}

	@Override
	public boolean isPullUp() {
		return true;
	}

	@Override
	protected String getPageName() {
		return "俺有才-我的简历-求职意向列表";
	}

}

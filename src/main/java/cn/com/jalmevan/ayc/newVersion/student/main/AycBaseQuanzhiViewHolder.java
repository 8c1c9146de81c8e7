/*
 * Binds a category-1 JobInfoBean into a row. A click opens the job detail screen by job id. The
 * row shows a pay range, a shortened title, and a line of city, education and experience. When a
 * company is present, its logo and full name are shown and the scale label is hidden.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class AycBaseQuanzhiViewHolder extends ViewHolder {
    public AycBaseQuanzhiViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(int position, Object o) {
        final JobInfoBean bean = (JobInfoBean) o;
        // Replaced on every bind so a recycled row opens its current job; the cast requires
        // mContext to be an Activity.
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAycDetailActivity((Activity) mContext, bean.getJob_id());
            }
        });


        // Low and high pay are joined with "K" appended: 5 and 10 give "5-10K".
        setText(R.id.tvSalary, bean.getLow_pay() + "-" + bean.getHigh_pay() + "K");

        String strTitle = bean.getName();
        // Titles over 8 characters become the first 8 plus "...".
        if (!TextUtils.isEmpty(strTitle) && strTitle.length() > 8) {
            strTitle = strTitle.substring(0, 8) + "...";
        }
        setText(R.id.tvTitle, strTitle);


        // Education and experience codes are turned into display names by EnumDS lookups in their
        // own lists and joined to the city with three spaces.
        setText(R.id.tvCityDegreeExp, bean.getCity() + "   " + EnumDS.getEnum(bean.getEducation(), EnumDS.getEduEnumList()).getName() + "   " + EnumDS.getEnum(bean.getExperience(), EnumDS.getExpEnumList()).getName());

        CompanyInfoBean companyInfoBean = bean.getCompany();
        // With no company, the logo, scale and company-name views are left as they were.
        if (companyInfoBean != null) {
            LoadImgUtils.loadImageFitCenter((android.widget.ImageView) getView(R.id.ivIconLogo), companyInfoBean.getLogo());
            if (EnumDS.getEnum(companyInfoBean.getSize(), EnumDS.getCompanyEnumList()).getType().intValue() == 0) {
                setVisible(R.id.tvScale, false);
            } else {
                setVisible(R.id.tvScale, false);
            }

            String company = companyInfoBean.getFull_name();
            setText(R.id.tvCompanyName, company);
        }
    }
}

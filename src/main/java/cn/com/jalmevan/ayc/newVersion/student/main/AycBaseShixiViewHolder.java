/*
 * Binds a category-2 JobInfoBean into a row. A click opens the job detail screen by job id. The
 * row shows a daily salary, a shortened title, and a line of city, days per week and education.
 * When a company is present, its logo and full name are shown and the scale label is hidden.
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

public class AycBaseShixiViewHolder extends ViewHolder {


    public AycBaseShixiViewHolder(Context context, View itemView) {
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

        // A salary of 150 shows as "¥150/日".
        setText(R.id.tvSalary, "¥" + bean.getSalary() + "/日");

        String strTitle = bean.getName();
        // Titles over 8 characters become the first 8 plus "...".
        if (!TextUtils.isEmpty(strTitle) && strTitle.length() > 8) {
            strTitle = strTitle.substring(0, 8) + "...";
        }
        setText(R.id.tvTitle, strTitle);

        // For 3 days per week the middle part reads "3天/周"; the education code is mapped to its
        // name through EnumDS.
        setText(R.id.tvCityDegreeExp, bean.getCity() + "   " +
                bean.getDays_per_week() + "天/周" + "   " + EnumDS.getEnum(bean.getEducation(), EnumDS.getEduEnumList()).getName());

        CompanyInfoBean companyInfoBean = bean.getCompany();
        // With no company, the logo, scale and company-name views are left unchanged.
        if (companyInfoBean != null) {
            LoadImgUtils.loadImageFitCenter((android.widget.ImageView) getView(R.id.ivIconLogo), companyInfoBean.getLogo());

            if (EnumDS.getEnum(companyInfoBean.getSize(), EnumDS.getCompanyEnumList()).getType().intValue() == 0) {
                setVisible(R.id.tvScale, false);
            } else {
                setVisible(R.id.tvScale, false);
            }

            setText(R.id.tvCompanyName, companyInfoBean.getFull_name());
        }

    }
}

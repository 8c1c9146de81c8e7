/*
 * Binds a JobInfoBean into the row that AycStudentJobAdapter uses for categories other than 1 and
 * 2. A click opens the job detail screen by job id. The row shows the salary, a shortened title, a
 * start-to-end date range and a shortened city/district pair. When the bean has a company, its
 * logo is loaded and the scale label is hidden.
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
import cn.com.jalmevan.utils.zxt.ZxtUtils;

public class AycBaseJianzhiViewHolder extends ViewHolder {
    public AycBaseJianzhiViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(int position, Object o) {
        final JobInfoBean bean = (JobInfoBean) o;
        // The listener is replaced on every bind, so a recycled row opens the job it currently
        // shows. The cast requires mContext to be an Activity.
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAycDetailActivity((Activity) mContext, bean.getJob_id());
            }
        });

        setText(R.id.tvSalary, bean.getSalary());

        String strTitle = bean.getName();
        // A title over 8 characters keeps its first 8 plus "...", so "abcdefghij" becomes
        // "abcdefgh..."; null or short titles pass through unchanged.
        if (!TextUtils.isEmpty(strTitle) && strTitle.length() > 8) {
            strTitle = strTitle.substring(0, 8) + "...";
        }
        setText(R.id.tvTitle, strTitle);

        // Both timestamps go through ZxtUtils.long2String2 and are joined with "至".
        setText(R.id.tvTime, ZxtUtils.long2String2(bean.getStart_time()) + "至" + ZxtUtils.long2String2(bean.getEnd_time()));

        String strCity = bean.getCity();
        String strArea = bean.getDistrict();

        // City and district are each cut to 4 characters plus "..." when longer; a 6-character
        // district shows its first 4 characters, then "...".
        if (!TextUtils.isEmpty(strCity) && strCity.length() > 4) {
            strCity = strCity.substring(0, 4) + "...";
        }
        if (!TextUtils.isEmpty(strArea) && strArea.length() > 4) {
            strArea = strArea.substring(0, 4) + "...";
        }
        setText(R.id.tvLocationDistance, strCity + "/" + strArea);

        CompanyInfoBean companyInfoBean = bean.getCompany();
        // Without a company, the logo and scale views are not touched by this bind.
        if (companyInfoBean != null) {
            LoadImgUtils.loadImageFitCenter((android.widget.ImageView) getView(R.id.ivIconLogo), companyInfoBean.getLogo());
            if (EnumDS.getEnum(companyInfoBean.getSize(), EnumDS.getCompanyEnumList()).getType().intValue() == 0) {
                setVisible(R.id.tvScale, false);
            } else {
                setVisible(R.id.tvScale, false);
            }
        }
    }
}

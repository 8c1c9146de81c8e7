/*
 * Binds company events into timeline rows: year and "month.day" from the event time, then a name
 * and description. An event with a URL gets a blue, clickable name that opens the URL in a web
 * view titled with the event name. An event without one gets a black name. Events of type 2 show a
 * financing name plus investor and amount text instead of the plain name and description.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyEvent;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class AycCompanyEventsListAdapter extends CommonAdapter<CompanyEvent> {

    public AycCompanyEventsListAdapter(Context context, List<CompanyEvent> datas) {
        super(context, R.layout.ayc_adapter_item_company_event, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CompanyEvent companyEvent) {
        if (companyEvent != null) {
            holder.setText(R.id.tv_event_year, TimeUtils.getYYYY(companyEvent.getTime()));
            holder.setText(R.id.tv_event_month_day, TimeUtils.getMdotD(companyEvent.getTime()));
            // The URL decides the colour and whether a click listener is attached.
            if (TextUtils.isEmpty(companyEvent.getUrl())){
                holder.setTextColorRes(R.id.tv_event_name,R.color.black);
            }else {
                holder.setTextColorRes(R.id.tv_event_name,R.color.blue_4C9AD2);
                holder.setOnClickListener(R.id.tv_event_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The check is repeated inside the listener because it reads the bean when
                        // the tap happens. The context is cast to Activity, so the adapter must be
                        // built with an Activity.
                        if (companyEvent != null && !TextUtils.isEmpty(companyEvent.getUrl())){
                            JumpUtils.toWebViewActivity((Activity)mContext,companyEvent.getUrl(),companyEvent.getName());
                        }
                    }
                });
            }
            // Type 2 is laid out as a financing round: the description becomes "投资机构：" plus the
            // investor, a wide gap, then "融资金额：" plus the amount, joined as plain strings.
            if (companyEvent.getType() == 2){
                holder.setText(R.id.tv_event_name,companyEvent.getCstFinanceNameStr());
                holder.setText(R.id.tv_event_description,"投资机构："+companyEvent.getFinanceParty()+"      融资金额："+companyEvent.getFinanceMoney());
            }else {
                // An empty or null name is shown as "" so the row never shows a name from an
                // earlier bind.
                holder.setText(R.id.tv_event_name, TextUtils.isEmpty(companyEvent.getName()) ? "" : companyEvent.getName());
                holder.setText(R.id.tv_event_description, companyEvent.getDesc());
            }
        }
    }
}

/*
 * Shows the tracking history of one parcel: a header with the carrier name, waybill number and
 * image, then one row per tracking step with its text and time. The parcel arrives as a
 * serializable LogisticsBean under the key "bean", read in onCreate before initView builds the
 * list. When no bean is present, initView sets no adapter and adds no header, leaving the
 * RecyclerView empty.
 */
package cn.com.jalmevan.myshop.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.LogisticsBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BaseHintFragment;

public class LogisticsChildFragment extends BaseHintFragment {
    private LogisticsBean logisticsBean;
    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the base class's bundle; "bean" is the same key LogisticsFragment uses for
        // each page it builds through the router.
        logisticsBean = (LogisticsBean) bundle.getSerializable("bean");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (logisticsBean != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // Each row shows the step's context text in statusTV and its ftime value in timeTV.
            recyclerView.setAdapter(commonAdapter = new CommonAdapter<LogisticsBean.Process>(mActivity, logisticsBean.getProcessList()) {
                @Override
                public int getLayoutIdByType(int type) {
                    return R.layout.myshop_item_logistics_child;
                }

                @Override
                public void bindData(CommonViewHolder holder, int position, LogisticsBean.Process o) {
                    holder.setText(R.id.statusTV, o.getContext());
                    holder.setText(R.id.timeTV, o.getFtime());
                    // The last row gets a background with rounded bottom corners, closing the
                    // card; every other row is set to plain white, which also resets a recycled
                    // holder that was last before.
                    if (position == list.size() - 1) {
                        holder.itemView.setBackgroundResource(R.drawable.myshop_bg_ffffff_bottom_radius_23);
                    } else {
                        holder.itemView.setBackgroundColor(Color.WHITE);
                    }
                }
            });
            View header = View.inflate(mActivity, R.layout.myshop_header_logistics_child, null);
            TextView tvSize = header.findViewById(R.id.sideTV);
            NoNullUtils.setText(tvSize, "承运来源：" + logisticsBean.getCompanyName());
            TextView tvParcelName = header.findViewById(R.id.codeTV);
            NoNullUtils.setText(tvParcelName, "运单编号：" + logisticsBean.getLogisticsCode());
            ImageView ivLogo = header.findViewById(R.id.goodsIV);
            ImageLoader.getLoader().loadImage(ivLogo, logisticsBean.getPic());

            // An empty or null process list shows the no-data block in the header in place of the
            // column head.
            if (!NoNullUtils.isEmptyOrNull(logisticsBean.getProcessList())) {
                NoNullUtils.setVisible(header.findViewById(R.id.layout_nodata), false);
                NoNullUtils.setVisible(header.findViewById(R.id.layout_head), true);
            } else {
                NoNullUtils.setVisible(header.findViewById(R.id.layout_nodata), true);
                NoNullUtils.setVisible(header.findViewById(R.id.layout_head), false);
            }
            // The header goes in through the adapter after the adapter is attached.
            commonAdapter.addHeaderView(header);
        }
    }

}

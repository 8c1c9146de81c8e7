/*
 * Shows a list of orders open for grabbing. Each row shows the addressee, the order number, the
 * amount, the send range and a time text built from the creation time. Each row also holds a
 * horizontal list, filled from a map that setMapLis supplies and that is keyed by row position.
 * Tapping a row's state view posts the user id and order id to Constants.ORDER_ROB through
 * VolleyTask. On failure the error message is shown as a tip, which needs the context to be an
 * Activity.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.RobOrderHLVItemBean;
import cn.com.jalmevan.activity.beans.RobOrderListBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RobOrdersAdapter extends TAdapter<RobOrderListBean.RobOrderBean> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The key is the row position in mList, not an order id. A row with no entry, or with an empty
     * list, keeps its horizontal list hidden.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, List<RobOrderHLVItemBean.RobHlvItemBean>> mapList = new HashMap<Integer, List<RobOrderHLVItemBean.RobHlvItemBean>>();

    /**
     * Each row's horizontal list gets its own item adapter when the row view is created.
     */
    public RobOrdersAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given map as is and rebinds every visible row. Passing null or an empty map hides
     * every row's horizontal list.
     */
    public void setMapLis(Map<Integer, List<RobOrderHLVItemBean.RobHlvItemBean>> mapList) {
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.rob_order_item, null);
            holder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.tv_order_dd_time = (TextView) convertView.findViewById(R.id.tv_order_dd_time);
            holder.tv_order_address = (TextView) convertView.findViewById(R.id.tv_order_address);
            holder.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);

            holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.hListview = (HorizontalListView) convertView.findViewById(R.id.hListview);
            holder.hlvItemAdapter = new RobOrderHlvItemAdapter(context);
            holder.hListview.setAdapter(holder.hlvItemAdapter);
            // The list starts hidden and is only made visible during binding, once a non-empty
            // entry is found for the row.
            holder.hListview.setVisibility(View.GONE);

            // The state view is styled once, when the row is created. Recycled rows keep this
            // background and empty text.
            holder.tv_order_state.setBackgroundResource(R.drawable.qiang_btn_bg);
            holder.tv_order_state.setText("");

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is inherited from TAdapter. A null bean skips the text binding, so a recycled row
        // keeps its previous texts.
        final RobOrderListBean.RobOrderBean roBean = mList.get(position);
        if (roBean != null) {
            // Any failure, such as a create_time that is not a number, is caught and printed.
            // Fields set before the failing line keep their new values, and the time text stays as
            // it was.
            try {
                holder.tv_order_name.setText(roBean.getAddressee());
                holder.tv_order_number.setText("订单号:" + roBean.getOrder_id());
                holder.tv_order_price.setText("￥" + roBean.getGoods_amount());

                holder.tv_order_dd_time.setText("预约送达时间:\n极速29分送到手");

                holder.tv_order_address.setText(roBean.getSend_range());

                // create_time is scaled by 1000 before formatting. For example, a create_time of
                // "1500" reaches Tools.CountTime as 1500000.
                Long time = Long.parseLong(roBean.getCreate_time());
                String times = Tools.CountTime(time * 1000);
                holder.tv_order_time.setText(times);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each branch sets visibility explicitly because a recycled row may still be showing the
        // list from the row it last held.
        if (mapList != null && mapList.size() > 0) {
            List<RobOrderHLVItemBean.RobHlvItemBean> robHlvlist = mapList.get(position);
            if (robHlvlist != null && robHlvlist.size() > 0) {
                holder.hListview.setVisibility(View.VISIBLE);
                holder.hlvItemAdapter.setList(robHlvlist);

            } else {
                holder.hListview.setVisibility(View.GONE);
            }
        } else {
            holder.hListview.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that the click uses the bean of the row's
        // current position, not the one the view was first created for.
        holder.tv_order_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RobOrderData(roBean.getOrder_id());
            }
        });

        return convertView;
    }


    /**
     * 抢单
     *
     * @param orderId
     */
    private void RobOrderData(String orderId) {
        // When the stored user id is empty, neither field is added and the request is sent with an
        // empty JSON body.
        JSONObject jobj = new JSONObject();
        try {
            String uid = PersonSharePreference.getUserID();
            if (!TextUtils.isEmpty(uid)) {
                jobj.put("uid", uid);
                jobj.put("order_id", orderId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        final VolleyTask vt = new VolleyTask(Constants.ORDER_ROB);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
            }

            @Override
            public void fail(VolleyTaskError error) {
                // This casts the adapter's context to Activity, so the adapter has to be built
                // with an Activity context.
                Tips.showTips((Activity) context, error.getMessage());
            }
        });

    }


    /**
     * Created once per inflated row and kept in the view tag, so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder {
        TextView tv_order_name;//送达名字
        TextView tv_order_number;//送达编号
        TextView tv_order_price;//价格
        TextView tv_order_dd_time;//到达时间
        TextView tv_order_address;//地址
        TextView tv_order_state;//跑腿状态
        TextView tv_order_time;//时间
        HorizontalListView hListview;
        RobOrderHlvItemAdapter hlvItemAdapter;
    }

}

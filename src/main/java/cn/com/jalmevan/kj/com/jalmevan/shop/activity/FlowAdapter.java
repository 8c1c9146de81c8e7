/*
 * Renders one row per top-up result, listing each of its packs as a line of the pack's p value and
 * its inprice after a yuan sign.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.JHFlow;

import java.util.List;

/**
 * The data packs of the flow top-up: one row per pack with its price.
 */
public class FlowAdapter extends TAdapter<JHFlow.Result> {

    public FlowAdapter(Context context, List<JHFlow.Result> list) {
        super(context);
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JHFlow.Result result = getItem(position);
        StringBuilder text = new StringBuilder();
        if (result.getFlows() != null) {
            for (JHFlow.Result.Flows flow : result.getFlows()) {
                // E.g. packs (p "A", inprice "3") and (p "B", inprice "5") give "A  ￥3\nB  ￥5";
                // the trim drops the last newline, and a null flows list gives an empty row.
                text.append(flow.getP()).append("  ￥").append(flow.getInprice()).append('\n');
            }
        }
        return textRow(convertView, text.toString().trim());
    }
}

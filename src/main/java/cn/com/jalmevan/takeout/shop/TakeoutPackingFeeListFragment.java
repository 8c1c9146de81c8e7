/*
 * Shows a packing fee breakdown page with a title, a description and a list of fee rows. The
 * arguments may carry a JSON TakeoutAmountBean under "key-source", a JSON TakeoutPackingFeeData
 * under "key-content" and a title under "key-title". onCreate parses them with the shared Gson,
 * initToolBar sets the title, and initView chooses the adapter. The goods list from "key-source"
 * is shown when it is not empty; otherwise the detail rows from "key-content" are shown.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.shop.model.PackingGoodsBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutPackingFeeData;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class TakeoutPackingFeeListFragment extends BaseFragment {
    /**
     * May come from "key-title", but it is replaced by the content data's title whenever
     * "key-content" parses.
     */
    private String title;
    private String description;
    private List<TakeoutPackingFeeData.ValueBean> valueList;
    private List<PackingGoodsBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String beanJson = getArguments().getString("key-source");
            String dataBean = getArguments().getString("key-content");
            title = getArguments().getString("key-title");
            if (beanJson != null) {
                TakeoutAmountBean bean = Constant.gson.fromJson(beanJson, TakeoutAmountBean.class);
                if (bean != null) {
                    // Appends a subtotal row named 小计 after the goods. Its rule of 0 makes convert
                    // show just the name with no per-portion subtitle, and its packing fee is the
                    // bean's total packing fee amount.
                    list = bean.getPackingGoodsBeanList();
                    PackingGoodsBean packingGoodsBean = new PackingGoodsBean();
                    packingGoodsBean.setName("小计");
                    packingGoodsBean.setPackingFeeRule(0);
                    packingGoodsBean.setNum(1);
                    packingGoodsBean.setPackingFee(bean.getPackingFeeAmount().toString());
                    list.add(packingGoodsBean);
                    description = bean.getDescription();
                }
            }
            // Parsed after the source bean, so its title and description replace the earlier ones.
            // list is kept, so a non-empty goods list still wins in initView.
            if (dataBean != null) {
                TakeoutPackingFeeData data = Constant.gson.fromJson(dataBean, TakeoutPackingFeeData.class);
                if (data != null) {
                    title = data.getTitle();
                    valueList = data.getPackingFeeDetail();
                    description = data.getDescription();
                }
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // Falls back to the fixed title "打包费说明" when no argument supplied one.
        if (!NoNullUtils.isEmpty(title)) {
            setCenter(title);
        } else {
            setCenter("打包费说明");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_packing_fee_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.rv);
        TextView tvDescription = findViewById(R.id.tv_description);
        NoNullUtils.setText(tvDescription, description);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if(!NoNullUtils.isEmptyOrNull(list)){
            recyclerView.setAdapter(new CommonAdapter<PackingGoodsBean>(mActivity, list, R.layout.takeout_item_packing_fee) {
                @Override
                public void convert(ViewHolder holder, PackingGoodsBean bean) {
                    // Rows that carry an online title show the three online fields as they are.
                    // Other rows build their text from the name, count and fee rule.
                    if (bean.getOnlineTitle() != null) {
                        holder.setText(R.id.tv_subtitle, bean.getOnlineSubTitle());
                        holder.setText(R.id.tv_title, bean.getOnlineTitle());
                        holder.setText(R.id.tv_value, bean.getOnlineValue());
                    } else {
                        // With a rule of 2 portions, a fee of 1 and a count of 3, a good named
                        // Rice shows "Rice x3" and "每2份收1元", meaning one charge per 2 portions.
                        if (bean.getPackingFeeRule() != 0) {
                            holder.setText(R.id.tv_title, bean.getName() + "x" + bean.getNum());
                            holder.setText(R.id.tv_subtitle, "每" + bean.getPackingFeeRule() + "份收" + bean.getPackingFee() + "元");
                        } else {
                            holder.setText(R.id.tv_subtitle, "");
                            holder.setText(R.id.tv_title, bean.getName());
                        }
                        holder.setText(R.id.tv_value, "￥" + bean.getAmount());
                    }
                }
            });
        }else{
            // Used when list is null or empty; each detail row fills the same three text views as
            // the goods rows.
            recyclerView.setAdapter(new CommonAdapter<TakeoutPackingFeeData.ValueBean>(mActivity, valueList, R.layout.takeout_item_packing_fee) {

                @Override
                public void convert(ViewHolder holder, TakeoutPackingFeeData.ValueBean bean) {
                    holder.setText(R.id.tv_subtitle, bean.getSubTitle());
                    holder.setText(R.id.tv_title, bean.getTitle());
                    holder.setText(R.id.tv_value, bean.getValue());
                }
            });
        }


    }
}

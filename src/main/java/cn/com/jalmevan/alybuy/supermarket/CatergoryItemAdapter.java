/*
 * Binds supermarket category rows. Each row shows the category name, a badge with that category's
 * cart count read from ShopCartCache at bind time, and selection styling taken from the bean's
 * cstSelectedFlag. Because the count is read at bind time, the list only shows new cart counts
 * after it is notified and rebound.
 */
package cn.com.jalmevan.alybuy.supermarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;

import java.util.List;

public class CatergoryItemAdapter extends BaseListAdapter<CatergoryBean> {
    public CatergoryItemAdapter(Context context, List<CatergoryBean> list) {
        super(context, list);
    }


    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {

        if (holder == null || !(holder instanceof ViewHolder)) {
            return;
        }

        // Unlike the goods rows, a null bean is not checked for here.
        CatergoryBean bean = list.get(position);

        ViewHolder tmpHolder = (ViewHolder) holder;
        tmpHolder.categroryItem.setText(bean.getCategoryName());

        // A count of 3, for example, shows the badge with "3"; a count of 0 or less removes the
        // badge with GONE.
        int cateoryCount = ShopCartCache.getInstance().getCateoryCount(bean.getCategoryId());

        if (cateoryCount > 0) {
            tmpHolder.dotNum.setVisibility(View.VISIBLE);
            tmpHolder.dotNum.setText("" + cateoryCount);
        } else {
            tmpHolder.dotNum.setVisibility(View.GONE);
        }


        // The flag uses INVISIBLE rather than GONE, so the row keeps the same layout whether it is
        // selected or not.
        if(bean.cstSelectedFlag){
            tmpHolder.selectedFlag.setVisibility(View.VISIBLE);
            //选中后，白色背景
           setBackground(tmpHolder.itemRootView,R.color.white);
        }else{
            tmpHolder.selectedFlag.setVisibility(View.INVISIBLE);
            setBackground(tmpHolder.itemRootView,R.color.app_main_gray);
        }

    }

    class ViewHolder extends BaseViewHolder {
        public TextView categroryItem;
        public View selectedFlag;
        public TextView dotNum;
        public View itemRootView;

        @Override
        public View getView() {
            // Inflates once per holder and uses the inflated root as itemRootView for the
            // background change.
            if (context != null) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.categroy_item, null);
                    categroryItem = (TextView) view.findViewById(R.id.categroy_item);
                    selectedFlag = view.findViewById(R.id.selected_flag);
                    dotNum = (TextView) view.findViewById(R.id.dot_num);
                    itemRootView = view;
                }
            }
            return view;
        }
    }

}

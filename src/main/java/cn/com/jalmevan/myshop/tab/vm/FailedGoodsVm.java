/*
 * Shows one row for a preview bean that carries invalid goods. Its error goods list fills a nested
 * vertical list through FailedItemGoodsVm, and a clear button forwards taps to a callback that the
 * host registers through setClearInvalidInterface.
 */
package cn.com.jalmevan.myshop.tab.vm;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class FailedGoodsVm extends SingleViewModel<PreviewBean>{

    /**
     * Stays null until the host sets it, and a tap on the clear button does nothing while it is
     * null.
     */
    private ClearInvalidInterface clearInvalidInterface;

    public void setClearInvalidInterface(ClearInvalidInterface clearInvalidInterface){
        this.clearInvalidInterface = clearInvalidInterface;
    }

    @Override
    public void bindData(BaseViewHolder<PreviewBean> holder, PreviewBean previewBean, int dataPosition, int layoutPosition) {
        // A fresh item model and adapter are built on every bind, so a recycled holder always
        // shows the current bean's error goods and never those of the bean it showed before.
        FailedItemGoodsVm failedItemGoodsVm = new FailedItemGoodsVm();
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // With nested scrolling off, the inner list does not scroll on its own and moves with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        failedItemGoodsVm.setDataList(previewBean.getErrorGoodsList());
        recyclerView.setAdapter(new RecyclerViewAdapter(failedItemGoodsVm));

        holder.setOnClickListner(R.id.tvClear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, not when the row is bound, so a callback
                // set after binding still receives the tap.
                if (clearInvalidInterface != null) {
                    clearInvalidInterface.clearInvalidProduce();
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_failed_goods_vm;
    }

    public interface ClearInvalidInterface {
        void clearInvalidProduce();
    }
}

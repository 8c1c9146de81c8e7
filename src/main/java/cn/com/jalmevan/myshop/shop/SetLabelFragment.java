/*
 * Second step of shop creation. It loads the selectable shop tags into a three-column grid and
 * requires at least one selection. It then sends the chosen tag ids, comma-joined, together with
 * the shop name from the previous step to the create screen. When that screen returns RESULT_OK,
 * every screen above this one is closed with that result.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.SetShopTagBean;
import cn.com.jalmevan.myshop.shop.vm.LabelVm;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class SetLabelFragment extends BasePullFragment {

    private String shopName;
    private int selectIndex = 0;
    /**
     * A single list instance that each refresh clears and refills before handing it to labelVm.
     */
    private List<SetShopTagBean> list = new ArrayList<>();
    private RecyclerView labelRV;

    /**
     * Owns the data and the selection state; selectList() is the only source the next button
     * reads.
     */
    private LabelVm labelVm = new LabelVm();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle != null){
            shopName = bundle.getString("shopName");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_new_set_label;
    }

    @Override
    protected void refresh() {
        // Each pull refresh fetches the full tag list, tied to the fragment lifecycle through
        // toBindLifecycle.
        RetrofitUtils.getPhpMerchantService()
                .getSetShopTagList()
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<SetShopTagBean>>(this){
                    @Override
                    public void onNext(List<SetShopTagBean> setShopTagBeans) {
                        list.clear();
                        list.addAll(setShopTagBeans);
                        labelVm.setDataList(list);
                        // A new adapter is built on every successful load, so the grid always
                        // shows the freshly set list.
                        labelRV.setAdapter(new RecyclerViewAdapter(labelVm));
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        labelRV = (RecyclerView) findViewById(R.id.labelRV);
        // Three tags per row.
        labelRV.setLayoutManager(new GridLayoutManager(mActivity,3));
        findViewById(R.id.toNextTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a null and an empty selection stop here with a toast.
                if(labelVm.selectList() == null || labelVm.selectList().size() == 0){
                    ToastUtils.showShortToast("请选择你感兴趣的标签");
                    return;
                }
                // Joins the selected ids with commas and no trailing comma; ids 3, 7 and 12 give
                // "3,7,12".
                StringBuilder stringBuilder = new StringBuilder();
                for(int i=0;i<labelVm.selectList().size();i++){
                    stringBuilder.append(labelVm.selectList().get(i).getId());
                    if(i < labelVm.selectList().size() - 1){
                        stringBuilder.append(",");
                    }
                }
                // Starts the create screen for a result under request code 301, which
                // onActivityResult matches.
                FRouter.getInstance().build("/myshop/shopCreate")
                        .withString("shopTagId",stringBuilder.toString())
                        .withString("shopName",shopName)
                        .navigation(mActivity,301);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful create (RESULT_OK under code 301) closes the whole stack; any other
        // result leaves this screen open.
        if(requestCode == 301 && resultCode == Activity.RESULT_OK){
            //这个界面以上全部关闭
            finishAllWithResult(Activity.RESULT_OK);
        }
    }
}

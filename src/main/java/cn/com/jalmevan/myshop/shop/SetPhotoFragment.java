/*
 * Lets the user pick one recommended image as a shop avatar (photoType 0) or as a background (any
 * other photoType). The type selects the title, the button text, the grid width, the item layout
 * and the request argument. Tapping an item marks its position, and the rebind writes that item's
 * URL into selectImage. Save returns the URL under "image".
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.RecommendImageBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.List;

/**
 * 设置头像或背景
 */
public class SetPhotoFragment extends BasePullFragment {

    /**
     * Kept as a field so refresh can push the loaded list into the grid built in initView.
     */
    private CommonAdapter adapter;
    /**
     * Written only while binding the selected row, so it holds the URL of the last selected item
     * that was bound.
     */
    private String selectImage;  //图片地址
    /**
     * Defaults to 0, avatar mode, when no bundle or no "photoType" is given.
     */
    private int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle != null){
            type = bundle.getInt("photoType");  // 0 头像，其他 背景
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        if(type == 0){
            topBar.setCenterTextStr("设置头像");
        }else{
            topBar.setCenterTextStr("设置背景");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView saveTV = (TextView) findViewById(R.id.saveTV);
        if(type == 0){
            saveTV.setText("设为头像");
        }else{
            saveTV.setText("设为背景封面");
        }
        saveTV.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Nothing has been selected and bound yet, so saving is refused.
                if(TextUtils.isEmpty(selectImage)){
                    ToastUtils.showShortToast("请选择图片~");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("image",selectImage);
                // The chosen URL goes back in a bundle under the "image" key, and all screens
                // above this one close.
                finishAllWithResult(bundle);
            }
        });
        RecyclerView baseRV = (RecyclerView) findViewById(R.id.baseRV);
        // Four avatar thumbnails per row, or two wider background tiles.
        if(type == 0){
            baseRV.setLayoutManager(new GridLayoutManager(mActivity,4));
        }else{
            baseRV.setLayoutManager(new GridLayoutManager(mActivity,2));
        }
        // Created with no data; refresh fills it through setList.
        baseRV.setAdapter(adapter = new CommonAdapter<RecommendImageBean>(mActivity,null) {
            // -1 means no item is selected; it lives in the adapter, so only this grid knows the
            // selection.
            private int selectIndex = -1;
            @Override
            public int getLayoutIdByType(int viewType) {
                if(type == 0){
                    return R.layout.myshop_item_shop_set_avatar;
                }else{
                    return R.layout.myshop_item_shop_set_photo_wall;
                }
            }

            @Override
            public void bindData(CommonViewHolder<RecommendImageBean> holder, final int position, RecommendImageBean recommendImageBean) {
                holder.setImageResource(R.id.photoIV,recommendImageBean.getUrl(),R.drawable.common_drawable_default_middle);
                ImageView checkIV = (ImageView) holder.getView(R.id.checkIV);
                // The selected row both shows its check mark and sets selectImage during binding.
                if(position == selectIndex){
                    selectImage = recommendImageBean.getUrl();
                    checkIV.setVisibility(View.VISIBLE);
                }else{
                    checkIV.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped position, then rebinds every row. Example: tapping
                        // position 2 hides the old check, shows it on item 2 and sets selectImage
                        // to item 2's URL.
                        selectIndex = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_shop_set_avatar;
    }

    @Override
    protected void refresh() {
        // Passes 8 in avatar mode and 7 otherwise, always with "noUser".
        RetrofitUtils.getJavaGcService().getRecommendImage(type == 0? 8:7,"noUser")
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<RecommendImageBean>>(this){
                    @Override
                    public void onNext(List<RecommendImageBean> list) {
                        // Replaces the adapter data with the loaded images on each refresh.
                        adapter.setList(list);
                    }
                });
    }
}

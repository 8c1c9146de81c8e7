/*
 * Displays one item from the RobHandle parcelled under "key-other": its image, a ¥-prefixed
 * amount, its title and the buy count. onCreate reads the parcel, and initView binds the four
 * views, filling them only when the parcel is present. Without it, the layout keeps its default
 * contents.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.seckill.RobHandle;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 秒杀商品详情页面
 */

public class SeckillGoodsDetailFragment extends BaseFragment {

    private TextView tvSigleGoodsPrice;
    private TextView tvSigleGoodsName;
    private SimpleDraweeView sigleImg;
    private TextView tvSigleBriefNum;
    private RobHandle robHandle;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null){
            // getParcelable gives null when the key is absent, which initView treats as nothing to
            // show.
            robHandle = (RobHandle) getArguments().getParcelable("key-other");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.seckill_fragment_goods_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        sigleImg = (SimpleDraweeView) findViewById(R.id.iv_sigle_img);
        tvSigleGoodsPrice = (TextView) findViewById(R.id.tv_sigle_goods_price);
        tvSigleGoodsName = (TextView) findViewById(R.id.tv_sigle_goods_name);
        tvSigleBriefNum = (TextView) findViewById(R.id.tv_single_brief_num);
        if (robHandle!= null){
            LoadImgUtils.loadImage(sigleImg,robHandle.getTitleImagePath());
            setTextView(tvSigleGoodsPrice, "¥"+ robHandle.getGoodsAmount());
            // A buy count of 3 shows as "X 3".
            setTextView(tvSigleBriefNum,"X " + robHandle.getBuyNum());
            setTextView(tvSigleGoodsName, robHandle.getTitle());
        }
    }

}

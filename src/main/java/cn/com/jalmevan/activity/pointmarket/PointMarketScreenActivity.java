/*
 * Lets the user choose a goods category and a points tier, then returns them to the caller as the
 * Category and Point int extras with RESULT_OK. Each tap on a category layout or a points text
 * repaints the backgrounds of that group and records the code to be sent back. Confirm packs the
 * current codes into the result intent and finishes. Cancel and a tap on empty_view finish without
 * setting a result. Both choices start at 0, so confirming without any tap returns category 0 and
 * point 0.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;

/**
 * 筛选积分商品
 */
@SuppressLint("ResourceAsColor")
public class PointMarketScreenActivity extends BasicActivity implements View.OnClickListener {

    private LinearLayout point_screen_all_layout;
    private LinearLayout point_screen_virtual_layout;
    private LinearLayout point_screen_entity_layout;

    private TextView point_one_txt;
    private TextView point_two_txt;
    private TextView point_three_txt;

    private TextView btn_screen_sure;
    private TextView btn_screen_cancel;
    private View empty_view;

    /**
     * Resource id of the highlight color; unselected items get R.color.white.
     */
    private int selectColor = R.color.point_goods_select_bg_color;//选中的背景颜色
    private int resultCode = 2000;
    /**
     * Category code returned as Category: 0 from the all layout, 2 from the virtual layout, 1 from
     * the entity layout.
     */
    private int goodsCategory = 0;
    /**
     * Points tier returned as Point: 0 until a tier is tapped, then 500, 800 or 1000.
     */
    private int goodsPoint = 0;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_market_screen);
    }

    @Override
    protected void initView() {

        point_screen_all_layout = (LinearLayout) findViewById(R.id.point_screen_all_layout);
        point_screen_virtual_layout = (LinearLayout) findViewById(R.id.point_screen_virtual_layout);
        point_screen_entity_layout = (LinearLayout) findViewById(R.id.point_screen_entity_layout);

        point_one_txt = (TextView) findViewById(R.id.point_one_txt);
        point_two_txt = (TextView) findViewById(R.id.point_two_txt);
        point_three_txt = (TextView) findViewById(R.id.point_three_txt);

        btn_screen_sure = (TextView) findViewById(R.id.btn_screen_sure);
        btn_screen_cancel = (TextView) findViewById(R.id.btn_screen_cancel);

        empty_view = findViewById(R.id.empty_view);
        point_screen_all_layout.setOnClickListener(this);
        point_screen_virtual_layout.setOnClickListener(this);
        point_screen_entity_layout.setOnClickListener(this);

        point_one_txt.setOnClickListener(this);
        point_two_txt.setOnClickListener(this);
        point_three_txt.setOnClickListener(this);

        btn_screen_sure.setOnClickListener(this);
        btn_screen_cancel.setOnClickListener(this);
        empty_view.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_screen_all_layout:
                // The index passed to changeGoodsCategoryView follows the on-screen order (all,
                // virtual, entity), but the codes sent back differ: virtual sends 2 and entity
                // sends 1.
                changeGoodsCategoryView(0);
                goodsCategory=0;
                break;
            case R.id.point_screen_virtual_layout:
                changeGoodsCategoryView(1);
                goodsCategory=2;
                break;

            case R.id.point_screen_entity_layout:
                changeGoodsCategoryView(2);
                goodsCategory=1;
                break;

            case R.id.point_one_txt:
                // The first, second and third texts send 500, 800 and 1000. Once a tier is chosen,
                // no tap sets the value back to 0.
                changeGoodsPointView(0);
                goodsPoint=500;
                break;
            case R.id.point_two_txt:
                changeGoodsPointView(1);
                goodsPoint=800;
                break;
            case R.id.point_three_txt:
                changeGoodsPointView(2);
                goodsPoint=1000;
                break;

            case R.id.btn_screen_sure:
                Intent mIntent = new Intent();
                Bundle bundle=new Bundle();
                // These keys must match the getIntExtra calls in
                // PointMarketHomeActivity.onActivityResult.
                bundle.putInt("Category",goodsCategory);
                bundle.putInt("Point",goodsPoint);
                mIntent.putExtras(bundle);
                // 设置结果，并进行传送
                this.setResult(RESULT_OK, mIntent);
                finish();
                break;

            case R.id.btn_screen_cancel:
                // Finishing without setResult leaves the default canceled result, so the caller
                // keeps its current filter.
                finish();
                break;
            case R.id.empty_view:
                // A tap on empty_view closes the screen the same way as cancel.
                finish();
                break;
        }
    }

    /**
     * 更改商品类型的view
     * @param selectId
     */
    private void changeGoodsCategoryView(int selectId){
        // Exactly one layout gets selectColor and the other two get white. Any selectId other than
        // 0 or 1 highlights the entity layout.
        if(selectId==0){
            point_screen_all_layout.setBackgroundResource(selectColor);

            point_screen_virtual_layout.setBackgroundResource(R.color.white);
            point_screen_entity_layout.setBackgroundResource(R.color.white);

        }else if(selectId==1){
            point_screen_all_layout.setBackgroundResource(R.color.white);
            point_screen_virtual_layout.setBackgroundResource(selectColor);

            point_screen_entity_layout.setBackgroundResource(R.color.white);
        }else{
            point_screen_all_layout.setBackgroundResource(R.color.white);
            point_screen_virtual_layout.setBackgroundResource(R.color.white);

            point_screen_entity_layout.setBackgroundResource(selectColor);
        }
    }

    /**
     * 更改商品积分的view
     * @param selectId
     */
    private void changeGoodsPointView(int selectId){
        // Works the same way for the three points texts. Any selectId other than 0 or 1 highlights
        // the third text.
        if(selectId==0){
            point_one_txt.setBackgroundResource(selectColor);
            point_two_txt.setBackgroundResource(R.color.white);
            point_three_txt.setBackgroundResource(R.color.white);

        }else if(selectId==1){
            point_one_txt.setBackgroundResource(R.color.white);
            point_two_txt.setBackgroundResource(selectColor);
            point_three_txt.setBackgroundResource(R.color.white);
        }else{
            point_one_txt.setBackgroundResource(R.color.white);
            point_two_txt.setBackgroundResource(R.color.white);
            point_three_txt.setBackgroundResource(selectColor);
        }
    }
}

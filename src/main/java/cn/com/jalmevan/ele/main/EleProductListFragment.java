/*
 * Lists one supplier's goods grouped by tag, with tags in the left list and the selected tag's
 * goods in the right list, for the lunch or dinner menu. The supplier id and name come from the
 * fragment arguments: the id goes into every product request together with orderType, and the name
 * becomes the toolbar title. loadProduct refills tagListEntityList and tags each goods entity with
 * the meal type, the supplier and a composite cart id. initList then selects the first tag and
 * copies its goods into goodsEntityList, which the goods adapter renders. A toolbar badge follows
 * the shared cart total through an observable callback that onDestroy removes. Each goods row and
 * detail dialog reads its quantity from the ele cart manager by the composite id.
 */
package cn.com.jalmevan.ele.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.ele.model.SupplierGoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EleProductListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private String supplyName;
    private String supplyId;
    private TextView tvNum;
    private ImageView mImgDetailShopCar;
    private CommonAdapter mTagAdapter;
    private CommonAdapter mGoodsAdapter;

    /**
     * Both backing lists are shared with their adapters and are cleared and refilled in place
     * rather than replaced, so the adapters always render the current contents.
     */
    private List<SupplierGoodsBean.TagListEntity> tagListEntityList = new ArrayList<>();
    private List<GoodsBriefInfoBeanListEntity> goodsEntityList = new ArrayList<>();
    private RecyclerView rvCategoryList;
    private RecyclerView rvProductList;
    private RadioGroup radiogroup;
    /**
     * 1 means lunch and 2 means dinner, matching the radio buttons. It is sent with each product
     * request and copied onto every loaded goods entity as its offer type.
     */
    private int orderType = 1;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * Kept so that updateNum can swap it for a new one and onDestroy can detach it from the
     * singleton.
     */
    private Observable.OnPropertyChangedCallback totalNumCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // key-id is the supplier id used in requests, and key-string is the toolbar title.
            supplyId = getArguments().getString("key-id");
            supplyName = getArguments().getString("key-string");
        }
    }

    /**
     * Inclusive at both ends, so a time exactly equal to beginTime or endTime counts as inside the
     * range.
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        // 判断是否在区间内
        return nowTime.getTime() >= beginTime.getTime()
                && nowTime.getTime() <= endTime.getTime();

    }

    /**
     * Formatting the current time and parsing it back with the same HH:mm pattern drops the date,
     * so all three values share one day base. The result is false at 13:00 and true at 13:01 and
     * at 19:00.
     */
    public boolean isBelong() {

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        Date now = null, beginTime = null, endTime = null;
        try {
            now = df.parse(df.format(new Date()));
            beginTime = df.parse("13:01");
            endTime = df.parse("19:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(now, beginTime, endTime);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The badge view and the cart icon are created only on this path, when a banner exists.
        if (topBanner != null) {
            setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter(supplyName);
            View rightView = mInflater.inflate(R.layout.market_home_right, null);
            tvNum = rightView.findViewById(R.id.tvShopCartNum);

            // tvNum is assigned just above, so updateNum can write the badge immediately.
            updateNum();

            mImgDetailShopCar = rightView.findViewById(R.id.ivShopCart);
            mImgDetailShopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.toBuyCartActivity(mActivity);
                }
            });
            topBanner.addToRight(rightView);
        }
    }

    /**
     * Seeds the badge from ShopCartCache, then keeps it in step with the shared total. Each call
     * replaces the previous callback on the singleton, and the callback is removed in onDestroy.
     */
    private void updateNum() {
        final ShopCartTotalNumBean shopCartTotalNumBean = ShopCartTotalNumBean.getInstance();
        // This seeds the shared total from ShopCartCache before the new callback is attached.
        shopCartTotalNumBean.totalNum.set(ShopCartCache.getInstance().getTotal());
        if (totalNumCallback != null) {
            shopCartTotalNumBean.totalNum.removeOnPropertyChangedCallback(totalNumCallback);
        }
        totalNumCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The badge is hidden when the total is zero or less; otherwise its text is the
                // plain number.
                NoNullUtils.setVisible(tvNum, shopCartTotalNumBean.totalNum.get() > 0);
                NoNullUtils.setText(tvNum, shopCartTotalNumBean.totalNum.get() + "");
            }
        };
        shopCartTotalNumBean.totalNum.addOnPropertyChangedCallback(totalNumCallback);
        // Applied once directly, because the set above runs before this callback is registered and
        // so never reaches it.
        NoNullUtils.setVisible(tvNum, shopCartTotalNumBean.totalNum.get() > 0);
        NoNullUtils.setText(tvNum, shopCartTotalNumBean.totalNum.get() + "");
    }

    @Override
    public void onDestroy() {
        // Detaching the callback drops the singleton's reference to this fragment and its badge
        // view.
        if (totalNumCallback != null) {
            ShopCartTotalNumBean.getInstance().totalNum.removeOnPropertyChangedCallback(totalNumCallback);
            totalNumCallback = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_product_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvCategoryList = findViewById(R.id.rvCategoryList);
        rvProductList = findViewById(R.id.rvProductList);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvProductList.setLayoutManager(new LinearLayoutManager(mActivity));
        radiogroup = findViewById(R.id.radiogroup);
        // A meal switch updates orderType and reloads the products for that meal.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_lunch) {
                    orderType = 1;
                } else if (checkedId == R.id.rb_dinner) {
                    orderType = 2;
                }
                loadProduct();
            }
        });
        // Rows bind straight from goodsEntityList, so any change to that list needs
        // notifyDataSetChanged to show.
        rvProductList.setAdapter(mGoodsAdapter = new CommonAdapter<GoodsBriefInfoBeanListEntity>(mActivity,
                R.layout.ele_product_item, goodsEntityList) {
            @Override
            public void convert(ViewHolder holder, final GoodsBriefInfoBeanListEntity good) {
                holder.setText(R.id.tvProductName, good.getName());
                holder.setText(R.id.tvIntro, good.getDescription());
                holder.setText(R.id.tvSaleCount, "销量：" + good.getSales());
                holder.setText(R.id.tvPrice, "¥" + good.getSalePrice());
                ImageView image = holder.getView(R.id.imgProduct);
                LoadImgUtils.loadImage(image, good.getPicAddr());
                // Only the last row hides its divider view, judged against the current size of the
                // shared list.
                if (holder.getLayoutPosition() == goodsEntityList.size() - 1) {
                    holder.setVisible(R.id.view, false);
                } else {
                    holder.setVisible(R.id.view, true);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Tapping a row opens a centred detail dialog built around the same entity
                       // object, so the dialog's cart button changes that row's bean.
                       final MyDialog myDialog = new MyDialog(mActivity, false);
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.ele_product_detail, null);
                        ImageView ivPic = view.findViewById(R.id.ivPic);
                        TextView tvName = view.findViewById(R.id.breakfast_tv_goods_name);
                        TextView tvDes = view.findViewById(R.id.breakfast_tv_goods_des);
                        TextView tvSupply = view.findViewById(R.id.tvSupply);
                        TextView tvSalePrice = view.findViewById(R.id.breakfast_tv_goods_sale_price);
                        TextView tvRawPrice = view.findViewById(R.id.tvRawPrice);
                        TextView tvSales = view.findViewById(R.id.breakfast_tv_goods_sales_count);
                        tvName.setText(good.getName());
                        tvSales.setText("已售" + good.getSales() + "份");
                        tvDes.setText(good.getDescription());
                        tvSupply.setText(good.getSupplierShortName());
                        tvSalePrice.setText(good.getSalePrice());
                        tvRawPrice.setText(good.getRawPrice());
                        LoadImgUtils.loadImage(ivPic, good.getPicAddr());

                        // setFlags replaces every paint flag with strike-through, which turns
                        // anti-aliasing off, so the next line turns it back on.
                        tvRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // 抗锯齿
                        tvRawPrice.getPaint().setAntiAlias(true);

                        AnimShopCartButton shopCartBtn = view.findViewById(R.id.shopBtn);
                        // The quantity is re-read from the cart manager by shopcartGoodsId, so the
                        // dialog starts from the stored count.
                        good.setBuyNum(NewShopcartManagerFactory.getEleShopCartManager().queryCount(good.getShopcartGoodsId()));
                        shopCartBtn.setBean(good);
                        view.findViewById(R.id.framelayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                                // Closing the dialog rebinds the list, so row buttons pick up
                                // quantities changed inside it.
                                mGoodsAdapter.notifyDataSetChanged();
                            }
                        });
                        myDialog.showCenterTwo(view);
                    }
                });

                // Each bind reloads the bean's quantity from the cart manager, so
                // notifyDataSetChanged is how the rows catch up with cart changes.
                good.setBuyNum(NewShopcartManagerFactory.getEleShopCartManager().queryCount(good.getShopcartGoodsId()));
                AnimShopCartButton shopCartBtn = holder.getView(R.id.shopBtn);
                shopCartBtn.setBean(good);
                shopCartBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                    @Override
                    public void onChange(int currentNum, boolean isAdd) {
                        // Only additions run the fly-to-cart animation, aimed at a point offset by
                        // half the cart icon's size from its window position.
                        if (isAdd) {
                            int[] location = new int[2];
                            mImgDetailShopCar.getLocationInWindow(location);
                            location[0] += mImgDetailShopCar.getHeight() / 2;
                            location[1] += mImgDetailShopCar.getWidth() / 2;
                            ShopAnimationUtils.addShopingAnimation(location, mContext);
                        }
                    }
                });
            }
        });
        rvCategoryList.setAdapter(mTagAdapter = new CommonAdapter<SupplierGoodsBean.TagListEntity>(mActivity,
                R.layout.ele_tag_item_list, tagListEntityList) {
            @Override
            public void convert(final ViewHolder holder, final SupplierGoodsBean.TagListEntity tagListEntity) {
                holder.setText(R.id.tvTag, tagListEntity.getName());
                TextView textView = holder.getView(R.id.tvTag);
                // The selected tag gets dark text on white; every other tag gets grey text on
                // light grey.
                if (tagListEntity.isSelect()) {
                    setTextColor(textView, Color.parseColor("#4A4A4A"));
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    setTextColor(textView, Color.parseColor("#9B9B9B"));
                    textView.setBackgroundColor(getResources().getColor(R.color.gray_efefef));
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every flag is cleared and then only the clicked position is set, so at
                        // most one tag stays selected.
                        for (int i = 0; i < tagListEntityList.size(); i++) {
                            tagListEntityList.get(i).setSelect(false);
                            if (i == holder.getPosition()) {
                                tagListEntityList.get(i).setSelect(true);
                            }
                        }
                        mTagAdapter.notifyDataSetChanged();
                        // The goods list is replaced only when the tapped tag has goods; a tag
                        // with none leaves the previous tag's goods on screen.
                        if (tagListEntity.getGoodsBriefInfoBeanList() != null && tagListEntity.getGoodsBriefInfoBeanList().size() != 0) {
                            goodsEntityList.clear();
                            goodsEntityList.addAll(tagListEntity.getGoodsBriefInfoBeanList());
                            mGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // The meal is chosen from the clock: dinner from 13:01 to 19:00 and lunch otherwise.
        // RadioGroup.check can also fire the listener above, which reloads the products for that
        // meal.
        if (isBelong()) {
            radiogroup.check(R.id.rb_dinner);
            orderType = 2;
        } else {
            radiogroup.check(R.id.rb_lunch);
            orderType = 1;
        }
        loadProduct();
        cstSwipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // Posting the refresh defers it until the layout has been laid out, so the spinner can be
        // shown before onRefresh loads again.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }


    private void autoRefresh() {
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Selects the first tag and shows its goods. With no tags it returns without touching
     * goodsEntityList, and a first tag with a null goods list leaves the goods list empty.
     */
    private void initList() {
        if (tagListEntityList == null || tagListEntityList.size() == 0) {
            return;
        }
        tagListEntityList.get(0).setSelect(true);
        goodsEntityList.clear();
        if (tagListEntityList.get(0).getGoodsBriefInfoBeanList() != null) {
            goodsEntityList.addAll(tagListEntityList.get(0).getGoodsBriefInfoBeanList());
        }
        mGoodsAdapter.notifyDataSetChanged();
    }


    /**
     * Requests the tags and goods for supplyId and the current orderType, showing a wait dialog
     * from onStart until onEnd.
     */
    private void loadProduct() {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getProductList(supplyId, orderType),
                new BaseTagRequestLisenter<SupplierGoodsBean>(this, SupplierGoodsBean.class) {
                    @Override
                    public void onStart() {
                        showWaitDialog("加载中");
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(SupplierGoodsBean result) throws Exception {
                        // An empty or missing tag list clears the previous tags and goods.
                        if (result.getTagList() == null || result.getTagList().size() == 0) {
                            tagListEntityList.clear();
                            goodsEntityList.clear();
                            mTagAdapter.notifyDataSetChanged();
                            mGoodsAdapter.notifyDataSetChanged();
                            return super.onSuccess(result);
                        }
                        tagListEntityList.clear();
                        tagListEntityList.addAll(result.getTagList());
                        // Each entity gets the meal type and the response's supplier id and short
                        // name. shopcartGoodsId is then built as supplierId_offerType_goodsSaleId:
                        // for example, supplier S, dinner (2) and sale id 7 give S_2_7, so the
                        // same goods under lunch and dinner count as separate cart entries.
                        for (int i = 0; i < tagListEntityList.size(); i++) {
                            SupplierGoodsBean.TagListEntity tagListEntity = tagListEntityList.get(i);
                            // Tags without a goods list are kept in the tag list but get no
                            // stamping.
                            if (tagListEntity.getGoodsBriefInfoBeanList() == null) {
                                continue;
                            }
                            for (int j = 0; j < tagListEntity.getGoodsBriefInfoBeanList().size(); j++) {
                                GoodsBriefInfoBeanListEntity entity = tagListEntity.getGoodsBriefInfoBeanList().get(j);
                                entity.setOfferType(orderType);
                                entity.setSupplierId(result.getSupplierId());
                                entity.setSupplierShortName(result.getSupplierShortName());
                                entity.setShopcartGoodsId(entity.getSupplierId() + "_" + entity.getOfferType() + "_" + entity.getGoodsSaleId());
                            }
                        }
                        // initList runs after the stamping, so the goods it copies already carry
                        // their cart ids.
                        initList();
                        mTagAdapter.notifyDataSetChanged();
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        dismissWaitDialog();
                        showSuccessView();
                        // Whatever the outcome, the spinner stops and pull-to-refresh is enabled
                        // again; only a failure shows the message as a toast.
                        cstSwipeRefreshLayout.setRefreshing(false);
                        cstSwipeRefreshLayout.setEnabled(true);
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                        super.onEnd(e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen rebinds the rows, which re-reads each cart quantity.
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and autoRefresh end up here, reloading with the current orderType.
        loadProduct();
    }
}

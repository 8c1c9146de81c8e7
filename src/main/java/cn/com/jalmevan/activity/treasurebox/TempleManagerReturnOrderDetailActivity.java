/*
 * Shows a read-only detail screen for one returned-goods order. The launch bundle supplies oid,
 * gid and status, and the status sets the screen title. initView binds the views and builds the
 * image options, then posts the user id, oid, gid and manager build id to the return-scan endpoint
 * behind a progress dialog. On success, Jackson parses the reply into goodsReturnBean, and
 * showView fills the goods row, the return details, the address block and the photo grid. On
 * failure, a tip shows the error message.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TmGoodsReturnDetailResponseBean;
import cn.com.jalmevan.activity.sell.order.ImageCommodityAdapter;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.views.AutoGridView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint({"ResourceAsColor", "SdCardPath"})
public class TempleManagerReturnOrderDetailActivity extends BasicActivity implements View.OnClickListener {
    private TopView topview;
    private TextView service_type_show, return_order_type_show, count, text;
    private TextView tv_goods_select_count, tv_goods_select_time;
    private EditText return_order_refuse_edit, return_order_describe_edit;
    private LinearLayout return_order_refuse_layout;
    private LinearLayout address_show_layout, address_select_layout;
    private TextView order_detail_user, order_detail_sex, order_detail_mobile, order_detail_address;
    protected DisplayImageOptions options;
    protected ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();
    private TextView name, price;
    private ImageView goods_image;
    private TextView tv_state, tv_oditem_price;
    // Filled from the launch bundle; oid and gid identify the order and goods in the detail
    // request, and status only picks the title.
    private int oid, gid, status;
    private AutoGridView gridview;
    // Receives the response's image entries and is passed to the grid adapter together with the
    // image host from the same response.
    private ArrayList<TmGoodsReturnDetailResponseBean.ImagesInfo> imagesInfos = new ArrayList<TmGoodsReturnDetailResponseBean.ImagesInfo>();
    ImageCommodityAdapter commodityAdapter;
    private TextView tv_nogoods;

    @Override
    protected void onInitParams(Bundle bundle) {
        // With no bundle, all three ids stay 0. Bundle.getInt also returns 0 for a missing key, so
        // the title falls to the status-0 label.
        if (bundle != null) {
            oid = bundle.getInt("oid");
            gid = bundle.getInt("gid");
            status = bundle.getInt("status");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temple_manager_return_order_detail);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        // status must already be set by onInitParams, because the title is computed once here and
        // never refreshed after the response arrives.
        topview.setAppTitle(getGoodsStatus(status));
        address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
        order_detail_user = (TextView) findViewById(R.id.order_detail_user);
        order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
        order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
        order_detail_address = (TextView) findViewById(R.id.order_detail_address);
        address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);

        address_show_layout.setVisibility(View.VISIBLE);
        // The address is shown read-only, so the selection arrow and the selection layout are
        // hidden and only the show layout is visible.
        findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);
        address_select_layout.setVisibility(View.GONE);

        tv_state = (TextView) findViewById(R.id.tv_state);

        name = (TextView) findViewById(R.id.name);
        goods_image = (ImageView) findViewById(R.id.image);
        text = (TextView) findViewById(R.id.text);
        price = (TextView) findViewById(R.id.price);
        count = (TextView) findViewById(R.id.count);
        tv_oditem_price = (TextView) findViewById(R.id.tv_oditem_price);

        text.setVisibility(View.GONE);
        service_type_show = (TextView) findViewById(R.id.service_type_show);
        return_order_type_show = (TextView) findViewById(R.id.return_order_type_show);
        tv_goods_select_count = (TextView) findViewById(R.id.tv_goods_select_count);
        tv_goods_select_time = (TextView) findViewById(R.id.tv_goods_select_time);
        return_order_describe_edit = (EditText) findViewById(R.id.return_order_describe_edit);
        return_order_refuse_layout = (LinearLayout) findViewById(R.id.return_order_refuse_layout); //其他不可见
        return_order_refuse_edit = (EditText) findViewById(R.id.return_order_refuse_edit); //退货驳回原因

        gridview = (AutoGridView) findViewById(R.id.gridview);
        commodityAdapter = new ImageCommodityAdapter(mActivity);
        gridview.setAdapter(commodityAdapter);

        // Options must be built before getReturnGoodsDetail runs, since showGoodsInfo passes them
        // to the image loader once the response comes back.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_frame_icon) // 设置图片加载/解码过程中的图片资源
                .showImageForEmptyUri(R.drawable.default_frame_icon) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_frame_icon) // 设置图片加载/解码过程中出错时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build(); // 构建完成

        getReturnGoodsDetail();
    }


    // Maps status codes 0 to 8 to fixed labels, running from cancelled through return succeeded.
    // Any other value gives an empty string, so the title would be blank.
    private String getGoodsStatus(int status) {
        String statsuTxt = "";
        switch (status) {
            case 0:
                statsuTxt = "已取消";
                break;
            case 1:
                statsuTxt = "待付款";
                break;
            case 2:
                statsuTxt = "提交中";
                break;
            case 3:
                statsuTxt = "已提交";
                break;
            case 4:
                statsuTxt = "申请退货";
                break;
            case 5:
                statsuTxt = "退货处理中";
                break;
            case 6:
                statsuTxt = "等待退货";
                break;
            case 7:
                statsuTxt = "退货失败";
                break;
            case 8:
                statsuTxt = "退货成功";
                break;
            default:
                break;
        }

        return statsuTxt;
    }

    private void getReturnGoodsDetail() {
        JSONObject jobj = new JSONObject();
        try {
            // Integer.valueOf throws if the stored user id is not numeric. The catch then skips
            // the remaining puts, and the request below is still sent with whatever keys were
            // added.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getGnomesManagerBuildId();
            jobj.put("uid", uid);
            jobj.put("oid", oid);
            jobj.put("gid", gid);
            jobj.put("build_id", build_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_SCANRETURN);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The dialog is dismissed before parsing, so a parse failure leaves no dialog and
                // only a printed stack trace.
                dismissProgressDialog();
                TmGoodsReturnDetailResponseBean returnResponseBean;
                try {
                    returnResponseBean = new ObjectMapper().readValue(data, TmGoodsReturnDetailResponseBean.class);
                    // A null body or null data leaves goodsReturnBean unset and every view at its
                    // layout default.
                    if (null != returnResponseBean && null != returnResponseBean.getData()) {
                        goodsReturnBean = returnResponseBean.getData();
                        // Any exception thrown while filling the views is caught by the catch
                        // below, which can leave the screen only partly filled.
                        showView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });
    }

    // Set only by the success callback. The show methods read it and its nested goods, return and
    // order infos without their own null checks, so they rely on the guard in showView.
    private TmGoodsReturnDetailResponseBean.TmGoodsReturnDetailBean goodsReturnBean;

    private void showView() {
        if (goodsReturnBean != null) {
            showGoodsInfo();
            showDetailInfo();
            showAddress();
            // The list is appended to, not cleared. It is filled only once because the request
            // runs once from initView.
            imagesInfos.addAll(goodsReturnBean.getImagesInfo());
            commodityAdapter.setPhotoList(imagesInfos, goodsReturnBean.getImgHost());
        }
    }

    private void showGoodsInfo() {
        name.setText(goodsReturnBean.getGoodsInfo().getGoods_name());
        price.setText("￥" + goodsReturnBean.getGoodsInfo().getPrice());
        count.setText("x " + goodsReturnBean.getGoodsInfo().getBuy_num());
        String img_path = goodsReturnBean.getGoodsInfo().getImage_path();
        // The image URL is the small-image prefix joined with the relative path. The default frame
        // icon from options covers loading, empty-URI and failure.
        ImageLoader.getInstance().displayImage(
                PersonSharePreference.SMALLIMAGEPATH + img_path, goods_image,
                options, animateFirstListener);
    }


    private void showDetailInfo() {
        // The requested count is shown with a counter suffix, so an apply_num of 2 displays as
        // "2个".
        tv_goods_select_count.setText(goodsReturnBean.getReturnInfo().getApply_num() + "个");
        // create_time is in seconds; append "000" to get milliseconds
        tv_goods_select_time.setText(TimeUtils.getTime(Long.valueOf(goodsReturnBean.getReturnInfo().getCreate_time() + "000")));
        return_order_describe_edit.setText(goodsReturnBean.getReturnInfo().getDescription());
        // The rejection block is made visible only when a reason is present. Otherwise it keeps
        // the visibility it has in the layout.
        if (!TextUtils.isEmpty(goodsReturnBean.getReturnInfo().getRefuse_reason())) {
            return_order_refuse_layout.setVisibility(View.VISIBLE);
            return_order_refuse_edit.setText(goodsReturnBean.getReturnInfo().getRefuse_reason());
        }
    }

    private void showAddress() {
        order_detail_user.setText(goodsReturnBean.getOrderInfo().getAddressee());
        order_detail_mobile.setText(goodsReturnBean.getOrderInfo().getMp());
        // The shown address is made by plain string concatenation of the order info fields, with
        // no separators added.
        order_detail_address.setText(goodsReturnBean.getOrderInfo().getBuild_name() + goodsReturnBean.getOrderInfo().getBuild_name()
                + goodsReturnBean.getOrderInfo().getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:

                break;
        }
    }
}

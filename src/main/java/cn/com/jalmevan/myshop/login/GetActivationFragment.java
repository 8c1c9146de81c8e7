/*
 * Lists shop users for one phone number in a single request, split into up to two sections that
 * each start with a header row, and lets the user pick one whose QR code becomes the invite code.
 * refresh loads the data and flattens it into one list, and the adapter picks each row's look from
 * which fields are set. The user can pick either here or on the paged list opened from the "show
 * more" row. Either way the screen finishes with the code in a result bundle under "code".
 */
package cn.com.jalmevan.myshop.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.mode.GetActivationBean;
import cn.com.jalmevan.myshop.login.mode.ShopUserBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class GetActivationFragment extends BasePullFragment {
    //电话号码
    private String phoneNumber;
    /**
     * Request code for the paged list opened from the show-more row; onActivityResult accepts only
     * results carrying it.
     */
    private static final int REQUEST_CODE = 1001;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_get_activation;
    }

    @Override
    protected void refresh() {
        // Sends the phone number and the fixed values 1 and 0, then builds a flat list. Example: 2
        // ordered users and 3 listed users give 8 rows: header, 2 users, header, 3 users, and one
        // blank trailing bean.
        RetrofitUtils.getPhpMerchantService().
                getAllShopUserList(phoneNumber, MyShopCoreConstant.loginTokenSecret, 1, 0).
                compose(this.<GetActivationBean>toBindLifecycle()).
                subscribe(new BasePullSingleObserver<GetActivationBean>(this) {
                    @Override
                    public void onNext(GetActivationBean data) {
                        List<ShopUserBean> shopUserBeanList = new ArrayList<>();

                        if (data.getOrderd() != null && !data.getOrderd().isEmpty()) {
                            // A bean with only a tag set acts as a section header, because
                            // bindData tests the tag before anything else.
                            ShopUserBean shopUserBeanTag = new ShopUserBean();
                            shopUserBeanTag.setTag("已下过单的店主");
                            shopUserBeanList.add(shopUserBeanTag);

                            shopUserBeanList.addAll(data.getOrderd());
                        }

                        if (data.getList() != null && !data.getList().isEmpty()) {
                            ShopUserBean shopUserBeanTag1 = new ShopUserBean();
                            shopUserBeanTag1.setTag("麦店推荐金牌导师");
                            shopUserBeanList.add(shopUserBeanTag1);

                            shopUserBeanList.addAll(data.getList());
                            // This empty bean has neither tag nor uid, so bindData draws it as the
                            // show-more row. It is added only when the second section is
                            // non-empty.
                            shopUserBeanList.add(new ShopUserBean());
                        }

                        // Replaces the adapter's whole contents, so each refresh rebuilds every
                        // section from scratch.
                        adapter.setList(shopUserBeanList);
                    }
                });
    }

    @Override
    protected boolean canPullDown() {
        return false;
    }


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
        }
    }

    /**
     * Holds the mixed list of header, user and show-more rows; it is created in initView and
     * filled by refresh.
     */
    private CommonAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activationRV);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data. One item layout serves all three row types, and each
        // bind switches which of three containers is visible.
        recyclerView.setAdapter(adapter = new CommonAdapter<ShopUserBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_get_activation;
            }

            @Override
            public void bindData(CommonViewHolder<ShopUserBean> holder, int position, final ShopUserBean o) {

                // The tag is tested before the uid, so a header bean never turns into a show-more
                // row. Every branch sets all three containers because recycled rows keep the
                // visibility from their last use.
                if (!TextUtils.isEmpty(o.getTag())) {
                    //标签
                    holder.setVisible(R.id.itemLL, false);
                    holder.setVisible(R.id.tagLL, true);
                    holder.setVisible(R.id.showMoreTV, false);

                    holder.setText(R.id.tagTV, o.getTag());
                } else if (TextUtils.isEmpty(o.getUid())) {
                    //查看更多
                    holder.setVisible(R.id.itemLL, false);
                    holder.setVisible(R.id.tagLL, false);
                    holder.setVisible(R.id.showMoreTV, true);
                    holder.setOnClickListener(R.id.showMoreTV, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the paged list for the same phone number and waits for a
                            // result, which comes back through onActivityResult.
                            FRouter.getInstance().build("/myshop/getActivationPage").
                                    withString("phoneNumber", phoneNumber).
                                    navigation(mActivity, REQUEST_CODE);
                        }
                    });
                } else {
                    //正常的
                    holder.setVisible(R.id.itemLL, true);
                    holder.setVisible(R.id.showMoreTV, false);
                    holder.setVisible(R.id.tagLL, false);


                    holder.setImageResource(R.id.avatarIV, o.getAvatar(), R.drawable.common_drawable_default_middle);

                    holder.setText(R.id.nameTV, o.getNickName());

                    holder.setText(R.id.desTV, o.getRecommend());

                    holder.setOnClickListener(R.id.getCodeTV, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped user's QR code is captured here and becomes the returned
                            // code if the dialog is confirmed.
                            showHintDialog(o.getQrCode());
                        }
                    });
                }
            }

        });
    }

    private void showHintDialog(final String qrcode) {
        new HintDialog.Builder(mActivity)
                .setTitleStr("选择该金牌导师并获取邀请码，\n您未来将与他绑定")
                .setLeftClickStr("再看看")
                .setRightClickStr("确认")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", qrcode);
                        // Only the right-hand button sets a listener here, so only it returns a
                        // result.
                        finishAllWithResult(bundle);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes on the code chosen in the paged list under the same "code" key, so the caller
        // gets the same result whichever list the pick came from. A missing code becomes an empty
        // string.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK &&
                data != null && data.getExtras() != null) {
            String code = data.getExtras().getString("code", "");
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            finishAllWithResult(bundle);
        }
    }

}

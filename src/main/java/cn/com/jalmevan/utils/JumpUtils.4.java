package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.IJoinTwoModel;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.widget.photos.Photos;
import cn.com.comlibs.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Static launcher helpers: every screen is started by a short activity name plus a Bundle or
 * Intent, and callers match results by the request codes passed here, so changing a code breaks
 * the matching onActivityResult branch.
 */
public class JumpUtils implements Key, IBeanTypes {
    /**
     * @param isFromLogin 是否从登陆界面跳转过来的
     */
    public static void toCompleteFragment(Activity activity, boolean isFromLogin) {
        // key-boolean says whether the complete screen was reached from login; the hosted fragment
        // is picked by its full class name.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isFromLogin);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.CompleteFragment");
        toActivityForResult(activity, "SecurityAllActivity", bundle, 4013);
    }

    public static void toUcSchoolListActivity(Activity activity) {
        // A logged-out user is sent to login and the school list is not opened.
        if (Constant.isLogin) {
            toActivityForResult(activity, "UcSchoolListActivity", null, 4021);
        } else {
            toLoginActivity(activity);
        }
    }

    public static void toUcSchoolDetaiActivity(Activity activity, Parcelable p) {
        if (Constant.isLogin) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-bean", p);
            toActivityForResult(activity, "UcSchoolDetaiActivity", bundle, 3007);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * 设置：消息提醒
     */
    public static void toNoticeFragment(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.usercenter.setting.notice.NoticeFragment");
        toActivity(activity, intent, "SecurityAllActivity");
    }

    /**
     * 意见反馈
     */
    public static void toFeedBackFragment(Activity activity) {
        toWebViewActivity(activity, UrlAddress.getSuggestUrlForUser(), "意见反馈");
    }


    /**
     * 系统设置
     */
    public static void toUniversalSettingActivity(Activity activity) {
        toActivity(activity, null, "UniversalSettingActivity");
    }


    /**
     * 设置：图片与字体
     */
    public static void toImgStyleSettingActivity(Activity activity) {
        toActivityForResult(activity, "ImgStyleSettingActivity", null, 3008);
    }


    /***
     * 关于
     */
    public static void toAboutActivity(Activity activity) {
        toActivity(activity, null, "AboutActivity");
    }


    /**
     * 用户主页
     */
    @Deprecated
    public static void toOtherInfoActivity(Activity activity, String otherId) {
        // Your own id opens your own info screen with no extras; any other id, including null or
        // empty, opens the other-user screen with that id.
        if (!TextUtils.isEmpty(Constant.userId) && Constant.userId.equals(otherId)) {
            toActivity(activity, new Intent(), "SellUserInfoActivity");
        } else {
            Intent intent = new Intent();
            intent.putExtra("key-string", otherId);
            toActivity(activity, intent, "SellOtherInfoActivity");
        }

    }

    public static void toDiaryListActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "DiaryListActivity", bundle, 4018);
    }

    public static void toTalkListActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        // Same screen as the diary list; the true flag switches it to the talk list, and a
        // separate request code, 4019, keeps the results apart.
        bundle.putBoolean("key-boolean", true);
        toActivityForResult(activity, "DiaryListActivity", bundle, 4019);
    }

    public static void toTrackActivity(Activity activity, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", userId);
        toActivityForResult(activity, "TrackActivity", bundle, 4015);
    }

    //UpdateProfileActivity
    public static void toUpdateProfileActivity(Activity activity) {
        if (Constant.isLogin) {
            toActivityForResult(activity, "UpdateProfileActivity", null, 3001);
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * 跳转到图片详情
     *
     * @param activity          当前Activity
     * @param id                图片所有者
     * @param appendString      相册id
     * @param isCanDelete       图片是否可删除
     * @param currentIndex      当前显示图片位置
     * @param listPhoto         所有图片
     */
    public static void toPicDetailActivity(Activity activity, String id, String appendString,
                                           boolean isCanDelete, int currentIndex, List<? extends Photos> listPhoto) {
        Bundle bundle = new Bundle();
        // The cast to ArrayList throws ClassCastException if the list passed in is some other List
        // implementation.
        bundle.putParcelableArrayList("key-list", (ArrayList) listPhoto);
        bundle.putInt("key-int", currentIndex);
        bundle.putString("key-id", id);
        bundle.putString("key-other", appendString);
        bundle.putBoolean("key-boolean", isCanDelete);
        toActivityForResult(activity, "PicDetailActivity", bundle, 902);
    }


    public static void toCollectionActivity(Activity activity) {
        if (Constant.isLogin) {
            toActivity(activity, null, "CollectionActivity");
        } else {
            toLoginActivity(activity);
        }
    }


    public static void toSellWantBuyActivity(Activity activity, final String goods_id) {
        Intent intent = new Intent();
        intent.putExtra("key-string", goods_id);
        toActivity(activity, intent, "SellWantBuyActivity");
    }

    public static void toMyUserInfoActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "SellUserInfoActivity");
    }

    public static void toSellAttentionActivity(Activity activity, boolean isNewAttention) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isNewAttention);
        toActivityForResult(activity, "SellAttentionListActivity", bundle, 208);
    }


    public static void toMyQiugouActivity(Activity activity) {

        Intent intent = new Intent();
        toActivity(activity, intent, "MyQiugouActivity");
    }

    public static void toSellWantShoucangActivity(Activity activity, int type, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The int and the string travel in one bundle that is merged into the intent as extras.
        bundle.putInt("key-int", type);
        bundle.putString("key-string", title);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SellWantShoucangActivity");
    }

    public static void toSellGoodsQiugouActivity(Activity activity, int flag, SellBuyGoods sellBuyGoods) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", flag);
        bundle.putSerializable("key-bean", sellBuyGoods);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SellGoodsQiugouActivity");
    }


    public static void toMyFabuActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "MyFabuActivity");
    }

    /**
     * 第三方钱包积分界面
     */
    public static void toWalletMainActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletMainActivity");
    }

    /**
     * saas端账户收益界面
     */
    public static void toWalletSaaSActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletSaaSActivity");
    }

    public static void toWalletAuthDetailActivity(Activity activity, int mAccountAuthState) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", mAccountAuthState);
        toActivityForResult(activity, "WalletAuthDetailActivity", bundle, 135);

    }

    public static void toWalletBillCountActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletBillCountActivity");
    }

    public static void toWalletBillDetailActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "WalletBillDetailActivity");
    }

    public static void toWalletPasswordManager(Activity activity, boolean isSetPass) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isSetPass);
        toActivityForResult(activity, "WalletPasswordManagerActivity", bundle, 136);
    }

    public static void toWalletSelectAccountTypeFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectAccountTypeFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 1502);
    }

    public static void toWalletSelectBankFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectBankFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 1503);
    }

    public static void toWalletSelectBankBranchSearchFragment(Activity activity, String bankOrBankId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", bankOrBankId);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.wallet.WalletSelectBankBranchSearchFragment");
        toActivityForResult(activity, "TakeoutCommonActivity", bundle, 1504);
    }

    /**
     * 第三方钱包我的账户界面
     */
    public static void toWalletMineAccountActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "MineAccountActivity");
    }

    /**
     * 第三方钱包我的账户-选择账户界面
     */
    public static void toWalletMineAccountSelectActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", false);
        // key-bean holds a boolean here; false on key-boolean with true on key-bean puts
        // MineAccountActivity in select mode, while toWalletAddAccountActivity sets key-boolean
        // true for add mode.
        bundle.putBoolean("key-bean", true);
        toActivityForResult(activity, "MineAccountActivity", bundle, 1505);
    }

    // 添加账户
    public static void toWalletAddAccountActivity(Activity activity, int accountType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", true);
        bundle.putInt("key-int", accountType);
        toActivityForResult(activity, "MineAccountActivity", bundle, 201);
    }

    /**
     * 第三方钱包我的账户 -  广告提现界面
     */
    public static void toWalletWithdrawalsActivity(Activity activity, long canwithdraw, long cumulativeMonthly, long cumulativeTaxMonthly) {
        Bundle bundle = new Bundle();
        bundle.putLong("key-long", canwithdraw);
        // The monthly totals reuse generic keys: key-source holds the monthly sum and key-other
        // the monthly tax sum; the receiving screen must read them with the same mapping.
        bundle.putLong("key-source", cumulativeMonthly);
        bundle.putLong("key-other", cumulativeTaxMonthly);
        toActivityForResult(activity, "WithdrawalsActivity", bundle, 202);
    }


    public static void ToAycMainActivity(Activity activity) {
        Intent intent = new Intent();
        toActivity(activity, intent, "AycMainActivity");
    }

    /**
     * A null bundle is replaced with a new one; a bundle passed in is changed in place by adding
     * the fragment name.
     */
    public static void toAycCommonActivity(Activity activity, Bundle bundle, String fragmentName) {
        Intent intent = new Intent();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key-fragment-name", fragmentName);
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycCommonActivity(Activity activity, Bundle bundle, Class<? extends BaseFragment> clazz) {

        Intent intent = new Intent();

        if (bundle == null) {

            bundle = new Bundle();
        }
        // The class's full name is stored, so the host activity can rebuild the fragment from that
        // name.
        bundle.putString("key-fragment-name", clazz.getName());

        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycCommonActivity(Activity activity, String fragmentName) {
        toAycCommonActivity(activity, null, fragmentName);
    }

    public static void toAycCommonActivityForResult(Activity activity, String fragmentName, int requestCode) {
        toAycCommonActivityForResult(activity, null, fragmentName, requestCode);
    }

    /**
     * The fragment name is written into the bundle before the launch, and the bundle is what gets
     * passed on; the intent built here is not handed to the launcher.
     */
    public static void toAycCommonActivityForResult(Activity activity, Bundle bundle, String fragmentName, int requestCode) {
        Intent intent = new Intent();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key-fragment-name", fragmentName);
        intent.putExtras(bundle);
        // The bundle, not the intent, is passed here, so any extra put only on the intent would be
        // lost.
        toActivityForResult(activity, "AycCommonActivity", bundle, requestCode);
    }

    public static void toMoneyHomeActivity(Activity activity) {
        // A null activity returns at once instead of failing inside the launcher.
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyHomeActivity");
    }

    public static void toMoneyLakalaActivity(final Activity activity) {
        if (activity == null) {
            return;
        }

        // A logged-out user gets no login redirect here; the call simply returns, unlike the
        // breakfast launchers.
        if (!Constant.isLogin) {
            return;
        }

        // The screen opens only after camera permission is granted; on refusal nothing happens and
        // the user gets no message.
        RunTimePermissionUtils.onCamera(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Intent intent = new Intent();
                toActivity(activity, intent, "MoneyLakalaActivity");
            }

            @Override
            public void onPermissionFailure() {

            }
        });
    }

    public static void toMoneyPayActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Logged-out users get no redirect; the call just returns.
        if (!Constant.isLogin) {
            return;
        }
        Intent intent = new Intent();
        toActivity(activity, intent, "MoneyPayWebActivity");
    }

    public static void toMoneyLargeBorrowActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyLargeBorrowActivity");
    }

    public static void toMoneyTDGBorrowActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        toActivity(activity, new Intent(), "MoneyTDGBorrowActivity");
    }

    public static <T extends IJoinTwoModel> void toJoinTwo(Activity activity, int category, T wechatOrQQ) {
        if (activity == null) {
            return;
        }

        // Needs both a live activity and a logged-in user; otherwise it returns with no feedback.
        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        // The model is cast to Parcelable, so an IJoinTwoModel that is not Parcelable throws
        // ClassCastException.
        bundle.putParcelable("key-other", (Parcelable) wechatOrQQ);
        toActivityForResult(activity, "JoinTwoActivity", bundle, 100);
    }

    public static void toMainTabFragment(Activity activity, int index, int position) {
        if (activity == null) {
            return;
        }

        // Only tab indexes 0 to 4 are accepted; anything else returns silently without starting
        // MainActivity.
        if (index < 0 || index >= 5) {
            return;
        }
        // Position must be 0 to 3 because the bottom bar shows four items; for example position 4
        // is dropped even when index is valid.
        if (position < 0 || position >= 4) {//底部控件只显示4个
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", index);
        bundle.putInt("key-id", position);
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
    }

    public static void toSelectBuildingActivity(Activity activity, final int index, int category) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        // The caller's index becomes the request code, so the result is routed by whatever value
        // the caller chose rather than a fixed code.
        toActivityForResult(activity, "SelectBuildingActivity", bundle, index);
    }

    public static void toCloudSelectBuildingActivity(Activity activity, String contactPhone) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-string", contactPhone);
        toActivityForResult(activity, "SelectBuildCloudActivity", bundle, 4026);
    }

    public static void toCloudBuildingActivity(Activity activity, String phone) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-string", phone);
        toActivityForResult(activity, "CloudBuildActivity", bundle, 4027);
    }

    public static void toSelectFloorActivity(Activity activity, int buildId, String buildName) {
        if (activity == null) {
            return;
        }

        if (!Constant.isLogin) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", buildId);
        bundle.putString("key-string", buildName);
        toActivityForResult(activity, "SelectFloorActivity", bundle, 101);
    }

    public static void toCloudManageActivity(Activity activity) {
        toActivity(activity, new Intent(), "CloudManageActivity");
    }

    public static void toCloudManageEditActivity(Activity activity, int buildingId, String buidingName) {
        Intent intent = new Intent();
        intent.putExtra("key-id", buildingId);
        intent.putExtra("key-string", buidingName);
        toActivity(activity, intent, "CloudManageEditActivity");
    }


    public static void toSpeicalActivity(Activity activity, String shopId, String relId, String title) {
        Intent intent = new Intent();
        intent.putExtra("key-other", shopId);
        intent.putExtra("key-id", relId);
        intent.putExtra("key-string", title);
        toActivity(activity, intent, "HomeSpecialActivity");
    }


    public static void toBreakfastTongzi(Activity activity) {
        toWebViewActivity(activity, UrlAddress.BREAKFAST_URL_H5, "早餐童子");
    }

    public static void toBreakfastActivity(Activity activity) {
        toActivity(activity, new Intent(), "BreakfastActivity");
    }

    public static void toBreakfastOrderDetailActivity(Activity activity, String orderId) {
        // A null activity or a logged-out user both go to toLoginActivity, so a null activity is
        // passed on to it as is.
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        // An empty or null order id does nothing after the login check: no screen opens and no
        // result comes back.
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            toActivityForResult(activity, "BreakfastOrderDetailActivity", bundle, 402);
        }
    }

    public static void toBreakfastOrderListActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        toActivity(activity, new Intent(), "BreakfastOrderListActivity");
    }

    public static void toBreakfastAfterSaleActivity(Activity activity, String orderId, int requestCode) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        // As with the order detail, an empty order id silently skips the launch; the caller's
        // requestCode is used unchanged.
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", orderId);
            toActivityForResult(activity, "BreakfastAfterSaleActivity", bundle, requestCode);
        }
    }


    public static void toBreakfastCreateOrderActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        toActivityForResult(activity, "BreakfastCreateOrderActivity", new Bundle(), 140);
    }

    public static void toOrderCreateOrderActivity(Activity activity, int category) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", category);
        toActivityForResult(activity, "StarCreateOrderActivity", bundle, 4025);
    }

    public static <T extends IOrderGoods> void toBreakfastGoodsListActivity(final Activity activity, List<T> orderGoodsList, int finalCount) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key-int", finalCount);
        // The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable goods, or
        // the cast or the later write fails.
        intent.putParcelableArrayListExtra("key-other", (ArrayList) orderGoodsList);
        toActivity(activity, intent, "BraekfastCreateOrderGoodsListActivity");
    }

    public static <T extends IOrderGoods> void toStarGoodsListActivity(final Activity activity, List<T> orderGoodsList, String merchantName, String delivery_time) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key-name", merchantName);
        intent.putExtra("key-string", delivery_time);
        intent.putParcelableArrayListExtra("key-other", (ArrayList) orderGoodsList);
        toActivity(activity, intent, "StarCreateGoodsListActivity");
    }

    public static <T extends Parcelable> void toBfYhListActivity(Activity activity, T youhuiActivityData) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.alybuy.breakfast.youhuiactivity.BfYhListFragment");
        bundle.putParcelable("key-other", youhuiActivityData);

        toActivityForResult(activity, "BfCommonActivity", bundle, 1101);
    }

    public static void toBfCoupon(Activity activity, List<BfCouponInfo> coupon_list,
                                  String order_price, String deliver_fee, String pack_fee, List<? extends Parcelable> unavailableCouponBeanList) {

        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        // Both coupon lists are cast to ArrayList; a different List type makes the cast throw
        // before launch.
        bundle.putParcelableArrayList("key-list", (ArrayList) coupon_list);
        bundle.putString("key-string", order_price);
        bundle.putString("key-other", deliver_fee);
        // Pack fee travels under this key; the coupon screen must read the same key names, because
        // the price fields are matched by key, not by order.
        bundle.putString("key-fuck", pack_fee);
        bundle.putParcelableArrayList("key-content", (ArrayList) unavailableCouponBeanList);
        toActivityForResult(activity, "BfCouponActivity", bundle, 401);
    }

    public static void toBfApplyAfterSaleActivity(Activity activity, String orderId) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.alybuy.breakfast.aftersale.BfApplyAfterSaleFragment");
        bundle.putString("key-id", orderId);

        // This intent is filled but not used; the launch below takes the bundle directly.
        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "BfCommonActivity", bundle, 1102);
    }

    public static void toStarApplyAfterSaleActivity(Activity activity, String orderId, String activity_name) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("key-id", orderId);
        bundle.putString("key-string", activity_name);

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivityForResult(activity, "StarAfterSaleActivity", bundle, 4028);
    }

    public static void toBfGoodsDetailPreviewActivity(Activity activity, ArrayList<? extends Parcelable> goodsList, int goodsIndex) {
        final Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-other", goodsList);
        bundle.putInt("key-int", goodsIndex);

        // The default-animation launch is followed by overridePendingTransition, which must run
        // right after the start call to replace the enter animation with alpha_in and no exit
        // animation.
        toActivityForResultDefaultAnim(activity, "BfGoodsDetailPreviewActivity", bundle, 1103);
        // Unlike the launchers that return early on a null activity, this line dereferences
        // activity directly, so a null activity throws here.
        activity.overridePendingTransition(R.anim.alpha_in, 0);
    }


    public static void toAycNewMainActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.main.AycNewMainFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * This uses request code 1103, the same code as the goods preview, so a caller starting both
     * must tell the results apart some other way.
     */
    public static void toAycMain4ResultActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.main.AycNewMainFragment");
        toActivityForResult(activity, "AycCommonActivity", bundle, 1103);
    }

    public static void toAycStudentMainActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.main.AycStudentMainFragment");

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    public static void toAycCompanyMainActivity(Activity activity) {
        if (activity == null || !Constant.isLogin) {
            toLoginActivity(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.company.main.AycCompanyMainFragment");

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        toActivity(activity, intent, "AycCommonActivity");
    }

    /**
     * 跳转到学生端城市选择
     */
    public static void toAycSelectCityActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ayc.newVersion.student.selectCity.AycSelectCityFragment");

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // This uses request code 1101, shared with toBfYhListActivity.
        toActivityForResult(activity, "AycCommonActivity", bundle, 1101);
    }
}

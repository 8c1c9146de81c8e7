package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.jalmevan.Router;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.widget.photos.Photos;
import cn.com.comlibs.R;

import com.tencent.lbssearch.httpresponse.Poi;
import java.util.ArrayList;
import java.util.List;

// Static helpers that start screens by their simple class name, packing the extras each screen needs.
public class JumpUtils implements Key, IBeanTypes {


    /**
     * Opens the fragment named by "key-fragment-name" inside StarGrabOrderActivity; the order list
     * goes under "key-other" and the joined ids under "key-string". The result comes back under
     * request code 6003.
     */
    public static void toCollectOrderListMutiFragment(Activity activity, ArrayList<String> collectOrders, String orderIds){
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name","cn.com.jalmevan.server.CollectOrderListMutiFragment");
        bundle.putStringArrayList("key-other",collectOrders);
        bundle.putString("key-string",orderIds);
        toActivityForResult(activity,"StarGrabOrderActivity",bundle,6003);
    }

    //饿了么
    public static void toEleShopActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleShopFragment");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "EleCommonActivity");
    }
    //饿了么
    public static void toEleProductActivity(Activity activity, String supplyId,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleProductListFragment");
        Intent intent = new Intent();
        bundle.putString("key-id",supplyId);
        bundle.putString("key-string",title);
        intent.putExtras(bundle);
        toActivity(activity, intent, "EleCommonActivity");
    }
    //饿了么
    public static void toEleCreateOrderActivity(Activity activity, int SupplyId,int spectype) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.ele.main.EleCreateOrderFragment");
        Intent intent = new Intent();
        bundle.putInt("key-id",SupplyId);
        bundle.putInt("key-int",spectype);
        intent.putExtras(bundle);
        toActivityForResult(activity, "EleCommonActivity",bundle,4029);
    }


    /**
     * poi must be non-null, because toString() is called on it inside the callback. The location
     * is sent as that string, not as a Parcelable.
     */
    public static void toReleaseSelectLocationActivity(final Activity activity, final Poi poi) {

        // The screen opens only after the location permission is granted. A refusal reaches the
        // empty failure callback, so nothing opens and the caller is not told.
        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                bundle.putString("key-source", poi.toString());
                JumpUtils.toActivityForResult(activity, "ReleaseSelectLocationActivity",
                        bundle, 839);
            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }




    //腾讯定位
    public static void toLocationSelectActivity(final Activity activity) {

        // The picker result comes back under request code 3009, and only if the permission was
        // granted.
        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {

                toActivityForResult(activity,
                        "LocationSelectActivity", null, 3009);

            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }

    //腾讯定位
    public static void toLocationActivity(final Activity activity, final String poi) {

        // The poi string goes under "key-bean". It is set only inside the callback, so a refusal
        // leaves no screen and no extra.
        RunTimePermissionUtils.onLocation(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Intent intent = new Intent();
                intent.putExtra("key-bean", poi);
                toActivity(activity, intent, "LocationActivity");
            }

            @Override
            public void onPermissionFailure() {

            }
        });

    }

    public static void toGuideActivity(Activity activity, boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("key-boolean", flag);
        toActivity(activity, intent, "GuideActivity");
    }

    public static void toFullVideoActivity(Activity activity) {
        toActivity(activity, null, "FullVideoActivity");
    }

    public static void toSplashAdActivity(Activity activity) {
        toActivity(activity, new Intent(), "SplashAdActivity");
    }

    /**
     * finish() runs after the start so this screen leaves the back stack.
     * overridePendingTransition must come after both calls to replace the default enter and exit
     * animations.
     */
    public static void toMainActivity(Activity activity) {
        toActivity(activity, new Intent(), "MainActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * Unlike the one-argument form, this applies no custom transition. bundle must be non-null for
     * putExtras.
     */
    public static void toMainActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "MainActivity");
        if (activity != null) {
            activity.finish();
        }
    }

    public static void toSplashActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SplashActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * Clears activities above an existing MainActivity instead of stacking a new one. The caller
     * is then finished as well.
     */
    public static void toMainActivityClearTop(Activity activity, Bundle bunddle) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toActivity(activity, intent, "MainActivity");
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    public static void toSelectShcollForResult(Activity activity, boolean isFromFirstLoaded) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", isFromFirstLoaded);
        toActivityForResult(activity, "SelectSchoolActivity", bundle, 123);
    }

    public static void toAddressActivity(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        toActivityForResult(activity, "AddressListActivity", bundle, 124);
    }

    public static void toSeckillListActivity(Activity activity) {
        toActivity(activity, new Intent(), "SeckillListActivity");
    }

    public static void toSeckillGoodsDetail(Activity activity, String goodsID, int status, int secKill, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", goodsID);
        bundle.putInt("key-int", status);
        bundle.putInt("key-other", secKill);
        bundle.putString("key-id", id);
        toActivityForResult(activity, "SeckillGoodsActivity", bundle, 203);
    }

    public static void toSeckillCreateOrder(Activity activity, String id, String buyNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-string", buyNumber);
        toActivityForResult(activity, "SeckillCreateOrderActivity", bundle, 205);
    }

    public static void toSeckillOrderList(Activity activity) {
        toActivity(activity, new Intent(), "SekillOrderListActivity");
    }

    public static void toSeckillOrderDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        toActivityForResult(activity, "SeckillOrderDetailActivity", bundle, 207);
    }

    /**
     * A null address sends a null bundle, so the screen opens empty. Request code 130 lets the
     * caller tell an edit result apart from a plain add, which uses 125.
     */
    public static void toEditAddressActivity(Activity activity, Address address) {
        Bundle bundle = null;
        if (address != null) {
            bundle = new Bundle();
            bundle.putParcelable("key-other", address);
        }
        toActivityForResult(activity, "AddAddressActivity", bundle, 130);

    }

    public static void toAddAddressActivity(Activity activity) {
        toActivityForResult(activity, "AddAddressActivity", new Bundle(), 125);
    }

    public static void toChooseBuildActivity(Activity activity, Address id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", id);
        toActivityForResult(activity, "AddressBuildActivity", bundle, 126);
    }

    public static void toSearchProductActivity(Activity activity) {
        toActivity(activity, new Intent(), "SearchActivity");
    }

    /**
     * This and the content-based form and the moonbox details screen all return under code 204.
     * The caller cannot tell their results apart by code alone.
     */
    public static void toGoodsDetailsActivity(Activity activity, String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putString("key-string", type);
        toActivityForResult(activity, "GoodsDetailsActivity", bundle, 204);
    }

    public static void toGoodsDetailsActivity(Activity activity, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("key-other", content);
        toActivityForResult(activity, "GoodsDetailsActivity", bundle, 204);
    }

    public static void toMoonboxDetailsActivity(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        toActivityForResult(activity, "MoonboxGoodsDetailsActivity", bundle, 204);
    }

    public static void toOrderDetailsActivity(Activity activity, String id, boolean success) {
        toOrderDetailsActivity(activity, id, success, false);
    }

    public static void toOrderDetailsActivity(Activity activity, String id, boolean success, boolean scan) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        bundle.putBoolean("key-boolean", success);
        bundle.putBoolean("key-other", scan);
        toActivityForResult(activity, "MarketOrderDetailsActivity", bundle, 144);
    }

    public static void toVideoActivity(Activity activity, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("key-url", path);
        toActivityForResult(activity, "VideoActivity", bundle, -1);
    }

    /**
     * Returns quietly for a null activity.
     */
    public static void toVideoActivity(final Activity activity, final String path, final boolean showSmall) {
        if (activity == null) {
            return;
        }
        // From API 23 writing system settings needs a user grant. Without it the user is sent to
        // the system settings page and the video is not opened. The caller must call again after
        // the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean setting = Settings.System.canWrite(activity);
            if (!setting) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The "package:" URI makes the settings page show this app's own toggle.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
        }
        // The storage permission is checked only after the write-settings grant. Both are needed
        // before the screen starts.
        RunTimePermissionUtils.onStorage(activity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                Bundle bundle = new Bundle();
                bundle.putString("key-url", path);
                bundle.putBoolean("key-boolean",showSmall);
                toActivityForResult(activity, "VideoActivity", bundle, -1);
            }

            @Override
            public void onPermissionFailure() {

            }
        });
    }
    /**
     * list must be an ArrayList of Parcelable Photos. Any other List type fails the cast with
     * ClassCastException before the screen starts.
     */
    public static void toPhotosActivity(Activity activity, int position,
                                        List<? extends Photos> list) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("key-int", position);

        intent.putExtras(bundle);

        JumpUtils.toActivity(activity, intent, "PhotosActivity");
    }

    public static void toSimplePhotosActivity(Activity activity, int position,
                                              List<String> list) {
        toSimplePhotosActivity(activity, position, list, null);
    }

    /**
     * list must be an ArrayList, because it is cast for putSerializable. A null title is stored as
     * null.
     */
    public static void toSimplePhotosActivity(Activity activity, int position,
                                              List<String> list, String title) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key-list", (ArrayList<String>) list);
        bundle.putInt("key-int", position);
        bundle.putString("key-string", title);

        intent.putExtras(bundle);

        JumpUtils.toActivity(activity, intent, "SimplePhotosActivity");
    }

    /**
     * The calling activity's class goes under "key-other" so the picker knows which screen opened
     * it. list must be an ArrayList or null, because of the cast.
     */
    public static void toSelectPhotoActivity(Activity activity, List<String> list, int maxSelect) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-list", (ArrayList<String>) list);
        bundle.putSerializable("key-other", activity.getClass());
        bundle.putInt("key-int", maxSelect);
        intent.putExtras(bundle);
        toActivity(activity, intent, "SelectPhotosActivity");
    }

    public static void toPhotoReadActivity(Activity activity, String simplePath) {
        Intent intent = new Intent();
        intent.putExtra("key-url", simplePath);
        toActivity(activity, intent, "PhotoReadActivity");
    }



    /**
     * Here the Intent is built by hand: the full class name is looked up through Router, and the
     * package is fixed to "cn.com.jalmevan". An unknown name returns without starting anything.
     */
    public static void toPhotoReadActivity(Activity activity, int id) {
        Intent intent = new Intent();
        intent.putExtra("key-other", id);
        String fullName = Router.getFullName("PhotoReadActivity");
        if (fullName == null) return;
        intent.setComponent(new ComponentName("cn.com.jalmevan", fullName));
        activity.startActivity(intent);
    }

    /**
     * The list is copied into a fresh ArrayList, so a null list becomes an empty selection. The
     * caller's list is never cast or handed over.
     */
    public static void toSelectPhotoActivity(Activity activity, List<String> list) {

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        ArrayList<String> selected = new ArrayList<String>();
        if (list != null) {
            selected.addAll(list);
        }
        bundle.putSerializable("key-list", selected);
        bundle.putSerializable("key-other", activity.getClass());
        intent.putExtras(bundle);

        toActivity(activity, intent, "SelectPhotosActivity");
    }

    /**
     * The building chooser returns under code 129, the same code used by
     * toChooseMasterBuildActivity. Callers using both must tell the results apart some other way.
     */
    public static void toChooseMoonBuildingActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.main.moon321.MoonSelectBuildingFragment");
        toActivityForResult(activity, "CommonJumpActivity", bundle, 129);
    }

    public static void toMoonSearchBuildingActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.main.moon321.search.MoonSearchBuildingFragment");
        toActivityForResult(activity, "CommonJumpActivity", bundle, 1301);
    }
    public static void toMoonBoxSearchProductActivity(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key-fragment-name", "cn.com.jalmevan.main.moon321.search.MoonBoxSearchProductFragment");
        toActivity(activity, intent, "CommonJumpActivity");
    }
    public static void toChooseMasterBuildActivity(Activity activity, int collegeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-other", collegeId);
        toActivityForResult(activity, "ChooseBuildingActivity", bundle, 129);
    }

    public static void toMarketOrderActivity(Activity activity, List<GoodsBean> goods) {
        toMarketOrderActivity(activity, goods, false);
    }

    /**
     * goods must be an ArrayList of Parcelable beans because of the cast. scan travels under
     * "key-boolean". The moonbox order screen also uses code 140.
     */
    public static void toMarketOrderActivity(Activity activity, List<GoodsBean> goods, boolean scan) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        bundle.putBoolean("key-boolean",scan);
        toActivityForResult(activity, "MarketCreateOrderActivity", bundle, 140);
    }

    public static void toMoomboxOrderActivity(Activity activity, List<MoonBoxGoodsBean> goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        toActivityForResult(activity, "MoomboxCreateOrderActivity", bundle, 140);
    }

    public static void toMakeOrderList(Activity activity, List<PreviewBuyOrder.CartGoods> goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) goods);
        toActivityForResult(activity, "MakeOrderListActivity", bundle, -1);
    }

    public static void toWebViewActivity(Activity activity, String url, String title) {
        toWebViewActivity(activity, url, title, false);
    }

    /**
     * Pull-down is chosen explicitly here, while the other short forms always enable it.
     */
    public static void toWebViewActivity(Activity activity, boolean canPullDown, String url, String title) {
        toWebViewActivity(activity, url, title, false, false, canPullDown);
    }

    public static void toWebViewActivity(Activity activity, String url, String title, boolean hidd) {
        toWebViewActivity(activity, url, title, hidd, false, true);
    }

    /**
     * hidd is sent as the int 1 or 0 under "key-int", not as a boolean. Receivers must read it
     * with getInt. A null activity does nothing.
     */
    public static void toWebViewActivity(Activity activity, String url, String title, boolean hidd, boolean clearTop, boolean usePullDown) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            bundle.putInt("key-int", hidd ? 1 : 0);
            bundle.putBoolean("key-boolean",usePullDown);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // With clearTop, an existing WebViewActivity and everything above it are reused
            // instead of a new page being pushed.
            if (clearTop)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toActivity(activity, intent, "WebViewActivity");
        }
    }

    /**
     * This form sends "key-source" in place of "key-url" and sets no pull-down flag.
     */
    public static void toWebViewActivity(Activity activity, String title, boolean hidd, String source) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-source", source);
            bundle.putString("key-title", title);
            bundle.putInt("key-int", hidd ? 1 : 0);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, "WebViewActivity");
        }
    }

    /**
     * The "key-boolean" extra is always true here, and the result comes back under code 213.
     */
    public static void toWebViewActivityForResult(Activity activity, String url, String title) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            bundle.putBoolean("key-boolean", true);
            toActivityForResult(activity, "WebViewActivity", bundle, 213);
        }
    }

    public static void toLoginActivity(Activity activity) {
        if (activity != null) {
            toActivityForResult(activity, "LoginActivity", null, 127);
        }
    }

    /**
     * The same LoginActivity is opened with the password fragment preselected. It still returns
     * under code 127, like the plain login and SMS screens.
     */
    public static void toLoginPwdActivity(Activity activity) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-fragment-name", "cn.com.jalmevan.login.LoginPwdFragment");
            toActivityForResult(activity, "LoginActivity", bundle, 127);
        }
    }


    /**
     * This form builds the Intent itself from the Router lookup, with the package fixed to
     * "cn.com.jalmevan". It logs and returns if the name is unknown.
     */
    public static void toLoginActivity(Context context) {
        if (context != null && !TextUtils.isEmpty("LoginActivity")) {
            Intent intent = new Intent();
            String loginActivity = Router.getFullName("LoginActivity");
            if (loginActivity == null) {
                LogUtils.e("errr------, cannot findLoginActivity");
                return;
            }
            intent.setComponent(new ComponentName("cn.com.jalmevan", loginActivity));
            context.startActivity(intent);
        }
    }

    public static void toRegisterActivity(Activity activity) {
        toActivityForResult(activity, "RegisterActivity", null, 3003);
    }

    /**
     * The "key-int" value 1 selects the password registration path. All register-related screens
     * share code 3003.
     */
    public static void toPwdRegisterActivity(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 1);
        toActivityForResult(activity, "RegisterActivity", bundle, 3003);
    }

    public static void toSmsVerificationFragment(Activity activity, String smsCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.SmsVerificationFragment");
        bundle.putString("key-string", smsCode);
        toActivityForResult(activity, "LoginActivity", bundle, 127);
    }

    public static void toRegisterAddSchollActivity(Activity activity) {
        toActivityForResult(activity, "RegisterAddSchoolActivity",
                new Bundle(), 3003);

    }

    public static void toRegisterAddSchoolActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.RegisterAddSchoolFragment");
        toActivityForResult(activity, "RegisterAddSchoolActivity",
                bundle, 3003);

    }

    public static void toFindSecretActivity(Activity activity) {
        toActivityForResult(activity,
                "FindSecretActivity", null, 3003);
    }

    /**
     * This and toSetPhotoFragment both return under code 4013 from SecurityAllActivity.
     */
    public static void toSelectDefaultAvatarFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.login.register.SelectDefaultAvatarFragment");
        toActivityForResult(activity, "SecurityAllActivity",
                bundle, 4013);
    }

    public static void toSetPhotoFragment(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.usercenter714.uc325.main.SetPhotoFragment");
        toActivityForResult(activity, "SecurityAllActivity",
                bundle, 4013);
    }

    public static void toAllContractUserListActivity(Activity activity, ArrayList<? extends Parcelable> beans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", beans);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.home.AllContractUserListFragment");
        toActivityForResult(activity, "BbsCommomActivity", bundle, 841);
    }

    public static void toMsgActivity(Activity activity) {
        if (activity != null) {
            toActivity(activity, new Intent(), "Search2Activity");
        }
    }

    /**
     * Users who are not logged in are sent to login instead; nothing else is queued to resume the
     * join screen afterwards.
     */
    public static void toJoinActivity(Activity activity) {
        if (activity != null) {
            if (Constant.isLogin) {
                toActivity(activity, new Intent(), "JoinOneActivity");
            } else {
                toLoginActivity(activity);
            }
        }
    }

    public static void toPointmallActivity(Activity activity) {
        // The login token secret is appended to the URL path as "/token=...". If
        // Constant.loginTokenSecret is null, the text "null" is appended.
        toWebViewActivity(activity, UrlAddress.TOPIC_INTEGRATION + "/token=" + Constant.loginTokenSecret, "蟠桃大厅");
    }

    /**
     * "key-id" 0 picks the first tab or section of BuyMainActivity.
     */
    public static void toMoonMainActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("key-id", 0);
            intent.putExtras(bundle);
            toActivity(activity, intent, "BuyMainActivity");
        }
    }

    public static void toMoonOrderListActivity(Activity activity) {
        if (activity != null) {
            toActivity(activity, new Intent(), "MoonOrderActivity");
        }
    }

    public static void toMoonOrderDetailActivity(Activity activity, String id, String url, boolean success) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-string", id);
            bundle.putString("key-other", url);
            bundle.putBoolean("key-boolean", success);
            toActivityForResult(activity, "MoonDetailActivity", bundle, 141);
        }
    }

    /**
     * type travels under "key-int". The no-argument form passes 0.
     */
    public static void toGrabOrderListActivity(Activity activity, int type) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", type);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            toActivity(activity, intent, "GrabOrderListActivity");
        }
    }

    public static void toGrabOrderListActivity(Activity activity) {
        toGrabOrderListActivity(activity, 0);
    }

    public static void toOrderDetailCodeActivity(Activity activity, String id) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("key-id", id);
            toActivity(activity, intent, "GetGoodsOrderDetailActivity");
        }
    }
}

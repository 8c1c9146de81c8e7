/*
 * Routes an app-wide jump request, given as a forward-type code plus an optional JSON parameter,
 * to the screen that handles it. The string form of navigation parses the JSON into an AppJumpBean
 * and passes it to the bean form. The bean form scans this class's declared methods for an AppJump
 * annotation whose value equals the code and invokes each match reflectively through callMethod.
 * Each private handler casts the context to Activity and calls a JumpUtils method, and the Gson
 * instance is the only shared state.
 */
package cn.com.jalmevan.myshop.utils.jump;

import android.app.Activity;
import android.content.Context;

import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import com.google.gson.Gson;

import java.lang.reflect.Method;

public class AppJumpUtils {
    /**
     * One Gson instance shared by every string-parameter navigation call to decode the JSON.
     */
    private static Gson gson = new Gson();

    /*商品明细*/
    @AppJump(IAppJumpType.GOODS_DETAIL)
    private static void toGoodsDetail(Context context, AppJumpBean appJumpBean) {
        // A null bean, from a null or unparseable param, makes this handler do nothing instead of
        // opening the detail without an id.
        if (null != appJumpBean) {
            JumpUtils.toGoodsDetailFragment((Activity) context, appJumpBean.getFirstId());
        }
    }

    /*h5页面*/
    @AppJump(IAppJumpType.H5)
    private static void toH5(Context context, AppJumpBean appJumpBean) {
        if (null != appJumpBean) {
            JumpUtils.toWebViewFragment((Activity) context, appJumpBean.getUrl());
        }
    }

    /*今日热销*/
    @AppJump(IAppJumpType.TODAY_SELLING)
    private static void toSelling(Context context, AppJumpBean appJumpBean) {
        // Reads no bean fields, so it still opens its page when the bean is null.
        JumpUtils.toSellingFragment((Activity) context);
    }

    /*排行榜*/
    @AppJump(IAppJumpType.RANK_TAB)
    private static void toRankTab(Context context, AppJumpBean appJumpBean) {
        if (null != appJumpBean) {
            JumpUtils.toLeaderBoardMainFragment((Activity) context, appJumpBean.getFirstId());
        }
    }

    /*vip专区*/
    @AppJump(IAppJumpType.VIP_ZONE)
    private static void toVipZone(Context context, AppJumpBean appJumpBean) {
        JumpUtils.toVipAreaFragment((Activity) context);
    }

    /*秒杀活动*/
    @AppJump(IAppJumpType.SECKILL)
    private static void toSeckill(Context context, AppJumpBean appJumpBean) {
        if (null != appJumpBean)
            JumpUtils.toSeckillMainFragment((Activity) context, appJumpBean.getFirstId());
    }

    /*商品列表*/
    @AppJump(IAppJumpType.GOODS_LIST)
    private static void toGoodsList(Context context, AppJumpBean appJumpBean) {
        if (null != appJumpBean) {
            JumpUtils.toGoodsListFragment((Activity) context, appJumpBean.getIds(),appJumpBean.getTitle());
        }
    }

    /*我的余额*/
    @AppJump(IAppJumpType.WITHDRAW)
    private static void toWithDraw(Context context, AppJumpBean appJumpBean) {
        JumpUtils.toMyBalanceFragment((Activity) context);
    }

    /*我的订单(全部)*/
    @AppJump(IAppJumpType.ORDER_LIST)
    private static void toOrderList(Context context, AppJumpBean appJumpBean) {
        JumpUtils.toMyOrderFragment((Activity) context, 0);
    }

    /*开通vip*/
    @AppJump(IAppJumpType.OPEN_VIP)
    private static void toOpenVip(Context context, AppJumpBean appJumpBean) {
        // With no user info or a non-VIP user the else branch opens the gift page; only a user
        // whose info reports VIP reaches the VIP goods page.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (null != userInfoBean && userInfoBean.isVip()) {
            JumpUtils.toVipGoodsFragment((Activity) context);
        } else {
            JumpUtils.toVipGiftFragment((Activity) context, 1);
        }
    }

    /*分享开通vip*/
    @AppJump(IAppJumpType.SHARE_OPEN_VIP)
    private static void toShareOpenVip(Context context, AppJumpBean appJumpBean) {
        JumpUtils.toInviteVipFragment((Activity) context);
    }

    /*商品专题*/
    @AppJump(IAppJumpType.GOODS_TOPIC)
    private static void toGoodsTopicMainFragment(Context context, AppJumpBean appJumpBean) {
        if (null != appJumpBean) {
            JumpUtils.toGoodsTopicMainFragment((Activity) context, appJumpBean.getFirstId(), appJumpBean.getTitle(),
                    appJumpBean.getSort());
        }
    }

    /*跳转*/
    public static void navigation(Context context, String forwardType, String param) {
        LogUtils.i("全局跳转 - type：" + forwardType + ", value：" + param);

        AppJumpBean appJumpBean = null;
        //param为json，解析失败时按空参数跳转
        if (null != param) {
            try {
                // A parse exception leaves appJumpBean null, so handlers that check for null do
                // nothing while the others still open their page.
                appJumpBean = gson.fromJson(param, AppJumpBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        navigation(context, forwardType, appJumpBean);
    }

    /*跳转*/
    public static void navigation(Context context, String forwardType, AppJumpBean appJumpBean) {
        // Every annotated method whose value matches is called, so two handlers sharing a code
        // would both run; an unknown or null forwardType matches none and the call silently does
        // nothing. For example, forwardType "16" matches only toGoodsTopicMainFragment.
        for (Method item : AppJumpUtils.class.getDeclaredMethods()) {
            AppJump annotation = item.getAnnotation(AppJump.class);
            if (annotation == null) continue;
            if (annotation.value().equals(forwardType)) {
                callMethod(context, item.getName(), appJumpBean);
            }
        }
    }

    /**
     * 反射执行
     */
    private static void callMethod(Context context, String method, AppJumpBean appJumpBean) {
        try {
            Class<?> clz = Class.forName(AppJumpUtils.class.getName());
            // The handler is looked up again by name with the exact (Context, AppJumpBean)
            // signature; a handler declared with other parameters throws NoSuchMethodException
            // here, which is caught and printed.
            Method f = clz.getDeclaredMethod(method, Context.class, AppJumpBean.class);
            // The receiver is null because the handlers are static. A context that is not an
            // Activity fails at the handler's cast, surfaces as InvocationTargetException and is
            // only printed, so the jump is dropped without the caller knowing.
            f.invoke(null, context, appJumpBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

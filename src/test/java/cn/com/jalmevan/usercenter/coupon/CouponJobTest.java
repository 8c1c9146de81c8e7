/*
 * Drives the coupon screen reached from the main screen's 优惠券 ball, checking toasts and views
 * against the coupons that TakeoutPart records for each account. Each test logs in its own account
 * and selects school 101 before MainActivity starts, and coupons() bundles that sequence. The
 * screen's ViewPager holds received coupons on page 0 and coupons to receive on page 1, so tests
 * switch pages and then look up that page's fragment with find. The menu and the merge prompt are
 * DialogFragments, reached through lastDialogFragment after each click.
 */
package cn.com.jalmevan.usercenter.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * From the home ball "优惠券" a logged-in user exchanges a redeem code and finds the coupon
 * among the received ones; an empty code and an unknown code are refused. The user takes a
 * partner's coupon and finds it among the received ones, and merges small coupons into one (the
 * menu's 合并); with fewer than two small coupons the merge is refused.
 */
public class CouponJobTest extends AppTestCase {

    @Test
    public void exchangesACodeForACouponFromTheHomeBall() throws Exception {
        loginAs("13800000027");
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);

        click(main, "优惠券");
        Activity coupons = next(main);
        // Before any exchange the new-student coupon is absent, the partner coupon text is present
        // and no data error is shown.
        assertTrue(texts(coupons).toString(), texts(coupons).contains("已领取"));
        assertFalse(texts(coupons).contains("新生外卖红包"));
        assertTrue(texts(coupons).toString(), texts(coupons).contains("合作咖啡店到店使用"));
        assertFalse(texts(coupons).contains("数据处理失败"));

        // With the code box still empty, the exchange is refused before any code is checked.
        click(coupons, "兑换");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        EditText code = coupons.findViewById(R.id.et_exchange_code);
        code.setText("NOSUCHCODE");
        click(coupons, "兑换");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());

        // A known code: afterwards the list shows the new coupon with its threshold, and the
        // account holds exactly one coupon.
        code.setText("xinsheng5");
        click(coupons, "兑换");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = texts(coupons);
        assertTrue(texts.toString(), texts.contains("新生外卖红包") && texts.contains("满15元可用"));
        assertEquals(1, TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000027").uid).size());

        ((ViewPager) coupons.findViewById(R.id.viewpager_brand_coupon)).setCurrentItem(1);
        idle();
        // On the to-receive page the first 领取 takes one more coupon, so the held count rises from
        // one to two.
        click(coupons, "领取");
        assertEquals(2, TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000027").uid).size());
    }

    private Activity coupons(String phone) throws Exception {
        loginAs(phone);
        pickSchool("101");
        Activity main = start(MainActivity.class, null);
        click(main, "优惠券");
        return next(main);
    }

    @Test
    public void takesAPartnersCoupon() throws Exception {
        Activity coupons = coupons("13800000127");
        ((ViewPager) coupons.findViewById(R.id.viewpager_brand_coupon)).setCurrentItem(1);
        idle();
        // find walks the whole fragment tree because the page fragment can sit in another
        // fragment's child manager.
        RecyclerView third = find(((FragmentActivity) coupons).getSupportFragmentManager(), MyCouponToReceiveFragment.class)
                .getView().findViewById(R.id.rv_my_coupon_third);
        // Clicks the first row of the partners' list; the thirdTaken check shows it is coupon
        // T101.
        third.getChildAt(0).findViewById(R.id.tvUse).performClick();
        idle();
        assertEquals("领取成功", toastText());
        assertTrue(TakeoutPart.of(server.state()).thirdTaken.get(server.state().accountByPhone("13800000127").uid).contains("T101"));

        ((ViewPager) coupons.findViewById(R.id.viewpager_brand_coupon)).setCurrentItem(0);
        idle();
        View received = find(((FragmentActivity) coupons).getSupportFragmentManager(), MyCouponAlreadyReceivedFragment.class).getView();
        RecyclerView taken = received.findViewById(R.id.rv_my_coupon_third);
        // Only the partner coupon just taken appears in the received page's partners' list.
        assertEquals(1, taken.getAdapter().getItemCount());
        assertEquals("校门口咖啡满20减5", ((TextView) taken.getChildAt(0).findViewById(R.id.tvCouponName)).getText().toString());
    }

    @Test
    public void mergesSmallCouponsIntoOne() throws Exception {
        loginAs("13800000227");
        // The returned list is changed in place: coupons added here are what the screen loads, and
        // held.size() later reflects the merge.
        List<TakeoutPart.CouponKind> held = TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000227").uid);
        // Worked case: A1 with 3 and A2 with 2 give the 5元 and 2张 shown in the prompt, while A3,
        // with amount 5, is not counted among the small coupons.
        held.add(new TakeoutPart.CouponKind("A1", "外卖满20减3", "3", "20", "2026-12-31"));
        held.add(new TakeoutPart.CouponKind("A2", "饮品满10减2", "2", "10", "2026-11-30"));
        held.add(new TakeoutPart.CouponKind("A3", "新生外卖红包", "5", "15", "2026-12-31"));
        // The coupons are added before the screen opens, so its first load already includes them.
        Activity coupons = coupons("13800000227");
        // The banner's right button opens the menu that holds 合并.
        coupons.findViewById(R.id.app_top_banner_right_layout).performClick();
        idle();
        DialogFragment menu = (DialogFragment) lastDialogFragment(((FragmentActivity) coupons).getSupportFragmentManager());
        menu.getDialog().findViewById(R.id.tv_merge).performClick();
        idle();
        DialogFragment merge = (DialogFragment) lastDialogFragment(((FragmentActivity) coupons).getSupportFragmentManager());
        View dialog = merge.getDialog().getWindow().getDecorView();
        assertEquals("5元", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2张", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("合并成功", toastText());
        // After the merge held contains A3 first and the merged coupon second: amount 3 + 2 = 5,
        // with the earlier of A1's and A2's deadlines.
        assertEquals(2, held.size());
        assertEquals("5", held.get(1).amount.toPlainString());
        assertEquals("2026-11-30", held.get(1).deadline);

        // Now only A3 and the merged coupon remain, and neither is counted as small, so a second
        // merge is refused with a toast.
        coupons.findViewById(R.id.app_top_banner_right_layout).performClick();
        idle();
        menu = (DialogFragment) lastDialogFragment(((FragmentActivity) coupons).getSupportFragmentManager());
        menu.getDialog().findViewById(R.id.tv_merge).performClick();
        idle();
        assertEquals("暂无可合并的优惠券", toastText());
    }

    /**
     * Depth-first over the manager's fragments and their child managers; returns the first
     * instance of the type, or null if none is found.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the last DialogFragment in traversal order, with one found in a child manager taking
     * over from its parent; fragments that are no longer added are passed over, so a menu removed
     * after dismissal is not returned.
     */
    private static DialogFragment lastDialogFragment(FragmentManager fm) {
        DialogFragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) last = (DialogFragment) f;
            DialogFragment inner = lastDialogFragment(f.getChildFragmentManager());
            if (inner != null) last = inner;
        }
        return last;
    }
}

package cn.com.jalmevan.usercenter.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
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
 * Job 27: from the home ball "优惠券" a logged-in user exchanges a redeem code and finds the coupon
 * among the received ones; an empty code and an unknown code are refused.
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
        assertTrue(texts(coupons).toString(), texts(coupons).contains("已领取"));
        assertFalse(texts(coupons).contains("新生外卖红包"));
        assertTrue(texts(coupons).toString(), texts(coupons).contains("合作咖啡店到店使用"));
        assertFalse(texts(coupons).contains("数据处理失败"));

        click(coupons, "兑换");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        EditText code = coupons.findViewById(R.id.et_exchange_code);
        code.setText("NOSUCHCODE");
        click(coupons, "兑换");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());

        code.setText("xinsheng5");
        click(coupons, "兑换");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = texts(coupons);
        assertTrue(texts.toString(), texts.contains("新生外卖红包") && texts.contains("满15元可用"));
        assertEquals(1, TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000027").uid).size());

        ((ViewPager) coupons.findViewById(R.id.viewpager_brand_coupon)).setCurrentItem(1);
        idle();
        click(coupons, "领取");
        assertEquals(2, TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000027").uid).size());
    }
}

package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * Job 34 (its start): the shopping screen's breakfast tab (西游早餐) lists the days breakfast can
 * be ordered for, from tomorrow, and the first day's goods by category; a goods goes into the
 * cart for that day.
 */
public class BreakfastJobTest extends AppTestCase {

    @Test
    public void theBreakfastTabListsTheComingDaysGoodsWhichGoIntoTheCart() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        TabLayout tabs = buy.findViewById(R.id.tabLayout);
        assertEquals("西游早餐", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        idle();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("MM-dd").format(day.getTime());
        List<String> texts = texts(buy);
        assertTrue(texts.toString(), texts.contains("早餐请在前一天21:00前预订")
                && texts.stream().anyMatch(t -> t.endsWith(tomorrow)));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("包点", "饮品", "鲜肉包", "￥2.50", "已售320份")));

        View goods = buy.findViewById(R.id.breakfast_rv).findViewById(R.id.shop_btn);
        goods.findViewById(R.id.add).performClick();
        idle();
        String firstDay = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        assertEquals(1, ShopCartCache.getInstance().getProductCount(firstDay + "6001"));
    }
}

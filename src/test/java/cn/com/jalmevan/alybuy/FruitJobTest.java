/*
 * Opens the shopping screen for a logged-in user through JumpUtils, selects the tab at index 2 and
 * checks that the fruit shop's goods are listed; unlike the other shopping tests it picks no
 * school first.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.BuyMainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * The shopping screen's fruit tab lists the fruit shop's goods.
 */
public class FruitJobTest extends AppTestCase {

    @Test
    public void theFruitTabListsTheFruitShopsGoods() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        assertTrue(buy instanceof BuyMainActivity);
        TabLayout tabs = buy.findViewById(R.id.tabLayout);
        // The fruit tab must sit at index 2.
        assertEquals("花果山", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Lets the tab load its goods before the screen's texts are read.
        idle();
        List<String> texts = texts(buy);
        assertTrue(texts.toString(), texts.contains("红富士苹果") && texts.contains("海南香蕉"));
    }
}

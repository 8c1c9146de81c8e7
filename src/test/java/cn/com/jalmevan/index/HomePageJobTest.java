/*
 * Checks what the home tab shows for a chosen school. openHome stores a School with the given id
 * and name through UserInfoSettingUtils and then starts MainActivity, so the screen is built for
 * that school. The first test checks the notice, entries and shops, switches to the group-buy tab,
 * reads the shops on that pager page and taps one to inspect the intent the main screen started.
 * The second test uses a school with no shops and expects the tab strip hidden.
 */
package cn.com.jalmevan.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * The home tab shows the school's notice, balls and shops, and the shop tabs list the
 * shops of each kind; a tap on a shop opens its page in the takeout host.
 */
public class HomePageJobTest extends AppTestCase {

    private Activity openHome(String schoolId, String name) {
        School school = new School();
        school.setSchoolId(schoolId);
        school.setSchoolName(name);
        // The school has to be stored before start, because the main screen is created inside
        // start and reads the school from there.
        UserInfoSettingUtils.setSchoolInfo(school);
        return start(MainActivity.class, null);
    }

    @Test
    public void theHomeTabShowsTheSchoolsNoticeBallsAndShopsAndOpensAShop() {
        Activity main = openHome("101", "复旦大学");
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("复旦大学", "开学季外卖满30减5，新同学首单立减3元",
                "吃外卖", "优惠券", "收货地址", "阿姨饺子馆", "川味小面", "校园奶茶铺", "全部商家", "拼团店铺")));

        click(main, "拼团店铺");
        // Lets a second of scheduled time pass so the pager settles on the tapped tab before its
        // position is read.
        advance(Duration.ofSeconds(1));
        ViewPager pager = main.findViewById(R.id.feedVP);
        assertEquals(3, pager.getCurrentItem());
        // Item 3 is the fourth tab, the one getCurrentItem just reported. Its fragment's view
        // holds the group-buy shop list.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3).getView();
        List<String> groupBuy = textsIn(page);
        assertTrue(groupBuy.toString(), groupBuy.contains("川味小面"));
        assertFalse(groupBuy.contains("阿姨饺子馆"));

        click(main, "川味小面");
        Intent shop = shadowOf(main).getNextStartedActivity();
        // The shop page opens inside the takeout host activity, with the fragment's class name as
        // an extra. key-id carries 2 for the tapped shop.
        assertEquals("cn.com.jalmevan.takeout.main.TakeoutCommonActivity", shop.getComponent().getClassName());
        assertEquals("cn.com.jalmevan.takeout.shop.TakeoutShopIndexV2Fragment", shop.getStringExtra("key-fragment-name"));
        assertEquals(2, shop.getIntExtra("key-id", 0));
    }

    /** A school without shops shows no shop tabs (the home config switches them off). */
    @Test
    public void aSchoolWithoutShopsShowsNoShopTabs() {
        Activity main = openHome("103", "上海交通大学");
        List<String> texts = texts(main);
        assertTrue(texts.contains("吃外卖"));
        assertFalse(texts.contains("阿姨饺子馆"));
        // The strip is INVISIBLE, not GONE, so it keeps its place in the layout while showing
        // nothing.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tabs).getVisibility());
    }

    private static List<String> textsIn(View view) {
        // Collects the non-empty text of every TextView in depth-first order. isShown is not
        // checked, so texts in hidden views are included too.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

/*
 * Walks the supermarket from its jump code through goods details, the cart and the search, with
 * every page filled from the fake server's catalogue. Each page is reached as the next activity of
 * the one before. idle runs after each start so that loads have landed before texts are read. Cart
 * contents are checked both in ShopCartCache, keyed by goods id, and on screen.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.goodsdetails.GoodsDetailsActivity;
import cn.com.jalmevan.alybuy.search.SearchActivity;
import cn.com.jalmevan.alybuy.shopcart.BuyCartActivity;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.main.SuperMarketActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.ShoppingPart;

/**
 * The supermarket (jump code 1019) lists the categories and the first one's goods; a
 * goods opens its details, which add it to the cart (the cart badge counts it); the cart icon
 * opens the cart with the goods and its price, and what is missing to free delivery. The search
 * offers hot words; one of them finds its goods (recommended goods follow).
 */
public class SupermarketJobTest extends AppTestCase {

    @Test
    public void theSupermarketListsACategorysGoodsWhoseDetailsAddThemToTheCart() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 1019, given an empty extra and the title 超市, opens SuperMarketActivity.
        AppMsgJumpUtils.jumpTo(caller, "1019", "", "超市");
        Activity market = next(caller);
        idle();
        assertTrue(market instanceof SuperMarketActivity);
        List<String> texts = texts(market);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("零食", "饮料", "原味薯片", "¥6.50")));
        // A goods that is absent here shows that the page lists one category's goods rather than
        // the whole catalogue.
        assertFalse(texts.contains("矿泉水 550ml"));

        click(market, "原味薯片");
        Activity details = next(market);
        idle();
        assertTrue(details instanceof GoodsDetailsActivity);
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("原味薯片", "¥6.50")));
        details.findViewById(R.id.tvAddToShopCart).performClick();
        idle();
        // 原味薯片 is goods id 5002 in the cart cache. One tap adds one, and the badge on the same
        // details page shows that count as text.
        assertEquals(1, ShopCartCache.getInstance().getProductCount("5002"));
        assertEquals("1", ((TextView) details.findViewById(R.id.tvShopCartNum)).getText().toString());

        details.findViewById(R.id.ivShopCart).performClick();
        Activity cart = next(details);
        idle();
        assertTrue(cart instanceof BuyCartActivity);
        // Worked threshold: the cart holds ¥6.50 and asks for ¥13.50 more for free delivery, so
        // the threshold comes to 6.50 + 13.50 = ¥20.00.
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("原味薯片", "¥6.50", "去结算",
                "再买¥13.50免配送费", "去凑单")));
    }

    @Test
    public void theSearchOffersHotWordsAndFindsTheGoodsOfOne() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1019", "", "超市");
        Activity market = next(caller);
        idle();
        // img_detail_more is the market page's entry to the search. It opens SearchActivity, whose
        // hot words are loaded once idle has run.
        market.findViewById(R.id.img_detail_more).performClick();
        Activity search = next(market);
        idle();
        assertTrue(search instanceof SearchActivity);
        assertTrue(texts(search).toString(), texts(search).containsAll(Arrays.asList("薯片", "牛奶", "矿泉水")));

        // Tapping a hot word runs the search on it. The results list the matching chips and leave
        // out the milk.
        click(search, "薯片");
        assertTrue(texts(search).toString(), texts(search).containsAll(Arrays.asList("原味薯片", "¥6.50")));
        assertFalse(texts(search).toString(), texts(search).contains("纯牛奶 250ml"));
        // The fake server tallies searches per word, so this also shows the app sent exactly one
        // search for 薯片.
        assertEquals(Integer.valueOf(1), ShoppingPart.of(server.state()).searches.get("薯片"));
    }
}

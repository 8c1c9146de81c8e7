/*
 * Follows the purchasing app's 生意经 tab to a business story, and to a brand story reached both from
 * the tab and from a goods page. Each step checks the list texts and the HTML that the story page
 * loads into its web view. A brand without a story must show a placeholder text instead.
 */
package cn.com.telsalia.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import java.util.Arrays;

import cn.com.telsalia.PurchaseTestCase;
import cn.com.telsalia.purchase.main.MainActivity;
import cn.com.telsalia.transaction.R;

/**
 * The shopkeeper reads the business stories (生意经 tab) and the brand stories, from the
 * tab and from a goods page.
 */
public class ArticleJobTest extends PurchaseTestCase {

    private static final String PHONE = "13800000002";

    @Test
    public void readsABusinessStory() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "生意经");
        // The tab shows the brand-story entry next to each story's title and summary.
        assertTrue(texts(app).containsAll(Arrays.asList("品牌故事", "开学季进货清单", "开学前两周备足零食和饮料")));

        click(app, "开学季进货清单");
        Activity story = next(app);
        assertTrue(texts(story).containsAll(Arrays.asList("生意经", "开学季进货清单")));
        assertTrue(content(story).contains("开学前两周备足零食和饮料"));
    }

    @Test
    public void readsABrandStoryFromTheTabAndFromTheGoods() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "生意经");
        click(app, "品牌故事");
        Activity brands = next(app);
        // Opens the first brand in the list.
        clickRow(brands, 0);
        Activity story = next(brands);
        assertTrue(texts(story).contains("品牌故事"));
        assertTrue(content(story).contains("一颗瓜子炒了三十年"));

        // The same story is reached again through 分类 → 休闲零食 → the goods page's 品牌故事 link.
        click(app, "分类");
        click(app, "休闲零食");
        Activity goods = next(app);
        click(goods, "原味瓜子 500g");
        Activity detail = next(goods);
        click(detail, "品牌故事");
        assertTrue(content(next(detail)).contains("一颗瓜子炒了三十年"));
    }

    /** A brand without a story yet: the page says so instead of an empty page. */
    @Test
    public void brandWithoutAStory() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "分类");
        click(app, "休闲零食");
        Activity goods = next(app);
        click(goods, "麻辣花生 200g");
        Activity detail = next(goods);
        assertTrue(texts(detail).contains("品牌：花生坊"));
        click(detail, "品牌故事");
        Activity story = next(detail);
        // The message prints all of the page's texts on failure.
        assertTrue(texts(story).toString(), texts(story).contains("故事正在酝酿中"));
    }

    /** The HTML the article page's web view was given. */
    private static String content(Activity page) {
        WebView web = page.findViewById(R.id.yjj_web_content);
        // Reads the data of the last loadDataWithBaseURL call recorded by the Robolectric shadow,
        // so content loaded by other means is not seen.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}

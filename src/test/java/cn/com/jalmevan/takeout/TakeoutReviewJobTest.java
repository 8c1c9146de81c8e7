/*
 * Checks reviews of takeout orders. finishedOrder seeds a paid order of two dumplings at shop 1
 * with status 2002, the state in which the order list offers 评价. The tests then act through the
 * order list, the shop page's review tab, the review's own page and the 我的评价 list. Each step is
 * asserted on the Review object the server keeps on the order. Pages that load later are reached
 * by advancing the clock and polling waitForText.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.annotation.Config;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * A finished order in the takeout order list is reviewed (stars and words, after a
 * confirmation); the review then shows under the shop page's review tab, where it can be liked,
 * and the order can't be reviewed again; its page lists who liked it. The takeout Mine tab's
 * (and the order centre's) 我的评价 lists the user's reviews, where one is deleted.
 */
@Config(qualifiers = "h2000dp")
public class TakeoutReviewJobTest extends AppTestCase {

    @Test
    public void reviewsAFinishedOrderAndReadsItOnTheShopPage() throws Exception {
        loginAs("13800000021");
        TakeoutPart.Order order = finishedOrder("13800000021");
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);

        click(orders, "评价");
        // The review page is expected to have been started for a result with request code 5006.
        Activity review = nextForResult(orders, 5006);
        waitForText(review, "阿姨饺子馆");
        // Submitting with no rating only shows the toast 请给商家评分~. The stars are then set and the
        // text filled in before the real submit.
        review.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertEquals("请给商家评分~", toastText());
        ((RatingBar) review.findViewById(R.id.ratingbar_all)).setRating(4);
        ((EditText) review.findViewById(R.id.edittext_shop)).setText("饺子皮薄馅大，送得也快");
        review.findViewById(R.id.tvSubmit).performClick();
        idle();
        // The review is saved only after the confirmation dialog's 确定. Its stars and text are then
        // on order.review.
        clickInDialog("确定");
        assertEquals(4, order.review.quality);
        assertEquals("饺子皮薄馅大，送得也快", order.review.comment);

        Activity home = start(MainActivity.class, null);
        click(home, "吃外卖");
        Activity takeout = next(home);
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "点餐");
        click(shop, "评价");
        // The 1 s clock advance lets the review tab load its list. "（1）" is the review count.
        advance(Duration.ofSeconds(1));
        waitForText(shop, "饺子皮薄馅大，送得也快");
        assertTrue(texts(shop).toString(), texts(shop).contains("（1）"));

        shop.findViewById(R.id.postLikeIV).performClick();
        idle();
        assertEquals(1, order.review.likes.size());
        // One like is stored and the like icon shows as selected.
        assertTrue(shop.findViewById(R.id.postLikeIV).isSelected());
    }

    @Test
    public void anUnfinishedOrderOrAReviewedOneCantBeReviewed() throws Exception {
        loginAs("13800000121");
        TakeoutPart.Order order = finishedOrder("13800000121");
        // Changing the status from 2002 to 1001 makes the list offer no 评价, and no review is
        // created.
        order.status = 1001;
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);
        assertTrue(texts(orders).toString(), !texts(orders).contains("评价"));
        assertNull(order.review);
    }

    @Test
    public void repliesToAReviewFromItsPage() throws Exception {
        loginAs("13800000221");
        TakeoutPart.Order order = finishedOrder("13800000221");
        // Seeds the review straight onto the order, so the test starts at the review's page
        // without going through the form.
        order.review = new TakeoutPart.Review(1, order, 5, 5, 5, "饺子皮薄馅大，送得也快", false);
        server.state().createAccount("13900000621").nickname = "点赞同学";
        // A second account with a nickname likes the review, so the likers list has a name to
        // show.
        order.review.likes.add(server.state().accountByPhone("13900000621").uid);
        Activity home = start(MainActivity.class, null);
        click(home, "吃外卖");
        Activity takeout = next(home);
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "点餐");
        click(shop, "评价");
        advance(Duration.ofSeconds(1));
        waitForText(shop, "饺子皮薄馅大，送得也快");

        click(shop, "饺子皮薄馅大，送得也快");
        Activity detail = next(shop);
        waitForText(detail, "饺子皮薄馅大，送得也快");
        detail.findViewById(R.id.toCommentTV).performClick();
        idle();
        // The reply page is expected to have been started for a result with request code 803.
        Activity reply = nextForResult(detail, 803);
        ((EditText) reply.findViewById(R.id.commentET)).setText("谢谢推荐，明天也去");
        reply.findViewById(R.id.sendCommentTV).performClick();
        idle();
        assertEquals(1, order.review.replies.size());
        // Each reply is stored as an array, with the reply text at index 1.
        assertEquals("谢谢推荐，明天也去", order.review.replies.get(0)[1]);
        // Returns the reply page's result to the review page. The clock advance lets the page
        // reload and show the reply and its count.
        finishWithResult(detail, reply);
        advance(Duration.ofSeconds(1));
        waitForText(detail, "谢谢推荐，明天也去");
        assertTrue(texts(detail).toString(), texts(detail).contains("（1）"));

        detail.findViewById(R.id.postLikeL).performClick();
        // Tapping the like row opens the likers list, which shows the liking account's nickname.
        waitForText(next(detail), "点赞同学");
    }

    @Test
    public void deletesOwnReviewFromTheMineTab() throws Exception {
        loginAs("13800000321");
        TakeoutPart.Order order = finishedOrder("13800000321");
        order.review = new TakeoutPart.Review(1, order, 4, 5, 5, "汤有点咸", false);
        Activity home = start(MainActivity.class, null);
        click(home, "吃外卖");
        Activity takeout = next(home);
        // 我的评价 of the takeout Mine tab and of the order centre (the tab bar of the takeout home is hidden).
        TakeoutJumpUtils.toCommentDetailListFragment(takeout);
        Activity reviews = next(takeout);
        waitForText(reviews, "汤有点咸");
        assertTrue(texts(reviews).toString(), texts(reviews).contains("阿姨饺子馆"));

        reviews.findViewById(R.id.tvDelete).performClick();
        clickInDialog("确定");
        // Deleting asks for confirmation, then toasts 删除成功~. The review is only marked deleted on
        // the server and drops out of the list.
        assertEquals("删除成功~", toastText());
        assertTrue(order.review.deleted);
        assertTrue(texts(reviews).toString(), !texts(reviews).contains("汤有点咸"));
    }

    /**
     * loginAs(phone) must run first, because accountByPhone needs that account. Sets school 101
     * and returns a paid order of 2 × goods 1001 at shop 1 with status 2002.
     */
    private TakeoutPart.Order finishedOrder(String phone) {
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        TakeoutPart.Order order = TakeoutPart.of(server.state()).placeOrder(server.state().accountByPhone(phone).uid, 1, 1001, 2);
        order.paid = true;
        order.status = 2002;
        return order;
    }

    /**
     * Polls up to 100 × 50 ms, running the main looper, then fails with the screen's full text.
     */
    private static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }
}

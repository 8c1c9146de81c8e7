/*
 * Opens the pay module's card list through JalmevanPayJumpUtils, which hosts it in
 * JalmevanPayCommonActivity. Cards are bound directly in the fake server's MoneyPart state for the
 * logged-in uid. The list is read both as text and through the listview and ll_empty pair, only
 * one of which is shown at a time. Unbinding goes through a row's delete button and then a confirm
 * dialog. A card added while the page is open shows up after a JalmevanBankCardUpdateEvent is
 * posted on the default EventBus.
 */
package cn.com.jalmevan.anlaiyepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.JalmevanPayCommonActivity;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.MoneyPart;

/**
 * The pay code's bank cards (the home menu's "银行卡"): the bound cards are listed and one
 * is unbound; with none the page offers to add one.
 */
public class PayCardsJobTest extends AppTestCase {

    /**
     * Opens the card list from a bare caller and waits for its load. Cards bound before this call
     * are part of that first load.
     */
    private Activity openCards() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JalmevanPayJumpUtils.toJalmevanPayCardListFragment(caller);
        Activity page = next(caller);
        assertTrue(page instanceof JalmevanPayCommonActivity);
        idle();
        return page;
    }

    @Test
    public void theBoundCardsAreListedAndOneIsUnbound() throws Exception {
        String uid = loginAs("13900000073").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        money.bindPayCard(uid, "建设银行", "6217000011112222");

        Activity page = openCards();
        // Cards show masked down to their last four digits: 6217000011112222 appears as **** ****
        // **** 2222.
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("招商银行", "建设银行", "**** **** **** 2222")));

        ListView list = page.findViewById(R.id.listview);
        // Row 0 is the first card bound, 招商银行. Its delete button opens a dialog, and the dialog's
        // confirm button sends the unbind.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cst_dialog_sure).performClick();
        idle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After the unbind the list reloads without the first card and keeps the second.
        assertFalse(texts(page).contains("招商银行"));
        assertTrue(texts(page).contains("建设银行"));
    }

    @Test
    public void withoutCardsThePageOffersToAddOne() throws Exception {
        loginAs("13900000073");
        Activity page = openCards();
        // With no card bound, the empty view is shown and the list is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void aCardAddedToTheEmptyPageIsListed() throws Exception {
        String uid = loginAs("13900000073").getUid();
        Activity page = openCards();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());

        // the add-card web flow binds the card and tells the app (900014)
        MoneyPart.of(server.state()).bindPayCard(uid, "招商银行", "6225880212345678");
        // The page is already open, so the new card reaches it through this event. idle then lets
        // the reload finish before the views are checked.
        org.greenrobot.eventbus.EventBus.getDefault().post(new cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent());
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.listview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
        assertTrue(texts(page).toString(), texts(page).contains("招商银行"));
    }
}

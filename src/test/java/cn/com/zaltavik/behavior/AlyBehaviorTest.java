/*
 * Robolectric tests of AlyBehavior. The first drives one session through init, onResume/onPause, a
 * second onResume with a referring page and onEvent. It then reads the rows back through
 * Constant.daoSession, expecting them in the first pair of route and event tables and the second
 * pair to be empty. The second test checks the message that initViewPagerFragment throws.
 * AppTestCase.forgetWorkManager runs after every test.
 */
package cn.com.zaltavik.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.testsupport.AppTestCase;

@RunWith(RobolectricTestRunner.class)
public class AlyBehaviorTest {

    @After
    public void forgetWorkManager() throws ReflectiveOperationException {
        AppTestCase.forgetWorkManager();
    }

    @Test
    public void pagesAndEventsAreStoredInTheTableOfThisSession() throws InterruptedException {
        AlyBehavior.init(RuntimeEnvironment.getApplication(), false);
        AlyBehavior.onResume("HomeActivity");
        // This 200 ms and the 100 ms on the second visit add up to the at-least-300 that the first
        // route's P value is checked against below.
        Thread.sleep(200);
        AlyBehavior.onPause();
        // Coming back to the same page keeps its row and adds to its time (wall clock, as the code reads).
        AlyBehavior.onResume("HomeActivity");
        Thread.sleep(100);
        AlyBehavior.onPause();
        // The second argument becomes the new route's attr, which the assertions read back as
        // "HomeActivity", while the first route, opened without one, keeps a null attr.
        AlyBehavior.onResume("GoodsActivity", "HomeActivity");
        // Reading the clock before and after onEvent brackets the event's stored Et time, so the
        // check below holds without a fixed timestamp.
        long before = System.currentTimeMillis();
        AlyBehavior.onEvent("buy", "sku-7");
        long after = System.currentTimeMillis();

        // The first init of an install writes to table 1 and marks it for the next init to switch.
        assertTrue(Constant.isUserTable1);
        assertTrue(PreferenceHelper2.getPreference(RuntimeEnvironment.getApplication(), "p_table_1", "k_p_table_1", false));
        // Clearing the session's cached entities makes loadAll read the rows back from the
        // database rather than hand out objects still held in memory.
        Constant.daoSession.clear();
        List<Route> routes = Constant.daoSession.getRouteDao1().loadAll();
        assertEquals(2, routes.size());
        assertEquals("HomeActivity", routes.get(0).getTeid());
        assertTrue(Long.parseLong(routes.get(0).getP()) >= 300);
        assertNull(routes.get(0).getAttr());
        assertEquals("GoodsActivity", routes.get(1).getTeid());
        assertEquals("HomeActivity", routes.get(1).getAttr());
        List<Event> events = Constant.daoSession.getEventDao1().loadAll();
        assertEquals(1, events.size());
        assertEquals("buy", events.get(0).getTeid());
        assertEquals("sku-7", events.get(0).getAttr());
        long at = Long.parseLong(events.get(0).getEt());
        assertTrue(at >= before && at <= after);
        assertTrue(Constant.daoSession.getRouteDao2().loadAll().isEmpty());
        assertTrue(Constant.daoSession.getEventDao2().loadAll().isEmpty());
    }

    @Test
    public void viewPagerTrackingNeedsPageNames() {
        try {
            AlyBehavior.initViewPagerFragment(0, Collections.<String>emptyList());
            fail();
        } catch (NullPointerException e) {
            assertEquals("names == null", e.getMessage());
        }
    }
}

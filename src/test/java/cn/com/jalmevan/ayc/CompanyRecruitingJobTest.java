/*
 * Tests the company side of the jobs module against AycPart data in the test server's state.
 * companyHome seeds a student who applied for the given jobs and logs a user in. It then makes
 * that user the owner of company c2, opens the jobs home menu and switches to the company page.
 * The data field it sets is what the tests later read for unread résumés, tags and paid orders.
 * The helpers at the end walk the view tree: one scrolls lists to their last item, the other
 * searches the latest dialog for a text.
 */
package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.AycPart;
import server.State;

/**
 * A company's user switches the jobs home to the company side, where its posted jobs show
 * the résumés received; a job's résumés open one, which the company marks and orders (then it may
 * see the contact). The company searches résumés by the kind of work; a user with no company is
 * refused the company side. The company's zone (its page) shows the company and, on its second tab,
 * its jobs.
 */
public class CompanyRecruitingJobTest extends AppTestCase {

    /**
     * Set by companyHome; the tests read jobs and companies from it after acting on screen.
     */
    private AycPart.Data data;

    /** The jobs home (code 1004) of the logged-in user, its menu opened. */
    private Activity jobsHomeMenu() {
        // The jump reaches the home through an entry page. The banner's right button then opens a
        // menu dialog, which callers read with ShadowDialog.getLatestDialog.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1004", "", "俺有才");
        Activity entry = next(caller);
        idle();
        Activity home = next(entry);
        idle();
        home.findViewById(R.id.app_top_banner_right_layout).performClick();
        return home;
    }

    /** A student with a résumé and the company user of 蓝鲸科技 (logged in), on the company side. */
    private Activity companyHome(String... jobsApplied) throws Exception {
        data = AycPart.data(server.state());
        State.Account student = server.state().createAccount("13800000002");
        student.nickname = "小林";
        // Each listed job records this student's application, so with no arguments the company has
        // no résumé to show.
        for (String job : jobsApplied) data.apply(job, student);
        UserBean user = loginAs("13800000001");
        // Ownership is set after login so that c2 belongs to the uid the login produced. Without
        // it the company side is refused, as aUserWithNoCompanyIsRefusedTheCompanySide shows.
        data.companies.get("c2").ownerUid = user.getUid();
        Activity home = jobsHomeMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCompanyMain).performClick();
        idle();
        Activity company = next(home);
        idle();
        return company;
    }

    @Test
    public void aCompanyReadsTheRésuméOfAnApplicantMarksAndOrdersIt() throws Exception {
        Activity company = companyHome("j2");
        // The test takes the first blog in the data as the applicant's résumé; tags and paid
        // orders are keyed by its id.
        long blogId = data.blogs.values().iterator().next().id;
        assertTrue(texts(company).toString(), texts(company).contains("小林"));
        click(company, "发布的职位");
        List<String> texts = texts(company);
        assertTrue(texts.toString(), texts.contains("8-12K"));
        assertTrue(texts.toString(), texts.contains("1份"));

        company.findViewById(R.id.ayc_company_main_bottom).performClick();
        Activity received = next(company);
        idle();
        assertTrue(texts(received).toString(), texts(received).contains("小林"));
        // Opening the received résumés clears the job's unread set in the server state.
        assertTrue(data.jobs.get("j2").unread.isEmpty());

        click(received, "小林");
        Activity resume = next(received);
        idle();
        toTheEnd(resume.getWindow().getDecorView());
        idle();
        resume.findViewById(R.id.ayc_blog_zone_tag_student).performClick();
        // The tag tap opens a popup window rather than a dialog, so the option is read from the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ayc_pop_zone_interest).performClick();
        idle();
        assertEquals("标记成功", toastText());
        // The mark is stored for this blog id under company c2, with the value 4 for the interest
        // option.
        assertEquals(Integer.valueOf(4), data.companies.get("c2").tags.get(blogId));

        resume.findViewById(R.id.ayc_blog_zone_call_student).performClick();
        Activity order = next(resume);
        idle();
        assertTrue(texts(order).toString(), texts(order).contains("查看小林的简历"));
        order.findViewById(R.id.ayc_blog_order_submit).performClick();
        idle();
        assertEquals("订单生成成功", toastText());
        // Submitting the order records the blog as paid for the company and closes the order page.
        assertTrue(data.companies.get("c2").paid.contains(blogId));
        assertTrue(order.isFinishing());
    }

    @Test
    public void theCompanyZoneShowsTheCompany() throws Exception {
        Activity company = companyHome();
        company.findViewById(R.id.app_top_banner_right_layout).performClick();
        // The company page's own banner menu offers the zone entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCompanyZone).performClick();
        Activity zone = next(company);
        idle();
        List<String> texts = texts(zone);
        assertTrue(texts.toString(), texts.contains("蓝鲸科技"));
        assertTrue(texts.toString(), texts.contains("互联网"));
        assertTrue(texts.toString(), texts.contains("20-99人"));
        assertTrue(texts.toString(), texts.contains("招聘职位"));
        ((TabLayout) zone.findViewById(R.id.tab_layout_company_main)).getTabAt(1).select();
        idle();
        assertTrue(texts(zone).toString(), texts(zone).contains("8-12K"));
    }

    @Test
    public void aCompanySearchesRésumésByTheKindOfWork() throws Exception {
        Activity company = companyHome("j1");
        company.findViewById(R.id.ayc_blog_company_search).performClick();
        Activity form = next(company);
        idle();
        // Searching without a kind of work is refused, and so is picking a job type before the
        // kind.
        click(form, "搜索");
        assertEquals("必须选择工作性质才能搜索~", toastText());
        form.findViewById(R.id.ll_ayc_blog_search_type).performClick();
        assertEquals("必须先选择工作性质才能选择职位类型~", toastText());

        form.findViewById(R.id.ll_ayc_blog_search_category).performClick();
        // The kind of work is chosen on a page started for result with request code 1102 and
        // handed back to the form.
        Activity item = nextForResult(form, 1102);
        idle();
        click(item, "兼职");
        finishWithResult(form, item);
        assertTrue(texts(form).toString(), texts(form).contains("兼职"));
        click(form, "搜索");
        Activity result = next(form);
        idle();
        // The result lists the applicant seeded for j1.
        assertTrue(texts(result).toString(), texts(result).contains("小林"));
    }

    @Test
    public void aUserWithNoCompanyIsRefusedTheCompanySide() throws Exception {
        loginAs("13800000003");
        Activity home = jobsHomeMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCompanyMain).performClick();
        idle();
        // The refusal shows in a dialog, and no page is started.
        assertTrue(dialogShows("抱歉，你没有企业权限，\n如需开放请联系客服"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Scrolls each list to its end, as the user does to reach a résumé's footer. */
    private static void toTheEnd(View v) {
        // A RecyclerView with an adapter is scrolled but not searched further, so lists nested
        // inside its rows are not reached.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) toTheEnd(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Breadth-first search of the latest dialog's views for a TextView whose whole text equals the
     * given one. The first match decides by whether it is shown; no match gives false. It throws
     * if no dialog has been shown.
     */
    private static boolean dialogShows(String text) {
        List<View> views = new ArrayList<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.remove(0);
            // Exact equality, so the line break inside the expected refusal must be part of the
            // text as given.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.isShown();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }
}

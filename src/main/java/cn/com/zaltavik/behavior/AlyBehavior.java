/*
 * Static entry point for behavior tracking: init opens a local database, creates the route and
 * event presenters and starts an upload, and each later tracking call forwards to one of those
 * presenters. Page and event calls are synchronized on the class and throw a RuntimeException
 * until init has run. ViewPager page calls need initViewPagerFragment first and go through
 * AlyViewPagerBehavior, which calls back into onResume and onPause here. The context kept by init
 * is shared through getContext.
 */
package cn.com.zaltavik.behavior;

import android.content.Context;

import java.io.File;
import java.util.List;

public class AlyBehavior {

    /**
     * Set only by the first init call; its null check is what makes later init calls skip the
     * whole setup.
     */
    private static Context context;
    private static RoutePresenter routePresenter;
    private static EventPresenter eventPresenter;
    private static AlyViewPagerBehavior viewPagerBehavior;

    /**
     * SDK初始化
     *
     * @param context 上下文
     * @param isDebug 是否Debug模式
     */
    public static void init(Context context, boolean isDebug) {
        // Updated on every call, even when the rest of setup is skipped.
        Constant.isDebug = isDebug;
        if (AlyBehavior.context == null) {
            Constant.TEMP_PATH = context.getFilesDir().getAbsolutePath() + File.separator + "temp/";
            AlyBehavior.context = context;
            // 每次初始化时在两张表之间切换
            if (PreferenceHelper2.getPreference(context, "p_table_1", "k_p_table_1", false)) {
                Constant.isUserTable1 = false;
                PreferenceHelper2.setPreferences(context, "p_table_1", "k_p_table_1", false);
            } else {
                Constant.isUserTable1 = true;
                PreferenceHelper2.setPreferences(context, "p_table_1", "k_p_table_1", true);
            }
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "behavior", null);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            // The session lives in Constant so other classes reach the database without going
            // through this class.
            Constant.daoSession = daoMaster.newSession();
            routePresenter = new RoutePresenter();
            eventPresenter = new EventPresenter();
            // Runs last, after the session and presenters exist.
            UploadHelper.getInstance().upload();
        }
    }

    /**
     * 设置entityId
     *
     * @param entityId entityId
     */
    public static void setEntityId(String entityId) {
        // The id is stored in the preference file of the table chosen at init, so each table keeps
        // its own id.
        if (Constant.isUserTable1) {
            PreferenceHelper2.setPreferences(context, "p_entity_id_1", "k_entity_id_1", entityId);
        } else {
            PreferenceHelper2.setPreferences(context, "p_entity_id_2", "k_entity_id_2", entityId);
        }
    }

    public static synchronized void onResume(String class_path) {
        if (isInit())
            routePresenter.onResume(class_path);
        else
            throwException();
    }

    public static synchronized void onResume(String class_path, String from_page) {
        if (isInit())
            routePresenter.onResume(class_path, from_page);
        else
            throwException();
    }

    public static synchronized void onPause() {
        if (isInit())
            routePresenter.onPause();
        else
            throwException();
    }

    public static synchronized void onEvent(String id) {
        if (isInit())
            eventPresenter.onEvent(id, System.currentTimeMillis());
        else
            throwException();
    }

    public static synchronized void onEvent(String id, String label) {
        if (isInit())
            eventPresenter.onEvent(id, label, System.currentTimeMillis());
        else
            throwException();
    }


    /**
     * 初始化AlyViewPagerBehavior
     *
     * @param defaultPosition ViewPager默认Position
     * @param pageNames       FragmentItem pageName集合
     *                        必传 否则抛出异常
     */
    public static synchronized void initViewPagerFragment(int defaultPosition, List<String> pageNames) {
        // Each call replaces the tracker and its page state; with a default position of 0 it
        // reports page 0 at once through onResume, so init must run before this or that call
        // throws.
        viewPagerBehavior = AlyViewPagerBehavior.getInstance(defaultPosition, pageNames);
    }

    /**
     * ViewPager Fragment稳定后调用
     *
     * @param position 位置 从0开始 也就是说你的fragment list的index
     */
    public static synchronized void onPageSelected(int position) {
        if (isPageInit())
            viewPagerBehavior.onPageSelected(position);
        else
            throwPageException();
    }

    /**
     * ViewPager 所在页面恢复显示时调用
     */
    public static synchronized void onPageResume() {
        if (isPageInit())
            viewPagerBehavior.onResume();
        else
            throwPageException();
    }

    /**
     * ViewPager 所在页面被隐藏时调用
     *
     * @param position viewPager当前position
     */
    public static synchronized void onPagePause(int position) {
        if (isPageInit())
            viewPagerBehavior.onPause(position);
        else
            throwPageException();
    }


    private static boolean isInit() {
        boolean flag = false;
        // Both presenters are created together in init, so their presence is the test for a
        // finished init.
        if (routePresenter != null && eventPresenter != null) {
            flag = true;
        }
        return flag;
    }


    private static void throwException() {
        throw new RuntimeException("Please call AlyBehavior.init() !!!");
    }


    private static boolean isPageInit() {
        boolean flag = false;
        if (viewPagerBehavior != null) {
            flag = true;
        }
        return flag;
    }

    private static void throwPageException() {
        throw new RuntimeException("Please call AlyBehavior.initViewPagerFragment() !!!");
    }

    public static Context getContext() {
        return context;
    }

}

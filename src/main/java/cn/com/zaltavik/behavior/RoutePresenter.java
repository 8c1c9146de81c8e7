/*
 * Tracks page visits against RouteHelper: onResume saves a new Route unless the page matches the
 * newest stored route, then starts the timer. onPause stops the timer, adding the elapsed
 * milliseconds to the newest route's p. The start time is static, so every instance shares one
 * timer and calls must come as onResume followed by onPause.
 */
package cn.com.zaltavik.behavior;

import java.util.ArrayList;
import java.util.List;

class RoutePresenter implements IRoute {
    private static List<Route> waitRoutes;
    private RouteHelper routeHelper;
    /**
     * Start of the current visit in milliseconds, overwritten by every startCountDown.
     */
    private static long time;
    public RoutePresenter() {
        waitRoutes = new ArrayList<>();
        routeHelper = RouteHelper.getInstance();
    }

    @Override
    public boolean isSameWithLastPage(String pageID) {
        Route lastRoute = routeHelper.getLast();
        // pageID must not be null, since equals is called on it.
        if (lastRoute != null&& pageID.equals(lastRoute.getTeid())) {
            return true;
        }
        return false;
    }


    @Override
    public void onResume(String pageid) {
        onResume(pageid, null);
    }

    @Override
    public void onResume(String pageid, String attr) {
        // A repeat of the newest page adds to its row instead of making a new one; e.g. visits A,
        // A, B leave rows A and B, with A's p the sum of both A visits.
        if (!isSameWithLastPage(pageid)) {
            routeHelper.save(new Route(pageid, attr));
        }
        startCountDown();
        L.i("onResume : " + pageid);
    }

    @Override
    public void onPause() {
        stopCountDown();
        if (Constant.isDebug) {
            Route lastRoute = routeHelper.getLast();
            L.e("onPause : " + ((lastRoute!=null)?lastRoute.getTeid():"null"));
        }
    }

    @Override
    public void startCountDown() {
        time = System.currentTimeMillis();
    }

    @Override
    public void stopCountDown() {
        // E.g. resumed at 1000 ms and paused at 4000 ms adds "3000" to the newest route's p.
        routeHelper.updateLastDataTime(String.valueOf(System.currentTimeMillis() - time));
    }

    private  boolean isClean() {
        // True only when the list exists and holds nothing.
        return waitRoutes != null && waitRoutes.isEmpty();
    }


}

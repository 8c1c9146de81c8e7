// Stand-in for ShareSDK: the app's customisation of the authorize page. The stand-in never shows
// that page (sign-in answers at once), so it never creates an adapter and there is no title bar.
package cn.sharesdk.framework.authorize;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public TitleLayout getTitleLayout() {
        return null;
    }

    public void hideShareSDKLogo() {
    }

    public void disablePopUpAnimation() {
    }
}

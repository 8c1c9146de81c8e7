// Stand-in for ShareSDK: the app's customisation of the authorize page. The stand-in never shows
// that page (sign-in answers at once), so no adapter is ever created by it.
package cn.sharesdk.framework.authorize;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {
    private TitleLayout titleLayout;
    private boolean logoHidden;
    private boolean popUpAnimationDisabled;

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public void hideShareSDKLogo() {
        logoHidden = true;
    }

    public void disablePopUpAnimation() {
        popUpAnimationDisabled = true;
    }
}

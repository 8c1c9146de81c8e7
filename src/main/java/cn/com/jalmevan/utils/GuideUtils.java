package cn.com.jalmevan.utils;

import android.view.View;
import android.view.ViewStub;

/**
 * The first-use guide overlays, laid out in a ViewStub whose layout the screen has set.
 */
public class GuideUtils {

    /**
     * Shows the guide; a tap on it closes it.
     */
    public static void onGuide(ViewStub viewStub) {
        if (viewStub == null) return;
        // Making the stub visible inflates it, so the listener has to be set first. The tap then
        // hides the inflated guide rather than the stub.
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                    }
                });
            }
        });
        viewStub.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the guide, where it was shown (the user logged out).
     */
    public static void onSpecial(ViewStub viewStub) {
        // Before inflation this keeps the stub uninflated. Afterwards ViewStub passes the
        // visibility on to the inflated guide.
        if (viewStub != null) viewStub.setVisibility(View.GONE);
    }
}

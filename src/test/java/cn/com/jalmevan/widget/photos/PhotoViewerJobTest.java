/*
 * Checks that the router's photo call opens SimplePhotosActivity at the given index. A screen is
 * opened by jump code 8007, two image URLs on the fake server are handed over with index 1, and
 * the viewer's ViewPager, found by walking its window, must hold two pages and show the second.
 */
package cn.com.jalmevan.widget.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * A tapped picture of a list (the router's toSimplePhotosActivity, as post, vote and
 * after-sale pictures call it) opens the full-screen viewer at that picture, swipeable through
 * the others.
 */
public class PhotoViewerJobTest extends AppTestCase {

    @Test
    public void aTappedPictureOpensTheViewerAtThatPicture() throws Exception {
        Activity screen = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8007", null, null));
        idle();
        // Index 1 selects the second of the two URLs.
        JumpUtils.toSimplePhotosActivity(screen, 1, new ArrayList<>(Arrays.asList(
                server.address() + "/img/a.png", server.address() + "/img/b.png")));
        Activity viewer = next(screen);
        assertTrue(viewer instanceof SimplePhotosActivity);
        idle();
        ViewPager pager = find(viewer.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Returns the first ViewPager in depth-first child order under view, or null when the tree has
     * none.
     */
    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

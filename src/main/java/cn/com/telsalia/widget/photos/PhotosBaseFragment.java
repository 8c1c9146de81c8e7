/*
 * Runs a swipeable photo pager inside PhotosBaseActivity. onCreate builds the pager and takes the
 * subclass adapter, setting this fragment as the adapter's touch listener and registering the page
 * change listener on the pager. It then copies the argument list into the list field and opens at
 * the start position, and the pager itself serves as the fragment's view. Subclasses supply the
 * adapter, the page callback and the image URL for each position. The fragment passes intro text
 * and bar toggles to a host PhotosBaseActivity, and onSaveImg saves the current page's loaded
 * image after a storage permission check.
 */
package cn.com.telsalia.widget.photos;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.utils.BitmapUtils;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.dialog.CstWaitDialog;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public abstract class PhotosBaseFragment<T> extends BaseFragment implements PhotoViewAttacherTouchListener {
    protected ControlSlipViewPager viewPager;
    private final String domain = "http://";
    protected CstWaitDialog waitDialog;
    protected List<T> list;
    protected PhotosBasePagerAdapter pagerAdapter;
    protected int defaultPosition;
    protected int size;

    @Override
    protected int getLayoutId() {
        // No layout resource is used; initView returns the pager built in onCreate, which the
        // fragment lifecycle runs first.
        return 0;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return viewPager;
    }

    private void addDateNotifyDataSetChanged(List<T> date) {
        if (date == null) {
            return;
        }
        // Copies into the existing list field with clear and addAll, then notifies the adapter; a
        // null list from the arguments leaves the field as it was.
        if (list == null) {
            return;
        }
        list.clear();
        list.addAll(date);
        notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    protected abstract boolean isIntro();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitDialog = new CstWaitDialog(getActivity());
        list = new ArrayList<>();
        viewPager = new ControlSlipViewPager(getActivity());
        pagerAdapter = getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.setTouchListener(this);
            viewPager.setAdapter(pagerAdapter);
            // The listener field is set when the fragment is constructed, before onCreate runs, so
            // it is not null here.
            viewPager.setOnPageChangeListener(onPageChangeListener);
        }
        // This local list shadows the field; addDateNotifyDataSetChanged copies the arguments'
        // list into the field.
        List<T> list = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            defaultPosition = arguments.getInt("key-int");
            list= (List<T>) arguments.getSerializable("key-list");
        }
        addDateNotifyDataSetChanged(list);
        if (list!=null){
            size=list.size();
        }
        // The start page is set only when the adapter has enough pages, so a position past the end
        // leaves the pager on page 0 with its background unchanged.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > defaultPosition) {
            viewPager.setBackgroundColor(android.graphics.Color.BLACK);
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            PhotosBaseFragment.this.onPageSelected(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    protected abstract void onPageSelected(int position);

    protected abstract PhotosBasePagerAdapter getAdapter();

    protected void setIntro(String intro) {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof PhotosBaseActivity)) {
            return;
        }
        ((PhotosBaseActivity) getActivity()).setIntro(intro);
    }

    protected void onAminBottom2Top() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof PhotosBaseActivity)) {
            return;
        }
        ((PhotosBaseActivity) getActivity()).onAminBottom2Top();
    }

    protected void onScreenLandscape() {
    }

    protected void onScreenPortait() {
    }

    protected void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        if (list == null) {
            return null;
        }
        // Negative positions and positions at or past the end give null instead of throwing.
        if (position <= -1) {
            return null;
        }
        if (list.size() <= position) {
            return null;
        }
        return list.get(position);
    }

    public void removeItem(int position) {
        if (list == null) {
            return;
        }
        if (position <= -1) {
            return;
        }
        if (list.size() <= position) {
            return;
        }
        // The adapter is notified after the removal so the pager drops the page.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void onSaveImg() {
        if (viewPager == null) {
            return;
        }
        final int currentPosition = viewPager.getCurrentItem();
        // Finds the current page by a tag equal to its position, so saving works only when the
        // page views carry that tag.
        View view = viewPager.findViewWithTag(currentPosition);
        if (view == null) {
            return;
        }
        if (!(view instanceof RelativeLayout)) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) view;
        int childCount = layout.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            if (!(childAt instanceof PhotoView)) {
                continue;
            }
            PhotoView photoView = (PhotoView) childAt;
            final Drawable drawable = photoView.getDrawable();
            if (drawable == null) {
                // A page whose image has not loaded yet shows a warning and is skipped.
                AlyToast.showWarningToast("图片未加载完成，请稍候再试");
                continue;
            }
            // The drawable and position are held in finals, so the permission callback saves the
            // image that was showing at tap time.
            RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
                @Override
                public void onPermissionSucess() {
                    if (BitmapUtils.onSave(drawable, getImageName(getCurrentImgUrl(currentPosition)))) {
                        AlyToast.show("图片保存成功");
                    } else {
                        AlyToast.showWarningToast("图片保存失败");
                    }

                }

                @Override
                public void onPermissionFailure() {

                }
            });

        }
    }

    private String getImageName(String url) {
        if (!TextUtils.isEmpty(url)) {
            // When the URL is the prefix followed by host/a/b.jpg, the prefix is removed and the
            // last part, b.jpg, becomes the name; a URL of only slashes splits to nothing, so the
            // text is used whole; an empty URL gets the current time in milliseconds plus .jpg.
            String replace = url.replace(domain, "");
            String[] split = replace.split("/");
            if (split != null && split.length > 0) {
                return split[split.length - 1];
            } else {
                return replace;
            }
        } else {
            return System.currentTimeMillis() + ".jpg";
        }
    }

    protected abstract String getCurrentImgUrl(int currentPosition);
}

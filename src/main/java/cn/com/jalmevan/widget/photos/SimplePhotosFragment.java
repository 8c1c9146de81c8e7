/*
 * Shows a list of image URL strings in the base photo viewer and keeps the host activity's title
 * in step with the page. The title argument "key-string" is read after the base onCreate has
 * loaded the list and size. Each page selection writes a "current/total" title to a
 * SimplePhotosActivity host.
 */
package cn.com.jalmevan.widget.photos;

import android.os.Bundle;

import cn.com.jalmevan.utils.NoNullUtils;

public class SimplePhotosFragment extends PhotosBaseFragment<String> {
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("key-string");
        }
    }

    @Override
    protected void onPageSelected(int position) {
        if (getActivity()==null){
            return;
        }
        if (!(getActivity() instanceof SimplePhotosActivity)){
            return;
        }
        if (NoNullUtils.isEmpty(title)){
            ((SimplePhotosActivity)getActivity()).setCenterTitle((position+1)+"/"+size);
        }else {
            ((SimplePhotosActivity)getActivity()).setCenterTitle(title+"("+(position+1)+"/"+size+")");
        }
    }

    @Override
    protected PhotosBasePagerAdapter getAdapter() {
        // Called from the base onCreate, when list is the new empty list that is filled
        // afterwards.
        return new SimplePhotosAdapter(getActivity(), list);
    }

    @Override
    protected String getCurrentImgUrl(int currentPosition) {
        if (currentPosition <= -1) {
            return null;
        }
        if (list == null || list.size() <= currentPosition) {
            return null;
        }
        return list.get(currentPosition);
    }

    @Override
    public void onSingleTap() {
        onAminBottom2Top();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isIntro() {
        return false;
    }

    @Override
    public void onUp() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public boolean isDoubleZoom() {
        return true;
    }

    @Override
    public boolean isGuest() {
        return true;
    }

    @Override
    public boolean isScale() {
        return true;
    }


}

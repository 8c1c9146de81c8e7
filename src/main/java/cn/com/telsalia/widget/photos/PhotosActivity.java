/*
 * Gallery screen that supplies a PhotosFragment, built from the inherited bundle as its arguments,
 * and reports isIntro as true.
 */
package cn.com.telsalia.widget.photos;

import androidx.fragment.app.Fragment;

public class PhotosActivity<T extends Photos>  extends PhotosBaseActivity{

    @Override
    protected PhotosBaseFragment getFragment() {
        return (PhotosFragment)Fragment.instantiate(getApplicationContext(), PhotosFragment.class.getName(), bundle);
    }

    @Override
    protected boolean isIntro() {
        return true;
    }
}

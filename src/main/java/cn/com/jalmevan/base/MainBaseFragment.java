/*
 * Base for a tab host that swaps child fragments in one container. Children are created lazily
 * from a class name and cached per integer key in mapFragments, which onCreate sets up, so
 * getFragment must not run before onCreate. onExchangeFragment hides the current child and shows
 * or adds the next one in a single transaction, with a slide animation picked from the two tab
 * positions.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.BaseTabFragment;

import java.util.HashMap;
import java.util.Map;

public abstract  class MainBaseFragment extends BaseTabFragment {
    protected Map<Integer, BaseFragment> mapFragments;

    /**
     * Returns showFragment when a switch was committed. It returns hideFragment unchanged when the
     * activity is gone or finishing, when both arguments are the same object, or when there is no
     * fragment manager, so callers should keep the result as their current fragment. A null
     * hideFragment means nothing is shown yet, so only the add or show happens. Commits allow
     * state loss, so a switch after the state is saved doesn't throw.
     */
    protected BaseFragment onExchangeFragment(BaseFragment showFragment, BaseFragment hideFragment, int lastChangePosition, int changePosition){
        FragmentActivity activity=getActivity();
        if(activity!=null&&!activity.isFinishing()) {
            boolean isEqual = showFragment != hideFragment;
            boolean isCanChangeFragment=isEqual&mFragmentManager!=null;
            if (isCanChangeFragment) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                setAnimation(fragmentTransaction,lastChangePosition,changePosition,isOrientationDownUp());
                if (hideFragment == null) {
                    if (!showFragment.isAdded()) {
                        fragmentTransaction.add(getFragmentId(), showFragment).commitAllowingStateLoss();
                    } else {
                        showFragment.initToolBar();
                        fragmentTransaction.show(showFragment)
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (showFragment.isAdded()) {
                        showFragment.initToolBar();
                        fragmentTransaction.show(showFragment)
                                .hide(hideFragment)
                                .commitAllowingStateLoss();
                    } else {
                        fragmentTransaction.add(getFragmentId(), showFragment)
                                .hide(hideFragment)
                                .commitAllowingStateLoss();
                    }
                }
                return showFragment;
            }
        }
        return hideFragment;
    }

    /**
     * Leaves the default transition when the positions match. Vertically, going from 3 to 1 (last
     * greater) uses bottom-in/top-out, and going from 1 to 3 uses top-in/bottom-out. Horizontally
     * the same two cases use right-in/left-out and left-in/right-out.
     */
    protected void setAnimation(FragmentTransaction transaction,int lastChangePosition,int changePosition,boolean isOrientationUpDown){
        if( isOrientationUpDown){
            if(lastChangePosition!=changePosition){
                if(lastChangePosition>changePosition){
                    transaction.setCustomAnimations(R.anim.lib_bottom_in, R.anim.lib_top_out);
                }else {
                    transaction.setCustomAnimations(R.anim.lib_top_in, R.anim.lib_bottom_out);
                }
            }
        }else {
            if(lastChangePosition!=changePosition){
                if(lastChangePosition>changePosition){
                    transaction.setCustomAnimations(R.anim.lib_right_in, R.anim.lib_left_out);
                }else {
                    transaction.setCustomAnimations(R.anim.lib_left_in, R.anim.lib_right_out);
                }
            }
        }

    }

    protected abstract int getFragmentId();

    /**
     * Defaults to vertical animations; subclasses override this to get horizontal ones.
     */
    protected boolean isOrientationDownUp(){
        return true;
    }

    @Override
    public void initToolBar() {
        setVisible(topBanner,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mapFragments == null) {
            mapFragments = new HashMap<>();
        }
    }

    /**
     * A cached fragment is reused with its original arguments, so bundle only takes effect the
     * first time a key is requested. A null bundle becomes an empty one, so a new fragment always
     * gets arguments.
     */
    protected BaseFragment getFragment(int key, String className, Bundle bundle) {
        BaseFragment fragment ;
        if ((fragment = mapFragments.get(key)) == null) {
            fragment = (BaseFragment) Fragment.instantiate(getContext(), className);
            mapFragments.put(key, fragment);
            if (bundle == null) {
                bundle = new Bundle();
            }
            fragment.setArguments(bundle);
        } else {
            // the cached fragment at key 3 is told to refresh when reused
            if (key == 3) {
                fragment.onCall(1);
            }
        }
        return fragment;
    }
}

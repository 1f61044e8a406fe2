// A small stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the
// app's calls: an androidx Fragment with the field _mActivity, start/pop of full-screen pages on a
// back stack, root and tab fragments in a child container switched by show/hide, lookup by class,
// hideSoftInput, and onSupportVisible.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;

public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * The activity this fragment is attached to, set in onAttach.
     */
    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentSupportVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(shouldBeSupportVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeSupportVisible());
        }
    }

    /**
     * Called when this fragment becomes visible to the user: after it resumes while not hidden,
     * when showHideFragment shows it, and when a fragment started over it is popped. Tab fragments
     * inside a visible parent are told too.
     */
    @Override
    public void onSupportVisible() {
    }

    /**
     * Adds all toFragments to the child container containerId and hides all but the one at
     * showPosition. Switch between them with showHideFragment.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    /**
     * Shows showFragment and hides hideFragment, both children of this fragment.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitNow();
    }

    /**
     * Opens toFragment over this one, in the container this fragment was loaded into, and records
     * it on the back stack so pop() or the back key returns here.
     */
    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction()
                .add(getId(), fragment, fragment.getClass().getName())
                .hide(this)
                .addToBackStack(fragment.getClass().getName())
                .commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Closes the last started fragment and shows the one it was started from again.
     */
    public void pop() {
        getParentFragmentManager().popBackStackImmediate();
    }

    /**
     * The most recently added fragment of exactly this class beside this one (in the same
     * FragmentManager), or null.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportActivity.findFragment(getFragmentManager(), fragmentClass);
    }

    /**
     * The most recently added child fragment of exactly this class, or null.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportActivity.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        if (_mActivity != null) {
            KeyboardUtils.hideSoftInput(_mActivity);
        }
    }

    private boolean shouldBeSupportVisible() {
        return isResumed() && !isHidden() && getUserVisibleHint() && isParentSupportVisible();
    }

    private boolean isParentSupportVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        if (getHost() == null) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment supportChild = (SupportFragment) child;
                supportChild.dispatchSupportVisible(visible && supportChild.shouldBeSupportVisible());
            }
        }
    }
}

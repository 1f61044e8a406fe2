package com.brivabex.app.user.base;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the three bottom-tab root fragments (home, orders, mine) held by MainFragment.
 */
public abstract class BaseMainFragment<VB extends ViewBinding> extends BaseFragment<VB> {
}

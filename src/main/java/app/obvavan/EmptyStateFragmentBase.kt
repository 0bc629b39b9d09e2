package app.obvavan

import com.pritara.android.screens.base.BaseFragment

/**
 * Base of EmptyStateFragment: a plain screen of the app's fragment base, with nothing injected.
 */
abstract class EmptyStateFragmentBase : BaseFragment()

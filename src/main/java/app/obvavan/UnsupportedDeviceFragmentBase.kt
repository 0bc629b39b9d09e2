package app.obvavan

import com.pritara.android.screens.base.BaseFragment

/**
 * Base of UnsupportedDeviceFragment: a plain screen of the app's fragment base, with nothing injected.
 */
abstract class UnsupportedDeviceFragmentBase : BaseFragment()

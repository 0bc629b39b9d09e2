/*
 * Empty interface that HiltFragmentBase casts its generated component to.
 */
package com.pritara.android.screens.others;

public interface ScreenEntryPoint {
}

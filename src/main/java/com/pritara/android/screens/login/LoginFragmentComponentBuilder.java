/*
 * Memberless interface; HiltLoginFragmentInlined casts its generated component to it.
 */
package com.pritara.android.screens.login;

public interface LoginFragmentComponentBuilder {

}

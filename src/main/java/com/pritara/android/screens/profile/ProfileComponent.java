/*
 * Empty interface that declares no members, so it only serves as a type.
 */
package com.pritara.android.screens.profile;

public interface ProfileComponent {}

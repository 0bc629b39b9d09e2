/*
 * Single-method interface: a takes a View, a Pair and a ViewTarget$Type.
 */
package com.amplitude.android.internal.locators;

import android.view.View;

import com.amplitude.android.internal.ViewTarget$Type;

import kotlin.Pair;

public interface b_2 {
    com.amplitude.android.internal.b_2 a(View view, Pair position, ViewTarget$Type type);
}

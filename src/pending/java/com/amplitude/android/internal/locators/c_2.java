/*
 * Holds a Kotlin Lazy built on first access from ViewTargetLocators$ALL$2.INSTANCE.
 */
package com.amplitude.android.internal.locators;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class c_2 {
    public static final Lazy a = LazyKt.lazy(ViewTargetLocators$ALL$2.INSTANCE);
}

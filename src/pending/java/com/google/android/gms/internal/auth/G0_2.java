/*
 * Factory that gives message info for a class and reports whether it supports that class.
 */
package com.google.android.gms.internal.auth;

public interface G0_2 {
    P0_2 a(Class cls);

    boolean b(Class cls);
}

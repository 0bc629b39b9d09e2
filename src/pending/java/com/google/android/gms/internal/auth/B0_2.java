/*
 * Abstract operations on a field found by offset within a message object, with two shared static
 * instances.
 */
package com.google.android.gms.internal.auth;

public abstract class B0_2 {
    public static final z0_2 a = new z0_2();
    public static final A0_2 b = new A0_2();

    public abstract void a(long offset, Object message);

    public abstract void b(Object message, Object other, long offset);
}

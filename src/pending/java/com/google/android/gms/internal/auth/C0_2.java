/*
 * Combines message-info factories: it asks each one in turn whether it supports a class and uses
 * the first that does.
 */
package com.google.android.gms.internal.auth;

public final class C0_2 implements G0_2 {
    public final G0_2[] a;

    public C0_2(G0_2... factories) {
        this.a = factories;
    }

    @Override
    public final P0_2 a(Class cls) {
        // Only indexes 0 and 1 are checked, so the array must hold at least two factories, and the
        // earlier one wins when both support a class.
        for (int i = 0; i < 2; i++) {
            G0_2 factory = this.a[i];
            if (factory.b(cls)) {
                return factory.a(cls);
            }
        }
        // Reached only when neither factory supports cls.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean b(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (this.a[i].b(cls)) {
                return true;
            }
        }
        return false;
    }
}

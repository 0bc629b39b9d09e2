/*
 * Cloneable holder of one OptionFactory whose equality and hash come only from that field. b
 * compares the fields, treating two nulls as equal. c returns the field's hash, or 0 when the
 * field is null.
 */
package com.bumptech.glide;

import options.OptionFactory;
import util.ObjectUtils;

public final class a_2 implements Cloneable {
    public OptionFactory a;

    @Override
    public final a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this should not occur. Wrapping it unchecked
            // means clone declares no exception.
            throw new RuntimeException(e);
        }
    }

    public final boolean b(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return ObjectUtils.bothNullOrEqual(a, other.a);
    }

    public final int c() {
        OptionFactory value = this.a;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof a_2) && b(o);
    }

    @Override
    public final int hashCode() {
        return c();
    }
}

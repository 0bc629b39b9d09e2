package com.google.android.gms.internal.auth;

/**
 * Implements the list operations by reading the list stored at the field offset of a message.
 */
public final class A0_2 extends B0_2 {
    // Clears the flag of the list stored at the given offset.
    @Override
    public final void a(long offset, Object message) {
        j0_2 protobufList = (j0_2) b1_2.d(offset, message);
        if (protobufList.a) {
            protobufList.a = false;
        }
    }

    // Merges the list stored at the offset of other into the one of message.
    @Override
    public final void b(Object message, Object other, long offset) {
        u0_2 target = (u0_2) b1_2.d(offset, message);
        u0_2 source = (u0_2) b1_2.d(offset, other);
        int size = target.size();
        int otherSize = source.size();
        if (size > 0 && otherSize > 0) {
            // A target whose flag is clear is replaced by a copy sized for both lists, so the
            // stored instance is never appended to.
            if (!((j0_2) target).a) {
                target = target.m(otherSize + size);
            }
            target.addAll(source);
        }
        // When the target is empty, the source list itself is stored, so both messages then share
        // one instance.
        if (size > 0) {
            source = target;
        }
        b1_2.j(message, source, offset);
    }
}

/*
 * Holds any object and gives its superclass constructor the IObjectWrapper interface descriptor
 * and a zero argument.
 */
package dynamic.wrapper;

import com.google.android.gms.internal.common.d_2;

public final class ObjectWrapperStub extends d_2 {
    public final Object wrappedObject;

    public ObjectWrapperStub(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        this.wrappedObject = obj;
    }
}

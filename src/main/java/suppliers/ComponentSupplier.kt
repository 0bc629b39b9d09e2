package suppliers

import android.content.Context
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Builds a generated component for a component manager; [kind] selects which. Kind 5 is the
 * application's singleton component, built on the application that [target] holds.
 */
class ComponentSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : dagger.hilt.android.internal.managers.ComponentSupplier {

    override fun get(): Any {
        return when (kind) {
            5 -> AppComponent(ApplicationContextModule(target as Context))
            else -> throw AssertionError(kind)
        }
    }
}

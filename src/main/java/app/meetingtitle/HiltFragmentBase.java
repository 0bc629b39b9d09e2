/*
 * Base for a dialog fragment that joins Hilt injection: it wraps the host context in a Hilt
 * context wrapper, lazily creates the fragment's component manager and injects once during attach.
 * The wrapper backs getContext and the cloned layout inflater, while the default view model
 * factory is routed through Hilt's fragment factory. The injected flag stops a later attach,
 * through either onAttach overload, from injecting again.
 */
package app.meetingtitle;

import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider.Factory;
import com.pritara.android.screens.base.BaseDialogFragment;
import app.compat.BuildVersion;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.pritara.android.utils.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean hasInjectedContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt context wrapper lets views inflated by this fragment
        // reach its component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field makes the unlocked first check see a fully built manager, and the
        // lock ensures only one manager is created when two threads race.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless hasInjectedContext was set when the
        // wrapper was built; in that case the existing wrapper keeps being returned.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasInjectedContext records Hilt's getContext-fix setting; while that fix is
            // disabled, getContext keeps returning the wrapper after the host context is gone.
            this.hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // A repeat attach is accepted only for the activity the existing wrapper was built around,
        // because the wrapper stays tied to that activity.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag is set before the component is fetched, so no path injects twice.
        if (!this.injected) {
            this.injected = true;
            app.sheets.SheetInjector injector = (app.sheets.SheetInjector) generatedComponent();
            // The casts fail fast when the component or the fragment has the wrong type.
            EditMeetingTitleFragment fragment = (EditMeetingTitleFragment) this;
            // getClass throws if the component is null.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.sheets.SheetInjector injector = (app.sheets.SheetInjector) generatedComponent();
            EditMeetingTitleFragment fragment = (EditMeetingTitleFragment) this;
            injector.getClass();
        }
    }
}

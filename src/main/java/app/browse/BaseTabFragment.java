/*
 * Gives a browse tab fragment a lazily created component and a wrapped context, and injects it
 * once on attach. Both onAttach overloads build the context wrapper first. Then, guarded by the
 * injected flag, they fetch the component and cast both it and this object, so the subclass must
 * be a BrowseFragment.
 */
package app.browse;

import app.database.ViewBindingUtils;

import app.fragments.BaseFragment;

import app.utils.CoroutineBuilders;

import components.ComponentHolder;

import contextfix.GetContextFix;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseTabFragment extends BaseFragment implements ComponentHolder {
    public boolean disableGetContext;
    /**
     * Volatile so that the double-checked null test in generatedComponent sees a fully built
     * manager; componentLock guards its creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public FragmentContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before the first attach the fix flag is still false, so a null base context gives null
        // here. Once the flag is true, a wrapper is returned even without a base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineBuilders.createModelFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Only the casts and getClass run here, so no field of the fragment is set.
            BrowseListener injector = (BrowseListener) this.generatedComponent();
            BrowseFragment fragment = (BrowseFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The body runs only once: after the first call componentContext is non-null, so
        // disableGetContext keeps the value read from the first base context.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContext = GetContextFix.isFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must resolve to this same activity, or checkState
        // fails with the given message.
        ViewBindingUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BrowseListener injector = (BrowseListener) this.generatedComponent();
            BrowseFragment fragment = (BrowseFragment) this;
            injector.getClass();
        }
    }
}

package pager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritara.android.screens.login.LoginPagerAdapter;

/**
 * Registered with the fragment manager while a page's fragment has no view yet: once that
 * fragment's view is created it is put into the page's container, and this callback unregisters
 * itself.
 */
public final class AttachRunnable extends FragmentManager.FragmentLifecycleCallbacks {
    public final LoginPagerAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout container;

    public AttachRunnable(LoginPagerAdapter adapter, Fragment fragment, FrameLayout container) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager manager, Fragment created, View view, Bundle savedInstanceState) {
        if (created == fragment) {
            manager.unregisterFragmentLifecycleCallbacks(this);
            LoginPagerAdapter.attachViewToLayout(view, container);
        }
    }
}

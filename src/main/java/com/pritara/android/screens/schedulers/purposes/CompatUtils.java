/*
 * Thin static wrappers over newer Android APIs: casting and registering back-invoked callbacks,
 * building package and application info flags, probing a package by name, and reading the
 * Serializable stored under "EXTRA_ENTITY" as either a SchedulerEntity or a SearchEntity.
 */
package com.pritara.android.screens.schedulers.purposes;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.pritara.android.screens.entities.SchedulerEntity;
import com.pritara.android.screens.entities.SearchEntity;

import java.io.Serializable;

public abstract class CompatUtils {
    public static OnBackInvokedCallback castToBackCallback(Object obj) {
        return (OnBackInvokedCallback)obj;
    }

    public static android.content.pm.PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return android.content.pm.PackageManager.PackageInfoFlags.of(0L);
    }

    public static void requirePackageInfo(
            android.content.pm.PackageManager packageManager, String packageName, android.content.pm.PackageManager.PackageInfoFlags flags) throws android.content.pm.PackageManager.NameNotFoundException {
        // The returned PackageInfo is discarded; the call matters only because it throws
        // NameNotFoundException when the package is not installed.
        packageManager.getPackageInfo(packageName, flags);
    }

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static android.content.pm.PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }


    /**
     * Both extra readers use the same key, so one Bundle can hold at most one of the two entities.
     */
    public static Serializable getSchedulerEntityExtra(Bundle bundle) {
        return bundle.getSerializable("EXTRA_ENTITY", SchedulerEntity.class);
    }

    public static Serializable getSearchEntityExtra(final Bundle bundle) {
        return bundle.getSerializable("EXTRA_ENTITY", SearchEntity.class);
    }



}

/*
 * Works as one callback with two behaviours, picked by the constructor used. The activity-only
 * form runs mode 0, which tells the activity its upgrade dialog closed. The update-manager form
 * runs mode 1, which takes an AppUpdateInfo, logs an availability event and starts an immediate
 * update through the activity's result launcher. AppUpdateResultHandler passes the mode-0 form to
 * its confirm dialog as the listener.
 */
package com.pritara.android.screens

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import timber.log.Timber

class AdapterTask private constructor(
    val activity: PritaraActivity,
    private val mode: Int,
    private val updateManager: AppUpdateManager?
) : (Any?) -> Unit {

    constructor(activity: PritaraActivity) : this(activity, 0, null)

    constructor(activity: PritaraActivity, updateManager: AppUpdateManager) : this(activity, 1, updateManager)

    /**
     * The argument must match the mode, a Boolean for mode 0 and an AppUpdateInfo for any other
     * mode, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as Boolean
                activity.handleUpgradeDialogClosed()
            }

            else -> {
                val result = p1 as AppUpdateInfo
                try {
                    val statusCode = result.updateAvailability()
                    // Only an availability of 2 goes on; any other value returns before anything
                    // is tracked or launched.
                    if (statusCode != 2) return
                    activity.analytics.trackEvent(
                        "APP_UPGRADE_AVAILABLE",
                        buildJsonObject {
                            put("version", "2025.07.19")
                            put("version_code", result.availableVersionCode().toString())
                        }
                    )
                    val launcher = activity.activityResultLauncher
                    // An immediate update that may delete asset packs to make room; the manager
                    // launches the update's intent through the launcher only once per result.
                    val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .setAllowAssetPackDeletion(true)
                        .build()
                    // Without a launcher, or in a task built without a manager, the event is still
                    // tracked but no update starts.
                    if (launcher != null) {
                        updateManager?.startUpdateFlowForResult(result, launcher, options)
                    }
                } catch (e: Exception) {
                    // Failures from the availability query, the tracking call or the flow start
                    // are logged and swallowed, so the callback never throws from this branch.
                    Timber.e(e)
                }
            }
        }
    }
}

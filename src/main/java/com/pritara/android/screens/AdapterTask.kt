package com.pritara.android.screens

import androidx.activity.result.IntentSenderRequest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import timber.log.Timber

/**
 * One callback with two modes: 0 handles the upgrade dialog closing, 1 handles an update-info
 * result.
 */
class AdapterTask private constructor(
    val activity: PritaraActivity,
    private val mode: Int
) : (Any?) -> Unit {

    constructor(activity: PritaraActivity) : this(activity, 0)

    /**
     * The update manager is not stored; passing it only selects mode 1.
     */
    constructor(activity: PritaraActivity, updateManager: i5.b_2) : this(activity, 1)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A non-Boolean argument throws ClassCastException here. The value itself is
                // ignored.
                p1 as Boolean
                activity.handleUpgradeDialogClosed()
            }

            else -> {
                val result = p1 as i5.a_2
                try {
                    val statusCode = result.b
                    // Only status 2 continues. Every other status returns with no tracking and no
                    // launch.
                    if (statusCode != 2) return
                    activity.getAnalytics().trackEvent(
                        "APP_UPGRADE_AVAILABLE",
                        buildJsonObject {
                            put("version", "2025.07.19")
                            put("version_code", result.a.toString())
                        }
                    )
                    // A null launcher skips the launch, but the availability event has already
                    // been tracked.
                    val launcher = activity.activityResultLauncher
                    // both required update options are always set, so this check never fails
                    val setProperties = (1 or 2 or 2).toByte()
                    if (setProperties.toInt() != 3) {
                        val builder = StringBuilder()
                        if (setProperties.toInt() and 1 == 0) {
                            builder.append(" appUpdateType")
                        }
                        if (setProperties.toInt() and 2 == 0) {
                            builder.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + builder.toString())
                    }
                    // result.f is used when present. Otherwise result.g is used only while
                    // result.d is at most result.e.
                    val updateIntent = result.f ?: if (result.d <= result.e) result.g else null
                    if (launcher != null && updateIntent != null && !result.h) {
                        // Set before launching, so the same result never starts the flow twice.
                        result.h = true
                        launcher.launch(IntentSenderRequest(updateIntent.intentSender, null, 0, 0))
                    }
                } catch (e: Exception) {
                    // Any failure is only logged, and the update prompt is skipped.
                    Timber.e(e)
                }
            }
        }
    }
}

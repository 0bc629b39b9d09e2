/*
 * Runs the launch screen: it first checks for root indicators, and only on a clean result starts
 * flowCollector, creates the recordings folder and passes the current window size to
 * SplashViewModel.initialise. The callback overrides then turn outcomes into a single child
 * fragment: an UnsupportedDeviceFragment through showAlert, the LoginCarouselFragment, or the main
 * PritaraFragment through openMainScreen. Each of those three paths first sets the system splash
 * screen's keep-on-screen condition to false so it can dismiss. The view model's state value also
 * chooses the bottom bar item and the PritaraType passed to the main screen.
 */
package com.pritara.android.screens.splash

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.window.layout.WindowMetricsCalculator
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.schedulers.purposes.CompatUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.obvavan.UnsupportedDeviceFragment
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class SplashFragment : SplashFragmentBase() {

    /**
     * The view model is scoped to this fragment, so state is read from the instance created here.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroyView() {
        // Only marks the lifecycle callback as handled.
        super.onDestroyView()
    }

    override fun onInitialize() {
        showAlert(
            "Oops!",
            "Oops! Something went wrong. Please try after sometime."
        )
    }

    override fun onViewCreated(view: View) {
        // && binds tighter than ||, so this is (TAGS non-null and containing "test-keys") or any
        // of the three checks; evaluation stops at the first true result, skipping the later,
        // costlier checks.
        val isRooted =
            Build.TAGS != null && Build.TAGS.contains("test-keys") || checkSuPaths() || isSuperUserApkAvailable() || checkForSuPackage()
        if (isRooted) {
            showAlert(
                "Oops!",
                "You can not run Acme Application on the rooted device"
            )
            // Returning here means flowCollector and initialise never run, so no view-model result
            // can replace the alert.
            return
        } else {
            flowCollector(this, viewModel)
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
            // mkdirs also creates missing parent folders; its boolean result is ignored.
            val directory = File(getPritaraActivity()?.applicationInfo?.dataDir, "recordings")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // The pixel width and height of the current window bounds feed the size thresholds in
            // SplashViewModel.
            viewModel.initialise(metrics.bounds.width(), metrics.bounds.height())
        }
    }

    override fun onRetryRequested() {
        getPritaraActivity()?.splashScreen?.setKeepOnScreenCondition { false }
        replaceChildFragment(
            fragment = LoginCarouselFragment(),
            tag = LoginCarouselFragment::class.java.name
        )
    }

    override fun onValueChanged(value: Any) {
        // A state of 8 preselects the scheduler tab; openMainScreen(false) then derives the screen
        // type from the state, which for 8 is CALLS.
        if (viewModel.state == 8) {
            (getPritaraActivity()?.binding?.bottomBar as BottomNavigationView?)?.apply {
                selectedItemId = R.id.menu_scheduler
            }
        }
        openMainScreen(false)
    }

    override fun onNetworkError() {
        showAlert(
            "Oops!",
            "Oops! Something went wrong. Please try after sometime."
        )
    }

    override fun showMessage(message: String) {
        showAlert(
            "Oops!",
            message
        )
    }

    override fun onShown() {
        (getPritaraActivity()?.binding?.bottomBar as BottomNavigationView?)?.apply {
            // Passing true to openMainScreen sends PLAYLIST with GO_TO_DOWNLOADS set, matching the
            // offline tab chosen here.
            selectedItemId = R.id.menu_offline
        }
        openMainScreen(true)
    }

    override fun onTitleChanged(newTitle: String?) {
        // newTitle is ignored; the alert text is fixed.
        val title = "Not Supported"
        val message = "We, currently do not support this device"
        showAlert(title, message)
    }

    override fun onHidden() {
        val title = "Acme"
        val message = "Oops! Something went wrong. Please close and reopen."
        showAlert(title, message)
    }

    /**
     * Shared by every error path; the title and message travel as "EXTRA_TITLE" and
     * "EXTRA_SUB_TITLE", and the child is tagged with the class name.
     */
    fun showAlert(title: String, message: String) {
        getPritaraActivity()?.splashScreen?.setKeepOnScreenCondition { false }
        val fragment = UnsupportedDeviceFragment()
        fragment.arguments = (
            bundleOf(
                "EXTRA_TITLE" to title,
                "EXTRA_SUB_TITLE" to message
            )
        )
        replaceChildFragment(
            fragment = fragment, tag = UnsupportedDeviceFragment::class.java.name
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists: it hides the activity's card content and turns off
        // automatic padding for this screen.
        getPritaraActivity()?.binding?.card?.content?.visibility = View.GONE
        setLightStatusBars(false)
        isEnableAutoPaddingCalculation = false
    }

    fun openMainScreen(state: Boolean) {
        getPritaraActivity()?.splashScreen?.setKeepOnScreenCondition { false }
        replaceChildFragment(
            fragment = PritaraFragment().apply {
                // Trace: true gives PLAYLIST; false with state 1 gives MEETING; false with any
                // other state, such as 8, gives CALLS.
                val type = if (state) {
                    PritaraType.PLAYLIST
                } else if (viewModel.state == 1) {
                    PritaraType.MEETING
                } else {
                    PritaraType.CALLS
                }
                arguments = (
                    bundleOf(
                        "EXTRA_TYPE" to type,
                        "GO_TO_DOWNLOADS" to state
                    )
                )
            },
            tag = PritaraFragment::class.java.name
        )
    }


    private fun isSuperUserApkAvailable(): Boolean {
        var process: Process? = null
        return try {
            // Any line printed by "which su" counts as found; a Throwable from exec or reading
            // yields false, and finally destroys the process on both paths.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val inputStream = BufferedReader(InputStreamReader(process.inputStream))
            inputStream.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    private fun checkForSuPackage(): Boolean {
        // Four package names are checked; the trailing comma adds no entry.
        val packages = listOf(
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",

            )
        return packages.any { packageName ->
            try {
                // Below Android 13 the int-flag getPackageInfo is used, otherwise the CompatUtils
                // flags variant; only NameNotFoundException is mapped to false, so other
                // exceptions propagate.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requireContext().packageManager.getPackageInfo(packageName, 0)
                } else {
                    CompatUtils.requirePackageInfo(
                        requireContext().packageManager,
                        packageName,
                        CompatUtils.getPackageInfoFlags()
                    )
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    /**
     * True if any listed file exists; File.exists also returns false for a path that cannot be
     * checked.
     */
    private fun checkSuPaths() = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    ).any { File(it).exists() }
}

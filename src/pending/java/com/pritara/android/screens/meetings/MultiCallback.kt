/*
 * Dispatches on a fixed integer kind to act on an untyped target. Besides refresh, cookie headers
 * and activity results, it serves Gson's ObjectConstructor and several io.sentry and other
 * short-named interfaces. Most methods switch on kind and cast target to the type that branch
 * needs; b, d and j ignore kind, while e and construct each test for a single value. Since kind
 * never changes, each instance does useful work only in the methods built for its kind, and a
 * mismatched target throws ClassCastException at its cast. Activity results restore a player or
 * start an upload, i clears and reloads a list, k updates a scope, and e opens a breadcrumbs file
 * queue.
 */
package com.pritara.android.screens.meetings

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.meetings.details.chapters.ChaptersFragment
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.pritara.android.screens.meetings.details.participants.ParticipantViewModel
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.meetings.watching.WatchingMeetingItem
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.playlists.PlaylistFragment
import com.pritara.android.screens.searches.SearchFragment
import com.pritara.android.screens.searches.SearchMeetingItem
import com.pritara.android.screens.searches.SearchViewModel
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import io.sentry.P_2
import io.sentry.SentryLevel
import io.sentry.a1
import io.sentry.a2_2
import io.sentry.android.core.J_2
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$3$2`
import io.sentry.b0_2
import io.sentry.c2_2
import io.sentry.e1
import io.sentry.e2_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class MultiCallback : t3.i, V1.j_2, ActivityResultCallback<Any?>, ObjectConstructor<Any>, e2_2, e1,
    io.sentry.util.c_2, a1, androidx.media3.container.t_2 {

    /**
     * Never changes after construction; onActivityResult, c, i, k, e and construct all branch on
     * it.
     */
    val kind: Int
    /**
     * Untyped receiver of every call; each branch casts it to what its kind expects.
     */
    val target: Any?

    constructor(kind: Int, extra: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The result arrives untyped, and each branch casts it to ActivityResult. Kinds 6 and 7
     * restore a player; any other kind treats the result as a file pick for UploadFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> {
                val fragment = target as PlayerFragment
                val result2 = result as ActivityResult
                // -1 is RESULT_OK and 0 is RESULT_CANCELED, so the player is restored either way;
                // other codes do nothing.
                if (result2.resultCode == -1 || result2.resultCode == 0) {
                    val player = fragment.currentPlayer()
                    if (player != null) {
                        val binding = fragment.binding!!
                        val playerView = binding.playerView as PlayerView
                        player.W(player.h0())
                        // After the player is attached to the PlayerView, its state, controls and
                        // progress are refreshed; a null currentPlayer() skips all of this.
                        playerView.player = player
                        fragment.updatePlayerState()
                        fragment.updateControls()
                        fragment.updateProgress()
                    }
                }
            }

            7 -> {
                val fragment = target as SnippetPlayerFragment
                val result2 = result as ActivityResult
                if (result2.resultCode != -1 && result2.resultCode != 0) {
                    return
                }
                val player = fragment.currentPlayer()
                if (player != null) {
                    val binding = fragment.binding!!
                    val playerView = binding.playerLayout.playerView as PlayerView
                    player.W(player.h0())
                    playerView.player = player
                    // Pan goes back to 0,0, the matrix is reset and scale returns to 1 before
                    // applyMatrix, and zoom mode becomes NONE, so the snippet reappears unzoomed.
                    fragment.panX = 0.0f
                    fragment.panY = 0.0f
                    val matrix = fragment.zoomMatrix
                    matrix.reset()
                    fragment.scale = 1.0f
                    fragment.applyMatrix(matrix)
                    fragment.zoomMode = ZoomMode.NONE
                    fragment.updateSnippetControls()
                    fragment.updateSnippetProgress()
                }
            }

            else -> {
                val fragment = target as UploadFragment
                val result2 = result as ActivityResult
                // Continues only for RESULT_OK with a data Uri; otherwise it returns with no state
                // changed.
                val uri = if (result2.resultCode == -1 && (result2.data?.data != null)) {
                    result2.data!!.data!!
                } else {
                    return
                }

                val resolver = fragment.requireContext().contentResolver
                // Keeps read access to the Uri after this callback; throws SecurityException if
                // the pick offered no persistable grant.
                resolver.takePersistableUriPermission(
                    uri,
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                fragment.fileUri = uri
                fragment.mimeType = resolver.getType(uri)

                // A null cursor means no name or size and no upload, and no message is shown.
                val cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.use {
                        val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                        val nameIndex = cursor.getColumnIndex(
                            android.provider.OpenableColumns.DISPLAY_NAME
                        )
                        // Reads the first row only: the display name and size come from the
                        // columns found above.
                        cursor.moveToFirst()
                        fragment.fileName = cursor.getString(nameIndex)
                        fragment.fileSize = cursor.getLong(sizeIndex)
                        cursor.close()
                        // Accepted file size: from 2 bytes up to 1 GiB.
                        if (fragment.fileSize in 2L..1073741824L) {
                            val view = fragment.binding
                            view!!.browseView.visibility = View.GONE
                            view.uploadView.visibility = View.VISIBLE
                            fragment.binding!!.fileNameView.text = fragment.fileName
                            val statusView = fragment.binding!!.statusView
                            statusView.tag = fragment.getString(2131886936)
                            statusView.text = fragment.getString(2131886936)
                            fragment.uploadFile()
                        } else {
                            // Out-of-range files go to x_2.e0 with the context and a string
                            // instead of uploading; the pick's uri, type, name and size stay
                            // stored.
                            androidx.credentials.x_2.e0(
                                fragment.requireContext(),
                                fragment.getString(2131887145)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and forwards the value to the target's B.
     */
    override fun b(value: androidx.work.impl.model.w) {
        (target as P_2).B(value)
    }

    /**
     * Returns a one-entry cookie map whose type allows a null value; getCookies and the chapter
     * view model's cookies are passed on as they are.
     */
    override fun c(): Map<String, String?> {
        when (kind) {
            0 -> {
                val cookie = (target as com.pritara.android.screens.meetings.MeetingListItem)
                    .meeting.getCookies()
                return mapOf(Pair("cookie", cookie))
            }
            2 -> {
                val cookie = (target as ChaptersFragment).viewModel().cookies
                return mapOf(Pair("cookie", cookie))
            }
            9 -> {
                val cookie = (target as WatchingMeetingItem)
                    .meeting.getCookies()
                return mapOf(Pair("cookie", cookie))
            }
            10 -> {
                val cookie = (target as MeetingEntity).getCookies()
                return mapOf(Pair("cookie", cookie))
            }
            else -> {
                // Any kind other than 0, 2, 9 and 10 expects a SearchMeetingItem target.
                val cookie = (target as SearchMeetingItem).meeting.getCookies()
                return mapOf(Pair("cookie", cookie))
            }
        }
    }

    /**
     * Kind 15 creates the instance through the stored Constructor with ConstructorConstructor.s;
     * any other kind treats target as a Class and uses ConstructorConstructor.e.
     */
    override fun construct(): Any {
        if (kind == 15) {
            return ConstructorConstructor.s(target as Constructor<*>)
        }
        return ConstructorConstructor.e(target as Class<*>)
    }

    /**
     * Ignores kind. The target's q, when set, gets the span first. Then, if the options' i is set,
     * the method decides whether to call s; otherwise the status may lead to a call to x.
     */
    override fun d(span: c2_2) {
        val sentry = target as a2_2
        val observer = sentry.q
        observer?.b(span)

        val status = sentry.f
        val options = sentry.r
        // This branch always returns, so the status check below runs only when options.i is null.
        if (options.i != null) {
            var shouldAbort = false
            // With options.h false, no child is checked and s() runs at once.
            if (options.h) {
                // Wait until every child is finished before finishing.
                val iterator = sentry.c.listIterator()
                // Example: children whose g is true or whose b is set count as done and let s()
                // run; a single child with g false and b null makes the method return without
                // calling s().
                while (iterator.hasNext()) {
                    val item = iterator.next() as c2_2
                    if (item.g || item.b != null) continue
                    shouldAbort = true
                    break
                }
            }
            if (!shouldAbort) {
                sentry.s()
                return
            }
            return
        }

        // x receives status.b and null only when status.a is true.
        if (status.a) {
            sentry.x(status.b, null)
        }
    }

    /**
     * Kind 26 only returns the serializer from the target's a; every other kind opens the
     * breadcrumbs queue in the .scope-cache directory of the holder's options.
     */
    override fun e(): Any {
        if (kind == 26) {
            return (target as io.sentry.cache.c_2).a.getSerializer()
        }

        val holder = target as io.sentry.cache.g_2
        val sentryOptions = holder.a
        val dir = io.sentry.cache.a_2.b(sentryOptions, ".scope-cache")
        // Without a cache directory, the INFO message is logged and a tape.b_2 is returned instead
        // of a file queue.
        if (dir == null) {
            sentryOptions.getLogger().l(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
            return io.sentry.cache.tape.b_2()
        }

        // The file is breadcrumbs.json in that directory, and maxBreadcrumbs is passed as the
        // queue's capacity argument.
        val file = File(dir, "breadcrumbs.json")
        var queue: io.sentry.cache.tape.i? = null
        try {
            val capacity = sentryOptions.maxBreadcrumbs
            val randomAccessFile = io.sentry.cache.tape.i.a(file)
            // If the queue constructor throws, the handle from i.a is closed before rethrowing, so
            // a failed open does not keep the file open.
            try {
                queue = io.sentry.cache.tape.i(file, randomAccessFile, capacity)
            } catch (t: Throwable) {
                randomAccessFile.close()
                throw t
            }
        } catch (e: IOException) {
            // The stored queue is unreadable: start again from an empty file.
            try {
                // Only IOException leads to this delete-and-retry; other throwables from the first
                // attempt reach the caller.
                File(dir, "breadcrumbs.json").delete()
                val capacity = sentryOptions.maxBreadcrumbs
                val randomAccessFile = io.sentry.cache.tape.i.a(file)
                try {
                    queue = io.sentry.cache.tape.i(file, randomAccessFile, capacity)
                } catch (t: Throwable) {
                    randomAccessFile.close()
                    throw t
                }
            } catch (e2: IOException) {
                // A second IOException is logged at ERROR and a tape.b_2 is returned, so the
                // caller still gets a value.
                sentryOptions.getLogger().d(
                    SentryLevel.ERROR,
                    "Failed to create breadcrumbs queue",
                    e2
                )
                return io.sentry.cache.tape.b_2()
            }
        }
        // A successful queue is wrapped in tape.e_2, together with an hls.c_2 made from the
        // holder.
        return io.sentry.cache.tape.e_2(
            queue,
            androidx.media3.exoplayer.hls.c_2(holder)
        )
    }

    /**
     * Kinds 1, 3, 4, 5, 11 and 12 have branches; every other kind treats target as SearchFragment,
     * clears its adapter and reruns the view model's search.
     */
    override fun i() {
        when (kind) {
            1 -> {
                val fragment = target as MeetingFragment
                fragment.showProgress(false)
                fragment.loadMeeting()
            }
            3 -> {
                val fragment = target as ParticipantFragment
                fragment.adapter?.clearItems()
                fragment.loadParticipants()
            }
            4 -> {
                val fragment = target as AddParticipantFragment
                fragment.adapter?.clearItems()
                // The participant list is read after the adapter is cleared and is handed to the
                // view model's refresh.
                val items = fragment.participants
                val vm = fragment.viewModelLazy.value as ParticipantViewModel
                vm.refresh(items)
            }
            5 -> {
                val fragment = target as TypeFragment
                fragment.loadTypes()
            }
            11 -> {
                val fragment = target as PlaylistContentFragment
                val showResults = fragment.adapter
                // Ignored while the adapter is missing or still loading; otherwise nextPage is set
                // to null before the list is cleared and reloaded.
                if (showResults != null && !showResults.loading) {
                    fragment.nextPage = null
                    showResults.clearItems()
                    fragment.loadContent(true)
                }
            }
            12 -> {
                val fragment = target as PlaylistFragment
                val plResults = fragment.adapter
                if (plResults != null && !plResults.loading) {
                    plResults.clearItems()
                    fragment.loadPlaylists(true)
                }
            }
            else -> {
                val fragment = target as SearchFragment
                fragment.adapter?.clearItems()
                val vm = fragment.viewModelLazy.value as SearchViewModel
                vm.search()
            }
        }
    }

    override fun j(timeUs: Long, buffer: A0.F_2) {
        X0.b_2.d(timeUs, buffer, (target as r1.g_2).I)
    }

    override fun k(scope: P_2) {
        // Kinds 19 to 24 have branches; any other kind treats target as an
        // io.sentry.android.replay.capture.o_2.
        when (kind) {
            19 -> {
                val integration = target as b0_2
                // Hands scope.H an F0.b_2 built from a number, the target and the scope; kind 22
                // does the same with a different number.
                scope.H(F0.b_2(23, integration, scope))
            }
            20 -> {
                val integration = target as J_2
                // The time is stored only while the target's a is still 0. The first scope whose
                // session has a set a supplies the millisecond time of a clone of that Date, and
                // later calls leave it alone.
                if (integration.a.get() == 0L) {
                    val session = scope.q()
                    if (session != null && session.a != null) {
                        integration.a.set((session.a!!.clone() as Date).time)
                    }
                }
            }
            21 -> {
                val flag = target as AtomicBoolean
                val session = scope.q()
                if (session != null && session.a != null) {
                    // The flag is set when the scope's session has a non-null a; it is never
                    // cleared here.
                    flag.set(true)
                }
            }
            22 -> {
                val gestureListener = target as io.sentry.android.core.internal.gestures.e_2
                scope.H(F0.b_2(28, gestureListener, scope))
            }
            23 -> {
                val fragment = target as Fragment
                // canonicalName is null for anonymous and local classes, so simpleName is used for
                // them.
                val defaultName = fragment.javaClass.canonicalName ?: fragment.javaClass.simpleName
                scope.w(defaultName)
            }
            24 -> {
                val strategy = target as io.sentry.android.replay.capture.g_2
                scope.h(strategy.j())
            }
            else -> {
                val strategy = target as io.sentry.android.replay.capture.o_2
                scope.h(strategy.j())
                val screen = scope.G()
                // Keeps the text after the last dot: "app.ui.HomeActivity" becomes "HomeActivity",
                // a name without dots stays whole, and a null screen stays null.
                val previousScreen = if (screen != null) {
                    if (screen.indexOf('.') >= 0) screen.substringAfterLast('.') else screen
                } else null

                val lastScreen = strategy.l
                val current = previousScreen
                // getAndSet stores the new screen and returns the old one in one step, so the task
                // below runs only when the screen changed, including a change to or from null.
                val last = lastScreen.a.getAndSet(current)
                if (last != current) {
                    val label = "replay.screen-at-start"
                    val captInstruction = strategy.l
                    val runTask = `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$3$2`(
                        label,
                        last,
                        current,
                        lastScreen.c,
                        "replay.screen-at-start"
                    )
                    val outer1 = captInstruction.b
                    val sentryOptions = outer1.a
                    // Persisting must not run on the main thread.
                    if (sentryOptions.getThreadChecker().c()) {
                        // When the thread check c() is true, the task is handed to a_2.L wrapped
                        // in G4.g_2, along with the options and the runInBackground label.
                        kotlin.reflect.full.a_2.L(
                            io.sentry.android.replay.capture.d_2.h(outer1),
                            sentryOptions,
                            "CaptureStrategy.runInBackground",
                            G4.g_2(runTask, 26)
                        )
                    } else {
                        // Otherwise the task runs right here, and any throwable is logged at ERROR
                        // rather than passed to the caller.
                        try {
                            runTask()
                        } catch (ex: Throwable) {
                            sentryOptions.getLogger().d(
                                SentryLevel.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                ex
                            )
                        }
                    }
                }
            }
        }
    }
}

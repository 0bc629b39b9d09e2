/*
 * Exercises one meeting's Comments tab against the comment list the server's store keeps under
 * m-1001. That list is removed before and after each test, so each test starts from none; kept
 * seeds comments before the screen opens. write, openMenu and choose act on the tab as a user
 * would. Checks read the store to see what was saved and the comments list's texts to see what is
 * shown.
 */
package com.pritara.android.screens.details2

import com.pritara.android.screens.type
import com.pritara.android.screens.texts
import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.openTab
import com.pritara.android.screens.tapPopupItem
import com.pritara.android.screens.popupEntries
import com.pritara.android.screens.tapDialogButton
import android.os.SystemClock
import android.view.MotionEvent
import backend.newUuid
import backend.now
import backend.obj
import com.pritara.android.R
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.CommentItemViewHolder
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** A meeting's comments, through its Comments tab: posting, replying, deleting. */
class CommentsTest : ScreenTest() {

    /**
     * Default author of seeded comments: not the signed-in user, which the last test relies on.
     */
    private val ben = "ben.okafor@northwind.example"

    /**
     * Runs both before and after each test, so seeded or posted comments never reach another test.
     */
    @Before
    @After
    fun noComments() {
        server.store.comments.remove("m-1001")
    }

    /** A comment of [author] that the server holds before the screen opens. */
    private fun kept(text: String, author: String = ben): String {
        // A top-level comment (null parent), neither edited nor deleted, with privacy 40, the same
        // value a posted comment is later expected to carry.
        val x = obj("uuid" to newUuid("cm"), "text" to text, "privacy" to 40L, "notify" to false, "parent" to null,
            "start_ts" to 12.0, "end_ts" to null, "author" to author, "created_at" to now(), "edited_at" to null, "deleted_at" to null)
        // getOrPut creates the meeting's list on first use, since noComments removed it.
        server.store.comments.getOrPut("m-1001") { ArrayList() }.add(x)
        // The uuid is returned so a reply's parent can be checked against it.
        return x["uuid"] as String
    }

    private fun openComments(user: String = "ana"): CommentFragment {
        val comments = openTab<CommentFragment>(openMeeting("Contoso discovery call", user), "Comments")
        // Waits until the adapter holds at least one item, so the tab has loaded before the test
        // acts.
        settle { comments.commentAdapter?.items?.isNotEmpty() == true }
        return comments
    }

    /** Touches the input, as the user does before typing (a new comment at the player's time), and types [text]. */
    private fun CommentFragment.write(text: String) {
        val input = binding.commentInput
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap on the input.
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Runs whatever the touch posted before the text goes in.
        ShadowLooper.idleMainLooper()
        type(input, text)
    }

    /** Opens the menu of the row showing [text]. */
    private fun CommentFragment.openMenu(text: String) {
        settle { texts(binding.commentsList).contains(text) }
        // findContainingViewHolder maps the text's view back to its row; the cast fails if that
        // row is not a comment item.
        val holder = binding.commentsList.findContainingViewHolder(viewWithText(binding.commentsList, text)) as CommentItemViewHolder
        tap(holder.binding.tvMainAction)
        // Gives the menu time to show before an entry is tapped.
        advance(100)
    }

    /** Taps the menu button of the row showing [text] and the menu's entry [entry]. */
    private fun CommentFragment.choose(text: String, entry: String) {
        openMenu(text)
        tapPopupItem(entry)
    }

    @Test
    fun aPostedCommentIsKeptAndListed() {
        val comments = openComments()

        comments.write("   ")
        tap(comments.binding.actionButton)
        advance(500)
        // Only spaces: half a second later the store still holds nothing, so a blank comment is
        // not sent.
        assertTrue(server.store.comments["m-1001"].isNullOrEmpty())

        comments.write("Budget sounds right")
        tap(comments.binding.actionButton)

        settle { texts(comments.binding.commentsList).contains("Budget sounds right") }
        // single() requires exactly one saved comment.
        val kept = server.store.comments["m-1001"]!!.single()
        assertEquals("Budget sounds right", kept["text"])
        assertEquals("ana.reyes@northwind.example", kept["author"])
        // The posted comment is saved as the signed-in user, with the same privacy 40 as the
        // seeded ones.
        assertEquals(40L, kept["privacy"])
        // The input is emptied once the comment is posted.
        assertTrue(comments.binding.commentInput.text.isNullOrEmpty())
    }

    @Test
    fun aReplyJoinsItsThread() {
        val parent = kept("Can we start in June?")
        val comments = openComments()

        comments.choose("Can we start in June?", activity.getString(R.string.reply))
        // The badge shows the input is now replying to a comment.
        assertTrue(comments.binding.badge.isShown)
        // append keeps any text the reply put in the input, which is why the saved text is only
        // checked to end with the typed words.
        comments.binding.commentInput.append("June works for us")
        tap(comments.binding.actionButton)

        // Two comments: the parent and its reply.
        settle { server.store.comments["m-1001"]!!.size == 2 }
        val reply = server.store.comments["m-1001"]!!.last()
        assertEquals(parent, reply["parent"])
        assertTrue((reply["text"] as String).endsWith("June works for us"))
        settle { texts(comments.binding.commentsList).any { it.contains("June works for us") } }
    }

    @Test
    fun aDeletedCommentLeavesTheList() {
        // Authored by the signed-in user, so the menu offers Delete.
        kept("Send the deck first", "ana.reyes@northwind.example")
        val comments = openComments()

        comments.choose("Send the deck first", activity.getString(R.string.delete))
        // The delete asks for confirmation in a dialog first.
        tapDialogButton(activity.getString(R.string.delete))

        settle { server.store.comments["m-1001"].isNullOrEmpty() }
        // With no comments left, the list shows its empty-state text.
        settle { texts(comments.binding.commentsList).contains(activity.getString(R.string.no_comments)) }
        assertFalse(texts(comments.binding.commentsList).contains("Send the deck first"))
    }

    @Test
    fun someoneElsesCommentCannotBeDeletedOrEdited() {
        kept("Ping me before the demo")
        val comments = openComments()

        comments.openMenu("Ping me before the demo")

        val entries = popupEntries()
        // The entries map each title to a flag: false for Delete and Edit, true for Reply; a
        // missing entry gives null and fails too.
        assertEquals(false, entries[activity.getString(R.string.delete)])
        assertEquals(false, entries[activity.getString(R.string.edit)])
        assertEquals(true, entries[activity.getString(R.string.reply)])
        // Opening the menu removed nothing.
        assertEquals(1, server.store.comments["m-1001"]!!.size)
    }
}

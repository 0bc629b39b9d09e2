package com.pritara.android.screens.details2

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.pritara.android.R
import com.pritara.android.screens.tap
import com.pritara.android.screens.tapDialogButton
import com.pritara.android.screens.tapPopupItem
import com.pritara.android.screens.type
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.shown
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotHistoryFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotUserPromptsFragment
import com.pritara.android.screens.texts
import com.pritara.android.screens.viewWithText
import backend.newUuid
import backend.now
import backend.obj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Asking the copilot about a meeting, from the details screen's copilot button. */
class CopilotTest : ScreenTest() {

    @After
    fun noChats() {
        server.store.chats.clear()
    }

    @Test
    fun aQuestionSentOverTheSocketIsAnswered() {
        val question = "What budget did they confirm?"
        val details = openMeeting("Contoso discovery call")
        tap(details.binding!!.actionButton)
        val copilot = shown<CopilotBSFragment>()
        // The chat history has loaded: it sets the shown messages, which would drop a question sent before.
        settle { copilot.viewModel.copilotChats != null }

        type(copilot.binding.input, question)
        tap(copilot.binding.send)

        val answer = server.store.copilotAnswer(server.store.meetings["m-1001"], question)
        settle { copilot.viewModel.messages.value.orEmpty().any { it.author == 0 && it.message == answer.trim() + "\n" } }
        assertEquals(question, copilot.viewModel.messages.value!!.first { it.author == 1 }.message)
        assertTrue(server.copilotSocket.received.any { it.contains(question) })
        settle { copilot.binding.send.isEnabled }
        val chat = server.store.chats.values.single()
        assertEquals("m-1001", chat["context_uuid"])
        // The question and the answer are on the sheet: the texts of the chat rows that lie on screen.
        fun shown() = views(copilot.binding.recyclerView).filter { it is ComposeView && it.getGlobalVisibleRect(Rect()) }
            .flatMap { composeTexts(it as ComposeView) }
        // The list's adapter diffs the last update off the main thread, so its row may be drawn a moment later.
        settle { question in shown() && answer.trim() in shown() }
    }

    /** A saved prompt is asked; when the copilot is opened again, its chat is picked from the history and its messages show. */
    @Test
    fun aSavedPromptIsAskedAndItsChatIsPickedFromTheHistory() {
        val prompt = "List the pricing questions"
        val answer = server.store.copilotAnswer(server.store.meetings["m-1001"], prompt)
        val details = openMeeting("Contoso discovery call")
        tap(details.binding!!.actionButton)
        var copilot = shown<CopilotBSFragment>()
        settle { copilot.binding.clear.isShown }
        tap(copilot.binding.clear)
        val prompts = shown<CopilotUserPromptsFragment>()
        settle { texts(prompts.requireView()).contains(prompt) }
        tap(viewWithText(prompts.requireView(), prompt))
        settle { copilot.viewModel.messages.value.orEmpty().any { it.author == 0 && it.message == answer.trim() + "\n" } }

        tap(copilot.binding.header.headerClose)
        settle { !copilot.isAdded }
        tap(details.binding!!.actionButton)
        copilot = shown<CopilotBSFragment>()
        // The history's "new chat" clears the chat; then the earlier one is picked.
        settle { copilot.binding.attach.isEnabled }
        tap(copilot.binding.attach)
        tap(shown<CopilotHistoryFragment>().binding!!.actionText)
        settle { copilot.viewModel.messages.value.orEmpty().isEmpty() }
        tap(copilot.binding.attach)
        val history = shown<CopilotHistoryFragment>()
        settle { texts(history.requireView()).contains(prompt) }
        tap(viewWithText(history.requireView(), prompt))
        settle { copilot.viewModel.messages.value.orEmpty().map { it.message } == listOf(prompt, answer) }
        assertEquals(prompt, copilot.binding.entityTitle.text.toString())
    }

    /** A chat that the server does not delete (the session has ended meanwhile) stays in the history. */
    @Test
    fun aChatTheServerDidNotDeleteStaysInTheHistory() {
        val name = "Pricing recap"
        server.store.chats["chat-kept"] = obj("uuid" to "chat-kept", "name" to name, "user" to "ana.reyes@northwind.example", "created" to now(),
            "context_type" to 1, "context_uuid" to "m-1001", "messages" to mutableListOf<Any?>())
        val details = openMeeting("Contoso discovery call")
        tap(details.binding!!.actionButton)
        val copilot = shown<CopilotBSFragment>()
        settle { copilot.binding.attach.isEnabled }
        tap(copilot.binding.attach)
        val history = shown<CopilotHistoryFragment>()
        settle { texts(history.requireView()).contains(name) }
        tap((viewWithText(history.requireView(), name).parent as View).findViewById(R.id.image))
        tapPopupItem(activity.getString(R.string.action_delete_00cb))
        server.store.tokens.remove(prefs.getString("KEY_TOKEN", null))
        tapDialogButton(activity.getString(R.string.dialog_btn_yes))
        settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.chat_not_deleted) }
        assertTrue(texts(history.requireView()).contains(name))
    }

    /** An earlier answer that gives an address in angle brackets shows when the copilot opens on its chat. */
    @Test
    fun anAnswerWithAnAddressInAngleBracketsIsShown() {
        val question = "Who gets the proposal?"
        val answer = "Send it to Dana Whitfield <dana@contoso.example> by Friday."
        fun message(author: Int, text: String) = obj("author" to author, "uuid" to newUuid("msg"), "status" to "done", "created" to now(), "message" to text, "data_json" to null)
        server.store.chats["chat-address"] = obj("uuid" to "chat-address", "name" to question, "user" to "ana.reyes@northwind.example", "created" to now(),
            "context_type" to 1, "context_uuid" to "m-1001", "messages" to mutableListOf<Any?>(message(1, question), message(0, answer)))
        val details = openMeeting("Contoso discovery call")
        tap(details.binding!!.actionButton)
        val copilot = shown<CopilotBSFragment>()
        settle { copilot.viewModel.messages.value.orEmpty().any { it.message == answer } }
        settle {
            views(copilot.binding.recyclerView).filter { it is ComposeView && it.getGlobalVisibleRect(Rect()) }
                .flatMap { composeTexts(it as ComposeView) }
                .contains(answer)
        }
    }
}

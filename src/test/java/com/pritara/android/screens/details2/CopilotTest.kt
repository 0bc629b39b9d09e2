package com.pritara.android.screens.details2

import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.shown
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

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

        copilot.binding.input.setText(question)
        tap(copilot.binding.send)

        val answer = server.store.copilotAnswer(server.store.meetings["m-1001"], question)
        settle { copilot.viewModel.messages.value.orEmpty().any { it.author == 0 && it.message == answer } }
        assertEquals(question, copilot.viewModel.messages.value!!.first { it.author == 1 }.message)
        assertTrue(server.copilotSocket.received.any { it.contains(question) })
        settle { copilot.binding.send.isEnabled }
        val chat = server.store.chats.values.single()
        assertEquals("m-1001", chat["context_uuid"])
    }
}

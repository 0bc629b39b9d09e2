package com.pritara.android.screens.details2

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

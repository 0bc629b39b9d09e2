package com.pritara.android.domains.repositories

import com.pritara.android.AppTest
import com.pritara.android.domains.models.MeetingParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import state.LoadResult

/** Sign-in, the token on later calls, the start from a stored token, a refused token and sign-out. */
class SessionTest : AppTest() {

    /**
     * The first page of the unfiltered meeting list, used only as a call that needs the session.
     */
    private fun listMeetings() = runBlocking { repository.meetings(null, MeetingParams(1, 1), false, false).first() }

    @Test
    fun signInKeepsTheTokenAndProfileAndSignsLaterCalls() = runBlocking {
        val user = signIn("ana")
        val token = prefs.getString("KEY_TOKEN", null)
        assertEquals(user.token, token)
        // The server's token map ties this token to the signed-in account, so server and app agree
        // on the session.
        assertEquals("ana.reyes@northwind.example", server.store.tokens[token])

        // The profile built from the account's teams, organisation and plan is kept in the database.
        val profile = repository.sessionState.userProfile!!
        assertEquals("Sales, Solutions(Manager)", profile.team)
        assertEquals("Northwind Trading", profile.organization)
        assertEquals("Admin", profile.role)
        assertEquals(profile, repository.localSource.dao.getUserData2())

        listMeetings()
        assertEquals("Token $token", lastRequest("/filter_meetings/").header("Authorization"))

        // Signing in again rewrites the stored profile (new token), still one user.
        val again = signIn("ana")
        assertNotEquals(user.token, again.token)
        assertEquals(again.token, repository.localSource.dao.getUserData2()!!.token)
    }

    @Test
    fun startingFromTheStoredTokenRebuildsTheSession() = runBlocking {
        signIn("ben")
        val stored = repository.sessionState.userProfile!!
        // Clearing both fields leaves only the stored token, so refreshToken must rebuild them
        // rather than find them still set.
        repository.sessionState.userProfile = null
        repository.sessionState.planId = null

        assertEquals(LoadResult.Success(true), repository.refreshToken())
        assertEquals(stored, repository.sessionState.userProfile)
        assertEquals("business-y", repository.sessionState.planId)
    }

    @Test
    fun aRefusedTokenEndsTheSession() {
        signIn("ana")
        // Drops the token on the server side only, so the next call is refused while the app still
        // sends it.
        server.store.tokens.remove(prefs.getString("KEY_TOKEN", null))

        assertEquals(LoadResult.Refresh, listMeetings())
        assertNull(prefs.getString("KEY_TOKEN", null))
        assertNull(repository.sessionState.userProfile)
        // With the token gone, calls go out unsigned.
        assertEquals(LoadResult.Refresh, listMeetings())
        assertNull(lastRequest("/filter_meetings/").header("Authorization"))
    }

    @Test
    fun signOutEndsTheSessionOnBothSides() = runBlocking {
        signIn("chen")
        val token = prefs.getString("KEY_TOKEN", null)

        // Sign-out is checked in the server's token map, in preferences and in the database, all
        // three emptied.
        assertEquals(LoadResult.Success(true), repository.logout().first())
        assertNull(server.store.tokens[token])
        assertNull(prefs.getString("KEY_TOKEN", null))
        assertNull(repository.localSource.dao.getUserData2())
    }
}

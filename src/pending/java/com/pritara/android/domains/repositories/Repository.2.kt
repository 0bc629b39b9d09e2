package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Copilot
import com.pritara.android.domains.models.CopilotParams
import com.pritara.android.domains.models.CreatePlaylistPayload
import com.pritara.android.domains.sources.PritaraRemoteSource
import io.sentry.config.a_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import results.Success

class Repository(
    private val remoteSource: PritaraRemoteSource,
    private val ioDispatcher: CoroutineDispatcher
) {

    // A failed or unsuccessful request leaves its part of the result null.
    suspend fun copilotMessages(params: CopilotParams) = coroutineScope {
        // All three requests start before any await, so they run concurrently on ioDispatcher and
        // the total wait is about the slowest call.
        val chats = async(ioDispatcher) { remoteSource.api.copilotChats(a_2.j(params)) }
        val userPrompts = async(ioDispatcher) { remoteSource.api.userPrompts() }
        val suggestedPrompt = async(ioDispatcher) {
            remoteSource.api.copilotSuggestedPrompts(a_2.j(params))
        }

        // The result is always Success, even if every part is null.
        Success(
            Copilot(
                chats = try {
                    // A non-2xx response yields null rather than its error body.
                    chats.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                },
                userPrompts = try {
                    userPrompts.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                },
                prompts = try {
                    suggestedPrompt.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                }
            )
        )
    }

    /**
     * The request runs only when collected, once per collection. catch sees only upstream
     * exceptions.
     */
    fun createPlaylist(payload: CreatePlaylistPayload) = flow {
        emit(Success(remoteSource.api.createPlaylist(payload)))
    }.catch { ex -> emitError(ex) }
}

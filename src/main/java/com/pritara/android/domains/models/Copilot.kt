/*
 * Serializable holder of chats, suggested prompts and user prompts; suggestedPrompts alone has no
 * default.
 */
package com.pritara.android.domains.models

import java.io.Serializable

data class Copilot(
    val chats: List<Chats>? = null,

    val suggestedPrompts: Prompts?,

    val userPrompts: List<Prompt>? = null
) : Serializable

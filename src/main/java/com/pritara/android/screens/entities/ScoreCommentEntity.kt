/*
 * Holds one comment with its author details, text, timestamps, active flag and mentioned people
 * and teams, serializable both through kotlinx and java.io.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.Serializable as Serializable2

/**
 * The import alias lets the kotlinx annotation coexist with the java.io.Serializable interface.
 */
@Serializable2
@Keep
data class ScoreCommentEntity(
    var count: Int,
    val name: String,
    val uuid: String?,
    val email: String,
    val profile: String,
    val created: String,
    var comment: String,
    val dateTime: String,
    val isActive: Boolean,
    var mentions: List<PersonEntity>,
    var teamMentions: List<TeamEntity>
) : Serializable

/*
 * Holds one person record in a form that kotlinx.serialization can encode and decode, and that
 * Java serialization can also write and read.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.Serializable as Serializable2

/**
 * Only name, lastName and firstName can be reassigned; title and subTitle default to empty
 * strings, so encoded data that lacks them still decodes.
 */
@Serializable2
@Keep
data class PersonEntity(
    var name: String,
    val uuid: String,
    val email: String,
    val comment: String,
    val position: String,
    var lastName: String,
    var firstName: String,
    val isActive: Boolean,
    val personName: String,
    val commonName: String,
    val profilePic: String?,
    val jobFunction: String?,
    val responseStatus: String?,
    val title: String = "",
    val subTitle: String = "",
) : Serializable

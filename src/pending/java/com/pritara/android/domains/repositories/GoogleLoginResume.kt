/*
 * Gives a resume step a way to start Google login again through PritaraRepository.
 */
package com.pritara.android.domains.repositories

/**
 * Calls googleLogin with null as its first argument.
 */
internal suspend fun PritaraRepository.googleLoginResume() = googleLogin(null)

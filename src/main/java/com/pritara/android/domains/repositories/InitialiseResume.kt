/*
 * Gives a resume step one suspend call that runs repository initialisation.
 */
package com.pritara.android.domains.repositories

/**
 * Returns whatever initialiseRepository returns; the return type is inferred from it.
 */
internal suspend fun Repository.initialiseResume() = initialiseRepository()

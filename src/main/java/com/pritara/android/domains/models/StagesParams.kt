/*
 * Plain request parameters for a stages query; only search has a default, which is null.
 */
package com.pritara.android.domains.models

data class StagesParams(
    val page: Int,
    val pipeline : Boolean,
    val search : String? = null,
    val crmProviderUuid : String?
)

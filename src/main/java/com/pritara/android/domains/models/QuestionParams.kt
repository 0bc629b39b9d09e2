/*
 * Pairs a uuid with a type that defaults to "question".
 */
package com.pritara.android.domains.models

data class QuestionParams(val uuid: String?, val type: String="question")

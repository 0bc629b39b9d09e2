package com.pritara.android.screens.meetings.code

import android.os.Bundle
import java.io.Serializable

/**
 * This bundle's EXTRA_DATA, read through the typed getter (API 33 and later).
 */
fun Bundle.getDataExtra(): Serializable? = ExtraArgs.getDataExtra(this)

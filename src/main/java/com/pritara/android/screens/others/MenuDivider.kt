package com.pritara.android.screens.others

/**
 * The line between two groups of burger menu entries; it carries no data of its own.
 */
object MenuDivider : AbstractScreenHolder()

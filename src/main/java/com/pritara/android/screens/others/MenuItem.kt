package com.pritara.android.screens.others

import com.pritara.android.screens.enums.BurgerMenuItem

/**
 * Wraps one BurgerMenuItem as a row in the burger menu list.
 */
data class MenuItem(val menuItem: BurgerMenuItem) : AbstractScreenHolder()

/*
 * Thirteen constants, DEFAULT first at ordinal 0 and CATEGORIES last at ordinal 12.
 */
package com.pritara.android.screens.enums

enum class FilterType {
    DEFAULT,
    NOW,
    DATE,
    CALL,
    TEAM,
    MEMBER,
    MORE,
    DURING,
    AMOUNT,
    PURPOSE,
    OUTCOME,
    COMPANY,
    CATEGORIES
}

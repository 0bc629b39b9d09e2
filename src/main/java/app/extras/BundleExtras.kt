package app.extras

import android.os.Bundle
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType

/*
 * Typed reads of the extras that the screens hand on, through the getters that exist from API 33.
 * Each gives null when the key is missing or holds another class; below API 33 the callers cast
 * getSerializable's result themselves.
 */

fun Bundle.getExtraPlayFlow(): PlayFlow? = getSerializable("EXTRA_FLOW", PlayFlow::class.java)

fun Bundle.getAvomaType(): PritaraType? = getSerializable("PRITARA_TYPE", PritaraType::class.java)

fun Bundle.getExtraTabType(): TabType? = getSerializable("EXTRA_TYPE", TabType::class.java)

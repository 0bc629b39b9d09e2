package com.pritara.android.dependencies

import com.bumptech.glide.d_2

/**
 * Declares no members of its own. All behaviour comes from d_2.
 */
class PritaraGlide : d_2()

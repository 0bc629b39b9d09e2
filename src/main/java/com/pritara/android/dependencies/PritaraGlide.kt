package com.pritara.android.dependencies

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members of its own. All behaviour comes from AppGlideModule.
 */
class PritaraGlide : AppGlideModule()

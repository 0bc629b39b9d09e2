package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.HomePage

/** Body of the home page deferred in [Repository.initialise]. */
internal suspend fun Repository.homePageDefer(): HomePage {
    // Any exception thrown here surfaces where initialise awaits this deferred result.
    return remoteSource.pritaraApi.homePage()
}

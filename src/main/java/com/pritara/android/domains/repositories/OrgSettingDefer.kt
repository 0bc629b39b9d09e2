package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.OrgSettings

/** Body of the org settings deferred in [Repository.initialise]. */
internal suspend fun Repository.orgSettingDefer(): OrgSettings {
    // Any exception thrown here surfaces where initialise awaits this deferred result.
    return remoteSource.pritaraApi.orgSettings()
}

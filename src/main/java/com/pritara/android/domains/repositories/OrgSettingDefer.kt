package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.OrgSettings

/** Body of the org settings deferred in [PritaraRepository.initialise]. */
internal suspend fun PritaraRepository.orgSettingDefer(): OrgSettings {
    // Any exception thrown here surfaces where initialise awaits this deferred result.
    return remoteSource.pritaraApi.orgSettings()
}

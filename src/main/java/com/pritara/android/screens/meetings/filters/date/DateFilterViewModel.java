/*
 * Records in createdAt the time that DateUtils.now() gives when the view model is constructed.
 */
package com.pritara.android.screens.meetings.filters.date;

import app.json.DateUtils;

import com.pritara.android.screens.base.StatefulViewModel;

import java.time.LocalDateTime;

public final class DateFilterViewModel extends StatefulViewModel {
    public final LocalDateTime createdAt = DateUtils.now();
}

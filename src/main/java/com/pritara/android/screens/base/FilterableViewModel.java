/*
 * Keeps the filter selections as public mutable lists and nullable integer bounds, on top of the
 * state flows from StatefulViewModel. Callers fill these fields directly. hasActiveFilters reports
 * whether any of them is set, and clearFilters empties them. teams, outcomes and isActive are
 * neither read by hasActiveFilters nor cleared by clearFilters; reset clears them and restores
 * ACTIVE.
 */
package com.pritara.android.screens.base;

import com.pritara.android.screens.enums.ActiveDeactive;

import java.util.ArrayList;

public abstract class FilterableViewModel extends StatefulViewModel {

    // filters
    public final ArrayList companies = new ArrayList();
    /**
     * A null bound means no bound. hasActiveFilters counts a bound only when it is above zero, so
     * 0 reads the same as null.
     */
    public Integer minCount, maxCount;
    public final ArrayList sources = new ArrayList();
    public final ArrayList users = new ArrayList();
    public Integer minDuration, maxDuration;
    public final ArrayList tags = new ArrayList();
    public final ArrayList meetingTypes = new ArrayList();
    public final ArrayList categories = new ArrayList();
    public final ArrayList dates = new ArrayList();
    public final ArrayList statuses = new ArrayList();
    public final ArrayList labels = new ArrayList();

    /**
     * The selected items count as an active filter, and clearFilters empties them along with the
     * other filter lists.
     */
    public final ArrayList selectedItems = new ArrayList();

    // The team and outcome selections, and whether the member filter picks active or deactivated
    // members.
    public final ArrayList teams = new ArrayList();
    public final ArrayList outcomes = new ArrayList();
    public ActiveDeactive isActive = ActiveDeactive.ACTIVE;

    public FilterableViewModel() {
        ActiveDeactive status = ActiveDeactive.ACTIVE;
    }

    public final boolean hasActiveFilters() {
        Integer minDurationValue = this.minDuration;
        Integer maxDurationValue = this.maxDuration;
        Integer minCountValue = this.minCount;
        Integer maxCountValue = this.maxCount;
        // Stops at the first filter that is set. For example, minDuration = 0 with every list
        // empty gives false, while minDuration = 5 gives true. Team and outcome selections are not
        // checked.
        return (minDurationValue != null && minDurationValue > 0)
                || (maxDurationValue != null && maxDurationValue > 0)
                || !sources.isEmpty()
                || !companies.isEmpty()
                || !users.isEmpty()
                || (minCountValue != null && minCountValue > 0)
                || (maxCountValue != null && maxCountValue > 0)
                || !tags.isEmpty()
                || !meetingTypes.isEmpty()
                || !categories.isEmpty()
                || !statuses.isEmpty()
                || !selectedItems.isEmpty()
                || !labels.isEmpty()
                || !dates.isEmpty();
    }


    /**
     * Resets every field that hasActiveFilters reads, so hasActiveFilters returns false right
     * after this call.
     */
    public final void clearFilters() {
        this.companies.clear();
        this.minCount = null;
        this.maxCount = null;
        this.sources.clear();
        this.users.clear();
        this.minDuration = null;
        this.maxDuration = null;
        this.tags.clear();
        this.meetingTypes.clear();
        this.categories.clear();
        this.statuses.clear();
        this.selectedItems.clear();
        this.labels.clear();
        this.dates.clear();
    }

    /**
     * Clears every filter as clearFilters does, the team and outcome selections too, and goes back
     * to active members.
     */
    public final void reset() {
        clearFilters();
        this.teams.clear();
        this.outcomes.clear();
        this.isActive = ActiveDeactive.ACTIVE;
    }
}

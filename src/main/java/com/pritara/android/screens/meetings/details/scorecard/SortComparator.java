/*
 * Sorts lists for several screens with one Comparator class whose switching_field picks the mode.
 * Most modes pull one field from each element and pass the pair to Kotlin's compareValues, which
 * ranks null below any value and treats two nulls as equal. The element types cover score
 * questions, filter rules and filter items, dates, pinned views, playlists, people, schedulers,
 * invitee questions and views; any value without a case falls back to natural ordering. Callers
 * must pass elements of the type the mode casts to, or the cast throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import android.view.View;

import com.pritara.android.domains.models.FilterRule;
import com.pritara.android.domains.models.PinnedView;
import com.pritara.android.domains.models.ScoreQuestion;
import com.pritara.android.screens.entities.InviteeQuestionsEntity;
import com.pritara.android.screens.entities.PersonEntity;
import com.pritara.android.screens.meetings.filters.FilterViewItem;
import com.pritara.android.screens.playlists.PlaylistItem;
import com.pritara.android.screens.playlists.PlaylistState;
import com.pritara.android.screens.schedulers.SchedulerItem;
import com.pritara.android.screens.schedulers.SchedulerItem2;
import app.meetings.filters.StableItemBase;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.NoSuchElementException;

/**
 * A raw Comparator, so compare receives Object and each case casts its arguments itself.
 */
public final class SortComparator implements Comparator {
    /**
     * Fixed at construction, so one instance applies a single rule to every pair in a sort.
     */
    public final int switching_field;

    public SortComparator(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.switching_field) {
            case 0:
                // Ascending by ScoreQuestion order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ScoreQuestion) first).getOrder(), ((ScoreQuestion) second).getOrder());
            case 1:
                // Modes 1 and 2 are the same plain text order with null first; String.compareTo
                // compares char values, so "Zeta" sorts before "alpha" because 'Z' (90) is below
                // 'a' (97).
                return kotlin.comparisons.ComparisonsKt.compareValues((String) first, (String) second);
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) first, (String) second);
            case 3:
                // Ascending by FilterRule order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((FilterRule) first).getOrder(), ((FilterRule) second).getOrder());
            case 4:
                // The arguments are swapped, so larger counts come first: counts 5 and 2 give
                // compareValues(2, 5) < 0, which puts the 5 ahead.
                return kotlin.comparisons.ComparisonsKt.compareValues(((FilterViewItem.CustomCategoryFilter) second).getCount(), ((FilterViewItem.CustomCategoryFilter) first).getCount());
            case 5: {
                StableItemBase firstItem = (StableItemBase) first;
                // Only stage headers and stage filters carry an order; any other StableItemBase
                // gets null and sorts before them, and two such items compare equal.
                Integer firstOrder = firstItem instanceof FilterViewItem.StageFilterHeader ? ((FilterViewItem.StageFilterHeader) firstItem).getOrder() : firstItem instanceof FilterViewItem.StageFilter ? ((FilterViewItem.StageFilter) firstItem).getOrder() : null;
                StableItemBase secondItem = (StableItemBase) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstOrder, secondItem instanceof FilterViewItem.StageFilterHeader ? ((FilterViewItem.StageFilterHeader) secondItem).getOrder() : secondItem instanceof FilterViewItem.StageFilter ? ((FilterViewItem.StageFilter) secondItem).getOrder() : null);
            }
            case 6:
                // The arguments are reversed, so newer dates come first; mode 26 does the same.
                return kotlin.comparisons.ComparisonsKt.compareValues((LocalDate) second, (LocalDate) first);
            case 7:
                // Ascending by PinnedView order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((PinnedView) first).getOrder(), ((PinnedView) second).getOrder());
            case 8: {
                PlaylistState firstState = (PlaylistState) first;
                // Modes 8 to 12 sort PlaylistItem entries ascending by name, created text,
                // modified text, total play time and subscriber count; any other PlaylistState
                // gets null, so those rows come before the items.
                String firstName = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstName, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null);
            }
            case 9: {
                PlaylistState firstState = (PlaylistState) first;
                // Created and modified are compared as strings, so the order follows their text
                // rather than a parsed time.
                String firstCreated = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getCreated() : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstCreated, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getCreated() : null);
            }
            case 10: {
                PlaylistState firstState = (PlaylistState) first;
                String firstModified = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getModified() : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstModified, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getModified() : null);
            }
            case 11: {
                PlaylistState firstState = (PlaylistState) first;
                // Play time and subscriber count are boxed so that null can represent a state that
                // is not a PlaylistItem.
                Double firstPlayTime = firstState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) firstState).entity.getTotalPlayTime()) : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstPlayTime, secondState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) secondState).entity.getTotalPlayTime()) : null);
            }
            case 12: {
                PlaylistState firstState = (PlaylistState) first;
                // The subscriber figure is the size of the entity's subscriber list, computed
                // again for each comparison.
                Integer firstSubscribers = firstState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) firstState).entity.getSubscribers().size()) : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstSubscribers, secondState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) secondState).entity.getSubscribers().size()) : null);
            }
            case 13: {
                PlaylistState firstState = (PlaylistState) first;
                // Gives the same ascending name order as mode 8.
                String firstName = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null;
                PlaylistState secondState = (PlaylistState) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstName, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null);
            }
            case 14: {
                PlaylistState secondState = (PlaylistState) second;
                // Modes 14 to 18 mirror modes 8 to 12 with the arguments swapped: names "b" and
                // "a" give compareValues("a", "b") < 0, so "b" goes first. The null for a state
                // that is not an item then lands after the items.
                String secondName = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null;
                PlaylistState firstState = (PlaylistState) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondName, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null);
            }
            case 15: {
                PlaylistState secondState = (PlaylistState) second;
                String secondCreated = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getCreated() : null;
                PlaylistState firstState = (PlaylistState) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondCreated, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getCreated() : null);
            }
            case 16: {
                PlaylistState secondState = (PlaylistState) second;
                String secondModified = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getModified() : null;
                PlaylistState firstState = (PlaylistState) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondModified, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getModified() : null);
            }
            case 17: {
                PlaylistState secondState = (PlaylistState) second;
                Double secondPlayTime = secondState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) secondState).entity.getTotalPlayTime()) : null;
                PlaylistState firstState = (PlaylistState) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondPlayTime, firstState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) firstState).entity.getTotalPlayTime()) : null);
            }
            case 18: {
                PlaylistState secondState = (PlaylistState) second;
                Integer secondSubscribers = secondState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) secondState).entity.getSubscribers().size()) : null;
                PlaylistState firstState = (PlaylistState) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondSubscribers, firstState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) firstState).entity.getSubscribers().size()) : null);
            }
            case 19: {
                PlaylistState secondState = (PlaylistState) second;
                String secondName = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null;
                PlaylistState firstState = (PlaylistState) first;
                // Gives the same descending name order as mode 14.
                return kotlin.comparisons.ComparisonsKt.compareValues(secondName, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null);
            }
            case 20:
                // Ascending by PersonEntity first name.
                return kotlin.comparisons.ComparisonsKt.compareValues(((PersonEntity) first).getFirstName(), ((PersonEntity) second).getFirstName());
            case 21: {
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                // Modes 21 and 22 sort SchedulerItem entries ascending by name and by modified
                // text, and other SchedulerItem2 values get null and come first; modes 23 and 24
                // swap the arguments for descending order, which puts those values last.
                String firstName = firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getName() : null;
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstName, secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getName() : null);
            }
            case 22: {
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                String firstModified = firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getModified() : null;
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstModified, secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getModified() : null);
            }
            case 23: {
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                String secondName = secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getName() : null;
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondName, firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getName() : null);
            }
            case 24: {
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                String secondModified = secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getModified() : null;
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondModified, firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getModified() : null);
            }
            case 25:
                // Ascending by InviteeQuestionsEntity order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((InviteeQuestionsEntity) first).getOrder(), ((InviteeQuestionsEntity) second).getOrder());
            case 26:
                return kotlin.comparisons.ComparisonsKt.compareValues((LocalDate) second, (LocalDate) first);
            case 28:
                // Sorts views top to bottom by top edge: tops 40 and 10 give 30, a positive
                // result, so the view at 10 goes first.
                return ((View) first).getTop() - ((View) second).getTop();
            default:
                // Every mode without a case, 27 included, uses natural ordering; both elements
                // must be Comparable and comparable with each other.
                return ((Comparable) first).compareTo((Comparable) second);
        }
    }
}

/*
 * Picks one comparison mode by switching_field for a raw Comparator. Most modes cast both
 * elements, extract one field (an order, count, name, date text, play time or subscriber count)
 * and return the result of a.a_2.g on that pair unchanged. Mode 27 compares two zzgx values byte
 * by byte within this class, and mode 28 compares views by top edge. Casts throw
 * ClassCastException when an element does not match its mode's type, and values without a case use
 * natural ordering.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import android.view.View;

import com.pritara.android.domains.models.FilterRule;
import com.pritara.android.domains.models.PinnedView;
import com.pritara.android.domains.models.ScoreQuestion;
import com.pritara.android.screens.entities.InviteeQuestionsEntity;
import com.pritara.android.screens.entities.PersonEntity;
import com.pritara.android.screens.meetings.filters.FilterViewItem$CustomCategoryFilter;
import com.pritara.android.screens.meetings.filters.FilterViewItem$StageFilter;
import com.pritara.android.screens.meetings.filters.FilterViewItem$StageFilterHeader;
import com.pritara.android.screens.playlists.PlaylistItem;
import com.pritara.android.screens.playlists.PlaylistState;
import com.pritara.android.screens.schedulers.SchedulerItem;
import com.pritara.android.screens.schedulers.SchedulerItem2;
import com.google.android.gms.internal.fido.zzgx;
import app.meetings.filters.StableItemBase;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.NoSuchElementException;

public final class SortComparator implements Comparator {
    /**
     * Chosen once at construction and read on every compare call.
     */
    public final int switching_field;

    public SortComparator(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.switching_field) {
            case 0:
                // Passes the two ScoreQuestion orders, first element then second.
                return a.a_2.g(((ScoreQuestion) first).getOrder(), ((ScoreQuestion) second).getOrder());
            case 1:
                // Modes 1 and 2 pass the two strings unchanged, in the same order.
                return a.a_2.g((String) first, (String) second);
            case 2:
                return a.a_2.g((String) first, (String) second);
            case 3:
                // Passes the two FilterRule orders, first element then second.
                return a.a_2.g(((FilterRule) first).getOrder(), ((FilterRule) second).getOrder());
            case 4:
                // The counts go in second element first, the reverse of the argument order used by
                // modes 0 to 3.
                return a.a_2.g(((FilterViewItem$CustomCategoryFilter) second).getCount(), ((FilterViewItem$CustomCategoryFilter) first).getCount());
            case 5: {
                StableItemBase firstItem = (StableItemBase) first;
                // Only StageFilterHeader and StageFilter items yield an order; any other
                // StableItemBase contributes null to the call.
                Integer firstOrder = firstItem instanceof FilterViewItem$StageFilterHeader ? ((FilterViewItem$StageFilterHeader) firstItem).getOrder() : firstItem instanceof FilterViewItem$StageFilter ? ((FilterViewItem$StageFilter) firstItem).getOrder() : null;
                StableItemBase secondItem = (StableItemBase) second;
                return a.a_2.g(firstOrder, secondItem instanceof FilterViewItem$StageFilterHeader ? ((FilterViewItem$StageFilterHeader) secondItem).getOrder() : secondItem instanceof FilterViewItem$StageFilter ? ((FilterViewItem$StageFilter) secondItem).getOrder() : null);
            }
            case 6:
                // The dates go in second element first; mode 26 does the same.
                return a.a_2.g((LocalDate) second, (LocalDate) first);
            case 7:
                // Passes the two PinnedView orders, first element then second.
                return a.a_2.g(((PinnedView) first).getOrder(), ((PinnedView) second).getOrder());
            case 8: {
                PlaylistState firstState = (PlaylistState) first;
                // Modes 8 to 12 pass the PlaylistItem name, created text, modified text, total
                // play time or subscriber count of the first element and then the second; a state
                // that is not a PlaylistItem contributes null.
                String firstName = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstName, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null);
            }
            case 9: {
                PlaylistState firstState = (PlaylistState) first;
                String firstCreated = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getCreated() : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstCreated, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getCreated() : null);
            }
            case 10: {
                PlaylistState firstState = (PlaylistState) first;
                String firstModified = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getModified() : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstModified, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getModified() : null);
            }
            case 11: {
                PlaylistState firstState = (PlaylistState) first;
                // Play time and subscriber count are boxed so that null can represent a state that
                // is not a PlaylistItem.
                Double firstPlayTime = firstState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) firstState).entity.getTotalPlayTime()) : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstPlayTime, secondState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) secondState).entity.getTotalPlayTime()) : null);
            }
            case 12: {
                PlaylistState firstState = (PlaylistState) first;
                // The subscriber figure is the size of the entity's subscriber list, computed
                // again for each comparison.
                Integer firstSubscribers = firstState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) firstState).entity.getSubscribers().size()) : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstSubscribers, secondState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) secondState).entity.getSubscribers().size()) : null);
            }
            case 13: {
                PlaylistState firstState = (PlaylistState) first;
                // Passes the same values in the same order as mode 8.
                String firstName = firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null;
                PlaylistState secondState = (PlaylistState) second;
                return a.a_2.g(firstName, secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null);
            }
            case 14: {
                PlaylistState secondState = (PlaylistState) second;
                // Modes 14 to 18 extract the same fields as modes 8 to 12 but pass the second
                // element's value first.
                String secondName = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null;
                PlaylistState firstState = (PlaylistState) first;
                return a.a_2.g(secondName, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null);
            }
            case 15: {
                PlaylistState secondState = (PlaylistState) second;
                String secondCreated = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getCreated() : null;
                PlaylistState firstState = (PlaylistState) first;
                return a.a_2.g(secondCreated, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getCreated() : null);
            }
            case 16: {
                PlaylistState secondState = (PlaylistState) second;
                String secondModified = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getModified() : null;
                PlaylistState firstState = (PlaylistState) first;
                return a.a_2.g(secondModified, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getModified() : null);
            }
            case 17: {
                PlaylistState secondState = (PlaylistState) second;
                Double secondPlayTime = secondState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) secondState).entity.getTotalPlayTime()) : null;
                PlaylistState firstState = (PlaylistState) first;
                return a.a_2.g(secondPlayTime, firstState instanceof PlaylistItem ? Double.valueOf(((PlaylistItem) firstState).entity.getTotalPlayTime()) : null);
            }
            case 18: {
                PlaylistState secondState = (PlaylistState) second;
                Integer secondSubscribers = secondState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) secondState).entity.getSubscribers().size()) : null;
                PlaylistState firstState = (PlaylistState) first;
                return a.a_2.g(secondSubscribers, firstState instanceof PlaylistItem ? Integer.valueOf(((PlaylistItem) firstState).entity.getSubscribers().size()) : null);
            }
            case 19: {
                PlaylistState secondState = (PlaylistState) second;
                String secondName = secondState instanceof PlaylistItem ? ((PlaylistItem) secondState).entity.getName() : null;
                PlaylistState firstState = (PlaylistState) first;
                // Passes the same values in the same order as mode 14.
                return a.a_2.g(secondName, firstState instanceof PlaylistItem ? ((PlaylistItem) firstState).entity.getName() : null);
            }
            case 20:
                // Passes the two first names, first element then second.
                return a.a_2.g(((PersonEntity) first).getFirstName(), ((PersonEntity) second).getFirstName());
            case 21: {
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                // Modes 21 and 22 pass the SchedulerItem name or modified text with the first
                // element first, and modes 23 and 24 pass them with the second element first; any
                // other SchedulerItem2 contributes null.
                String firstName = firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getName() : null;
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                return a.a_2.g(firstName, secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getName() : null);
            }
            case 22: {
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                String firstModified = firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getModified() : null;
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                return a.a_2.g(firstModified, secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getModified() : null);
            }
            case 23: {
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                String secondName = secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getName() : null;
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                return a.a_2.g(secondName, firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getName() : null);
            }
            case 24: {
                SchedulerItem2 secondScheduler = (SchedulerItem2) second;
                String secondModified = secondScheduler instanceof SchedulerItem ? ((SchedulerItem) secondScheduler).entity.getModified() : null;
                SchedulerItem2 firstScheduler = (SchedulerItem2) first;
                return a.a_2.g(secondModified, firstScheduler instanceof SchedulerItem ? ((SchedulerItem) firstScheduler).entity.getModified() : null);
            }
            case 25:
                // Passes the two invitee question orders, first element then second.
                return a.a_2.g(((InviteeQuestionsEntity) first).getOrder(), ((InviteeQuestionsEntity) second).getOrder());
            case 26:
                return a.a_2.g((LocalDate) second, (LocalDate) first);
            case 27: {
                // Lexicographic comparison of unsigned bytes; on a common prefix the shorter one sorts first.
                zzgx left = (zzgx) first;
                zzgx right = (zzgx) second;
                // Sizes come from zzd() and bytes from zzb(index); the loop stops at the shorter
                // size, so any difference within the shared length decides the result before
                // length does.
                int leftSize = left.zzd();
                int rightSize = right.zzd();
                int rightIndex = 0;
                // leftIndex and rightIndex advance together, so each step compares the bytes at
                // the same position in both values.
                for (int leftIndex = 0; leftIndex < leftSize && rightIndex < rightSize; leftIndex++) {
                    if (leftIndex >= leftSize) {
                        throw new NoSuchElementException();
                    }
                    byte leftByte = left.zzb(leftIndex);
                    int nextRightIndex = rightIndex + 1;
                    if (rightIndex >= rightSize) {
                        throw new NoSuchElementException();
                    }
                    // Masking with 255 maps each signed byte to 0 to 255 before comparing: a byte
                    // of -1 becomes 255 and ranks above 16, where a signed compare would rank it
                    // below; the sign of Integer.compareTo is the result.
                    int result = Integer.valueOf(leftByte & 255).compareTo(Integer.valueOf(right.zzb(rightIndex) & 255));
                    if (result != 0) {
                        return result;
                    }
                    rightIndex = nextRightIndex;
                }
                // Reached only when every compared byte matched, and the sizes, read again here,
                // decide: [1, 2] against [1, 2, 3] matches twice, then 2 against 3 gives a
                // negative result; two empty values compare equal.
                return Integer.valueOf(left.zzd()).compareTo(Integer.valueOf(right.zzd()));
            }
            case 28:
                // Subtracts the top edges: tops 10 and 40 give -30, so the first view sorts above
                // the second.
                return ((View) first).getTop() - ((View) second).getTop();
            default:
                // Every mode without a case uses natural ordering through compareTo, so both
                // elements must be Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
        }
    }
}

/*
 * A single Comparator whose kind, fixed at construction, picks one of many unrelated orderings.
 * The orderings cover track ranks and durations, scored items, download timestamps, integers with
 * a -1 sentinel, lists ranked by their first or best element, multi-field media candidate ranking,
 * positions, byte arrays, files by modification time, and several comparisons handed to other
 * classes. Case 9 builds fresh case 12 and case 13 comparators to pick each list's best member.
 * Every branch casts its arguments, so the wrong argument type for a kind fails with
 * ClassCastException. No state is kept between calls.
 */
package text.layout;

import app.dispatch.BytesConverter;

import app.meetings.SortableItem;

import ranking.ScoredItem;

import selection.MatchCandidate;
import selection.Rankable;

import sampling.PositionedItem;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics;
import androidx.media3.common.r_2;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import io.sentry.Z_2;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

public final class ComparatorSwitch implements Comparator {
    /**
     * Values 0 through 23 have their own cases. Any other value uses the default branch, which
     * orders ScoredItem by descending score.
     */
    public final int kind;

    public ComparatorSwitch(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        tracks.TrackEntry trackEntry;
        tracks.TrackEntry trackEntry2;
        tracks.TrackDuration trackDuration;
        tracks.TrackDuration trackDuration2;
        SortableItem sortableItem;
        SortableItem sortableItem2;
        downloads.Download2 download;
        downloads.Download2 download2;
        r_2 format;
        r_2 format2;
        Integer num;
        Integer num2;
        List list;
        List list2;
        MatchCandidate matchCandidate;
        MatchCandidate matchCandidate2;
        PositionedItem positionedItem;
        PositionedItem positionedItem2;
        LazyLayoutMeasuredItem item;
        LazyLayoutMeasuredItem item2;
        androidx.compose.runtime.o_2 group;
        androidx.compose.runtime.o_2 group2;
        LayoutNode layoutNode;
        LayoutNode layoutNode2;
        Z_2 event;
        Z_2 event2;
        File file;
        File file2;
        switch (this.kind) {
            case 0:
                // Cases 0, 17, 18, 19, 22 and 23 only cast the arguments and return a static
                // comparison defined in another class.
                return LayoutIntrinsics.a((Pair) a, (Pair) b);
            case 1:
                trackEntry = (tracks.TrackEntry) a;
                trackEntry2 = (tracks.TrackEntry) b;
                // Ascending by rank. Integer.compare avoids the overflow a subtraction could hit
                // with extreme values.
                return Integer.compare(trackEntry.item.rank, trackEntry2.item.rank);
            case 2:
                trackDuration = (tracks.TrackDuration) a;
                trackDuration2 = (tracks.TrackDuration) b;
                // Ascending by duration, using Long.compare.
                return Long.compare(trackDuration.duration, trackDuration2.duration);
            case 3:
                // a and b are swapped into the locals. The score comparison therefore runs b
                // against a, giving descending secondaryScore, while the label and key tie-breaks
                // run a against b, giving ascending order. For example, scores 3 for a and 5 for b
                // give a positive result, so a sorts after b.
                sortableItem2 = (SortableItem) a;
                sortableItem = (SortableItem) b;
                int compare = Integer.compare(sortableItem.secondaryScore, sortableItem2.secondaryScore);
                if (compare != 0) {
                    return compare;
                }
                int compareTo = sortableItem2.label.compareTo(sortableItem.label);
                if (compareTo != 0) {
                    return compareTo;
                }
                return sortableItem2.key.compareTo(sortableItem.key);
            case 4:
                // Here every step compares b against a, so primaryScore, label and key all sort
                // descending. For example, equal scores with labels "x" for a and "y" for b give a
                // positive result, putting a after b.
                SortableItem sortableItem3 = (SortableItem) a;
                sortableItem2 = (SortableItem) b;
                int compare2 = Integer.compare(sortableItem2.primaryScore, sortableItem3.primaryScore);
                if (compare2 != 0) {
                    return compare2;
                }
                int compareTo2 = sortableItem2.label.compareTo(sortableItem3.label);
                if (compareTo2 != 0) {
                    return compareTo2;
                }
                return sortableItem2.key.compareTo(sortableItem3.key);
            case 5:
                download = (downloads.Download2) a;
                download2 = (downloads.Download2) b;
                // Ascending by timestamp. Explicit comparisons are used instead of subtraction, so
                // large gaps cannot overflow the int result.
                long timestamp = download.timestamp;
                long timestamp2 = download2.timestamp;
                int loadMarker = BytesConverter.loadMarker;
                if (timestamp < timestamp2) {
                    return -1;
                }
                return timestamp == timestamp2 ? 0 : 1;
            case 6:
                format = (r_2) a;
                format2 = (r_2) b;
                // The result is b's j minus a's j, so larger j values sort first.
                return format2.j - format.j;
            case 7:
                num = (Integer) a;
                num2 = (Integer) b;
                // -1 sorts before every other value, and two -1 values are equal. For example,
                // (-1, 4) gives -1 and (4, -1) gives 1. Any other pair is ordered by subtraction,
                // so (2, 7) gives -5.
                if (num.intValue() == -1) {
                    return num2.intValue() == -1 ? 0 : -1;
                } else if (num2.intValue() == -1) {
                    return 1;
                } else {
                    return num.intValue() - num2.intValue();
                }
            case 8:
                list = (List) a;
                list2 = (List) b;
                // Lists are ordered by their first entry's order field. An empty list throws
                // IndexOutOfBoundsException.
                selection.ListEntry entry = (selection.ListEntry) list.get(0);
                selection.ListEntry entry2 = (selection.ListEntry) list2.get(0);
                return Integer.compare(entry.order, entry2.order);
            case 9:
                list = (List) a;
                list2 = (List) b;
                // Each list's best candidate under case 12 is compared first, then the list sizes,
                // then each list's best candidate under case 13. The chain result is the first
                // step that differs. Collections.max throws NoSuchElementException for an empty
                // list, and each call allocates four new comparators.
                ComparisonChain start = ComparisonChain.a;
                MatchCandidate best = (MatchCandidate) Collections.max(list, new ComparatorSwitch(12));
                MatchCandidate best2 = (MatchCandidate) Collections.max(list2, new ComparatorSwitch(12));
                ComparisonChain sizeChain = start.c(new ComparatorSwitch(12), best, best2).a(list.size(), list2.size());
                MatchCandidate top = (MatchCandidate) Collections.max(list, new ComparatorSwitch(13));
                MatchCandidate top2 = (MatchCandidate) Collections.max(list2, new ComparatorSwitch(13));
                return sizeChain.c(new ComparatorSwitch(13), top, top2).f();
            case 10:
                list = (List) a;
                list2 = (List) b;
                // The largest element of each list, by its natural ordering, decides through
                // compareWith. Empty lists throw NoSuchElementException.
                selection.Comparable comparable = (selection.Comparable) Collections.max(list);
                return comparable.compareWith((selection.Comparable) Collections.max(list2));
            case 11:
                list = (List) a;
                list2 = (List) b;
                // Only the first element of each list is compared, using Rankable.compareWith. An
                // empty list throws.
                return ((Rankable) list.get(0)).compareWith((Rankable) list2.get(0));
            case 12:
                matchCandidate = (MatchCandidate) a;
                matchCandidate2 = (MatchCandidate) b;
                // The chain is fed these fields in priority order, and the first unequal one
                // decides: capability fit, preferred type index, role score, language score,
                // default flag, selection score, main role, max limits, min limits, preferred
                // language index, decoder flags, and codec score.
                ComparisonChain chain = ComparisonChain.a.d(matchCandidate.withinCapabilities, matchCandidate2.withinCapabilities);
                Integer num3 = matchCandidate.preferredTypeIndex;
                Integer num4 = matchCandidate2.preferredTypeIndex;
                // Both preferred indexes use reversed natural order, so a smaller index ranks
                // higher. For example, index 0 against index 2 compares as greater.
                ComparisonChain chain2 = chain.c(Ordering.natural().reverse(), num3, num4).a(matchCandidate.roleMatchScore, matchCandidate2.roleMatchScore).a(matchCandidate.languageMatchScore, matchCandidate2.languageMatchScore).d(matchCandidate.isDefault, matchCandidate2.isDefault).a(matchCandidate.selectionScore, matchCandidate2.selectionScore).d(matchCandidate.hasMainRole, matchCandidate2.hasMainRole).d(matchCandidate.withinMaxLimits, matchCandidate2.withinMaxLimits).d(matchCandidate.withinMinLimits, matchCandidate2.withinMinLimits);
                Integer num5 = matchCandidate.preferredLanguageIndex;
                Integer num6 = matchCandidate2.preferredLanguageIndex;
                ComparisonChain chain3 = chain2.c(Ordering.natural().reverse(), num5, num6);
                boolean usesPrimaryDecoder = matchCandidate.usesPrimaryDecoder;
                ComparisonChain chain4 = chain3.d(usesPrimaryDecoder, matchCandidate2.usesPrimaryDecoder);
                boolean usesHardwareAcceleration = matchCandidate.usesHardwareAcceleration;
                chain4 = chain4.d(usesHardwareAcceleration, matchCandidate2.usesHardwareAcceleration);
                // The chain only gets this far when every earlier step tied, which means both
                // candidates share these two flags. Testing a's values alone therefore still
                // treats both sides the same.
                if (usesPrimaryDecoder && usesHardwareAcceleration) {
                    chain4 = chain4.a(matchCandidate.codecPreferenceScore, matchCandidate2.codecPreferenceScore);
                }
                return chain4.f();
            case 13:
                matchCandidate = (MatchCandidate) a;
                matchCandidate2 = (MatchCandidate) b;
                boolean withinMaxLimits = matchCandidate.withinMaxLimits;
                int bitrate = matchCandidate.bitrate;
                // The sort direction is taken from a's flags alone. Inside both limits, the plain
                // value ordering applies to pixel count and bitrate. Otherwise the reversed
                // ordering applies.
                Ordering order = (withinMaxLimits && matchCandidate.withinCapabilities) ? selection.SortOrder.valueOrdering : selection.SortOrder.valueOrdering.reverse();
                ComparisonChain qualityChain = ComparisonChain.a;
                // When a's parameters force the lowest bitrate, bitrate under the reversed
                // ordering is checked before pixel count.
                if (matchCandidate.parameters.forceLowestBitrate) {
                    qualityChain = qualityChain.c(selection.SortOrder.valueOrdering.reverse(), Integer.valueOf(bitrate), Integer.valueOf(matchCandidate2.bitrate));
                }
                return qualityChain.c(order, matchCandidate.pixelCount, matchCandidate2.pixelCount).c(order, bitrate, matchCandidate2.bitrate).f();
            case 14:
                positionedItem = (PositionedItem) a;
                positionedItem2 = (PositionedItem) b;
                // Ascending by index, by subtraction.
                return positionedItem.index - positionedItem2.index;
            case 15:
                positionedItem = (PositionedItem) a;
                positionedItem2 = (PositionedItem) b;
                // Float.compare puts NaN after every number and -0.0 before 0.0, which a plain
                // less-than check would not.
                return Float.compare(positionedItem.value, positionedItem2.value);
            case 16:
                byte[] httpBody2 = (byte[]) a;
                byte[] httpBody3 = (byte[]) b;
                // Shorter arrays sort first. Arrays of equal length are compared byte by byte as
                // signed values, so the first differing pair decides. For example, {1, 2} against
                // {1, -3} returns 2 - (-3) = 5. Byte differences stay within -255 to 255 and
                // cannot overflow.
                if (httpBody2.length != httpBody3.length) {
                    return httpBody2.length - httpBody3.length;
                }
                int i = 0;
                while (i < httpBody2.length) {
                    byte byteA = httpBody2[i];
                    byte byteB = httpBody3[i];
                    if (byteA != byteB) {
                        return byteA - byteB;
                    }
                    i++;
                }
                return 0;
            case 17:
                item = (LazyLayoutMeasuredItem) a;
                item2 = (LazyLayoutMeasuredItem) b;
                return LazyLayoutMeasuredItemKt.a(item, item2);
            case 18:
                group = (androidx.compose.runtime.o_2) a;
                group2 = (androidx.compose.runtime.o_2) b;
                return ComposerKt.a(group, group2);
            case 19:
                layoutNode = (LayoutNode) a;
                layoutNode2 = (LayoutNode) b;
                return LayoutNode.a(layoutNode, layoutNode2);
            case 20:
                event = (Z_2) a;
                event2 = (Z_2) b;
                // The same reference returns 0 without any further calls. Otherwise a first
                // comparison decides, and only on a tie are two string forms compared
                // lexicographically.
                if (event == event2) {
                    return 0;
                }
                int result = event.z().a(event2.z());
                if (result == 0) {
                    result = event.u().b.toString().compareTo(event2.u().b.toString());
                }
                return result;
            case 21:
                file = (File) a;
                file2 = (File) b;
                // Ascending by modification time. File.lastModified returns 0 for a missing or
                // unreadable file, so such files sort first.
                return Long.compare(file.lastModified(), file2.lastModified());
            case 22:
                return com.microsoft.clarity.d.c_2.a((com.microsoft.clarity.d.a_2) a, (com.microsoft.clarity.d.a_2) b);
            case 23:
                return com.microsoft.clarity.d.c_2.a((Long) a, (Long) b);
            default:
                ScoredItem scoredItem = (ScoredItem) a;
                // Default order is descending score. For example, a with 3 and b with 8 gives
                // Integer.compare(8, 3) = 1, so a sorts after b.
                return Integer.compare(((ScoredItem) b).score, scoredItem.score);
        }
    }
}

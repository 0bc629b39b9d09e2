/*
 * Turns each load state emitted by a flow into the keyword screen's UI state on the view model.
 * Non-success states are forwarded unchanged. A success carrying AiKeywords is reshaped into three
 * parts: a sectioned list of categories with their speakers and words, the largest keyword score
 * clamped to at least 1.0, and a header followed by up to ten ranked keywords. The result is
 * published through viewModel.uiState as a Success wrapping a Triple in that order.
 */
package com.pritara.android.screens.meetings.details.keywords;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.pritara.android.domains.models.AiKeywords;
import com.pritara.android.domains.models.ExtractedKeywords;
import com.pritara.android.domains.models.Keywords;
import com.pritara.android.domains.models.MeetingKeywords;
import com.pritara.android.domains.models.OccurrenceText;
import com.pritara.android.domains.models.Occurrences;
import com.pritara.android.domains.models.Word;

import app.compat.BuildVersion;
import sorting.DateComparator;
import state.LoadResult;
import state.LoadResult.Success;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class KeywordsStateCollector implements FlowCollector {

    /**
     * Supplies the two color lists used for speakers and receives the built state on every
     * emission.
     */
    public final KeywordsViewModel viewModel;

    public KeywordsStateCollector(KeywordsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow only emits LoadResult values; anything else throws
        // ClassCastException.
        LoadResult state = (LoadResult) obj;
        if (state instanceof Success) {
            Object data = ((Success) state).data;
            // Default scale kept when there are no keywords or the data is not AiKeywords; such a
            // success still publishes empty lists with 1.0.
            Number max = new Double(1.0);
            List<ListItem> baseList = new ArrayList<>();
            List<ListItem> sectionsList = new ArrayList<>();

            if (data instanceof AiKeywords) {
                AiKeywords keywordsData = (AiKeywords) data;
                Occurrences occ = keywordsData.getOccurrences();
                List<OccurrenceText> occurrences = occ != null ? occ.getText() : null;

                if (occurrences != null && !occurrences.isEmpty()) {
                    // Sorted copy whose order decides which category is met first, and so the
                    // order of the sections.
                    List<OccurrenceText> uniqueOccurrences = (List<OccurrenceText>) CollectionsKt.sortedWith(occurrences,
                            new DateComparator(25));

                    // Group by category
                    Map<String, List<OccurrenceText>> groupedCategories = new LinkedHashMap<>();
                    // LinkedHashMap keeps categories in first-seen order. Keys are trimmed, so "
                    // Tech" and "Tech " share one group. A null category stays its own key,
                    // separate from a blank one, although both later display as an empty name.
                    for (OccurrenceText occurrence : uniqueOccurrences) {
                        String cat = occurrence.getCategory();
                        String key = cat != null ? StringsKt.trim((CharSequence) cat).toString() : null;
                        groupedCategories.computeIfAbsent(key, k -> new ArrayList<>()).add(occurrence);
                    }

                    for (Map.Entry<String, List<OccurrenceText>> categoryEntry : groupedCategories
                            .entrySet()) {
                        String category = categoryEntry.getKey();
                        List<OccurrenceText> items = categoryEntry.getValue();
                        String categoryName = category != null ? category : "";

                        List<ListItem> categoryItems = new ArrayList<>();
                        // Sums the count of every occurrence in the category; a null count adds 0,
                        // so counts 2 and null give 2.
                        int totalSpeakerCount = 0;

                        for (OccurrenceText item : items) {
                            Integer count = item.getCount();
                            totalSpeakerCount += (count != null ? count : 0);

                            // The speaker id is parsed with 0 passed as the default.
                            int speakerId = com.google.android.play.core.ktx.MiscUtils.parseIntOrDefault(item.getSpeakerId(),
                                    new Integer(0), false);
                            // The color is chosen from the speaker id and the view model's two
                            // lists.
                            String color = com.google.android.play.core.ktx.MiscUtils.pickAlternatingColor(new Integer(speakerId),
                                    viewModel.keywordList, viewModel.pendingList);
                            String speakerName = Objects.toString(item.getSpeaker(), "");

                            // Each occurrence gets one speaker row ahead of its word rows, even
                            // when it has no words.
                            categoryItems.add(new SpeakerItem(categoryName, color, speakerName, speakerId));

                            List<Word> words = item.getWords();
                            // Words are used when present; trackers are used only when words are
                            // null or empty. If both are empty, the speaker row stands alone.
                            List<Word> uniqueWords = (words != null && !words.isEmpty()) ?
                                    item.getWords() : item.getTrackers();

                            if (uniqueWords != null && !uniqueWords.isEmpty()) {
                                for (Word word : uniqueWords) {
                                    Integer wordCount = word.getCount();
                                    categoryItems.add(new KeywordItem(wordCount != null ? wordCount : 0, categoryName, Objects.toString(word.getWord(), "")));
                                }
                            }
                        }

                        // The title count is the section's row count, speaker rows plus word rows,
                        // so one occurrence with three words gives 4. The title goes before its
                        // rows, and every section, the last included, ends with a divider.
                        sectionsList.add(new TitleItem(categoryItems.size(), totalSpeakerCount, categoryName));
                        sectionsList.addAll(categoryItems);
                        sectionsList.add(new DividerItem());
                    }
                }

                // Handling Keywords
                ExtractedKeywords keywordsObj = keywordsData.getKeywords();
                MeetingKeywords meetingKeywords = keywordsObj != null ? keywordsObj.getKeywords() : null;
                List<Keywords> keywords = meetingKeywords != null ? meetingKeywords.getKeywords() : null;

                // The max starts from the first score and keeps the largest, with a null score
                // counted as 1.0. For example, scores 0.4, null and 0.7 give 1.0, while scores 2.5
                // and 4.0 give 4.0.
                if (keywords != null && !keywords.isEmpty()) {
                    Iterator<Keywords> it = keywords.iterator();

                    if (!it.hasNext()) {
                        max = null;
                    } else {
                        Number maxVal = it.next().getScore();
                        double currentMax = (maxVal != null) ? maxVal.doubleValue() : 1.0;
                        while (it.hasNext()) {
                            Double score = it.next().getScore();
                            double nextVal = (score != null) ? score.doubleValue() : 1.0;
                            currentMax = Math.max(currentMax, nextVal);
                        }

                        max = new Double(currentMax);
                    }
                    // The published max is never below 1.0.
                    if (max == null || max.doubleValue() < 1.0) {
                        max = new Double(1.0);
                    }

                    // The header is added only when there is at least one keyword, so no keywords
                    // leaves baseList empty.
                    baseList.add(new HeaderItem());
                    // A sorted copy cut to its first ten entries; fewer keywords give fewer rows.
                    List<Keywords> keywordsObjList = (List<Keywords>) CollectionsKt.take(CollectionsKt.sortedWith(keywords, new DateComparator(26)), 10);

                    for (Keywords k : keywordsObjList) {
                        Integer count = k.getCount();
                        int itemCount = count != null ? count.intValue() : 0;

                        String word = Objects.toString(k.getWord(), "");
                        // The max and each score both pass through roundToFormat with the "#.#"
                        // pattern; a null score counts as 0.0 here, unlike the 1.0 used when
                        // finding the max.
                        float maxWeight = BuildVersion.roundToFormat((float) max.doubleValue(), "#.#");
                        Double score = k.getScore();
                        float itemWeight = BuildVersion.roundToFormat((float) (score != null ? score.doubleValue() : 0.0), "#.#");

                        baseList.add(new PopularItem(itemCount, maxWeight, word, itemWeight));
                    }
                }
            }

            // The Triple order is sections, max, base list, and the max is always a Double.
            viewModel.uiState.setValue(new Success(new Triple<>(sectionsList, max, baseList)));
        } else {
            // Loading and failure states reach the UI exactly as received.
            viewModel.uiState.setValue(state);
        }

        // Returning Unit means emit finishes without suspending.
        return Unit.INSTANCE;
    }
}

/*
 * Turns each LoadResult emitted by a flow into a flat list of row models and writes that list to
 * the view model's uiState. The kind value picks one of two layouts. For kind 0 the success data
 * should be a Pair of question and answer lists, and each question becomes an answer row followed
 * by its active comments and their replies. For any other kind the data should be a list of
 * scorecards, grouped first by template and then by the person scored. Results that are not
 * Success go to uiState unchanged. Nothing is kept between emissions, so each call replaces the
 * previous list wholesale.
 */
package com.pritara.android.screens.meetings.details.scorecard

import com.pritara.android.domains.models.ScoreAnswer
import com.pritara.android.domains.models.ScoreQuestion
import com.pritara.android.domains.models.Scorecard
import com.pritara.android.domains.models.ScoredFor
import com.pritara.android.screens.entities.AnswerEntity
import com.pritara.android.screens.entities.ScoreEntity
import com.pritara.android.screens.entities.ScoreTemplateKey
import com.pritara.android.screens.enums.Background
import kotlinx.coroutines.flow.FlowCollector
import app.pritara.util.EntityMappers
import state.LoadResult
import app.compat.normalize

// Collector for LoadResult - emit models for UiState
class ScorecardCollector(
    val model: ScorecardViewModel,
    val kind: Int   // 0 = question answers, otherwise scorecards
) : FlowCollector<LoadResult<*>> {
    /**
     * Whichever branch runs, uiState is assigned exactly once per call, either to a newly built
     * Success list or to the incoming value itself.
     */
    override suspend fun emit(value: LoadResult<*>) {
        when (kind) {
            0 -> {
                val lr = value
                with(model) {
                    when (lr) {
                        is LoadResult.Success<*> -> {
                            // The payload is untyped here, so a value that is not a Pair gives an
                            // empty Success list rather than an error.
                            val raw = lr.data

                            val items = mutableListOf<Any>()

                            if (raw is Pair<*, *>) {
                                // Because of type erasure these casts check only that each side is
                                // a List, not its element type. A null question list gives no
                                // rows. A null answer list makes every question show as
                                // unanswered.
                                val questions = raw.first as? List<ScoreQuestion>
                                val answers = raw.second as? List<ScoreAnswer>

                                // Questions with no order sort last through Int.MAX_VALUE, and
                                // ties are broken by lowercased question text, or by type when the
                                // text is null. Orders 2, null, 1 come out as 1, 2, null.
                                questions?.sortedWith(
                                    compareBy<ScoreQuestion>(
                                        { it.order ?: Int.MAX_VALUE },
                                        { (it.question ?: it.type).orEmpty().lowercase() })
                                )?.forEachIndexed { index, q ->
                                    val ans = answers?.firstOrNull { it.question?.order == q.order }
                                    // An answer is matched by the order of its nested question,
                                    // and the first match wins. Two questions with the same order
                                    // therefore show the same answer.
                                    if (ans != null) {
                                        // Only the first comment's text is used as the summary; a
                                        // null or empty comment list gives an empty string.
                                        val comment =
                                            ans.comments.let { if (it.isNullOrEmpty()) "" else it.first().text }
                                        // The first justification timestamp takes priority, and
                                        // the answer's own timestamp is used only when there is
                                        // none.
                                        val timestamp =
                                            ans.justification?.timestamps?.firstOrNull() ?: ans.timestamp

                                        // Here order holds the chosen option's order, or -1 when
                                        // no choice was made, not the question's order.
                                        val answerEntity = AnswerEntity(
                                            order = ans.choice?.order ?: -1,
                                            uuid = ans.uuid,
                                            type = ans.question?.type ?: "",
                                            answer = ans.choice?.choiceText ?: "",
                                            question = ans.question?.question ?: "",
                                            comment = comment,
                                            timestamp = timestamp,
                                            hasComments = !ans.comments.isNullOrEmpty()
                                        )

                                        // The displayed position is 1-based: the answer's question
                                        // order plus one, or the sorted index plus one when that
                                        // order is null. Order 0 shows as 1, and a null order at
                                        // index 3 shows as 4.
                                        val qIndex = (ans.question?.order ?: index) + 1
                                        items.add(
                                            QAnswerItem(
                                                position = qIndex,
                                                entity = answerEntity,
                                                notAnswered = false,
                                                background = if (ans.comments?.any { it.isActive == true } == true) {
                                                    // TOP leaves the card open because at least one
                                                    // active comment row follows. FULL makes the answer
                                                    // a closed card by itself.
                                                    Background.TOP
                                                } else {
                                                    Background.FULL
                                                }
                                            )
                                        )

                                        // Only active comments are listed, each followed directly
                                        // by its replies. Rows get MIDDLE, and the last row of
                                        // the last active comment gets BOTTOM to close the card.
                                        val lastActive = ans.comments?.lastOrNull { it.isActive == true }
                                        // Inactive comments are skipped together with all of their
                                        // replies.
                                        ans.comments?.forEach { comment ->
                                            if (comment.isActive == true) {
                                                val children = comment.children
                                                val hasReplies = children?.isNotEmpty() == true
                                                // A parent comment gets BOTTOM only when it is the
                                                // last active comment and has no replies. The check
                                                // uses identity (!==), so a distinct but equal
                                                // comment object is not taken for the last one. With
                                                // active A having two replies and active B having
                                                // none, A and both replies get MIDDLE and B gets
                                                // BOTTOM.
                                                items.add(
                                                    CommentItem(
                                                        parent = comment.uuid,
                                                        child = false,
                                                        entity = EntityMappers.toScoreCommentEntity(comment),
                                                        background = if (hasReplies || comment !== lastActive) Background.MIDDLE else Background.BOTTOM
                                                    )
                                                )

                                                children?.forEachIndexed { idx, reply ->
                                                    val isLast = idx == children.size - 1 && comment === lastActive
                                                    items.add(
                                                        CommentItem(
                                                            parent = comment.uuid,
                                                            child = true,
                                                            entity = EntityMappers.toScoreCommentEntity(
                                                                reply
                                                            ),
                                                            background = if (isLast) Background.BOTTOM else Background.MIDDLE
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                    } else {
                                        // For a question with no answer, the position and the
                                        // entity order both come from the question's order,
                                        // falling back to the sorted index. The entity order stays
                                        // 0-based while the position adds one.
                                        val qIndex = (q.order ?: index) + 1
                                        val answerEntity = AnswerEntity(
                                            order = q.order ?: index,
                                            uuid = q.uuid,
                                            type = q.type ?: "",
                                            answer = "Not answered",
                                            question = q.question ?: "",
                                            comment = "",
                                            timestamp = null,
                                            hasComments = false
                                        )

                                        // Unlike the answered row, no background argument is
                                        // passed here, so QAnswerItem's default is used.
                                        items.add(
                                            QAnswerItem(
                                                position = qIndex,
                                                entity = answerEntity,
                                                notAnswered = true
                                            )
                                        )
                                    }

                                    // Every question, answered or not, ends with a spacer and a
                                    // shown divider, including the last question.
                                    items.add(SpaceItem())
                                    items.add(DividerItem(true))
                                }
                            }

                            // The list is empty when the payload was not a Pair or the question
                            // list was null.
                            uiState.value = LoadResult.Success(items)
                        }

                        else -> uiState.value = value
                    }
                }
            }

            else -> {
                val lr = value
                with(model) {
                    when (lr) {
                        is LoadResult.Success<*> -> {
                            val raw = lr.data

                            val items = mutableListOf<Any>()
                            // A payload that is not a List, or an empty list, gives an empty
                            // Success list with no TitleItem.
                            if (raw is List<*>) {
                                if (raw.isNotEmpty()) {

                                    items.add(TitleItem())

                                    // groupBy keeps templates in the order they are first seen. A
                                    // null ai flag counts as false, so null and false templates
                                    // with the same name share one group.
                                    val byTemplate = (raw as List<Scorecard>).groupBy { sc ->
                                        ScoreTemplateKey(
                                            name = sc.template.name,
                                            ai = sc.template.ai ?: false
                                        )
                                    }
                                    // Each template section starts with its TemplateItem, followed
                                    // by one block per scored person.
                                    byTemplate.forEach { (tpl, scorecards) ->
                                        items += TemplateItem(
                                            template = tpl.name,
                                            ai = tpl.ai
                                        )

                                        // People are grouped by display name plus profile picture.
                                        // Two people with the same name and picture merge into one
                                        // group, and the same person with different pictures is
                                        // split into two.
                                        val byScoredFor = scorecards.groupBy { sc ->
                                            val p = sc.scorecardFor

                                            // key for grouping
                                            val key = ScoredFor(
                                                name = buildString {
                                                    // A blank or null first or last name becomes empty,
                                                    // and trim removes the joining space. First "Ana"
                                                    // with a blank last name gives "Ana", and both parts
                                                    // missing gives an empty name.
                                                    append(p?.firstName?.takeIf { it.isNotBlank() }.orEmpty())
                                                    append(" ")
                                                    append(p?.lastName?.takeIf { it.isNotBlank() }.orEmpty())
                                                }.trim(),
                                                profile = p?.profilePic
                                            )

                                            return@groupBy key
                                        }

                                        byScoredFor.entries.forEachIndexed { idx, (who, cards) ->
                                            // Header item for each scored-for group; idx decides whether a divider follows
                                            items += HeaderItem(
                                                header = who.name,
                                                headerLink = who.profile
                                            )

                                            // Map each Scorecard -> ScoreEntity -> ScoreItem
                                            cards.forEach { sc ->
                                                val firstComment =
                                                    sc.comments?.firstOrNull()?.text?.takeIf { it.isNotEmpty() }
                                                        .orEmpty()


                                                // The AI flag comes from the card's template. AI
                                                // cards show a fixed assistant label as the scorer
                                                // instead of the creator's name.
                                                val isAi = sc.template?.ai == true
                                                // A missing score counts as 0.0 before normalize is
                                                // applied. Missing state and created values become
                                                // empty strings, and a null comment list maps to an
                                                // empty list.
                                                val entity = ScoreEntity(
                                                    uuid = sc.uuid,
                                                    scoredBy = if (isAi) "Kestrel Assistant" else buildString {
                                                        append(sc.createdBy?.firstName?.takeIf { it.isNotBlank() }
                                                            .orEmpty())
                                                        append(" ")
                                                        append(sc.createdBy?.lastName?.takeIf { it.isNotBlank() }
                                                            .orEmpty())
                                                    }.trim(),
                                                    scoredByProfile = sc.createdBy?.profilePic,
                                                    state = sc.state.orEmpty(),
                                                    scoredOn = sc.created.orEmpty(),
                                                    score = (sc.score ?: 0.0).normalize(),
                                                    comment = firstComment,
                                                    scoredFor = buildString {
                                                        append(sc.scorecardFor?.firstName?.takeIf { it.isNotBlank() }
                                                            .orEmpty())
                                                        append(" ")
                                                        append(sc.scorecardFor?.lastName?.takeIf { it.isNotBlank() }
                                                            .orEmpty())
                                                    }.trim(),
                                                    scoredForProfile = sc.scorecardFor?.profilePic,
                                                    ai = isAi,
                                                    templateUuid = sc.template?.uuid,
                                                    template = sc.template?.name
                                                        .orEmpty(),
                                                    comments = sc.comments?.map { EntityMappers.toScoreCommentEntity(it)}
                                                        ?: emptyList()
                                                )
                                                // There is one ScoreItem per scorecard, in the order
                                                // the cards appear within their person group.
                                                items += ScoreItem(entity)
                                            }

                                            // The number of scored-for groups in this template
                                            // decides this. With 3 groups, idx 0 and 1 get a shown
                                            // divider and idx 2 does not. With a single group, no
                                            // divider is shown.
                                            val showDivider = byScoredFor.size > 1 && idx < byScoredFor.size - 1
                                            // Every person block ends with a DividerItem; when the
                                            // divider should be hidden, the row is still added
                                            // with a false flag rather than left out.
                                            items += DividerItem(showDivider)
                                        }

                                    }
                                }
                            }

                            // An empty list is published when the payload was empty or not a list,
                            // so the previous rows are cleared.
                            uiState.value = LoadResult.Success(items)
                        }

                        else -> uiState.value = value
                    }
                }
            }
        }
    }
}

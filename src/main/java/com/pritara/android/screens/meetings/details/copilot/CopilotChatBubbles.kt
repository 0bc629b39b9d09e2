/*
 * Renders one chat message as a Compose bubble, plus a row of three pulsing dots while the message
 * is still typing. ChatBubble shows a date header for the first position, then a row. An author 0
 * message gets the assistant logo before the bubble, and an author 1 message gets an avatar after
 * it. Inside the bubble it shows either each entry of parsedChats or the whole message. Every
 * piece of text goes through buildAnnotatedMessage, which returns styled text and also fills a
 * remembered map of inline icons that the same Text reads. Messages from author 0 also get a
 * divider and the action list, with the ripple turned off.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.pritara.android.R
import com.pritara.android.screens.entities.ChatEntity

import app.json.ChatPatterns
import app.json.DateUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatBubble(position: Int, chatEntity: ChatEntity, onAction: () -> Unit, onDismiss: () -> Unit, onRetry: () -> Unit, onSelect: (String) -> Unit) {
    // The avatar painter is built only for author 1, loading chatEntity.profile with a 100 ms
    // crossfade. Every other author gets null, and that null also keeps the avatar Image out of
    // the row further down.
    val painter = if (chatEntity.author == 1) {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(chatEntity.profile)
                .crossfade(100)
                .build()
        )
    } else {
        null
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the item at position 0 gets a date header, made by parsing chatEntity.created and
        // formatting it again through DateUtils.
        if (position == 0) {
            Text(
                text = DateUtils.formatDate(DateUtils.parseDate(chatEntity.created)),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.text_quaternary),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        LineHeightStyle.Trim.Both
                    )
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // When this is null or empty the bubble falls back to rendering chatEntity.message in one
        // Text, in the else branch below.
        val parsedChats = chatEntity.parsedChats
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color.Transparent)
                .padding(top = 8.dp, bottom = 8.dp, start = 8.dp, end = 8.dp),
            horizontalArrangement = if (chatEntity.author == 1) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only author 0 gets the logo. Author values other than 0 and 1 get neither the logo
            // nor the avatar, and they are aligned to the start like author 0.
            if (chatEntity.author == 0) {
                Image(
                    painter = painterResource(id = R.drawable.iv_assistant_logo),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The bubble is capped at 300 dp wide. The top corner on the sender's side is square:
            // topEnd for author 1 and topStart for everyone else. The other three corners are 16
            // dp.
            Column(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .background(
                        color = if (chatEntity.author == 1) colorResource(id = R.color.background_chat) else colorResource(
                            id = R.color.background_primary
                        ),
                        RoundedCornerShape(
                            topStart = if (chatEntity.author == 1) 16.dp else 0.dp,
                            topEnd = if (chatEntity.author == 1) 0.dp else 16.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                if (!parsedChats.isNullOrEmpty()) {
                    // One scroll state is remembered per bubble, before the loop. Every table
                    // segment rendered in this bubble passes it to its horizontalScroll.
                    val scrollState = rememberScrollState()
                    for (x in parsedChats) {
                        // A segment that is not normal is treated as a table.
                        // ChatPatterns.parseTable splits its text into rows of cell strings, and
                        // the first row is drawn bold as a header.
                        if (!x.normal) {
                            val density = LocalDensity.current
                            val textMeasurer = rememberTextMeasurer()
                            val multipleLines = ChatPatterns.parseTable(x.message)
                            // Widest cell of each column; the header row is measured in bold
                            val columnWidths = remember(multipleLines) {
                                // The header row sets the column count, so parseTable must return
                                // at least one row. Rows shorter than the header are measured with
                                // an empty string for their missing cells, which gives 0 width.
                                val columnCount = multipleLines.first().size
                                val columnWidths = IntArray(columnCount)
                                for (col in 0 until columnCount) {
                                    // The raw cell text is measured, before ignored text is
                                    // removed and before annotation. Header cells are measured in
                                    // bold because they are drawn bold, so the widest header still
                                    // fits its column.
                                    val cellWidths = multipleLines.map { row ->
                                        textMeasurer.measure(
                                            row.getOrElse(col) { "" },
                                            if (row === multipleLines.first()) TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold) else TextStyle(fontSize = 16.sp)
                                        ).size.width
                                    }
                                    // The fallback of 0 only applies if no cell width came back.
                                    // With at least one row there is always a value.
                                    columnWidths[col] = cellWidths.maxOrNull() ?: 0
                                }
                                columnWidths
                            }
                            // Converts each pixel width to dp and adds 24 dp for the 12 dp padding
                            // on each side of the cell Text. For example, 200 px at density 2
                            // gives 100 dp + 24 dp = 124 dp. The width modifier comes before the
                            // padding, so 100 dp is left for the text.
                            val columnWidthsDp = columnWidths.map { pixelWidth ->
                                with(density) { pixelWidth.toDp() + 12.dp * 2 }
                            }
                            Row(modifier = Modifier.horizontalScroll(scrollState)) {
                                Column {
                                    // Rows alternate backgrounds by index. Even rows, including
                                    // the header at index 0, use background_light and odd rows use
                                    // background_dark.
                                    multipleLines.forEachIndexed { rowIndex, row ->
                                        Row(
                                            modifier = Modifier
                                                .background(if (rowIndex % 2 == 0) colorResource(id = R.color.background_light) else colorResource(id = R.color.background_dark))
                                                .padding(vertical = 8.dp)
                                        ) {
                                            // Each cell index must be within the header's column
                                            // count, because the cell's width is read from
                                            // columnWidthsDp[i].
                                            row.forEachIndexed { i, text ->
                                                val cleanText = text.replace(ChatPatterns.ignoredTextRegex, "")
                                                // The map and the annotated text are remembered
                                                // under the same keys, so they are rebuilt together.
                                                // buildAnnotatedMessage fills this exact map while
                                                // it builds the text, and Text then reads the map to
                                                // draw the icon placeholders.
                                                val inlineContent = remember(chatEntity.contextType, cleanText) { LinkedHashMap<String, InlineTextContent>() }
                                                val annotatedMessage = remember(chatEntity.contextType, cleanText) {
                                                    buildAnnotatedMessage(chatEntity.contextType, cleanText, onSelect, inlineContent)
                                                }
                                                // Cells in row 0 are bold, to match the bold style
                                                // used when their widths were measured.
                                                Text(
                                                    text = annotatedMessage,
                                                    color = if (chatEntity.author == 0) colorResource(id = R.color.text_secondary) else colorResource(id = R.color.text_white),
                                                    textAlign = TextAlign.Start,
                                                    modifier = Modifier
                                                        .width(columnWidthsDp[i])
                                                        .padding(horizontal = 12.dp, vertical = 0.dp),
                                                    inlineContent = inlineContent,
                                                    style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = if (rowIndex == 0) FontWeight.Bold else FontWeight.Normal, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A normal segment has ignored text stripped and is annotated like a
                            // cell. It gets 12 dp padding at the start, top and end, so
                            // consecutive segments stack with a gap between them.
                            val cleanMessage = x.message.replace(ChatPatterns.ignoredTextRegex, "")
                            val inlineContent = remember(chatEntity.contextType, cleanMessage) { LinkedHashMap<String, InlineTextContent>() }
                            val annotatedMessage = remember(chatEntity.contextType, cleanMessage) {
                                buildAnnotatedMessage(chatEntity.contextType, cleanMessage, onSelect, inlineContent)
                            }
                            Text(
                                text = annotatedMessage,
                                color = if (chatEntity.author == 0) colorResource(id = R.color.text_secondary) else colorResource(id = R.color.text_white),
                                textAlign = TextAlign.Start,
                                modifier = if (x.normal) Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp) else Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                                inlineContent = inlineContent,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                            )
                        }
                    }
                    // Adds bottom padding after the last segment, since the segment Texts above
                    // pad only their tops.
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    // This fallback renders the whole message in one Text with 12 dp padding on
                    // every side. The map and the text are built the same way as in the segment
                    // path.
                    val cleanMessage = chatEntity.message.replace(ChatPatterns.ignoredTextRegex, "")
                    val inlineContent = remember(chatEntity.contextType, cleanMessage) { LinkedHashMap<String, InlineTextContent>() }
                    val annotatedMessage = remember(chatEntity.contextType, cleanMessage) {
                        buildAnnotatedMessage(chatEntity.contextType, cleanMessage, onSelect, inlineContent)
                    }
                    Text(
                        text = annotatedMessage,
                        color = if (chatEntity.author == 0) colorResource(id = R.color.text_secondary) else colorResource(id = R.color.text_white),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(12.dp),
                        inlineContent = inlineContent,
                        style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                    )
                }
                // Only author 0 messages get the divider and actions. The ripple configuration
                // sets every alpha to 0 and the color to transparent, so pressing an action shows
                // no ripple.
                if (chatEntity.author == 0) {
                    Spacer(modifier = Modifier.height(4.dp))
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = colorResource(id = R.color.stroke_tertiary))
                    Spacer(modifier = Modifier.height(8.dp))
                    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(rippleAlpha = RippleAlpha(draggedAlpha = 0f, focusedAlpha = 0f, hoveredAlpha = 0f, pressedAlpha = 0f), color = Color.Transparent)) {
                        ChatActionList(chatEntity, onDismiss = onDismiss, onRetry = onRetry, onAction = onAction)
                    }
                }
            }
            // The avatar sits on the end side after the bubble, clipped to a 24 dp circle. It
            // needs both author 1 and a painter, which are built together at the top.
            if (chatEntity.author == 1 && null != painter) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The typing dots are drawn below the message row, inset 8 dp from the start, whoever the
        // author is.
        if (chatEntity.typing) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                TypingIndicator()
            }
        }
    }
}

/**
 * Three 8 dp dots fade between 0.3 and 1 alpha over 500 ms and then reverse, so one full pulse
 * takes 1000 ms. Start offsets of 0, 150 and 300 ms make the dots peak one after another. The pill
 * shape matches the bubble corners used for authors other than 1.
 */
@Composable
fun TypingIndicator(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()
    val alphaDot1 by transition.animateFloat(0.3f, 1f, animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse, StartOffset(0)))
    val alphaDot2 by transition.animateFloat(0.3f, 1f, animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse, StartOffset(150)))
    val alphaDot3 by transition.animateFloat(0.3f, 1f, animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse, StartOffset(300)))
    Row(
        modifier = modifier
            .height(32.dp)
            .background(color = colorResource(id = R.color.background_primary), RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomStart = 16.dp, bottomEnd = 16.dp))
            .padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Index 0 takes the first alpha, index 1 the second, and the else branch covers index 2.
        for (i in 0..2) {
            val alpha = when (i) {
                0 -> alphaDot1
                1 -> alphaDot2
                else -> alphaDot3
            }
            // The alpha is set through a graphics layer placed before the background, so the
            // circle drawn after it is the part that fades.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .graphicsLayer { this.alpha = alpha }
                    .background(color = Color.Gray, CircleShape)
            )
            // Spacers go only between dots, which gives two 6 dp gaps for three dots.
            if (i != 2) {
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
    }
}

// Builds the styled message: bold spans, " - " turned into bullets and inline reference icons
fun buildAnnotatedMessage(contextType: Int, message: String, onSelect: (String) -> Unit, inlineContent: LinkedHashMap<String, InlineTextContent>): AnnotatedString {
    val messagePattern = ChatPatterns.messagePattern
    val referenceRegex = ChatPatterns.referenceRegex
    val alternateReferenceRegex = ChatPatterns.alternateReferenceRegex
    // Fast path for a message with neither reference pattern. Here only bold spans and " - "
    // bullets are applied.
    if (!message.contains(referenceRegex) && !message.contains(alternateReferenceRegex)) {
        return buildAnnotatedString {
            val bboldRegex = ChatPatterns.boldRegex
            if (bboldRegex.containsMatchIn(message)) {
                // Match ranges are inclusive, so each bold slice ends at ends[i] + 1 and the next
                // gap starts there. For example, a match over 4..9 takes substring(4, 10) and then
                // sets start to 10.
                val aMatches = bboldRegex.findAll(message)
                val starts = aMatches.map { it.range.first }.toList()
                val ends = aMatches.map { it.range.last }.toList()
                var start = 0
                for (i in 0 until aMatches.count()) {
                    val subMessage1 = message.substring(start, starts[i])
                    // If any part of a slice matches the verbatim pattern, the whole slice is
                    // appended unchanged. A gap then gets no bullets, and a bold slice keeps its
                    // asterisks and stays plain weight.
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage1)) {
                        append(subMessage1)
                    } else {
                        // Only a spaced dash in a non-verbatim segment becomes a bullet and a tab;
                        // hyphens inside words are kept.
                        append(subMessage1.replace(" - ", "•\t"))
                    }
                    val subMessage2 = message.substring(starts[i], ends[i] + 1)
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage2)) {
                        append(subMessage2)
                    } else {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(subMessage2.replace("**", ""))
                        }
                    }
                    start = ends[i] + 1
                }
                // This appends the text after the last bold match. When that match ends the
                // message, start equals the length and an empty string is appended.
                if (message.length > ends.last()) {
                    val subMessage = message.substring(start, message.length)
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage)) {
                        append(subMessage)
                    } else {
                        append(subMessage.replace(" - ", "•\t"))
                    }
                }
            } else {
                // Only this no-bold branch trims the message. Every other branch keeps leading and
                // trailing whitespace.
                append(message.trim())
            }
        }
    }
    // contextType 0 searches for referenceRegex, and any other value searches for
    // alternateReferenceRegex. The check above tests both patterns. So a message that contains
    // only the pattern not chosen here finds no matches, and the whole message is appended raw at
    // the end, with no bold or bullets.
    val matches = if (contextType == 0) ChatPatterns.referenceRegex.findAll(message) else ChatPatterns.alternateReferenceRegex.findAll(message)
    val starts = matches.map { it.range.first }.toList()
    val ends = matches.map { it.range.last }.toList()
    return buildAnnotatedString {
        var index = 0
        // For each reference, the text before it is formatted exactly like the fast path. Then a
        // space, the inline icon and another space are appended.
        for (i in starts.indices) {
            // The full matched reference text serves as the inline content id, the map key, and
            // the value given to ClickableImageContent.
            val symbol = message.substring(starts[i], ends[i] + 1)
            val substring = message.substring(index, starts[i])
            // The cursor moves past the reference before the gap text is processed. The next gap
            // therefore starts just after this match.
            index = ends[i] + 1
            val bboldRegex = ChatPatterns.boldRegex
            if (bboldRegex.containsMatchIn(substring)) {
                val bResult = bboldRegex.findAll(substring)
                val bStarts = bResult.map { it.range.first }.toList()
                val bEnds = bResult.map { it.range.last }.toList()
                var bStart = 0
                for (j in 0 until bResult.count()) {
                    val subMessage1 = substring.substring(bStart, bStarts[j])
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage1)) {
                        append(subMessage1)
                    } else {
                        append(subMessage1.replace(" - ", "•\t"))
                    }
                    val subMessage3 = substring.substring(bStarts[j], bEnds[j] + 1)
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage3)) {
                        append(subMessage3)
                    } else {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(subMessage3.replace("**", ""))
                        }
                    }
                    bStart = bEnds[j] + 1
                }
                // The tail of the gap after its last bold match gets the same verbatim or bullet
                // handling as the other gap pieces.
                if (substring.length > bEnds.last()) {
                    val subMessage = substring.substring(bStart, substring.length)
                    if (ChatPatterns.verbatimRegex.containsMatchIn(subMessage)) {
                        append(subMessage)
                    } else {
                        append(subMessage.replace(" - ", "•\t"))
                    }
                }
            } else {
                // A gap without bold still gets bullets, unless it contains verbatim text.
                if (ChatPatterns.verbatimRegex.containsMatchIn(substring)) {
                    append(substring)
                } else {
                    append(substring.replace(" - ", "•\t"))
                }
            }
            append(" ")
            // The entry goes into the caller's map. putIfAbsent keeps the first entry for each
            // reference text, so repeated identical references share one icon slot. The
            // placeholder is a 1.2 em square, centered vertically on the line.
            inlineContent.putIfAbsent(symbol, InlineTextContent(
                placeholder = Placeholder(
                    width = 1.2.em,
                    height = 1.2.em,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                ),
                children = {
                    ClickableImageContent(contextType, symbol, onSelect)(it)
                }
            ))
            // The id given here must equal the map key above, or Text has no content to draw in
            // this placeholder.
            appendInlineContent(symbol)
            append(" ")
        }
        // Text after the last reference is appended as it is, without bold or bullets. With no
        // matches, the -1 fallback makes this append the whole message from index 0.
        if (message.length > (ends.lastOrNull() ?: -1)) {
            val subMessage = message.substring(index, message.length)
            append(subMessage)
        }
    }
}

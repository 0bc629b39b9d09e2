/*
 * Handles the create-snippet dialog's buttons. Action 0 gathers the slider range, title, notes,
 * chapter and privacy teams from the fragment and asks its view model to create a private snippet.
 * Any other action dismisses the dialog. When the fragment has no meeting uuid, the create click
 * sends nothing.
 */
package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText

class CreateSnippetClickListener(
  private val fragment: CreateSnippetFragment,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        fragment.apply {

          meetingUuid?.let { meetingUuid ->
            val binding = binding!!
            // These are the two thumb values: index 0 gives the start and index 1 the end, but
            // only when no chapter is set.
            val values = (binding.loaderHolder as RangeSlider).values
            var title = (binding.inputFrame as TextInputEditText).text?.toString()
            var comment = (binding.notes as TextInputEditText).text?.toString()
            val snippetViewModel = viewModel
            // The AI flag is true only when a chapter is set and its ai field is true.
            val ai: Boolean = chapter != null && chapter!!.ai
            // Times are sent in ms, as the slider gives them: chapter times are in seconds (6.5 ->
            // 6500). With a chapter, the end is the next chapter's start, else the player
            // duration, else the chapter start. Without a chapter, the slider's upper thumb is used.
            val end = if (chapter != null) {
              val duration = playbackController?.duration ?: 0L
              when {
                chapter != null -> (chapter!!.start * 1000).toLong()
                else -> 1L
              }.let { start ->
                when {
                  chapter?.next != null -> (chapter!!.next!! * 1000).toLong()
                  duration > 0L -> duration
                  else -> start
                }
              }
            } else values[1].toLong()
            // Blank title or notes become null, so empty text is never sent as a value.
            title = if (title.isNullOrBlank()) null else title
            val start = if (chapter != null)
              (chapter!!.start * 1000).toLong()
            else values[0].toLong()
            comment = if (comment.isNullOrBlank()) null else comment
            // Teams without a uuid are dropped; with no privacy setting or no teams the list is
            // empty.
            val teamIds = privacySetting?.privacyTeams?.mapNotNull { team ->
              team.uuid
            }?.toList() ?: emptyList()
            // The view model declares end before start, so the arguments follow that order;
            // swapping them would invert the snippet range.
            snippetViewModel.createSnippet(
              title,
              "private",
              comment,
              end,
              start,
              meetingUuid,
              ai,
              teamIds
            )
          }
        }
      }

      else -> fragment.dismiss()
    }
  }
}

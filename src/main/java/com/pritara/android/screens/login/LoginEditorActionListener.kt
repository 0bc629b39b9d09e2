/*
 * Routes IME editor actions from several screens' text fields to the fragment given as host, with
 * kind choosing both the expected fragment type and what the action does. Each branch acts only
 * when the view is the expected field and the action ID matches, then returns true to report the
 * action consumed. Every other combination returns false, so the system's default handling for the
 * action goes ahead. A kind that does not match the host's type fails its cast with a
 * ClassCastException once the branch reaches it.
 */
package com.pritara.android.screens.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.copilot.CopilotFeedback
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment
import com.pritara.android.screens.meetings.details.share.InviteFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import com.pritara.android.screens.meetings.filters.all.KeywordFilterFragment
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment
import com.pritara.android.screens.schedulers.SchedulerFragment
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.utils.KeyboardUtils

class LoginEditorActionListener(
    private val kind: Int,
    private val host: Fragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // The cast happens before the view check, so a mismatched host fails even for
                // actions that would be ignored.
                val login = host as LoginFragment
                if (view != null &&
                    view.id == R.id.edit_text
                ) {
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            KeyboardUtils.hideKeyboard(login.binding!!.bodyView as TextInputEditText)

                            login.submitEmail()

                            return true
                        }
                    }
                }
                // Returns here directly; the other branches fall through to the shared return
                // false at the end.
                return false
            }
            1 -> {
                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        when (actionId) {
                            EditorInfo.IME_ACTION_DONE -> {
                                (host as CopilotFeedback).sendFeedback()

                                return true
                            }
                        }
                    }
                }
            }
            2 -> {
                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        when (actionId) {
                            EditorInfo.IME_ACTION_SEARCH -> {
                                (host as AddParticipantFragment).openManualEntry()
                                return true
                            }
                        }
                    }
                }
            }
            3 -> {
                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        when (actionId) {
                            EditorInfo.IME_ACTION_SEARCH -> {
                                (host as InviteFragment).addTypedEmail()
                                return true
                            }
                        }
                    }
                }
            }
            4 -> {
                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        // EditorInfo.IME_ACTION_SEARCH
                        if (actionId == 3) {
                            TranscriptSearchFragment.performSearch(host as TranscriptSearchFragment)
                            return true
                        }
                    }
                }
            }
            5 -> {
                // As in kind 0, the cast runs before any check on the view or action.
                val fragment = host as KeywordFilterFragment
                if (view != null) {
                    if (view.id == R.id.searchEditText) {
                        // EditorInfo.IME_ACTION_DONE
                        if (actionId == 6) {
                            val editText = fragment.binding!!.e as TextInputEditText
                            val text = editText.getText()
                            if (text != null) {
                                val inputText = text.toString()
                                val trimmed = inputText.trim()
                                if (!trimmed.isBlank()) {

                                    // Clearing the field is safe here because the text was already
                                    // copied into trimmed.
                                    fragment.clearInput()
                                    val selectedKeywords = fragment.selectedKeywords

                                    // Entries are added one by one, and contains is checked
                                    // against the list as it grows, so repeats are skipped even
                                    // within one input; for example, "apple,pear,apple" adds chips
                                    // for apple and pear only.
                                    val keywords = trimmed.split(",")

                                    for (keywordText in keywords) {

                                        if (!selectedKeywords.contains(keywordText)) {
                                            selectedKeywords.add(keywordText)

                                            fragment.addChip(keywordText)
                                        }
                                    }

                                    KeyboardUtils.hideKeyboard(fragment.binding!!.e as TextInputEditText)
                                }
                            }
                            // Returns true even when the text was blank, so Done on an empty field
                            // is still consumed without adding anything.
                            return true
                        }
                    }
                }
            }
            6 -> {
                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        // EditorInfo.IME_ACTION_DONE
                        if (actionId == 6) {
                            // Kind 6 only hides the keyboard; nothing typed is read or submitted
                            // here.
                            KeyboardUtils.hideKeyboard((host as CreatePlaylistFragment).binding!!.trailingView as TextInputEditText)
                            return true
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0 through 6 lands here and must have a SchedulerFragment
                // host.
                val fragment = host as SchedulerFragment

                if (view != null) {
                    if (view.id == R.id.edit_text) {
                        // EditorInfo.IME_ACTION_SEARCH
                        if (actionId == 3) {
                            // Hides the keyboard through the activity, then reloads the list; the
                            // typed text is not read in this branch.
                            KeyboardUtils.hideKeyboard(fragment.requireActivity())
                            fragment.reloadSchedulers()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}

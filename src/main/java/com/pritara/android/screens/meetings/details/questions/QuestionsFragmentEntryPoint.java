/*
 * Marker type that injectOnce casts the generated component to.
 */
package com.pritara.android.screens.meetings.details.questions;

public interface QuestionsFragmentEntryPoint {
}

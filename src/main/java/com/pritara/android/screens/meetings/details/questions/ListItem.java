/*
 * Shared base type for the question list's entry classes.
 */
package com.pritara.android.screens.meetings.details.questions;

public abstract class ListItem {
}

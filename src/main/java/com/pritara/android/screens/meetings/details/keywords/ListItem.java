/*
 * Base type for the keyword list's row models; it declares no members.
 */
package com.pritara.android.screens.meetings.details.keywords;

public abstract class ListItem {

}

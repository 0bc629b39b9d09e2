/*
 * Abstract class with no members, so it can serve only as a supertype.
 */
package com.pritara.android.screens.meetings.offline;

public abstract class OfflineComponentBuilder {
}

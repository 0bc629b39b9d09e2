/*
 * Empty abstract type with no members; it declares nothing for subclasses to implement.
 */
package com.pritara.android.screens.meetings.details.copilot;

public abstract class CopilotItemBase {
}

/*
 * Empty marker interface; CopilotUserPromptsHiltBase requires its generated component to implement
 * it.
 */
package com.pritara.android.screens.meetings.details.copilot;

public interface CopilotUserPromptsEntryPoint {

}

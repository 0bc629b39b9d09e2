/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.pritara.android.screens.meetings.details.copilot;

public interface CopilotListener {}

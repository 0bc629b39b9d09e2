package com.pritara.android.screens.meetings.details.scorecard

data class TemplateItem(val template: String, val ai: Boolean) : ScorecardItem() {

    /** The template's name, shown as the section title. */
    val title: String get() = template

    /** AI templates show the AI button. */
    val showButton: Boolean get() = ai

    /**
     * Output matches the default data-class form: TemplateItem(template=…, ai=…).
     */
    override fun toString(): String {
        return "TemplateItem(template=$template, ai=$ai)"
    }
}

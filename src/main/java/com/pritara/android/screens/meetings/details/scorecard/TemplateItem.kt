package com.pritara.android.screens.meetings.details.scorecard

data class TemplateItem(val template: String, val ai: Boolean) : ScorecardItem() {

    /**
     * Output matches the default data-class form: TemplateItem(template=…, ai=…).
     */
    override fun toString(): String {
        return "TemplateItem(template=$template, ai=$ai)"
    }
}

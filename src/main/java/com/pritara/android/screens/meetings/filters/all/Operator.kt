/*
 * Holds one group operator entry as a FilterItem, with a custom hashCode and toString.
 */
package com.pritara.android.screens.meetings.filters.all

data class Operator(
    val groupId: String?,
    val operatorId: String?,
    var enabled: Boolean,
    val groupUuid: String?,
    val ruleOperator: String?,
    var orAnd: Boolean
) : FilterItem() {

    // Hashing and printing follow the order groupId, enabled, operatorId, orAnd, groupUuid, ruleOperator,
    // which differs from the constructor order.
    override fun hashCode(): Int {
        // Uses the same six properties as the generated equals, so equal instances still hash
        // alike; each null property contributes 0.
        var result = groupId?.hashCode() ?: 0
        // Changing enabled or orAnd after storing an instance in a hash set alters its hash.
        result = result * 31 + enabled.hashCode()
        result = result * 31 + (operatorId?.hashCode() ?: 0)
        result = result * 31 + orAnd.hashCode()
        result = result * 31 + (groupUuid?.hashCode() ?: 0)
        result = result * 31 + (ruleOperator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Operator(groupId=$groupId, enabled=$enabled, operatorId=$operatorId, orAnd=$orAnd, " +
            "groupUuid=$groupUuid, ruleOperator=$ruleOperator)"
}

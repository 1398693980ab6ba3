/*
 * Question settings: key, visibility, whether it is mandatory, and an optional validation regex
 * and message.
 */
package uk.co.lanlano.task.ui.workflow.questions

data class SimpleQuestion(
    val key: String,
    val visibility: Boolean,
    val mandatory: Boolean,
    val validationRegEx: String? = "",
    val validationMessage: String? = "",
)

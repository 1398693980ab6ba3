/*
 * Gson wire form of one form question and its answer, using snake_case JSON keys, and buildable
 * straight from a stored FormAnswer.
 */
package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName

import uk.co.lanlano.task.database.model.FormAnswer

/**
 * Only answer and options are typed nullable, but Gson sets fields by reflection, so a missing key
 * in decoded JSON can still leave another field null.
 */
data class QuestionJson (@SerializedName("question_id") val id: String,
                         @SerializedName("text") val text: String,
                         @SerializedName("group_name") val formGroup: String,
                         @SerializedName("answer") val answer: String?,
                         @SerializedName("sequence") val sequence: Int,
                         @SerializedName("type") val type: Int,
                         @SerializedName("input_type") val inputType: Int,
                         @SerializedName("options") val options: List<String>?,
                         @SerializedName("key") val key: String,
                         @SerializedName("mandatory") val mandatory: Boolean,
                         @SerializedName("visible") val visible: Boolean,
                         @SerializedName("validation_regex") val validationRegEx: String,
                         @SerializedName("validation_message") val validationMessage: String) {
    /**
     * Copies each FormAnswer field by position in the primary constructor's order, so a field
     * added to one must be added here in the same place or the values shift.
     */
    constructor(formAnswer: FormAnswer) : this(formAnswer.id,
            formAnswer.text,
            formAnswer.formGroup,
            formAnswer.answer,
            formAnswer.sequence,
            formAnswer.type,
            formAnswer.inputType,
            formAnswer.options,
            formAnswer.key,
            formAnswer.mandatory,
            formAnswer.visible,
            formAnswer.validationRegEx,
            formAnswer.validationMessage)

}

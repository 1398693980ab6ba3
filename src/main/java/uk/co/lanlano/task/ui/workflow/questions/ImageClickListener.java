/*
 * Callbacks through which the duo image question asks for a photo for an answer key or shows a
 * stored one.
 */
package uk.co.lanlano.task.ui.workflow.questions;

public interface ImageClickListener {
    void onImageClicked(String answerKey);

    void showPicture(String appointmentId, String answerKey, String text);
}

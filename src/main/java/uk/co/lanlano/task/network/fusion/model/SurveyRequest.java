/*
 * Request body holding the appointment id and the survey as a prebuilt string; the Survey object
 * itself is transient, so Gson leaves it out of the JSON.
 */
package uk.co.lanlano.task.network.fusion.model;

import com.google.gson.annotations.SerializedName;

public class SurveyRequest {

    public transient Survey survey;

    @SerializedName("appointmentUuid")
    public String appointmentId;

    @SerializedName("survey")
    public String surveyString;

    public SurveyRequest(Survey survey, String surveyString) {
        this.survey = survey;
        this.appointmentId = survey.appointmentId;
        this.surveyString = surveyString;
    }
}

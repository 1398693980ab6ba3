/*
 * Request body carrying a registration token, sent under the JSON name fcm.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class FcmRegistrationRequest {

    @SerializedName(value = "fcm")
    public String registrationToken;

    public FcmRegistrationRequest(String registrationToken) {
        this.registrationToken = registrationToken;
    }

}

/*
 * Data holder for one vehicle check: id, timestamp, registration, mileage and its questions, which
 * Gson maps to and from the JSON key "checks".
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.co.lanlano.task.database.model.VehicleCheckQuestion;

public class VehicleCheck {

  public int id;
  public String timestamp;
  public String registration;
  public String mileage;

  @SerializedName("checks")
  public List<VehicleCheckQuestion> questions;

  public VehicleCheck(List<VehicleCheckQuestion> questions) {
    this.questions = questions;
  }
}

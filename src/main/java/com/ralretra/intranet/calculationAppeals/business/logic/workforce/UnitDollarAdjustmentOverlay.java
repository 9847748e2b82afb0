/*
 * Holds three text values: activity type, secondary activity type and service type. It has a fixed
 * serialVersionUID for Java serialization.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

public class UnitDollarAdjustmentOverlay implements Serializable {

  /**
   * Set to 1 so that serialization does not compute a version from the class shape, which would
   * change whenever members are edited.
   */
  private static final long serialVersionUID = 1L;
  
  private String activityType;
  private String secondaryActivityType;
  private String serviceType;
  
  public String getActivityType() {
    return activityType;
  }
  public void setActivityType(String activityType) {
    this.activityType = activityType;
  }
  public String getSecondaryActivityType() {
    return secondaryActivityType;
  }
  public void setSecondaryActivityType(String secondaryActivityType) {
    this.secondaryActivityType = secondaryActivityType;
  }
  public String getServiceType() {
    return serviceType;
  }
  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }
}

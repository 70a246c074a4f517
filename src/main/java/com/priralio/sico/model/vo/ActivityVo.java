package com.priralio.sico.model.vo;

import java.io.Serializable;

/**
 * One row of the activity history (TB_ACTIVITY_HIST). Serializable, because SicoActivities carries
 * a list of these through a Parcel.
 */
public class ActivityVo implements Serializable {

	private static final long serialVersionUID = 5390811384402385014L;

	/**
	 * activity name, e.g. "in_vehicle"
	 */
	private String activity;

	/**
	 * DetectedActivity type
	 */
	private int type;

	private int confidence;

	/**
	 * registration time
	 */
	private int reg_dt;

	public String getActivity() {
		return activity;
	}

	public int getConfidence() {
		return confidence;
	}

	public int getType() {
		return type;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setConfidence(int confidence) {
		this.confidence = confidence;
	}

	public void setReg_dt(int reg_dt) {
		this.reg_dt = reg_dt;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ActivityVo [activity=" + activity + ", type=" + type + ", confidence=" + confidence + ", reg_dt=" + reg_dt + "]";
	}
}

/*
 * Gson fills this object from a reply with an integer "status" and a single technician object
 * under "data", and the accessors pass both through unchanged.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.TechnicianItem;

public class GetTechnicianDetailsResponse {
	@SerializedName("status")
	private int Status;
	/**
	 * Unlike the list replies, "data" here is one object, and a JSON array under this key would
	 * make Gson fail to parse.
	 */
	@SerializedName("data")
	private TechnicianItem technicianItem;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public TechnicianItem getTechnicianItem() {
		return technicianItem;
	}

	public void setTechnicianItem(TechnicianItem technicianItem) {
		this.technicianItem = technicianItem;
	}
}

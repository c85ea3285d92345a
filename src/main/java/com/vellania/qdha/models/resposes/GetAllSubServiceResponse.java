/*
 * Gson maps a reply's integer "status" and its "data" array of subsidiary service items onto this
 * object, and the accessors read or overwrite the two fields with no checks.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.SubsidiaryServicesItem;

import java.util.ArrayList;

public class GetAllSubServiceResponse {
	@SerializedName("status")
	private int Status;
	/**
	 * Gson leaves this list null when "data" is absent, so callers must check it before iterating.
	 */
	@SerializedName("data")
	private ArrayList<SubsidiaryServicesItem> SubsidiaryServicesItems;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public ArrayList<SubsidiaryServicesItem> getSubsidiaryServicesItems() {
		return SubsidiaryServicesItems;
	}

	public void setSubsidiaryServicesItems(ArrayList<SubsidiaryServicesItem> subsidiaryServicesItems) {
		this.SubsidiaryServicesItems = subsidiaryServicesItems;
	}
}

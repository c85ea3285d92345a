/*
 * Holds a wish-list reply: Gson sets the integer "status" and the "data" array of technician
 * items, and the accessors return or replace those fields. Status stays 0 when its key is missing.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.TechnicianItem;

import java.util.ArrayList;

public class GetWishListResponse {
	@SerializedName("status")
	private int Status;
	@SerializedName("data")
	private ArrayList<TechnicianItem> technicianItems;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public ArrayList<TechnicianItem> getTechnicianItems() {
		return technicianItems;
	}

	public void setTechnicianItems(ArrayList<TechnicianItem> technicianItems) {
		this.technicianItems = technicianItems;
	}
}

/*
 * Gson fills this holder's technician list from the JSON key "technicans". The getter and setter
 * read and replace that same list reference.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.TechnicianItem;

import java.util.ArrayList;

public class DataModel {
	@SerializedName("technicans")
	private ArrayList<TechnicianItem> technicianItems;

	public ArrayList<TechnicianItem> getTechnicianItems() {
		return technicianItems;
	}

	public void setTechnicianItems(ArrayList<TechnicianItem> technicianItems) {
		this.technicianItems = technicianItems;
	}
}

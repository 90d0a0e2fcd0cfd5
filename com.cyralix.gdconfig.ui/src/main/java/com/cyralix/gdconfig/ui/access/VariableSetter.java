/*
 * Serializable holder that merges three maps (pin auto-selection, peripheral tree and peripheral
 * relation data) into one object so they can be written together.
 */
package com.cyralix.gdconfig.ui.access;

import com.cyralix.venustool.baseinfo.PerisItemsStruct;
import com.cyralix.venustool.baseinfo.PerisRelateInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariableSetter implements Serializable{

	/**
	 * A fixed UID keeps earlier serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1600882894519451070L;
	private Map<String, List<List<String>>> PinAutoSelectedMap_s = new HashMap<String, List<List<String>>>();
	private Map<String, Map<String, PerisItemsStruct>> PeripheralTreeMap_s = new HashMap<String, Map<String, PerisItemsStruct>>();
	private Map<String, List<PerisRelateInfo>> PeriRelateMap_s = new HashMap<String,List<PerisRelateInfo>>();
	
	public void SetPinAutoSelectedMap(Map<String, List<List<String>>> map)
	{
		// putAll merges: entries from earlier calls remain unless the new map has the same key,
		// which overwrites them.
		PinAutoSelectedMap_s.putAll(map);
	}
	public void SetPeripheralTreeMap(Map<String, Map<String, PerisItemsStruct>> map)
	{
		PeripheralTreeMap_s.putAll(map);
	}
	public void SetPeriRelateMap(Map<String, List<PerisRelateInfo>> map)
	{
		PeriRelateMap_s.putAll(map);
	}
	
	//get function
	public Map<String, List<List<String>>> GetPinAutoSelectedMap()
	{
		// Getters return the live maps, so caller changes alter the stored state and what gets
		// serialized.
		return PinAutoSelectedMap_s;
	}
	public Map<String, Map<String, PerisItemsStruct>> GetPeripheralTreeMap()
	{
		return PeripheralTreeMap_s;
	}
	public Map<String, List<PerisRelateInfo>> GetPeriRelateMap()
	{
		return PeriRelateMap_s;
	}
	
}

/*
 * Maps String keys to SORIDataItem values through a HashMap. get and remove return null for an
 * absent key instead of failing. keySet exposes the live key set, while keys returns a separate
 * array.
 */
package com.lorsatro.sdk.common.data;

import java.util.HashMap;
import java.util.Set;

public class SORIDataMap {

	private HashMap<String, SORIDataItem> hashMap = new HashMap<String, SORIDataItem>();
	
	public void clear() {
		hashMap.clear();
	}
	
	public boolean containsKey(String key) {
		return hashMap.containsKey(key);
	}
	
	public boolean containsValue(Object value) {
		return hashMap.containsValue(value);
	}
	
	public SORIDataItem get(String key) {
		// Also returns null for a key stored with a null value, so null alone does not mean the
		// key is absent.
		return (hashMap.containsKey(key)) ? hashMap.get(key) : null;
	}
	
	public boolean isEmpty() {
		return hashMap.isEmpty();
	}
	
	/**
	 * A live view: removing a key from this set removes its entry from the map.
	 */
	public Set keySet() {
		return hashMap.keySet();
	}
	
	/**
	 * A snapshot array; later puts or removes do not change it.
	 */
	public String[] keys() {
		return (String[])hashMap.keySet().toArray(new String[hashMap.keySet().size()]);
	}
	
	public void put(String key, SORIDataItem value) {
		hashMap.put(key, value);
	}
	
	public SORIDataItem remove(String key) {
		return (this.containsKey(key)) ? hashMap.remove(key) : null;
	}
	
	public int size() {
		return hashMap.size();
	}
}

/*
 * Pairs an event name with a SORIDataMap of named SORIDataItem parameters and declares a listener
 * callback that receives such events. The getters and setters hand the held map over by reference,
 * so changes a caller makes to it show in the event and the other way round.
 */
package com.lorsatro.sdk.common.data;

public class SORIDataEvent {

	public interface EventListener {
		public void onSORIDataEvent(SORIDataEvent event);
	}
	
	private String mEventName = null;
	private SORIDataMap mEventParams = new SORIDataMap();
	
	public SORIDataEvent(String eventName) {
		this.mEventName = eventName;
	}
	
	/**
	 * If eventParams is null, the parameter methods below throw NullPointerException when they
	 * reach the map.
	 */
	public SORIDataEvent(String eventName, SORIDataMap eventParams) {
		this.mEventName = eventName;
		this.mEventParams = eventParams;
	}
	
	public void clearEventParams() {
		this.mEventParams.clear();
	}
	
	public String getEventName() { return this.mEventName; }
	
	public SORIDataItem getEventParam(String key) {
		return this.mEventParams.get(key);
	}
	
	public SORIDataMap getEventParams() {
		return this.mEventParams;
	}
	
	public SORIDataItem removeEventParam(String key) {
		return this.mEventParams.remove(key);
	}
	
	/**
	 * Replaces any value already stored under key, so each key holds at most one parameter.
	 */
	public void setEventParam(String key, SORIDataItem value) {
		if (this.mEventParams.containsKey(key)) {
			this.mEventParams.remove(key);
		}
		this.mEventParams.put(key, value);
	}
	
	/**
	 * Swaps in the caller's map itself; the previous map is dropped, not merged.
	 */
	public void setEventParams(SORIDataMap value) {
		this.mEventParams = value;
	}
}

/*
 * Holds one value tagged with a SORIDataType that is fixed when the item is built. Each typed
 * getter and each setValue overload checks that tag and throws RuntimeException on a mismatch.
 * Every numeric kind (short, int, long, float, double) is stored boxed as a Double, and the
 * getters narrow it back. List and map items hold SORIDataList or SORIDataMap references, so items
 * can nest into trees. The no-argument constructor makes a NULL item, for which every typed getter
 * throws.
 */
package com.lorsatro.sdk.common.data;

import java.util.Date;

/**
 * A representation of a data item.
 */
public class SORIDataItem {
	
	/**
	 * Decides which getter and setValue overload may be used; no method changes it after
	 * construction.
	 */
	private SORIDataType mDataType = SORIDataType.NULL;
	/**
	 * A Double for every numeric type, otherwise a Boolean, String, Date, SORIDataList or
	 * SORIDataMap.
	 */
	private Object mObject = null;
	
	public boolean booleanValue() {
		if (this.mDataType == SORIDataType.BOOLEAN) {
			Boolean booleanVal = (Boolean)this.mObject;
			return booleanVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public SORIDataList dataListValue() {
		if (this.mDataType == SORIDataType.DATA_LIST) {
			SORIDataList dataItemListVal = (SORIDataList)this.mObject;
			return dataItemListVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public SORIDataMap dataMapValue() {
		if (this.mDataType == SORIDataType.DATA_MAP) {
			SORIDataMap dataItemMapVal = (SORIDataMap)this.mObject;
			return dataItemMapVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public Date dateValue() {
		if (this.mDataType == SORIDataType.DATE) {
			Date dateVal = (Date)this.mObject;
			return dateVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public double doubleValue() {
		if (this.mDataType == SORIDataType.DOUBLE) {
			Double doubleVal = (Double)this.mObject;
			return doubleVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	/**
	 * The stored double was widened from a float in setValue(float), so narrowing it back gives
	 * the original float exactly.
	 */
	public float floatValue() {
		if (this.mDataType == SORIDataType.FLOAT) {
			Double floatVal = (Double)this.mObject;
			return floatVal.floatValue();
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public SORIDataType getDataType() {
		return this.mDataType;
	}
	
	/**
	 * Double.intValue truncates toward zero; a value set through setValue(int) comes back exactly,
	 * e.g. 7 is stored as 7.0 and returned as 7.
	 */
	public int intValue() {
		if (this.mDataType == SORIDataType.INTEGER) {
			Double intVal = (Double)this.mObject;
			return intVal.intValue();
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	/**
	 * Only lists and maps count as non-primitive, so NULL, STRING and DATE items also return true.
	 */
	public boolean isPrimitive() {
		if (this.mDataType == SORIDataType.DATA_LIST || this.mDataType == SORIDataType.DATA_MAP) {
			return false;
		}
		return true;
	}
	
	/**
	 * A long is widened to double in setValue(long), so values beyond 2^53 in magnitude may not
	 * come back unchanged, e.g. 9007199254740993L is stored as 9007199254740992.0 and returned as
	 * 9007199254740992L.
	 */
	public long longValue() {
		if (this.mDataType == SORIDataType.LONG) {
			Double longVal = (Double)this.mObject;
			return longVal.longValue();
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public short shortValue() {
		if (this.mDataType == SORIDataType.SHORT) {
			Double shortVal = (Double)this.mObject;
			return shortVal.shortValue();
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public String stringValue() {
		if (this.mDataType == SORIDataType.STRING) {
			String stringVal = (String)this.mObject;
			return stringVal;
		}
		throw new RuntimeException("Attempt to access a WOWZ data item value through an invalid data type");
	}
	
	public SORIDataItem() {
		this.mDataType = SORIDataType.NULL;
		this.mObject = null;
	}
	
	/**
	 * Each constructor sets the type before calling setValue, because setValue checks that type;
	 * in the other order the field would still be NULL and the call would throw.
	 */
	public SORIDataItem(SORIDataList value) {
		this.mDataType = SORIDataType.DATA_LIST;
		this.setValue(value);
	}
	
	public SORIDataItem(SORIDataMap value) {
		this.mDataType = SORIDataType.DATA_MAP;
		this.setValue(value);
	}
	
	public SORIDataItem(Date value) {
		this.mDataType = SORIDataType.DATE;
		this.setValue(value);
	}
	
	public SORIDataItem(boolean value) {
		this.mDataType = SORIDataType.BOOLEAN;
		this.setValue(value);
	}
	
	/**
	 * Java picks the constructor from the argument's static type: new SORIDataItem(5) is INTEGER,
	 * 5L is LONG, 5.0 is DOUBLE, 5f is FLOAT, and a SHORT item needs a cast such as (short)5.
	 */
	public SORIDataItem(double value) {
		this.mDataType = SORIDataType.DOUBLE;
		this.setValue(value);
	}
	
	public SORIDataItem(float value) {
		this.mDataType = SORIDataType.FLOAT;
		this.setValue(value);
	}
	
	public SORIDataItem(int value) {
		this.mDataType = SORIDataType.INTEGER;
		this.setValue(value);
	}
	
	public SORIDataItem(long value) {
		this.mDataType = SORIDataType.LONG;
		this.setValue(value);
	}
	
	public SORIDataItem(short value) {
		this.mDataType = SORIDataType.SHORT;
		this.setValue(value);
	}
	
	public SORIDataItem(String value) {
		this.mDataType = SORIDataType.STRING;
		this.setValue(value);
	}
	
	/**
	 * Overload choice matters here as well: calling setValue(5) on a DOUBLE item selects
	 * setValue(int), which throws, so pass 5.0 instead.
	 */
	public void setValue(double value) {
		if (this.mDataType != SORIDataType.DOUBLE) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Double)value;
	}
	
	public void setValue(float value) {
		if (this.mDataType != SORIDataType.FLOAT) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Double)((double)value);
	}
	
	public void setValue(int value) {
		if (this.mDataType != SORIDataType.INTEGER) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Double)((double)(value));
	}
	
	public void setValue(short value) {
		if (this.mDataType != SORIDataType.SHORT) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Double)((double)(value));
	}
	
	public void setValue(long value) {
		if (this.mDataType != SORIDataType.LONG) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Double)((double)(value));
	}
	
	/**
	 * A null string is accepted; the item stays STRING and stringValue then returns null.
	 */
	public void setValue(String value) {
		if (this.mDataType != SORIDataType.STRING) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (String)value;
	}
	
	public void setValue(boolean value) {
		if (this.mDataType != SORIDataType.BOOLEAN) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Boolean)value;
	}
	
	public void setValue(Date value) {
		if (this.mDataType != SORIDataType.DATE) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (Date)value;
	}
	
	/**
	 * Stores the list reference, so later changes to that list show through dataListValue.
	 */
	public void setValue(SORIDataList value) {
		if (this.mDataType != SORIDataType.DATA_LIST) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (SORIDataList)value;
	}
	
	public void setValue(SORIDataMap value) {
		if (this.mDataType != SORIDataType.DATA_MAP) {
			throw new RuntimeException("Attempt to set a WOWZ data item value with a value of an invalid data type");
		}
		this.mObject = (SORIDataMap)value;
	}
}

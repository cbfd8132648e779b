/*
 * Ordered list of SORIDataItems that must all have the element type given at construction. Both
 * add methods reject an item of any other type with RuntimeException; the remaining methods pass
 * through to an ArrayList. Because the raw Iterable is implemented, a for-each loop yields Object
 * and needs a cast to SORIDataItem.
 */
package com.lorsatro.sdk.common.data;

import java.util.ArrayList;
import java.util.Iterator;

public class SORIDataList implements Iterable {
	
	private SORIDataType mDataType = SORIDataType.NULL;
	private ArrayList<SORIDataItem> mDataItems = new ArrayList<SORIDataItem>();
	
	public SORIDataList(SORIDataType dataType) {
		this.mDataType = dataType;
	}
	
	public void add(int index, SORIDataItem element) {
		// A list built with NULL accepts only NULL items; a null element throws
		// NullPointerException at getDataType.
		if (element.getDataType() != this.mDataType) {
			throw new RuntimeException("Attempt to add an element of one data type to a list declared with a different data type");
		}
		this.mDataItems.add(index, element);
	}
	
	public boolean add(SORIDataItem object) {
		if (object.getDataType() != this.mDataType) {
			throw new RuntimeException("Attempt to add an element of one data type to a list declared with a different data type");
		}
		return mDataItems.add(object);
	}

	public void clear() {
		this.mDataItems.clear();
	}
	
	/**
	 * Matching is by reference, because SORIDataItem defines no equals; an equal-looking new item
	 * is not found.
	 */
	public boolean contains(SORIDataItem object) {
		return this.mDataItems.contains(object);
	}

	/**
	 * An index at or past the end returns null instead of throwing, e.g. with size 2 get(2) is
	 * null, but get(-1) still reaches ArrayList.get and throws.
	 */
	public SORIDataItem get(int index) {
		return (this.mDataItems.size() > index) ? this.mDataItems.get(index) : null;
	}
	
	public SORIDataType getDataType() {
		return this.mDataType;
	}

	public int indexOf(SORIDataItem object) {
		return mDataItems.indexOf(object);
	}

	public boolean isEmpty() {
		return this.mDataItems.isEmpty();
	}

	public Iterator iterator() {
		return this.mDataItems.iterator();
	}
	
	public int lastIndexOf(SORIDataItem object) {
		return this.mDataItems.lastIndexOf(object);
	}
	
	/**
	 * Shifts later items down by one; an out-of-range index throws from ArrayList.
	 */
	public SORIDataItem remove(int index) {
		return this.mDataItems.remove(index);
	}

	public boolean remove(SORIDataItem object) {
		return this.mDataItems.remove(object);
	}
	
	public int size() {
		return this.mDataItems.size();
	}
}

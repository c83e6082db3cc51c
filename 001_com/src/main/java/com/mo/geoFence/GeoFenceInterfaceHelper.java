/*
 * Shared base state for fence types: hasChanged stores each new inside result and compares it with
 * the one before, so callers learn of transitions rather than states.
 */
package com.mo.geoFence;

/**
 * Id, name and last inside state shared by every fence type. hasChanged reports whether a check
 * moved the fence between inside and outside; a fresh fence counts as outside.
 */
public abstract class GeoFenceInterfaceHelper {

	private long id = 0;
	private String name = "";
	private boolean inside = false;

	public long getId() {
		return id;
	}

	public void setId(long value) {
		this.id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Example: stored false, a check gives true, so this returns true; the next true check returns
	 * false.
	 */
	public boolean hasChanged(boolean newInside) {
		boolean changed = (this.inside != newInside);
		this.inside = newInside;
		return changed;
	}

}

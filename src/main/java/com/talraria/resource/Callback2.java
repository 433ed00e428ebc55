package com.talraria.resource;

/**
 * A single completion notice with no arguments.
 */
public interface Callback2 {
	void onComplete();
}

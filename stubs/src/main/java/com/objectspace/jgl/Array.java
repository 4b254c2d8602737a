// Stand-in for the JGL collections, written from this project's calls; not the real thing.
package com.objectspace.jgl;

import java.util.ArrayList;

/**
 * A growable Sequence.
 */
public class Array extends ArrayList<Object> implements Sequence {
	public Object at(int index) {
		return get(index);
	}
}

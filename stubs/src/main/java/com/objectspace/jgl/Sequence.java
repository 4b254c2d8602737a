// Stand-in for the JGL collections, written from this project's calls; not the real thing.
package com.objectspace.jgl;

/**
 * An indexed sequence of objects.
 */
public interface Sequence {
	Object at(int index);
}

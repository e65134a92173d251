/*
 * Adds no members of its own; it only narrows a_2 to Factory.
 */
package provider;

import ij.a_2;

public interface Factory extends a_2 {}

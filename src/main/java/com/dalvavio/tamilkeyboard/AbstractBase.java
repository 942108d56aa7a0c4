/*
 * An empty abstract base class whose only member is a no-argument constructor.
 */
package com.dalvavio.tamilkeyboard;

public abstract class AbstractBase {

	public AbstractBase() {

	}

}

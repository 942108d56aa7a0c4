/*
 * Empty abstract class with no fields or methods and no behaviour.
 */
package com.dalvavio.tamilkeyboard;

public abstract class KeyboardBase {
}

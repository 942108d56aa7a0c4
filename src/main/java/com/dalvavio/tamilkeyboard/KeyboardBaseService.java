/*
 * Abstract Service subclass that adds no members or overrides of its own.
 */
package com.dalvavio.tamilkeyboard;

import android.app.Service;

public abstract class KeyboardBaseService extends Service {
}

/*
 * Passes lifecycle events on to the application object. Only an ON_START event that is not the
 * on-any call runs onMoveToForeground, and when a logger is passed it runs only if approveCall
 * allows it.
 */
package com.dalvavio.tamilkeyboard;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  final MyApplication application;

  MyApplication_LifecycleAdapter(MyApplication application) {
    this.application = application;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger mocks) {
    boolean hasMocks = mocks != null;
    // Calls flagged as onAny are ignored, so each ON_START runs the method at most once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasMocks || mocks.approveCall("onMoveToForeground", 1)) {
        application.onMoveToForeground();
      }
    }
  }
}

/*
 * Holds one static Context, set by setContext and read by AppConfig and AppInstanceHelper. It is
 * null until set.
 */
package com.obvalia.utils;

import android.content.Context;

public class ContextUtil {

  private static Context context;

  public static void setContext(Context context) {
    ContextUtil.context = context;
  }

  public static Context getContext() {
    return context;
  }
}

/*
 * Permission names as string constants, one in the app's own package namespace and one platform
 * permission.
 */
package com.rentarel.anker;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送
     */
    public static final String JPUSH_MESSAGE = "com.rentarel.anker.permission.JPUSH_MESSAGE";
    public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
  }
}

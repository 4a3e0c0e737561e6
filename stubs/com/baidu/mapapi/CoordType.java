/*
 * Stand-in for the Baidu map SDK's coordinate types (com.baidu.mapapi.CoordType), not served here.
 * Written from the app's callers (APP).
 */
package com.baidu.mapapi;

/** BD09LL: Baidu's own latitude/longitude. */
public enum CoordType {
    BD09LL
}

/*
 * Stand-in for XUpdate's answer parser (com.xuexiang.xupdate.proxy.IUpdateParser), not served
 * here. Written from the app's callers (CustomUpdateParser).
 */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the check's answer into an {@link UpdateEntity}. */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}

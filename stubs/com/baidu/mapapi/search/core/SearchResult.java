/*
 * Stand-in for the Baidu map SDK's search result base (com.baidu.mapapi.search.core.SearchResult),
 * not served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.search.core;

/** Base of the search results: {@link #error} tells whether the search found something. */
public class SearchResult {

    /** Outcome of a search. */
    public enum ERRORNO {
        /** Found. */
        NO_ERROR,
        /** The service answered that nothing matches. */
        RESULT_NOT_FOUND,
        /** The service could not be reached. */
        NETWORK_ERROR,
        /** The service's answer was not usable. */
        SEARCH_SERVER_INTERNAL_ERROR
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}

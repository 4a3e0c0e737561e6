/*
 * A plain entity of one saved search. Both constructors and every setter only store values without
 * checks, so any field may stay null.
 */
package com.rentarel.anker.core.bean.sqlite;

/**
 * One saved search, the entity HistorySearchBeanDao maps to table HISTORY_SEARCH_BEAN. A null id
 * lets SQLite assign the row id on insert.
 */
public class HistorySearchBean {

    /**
     * A boxed Long rather than a primitive, so the unset state before insert can be held; a
     * primitive long would default to 0.
     */
    private Long id;
    /**
     * Also boxed, so a missing timestamp reads as null, not 0.
     */
    private Long searchTimestamp;
    private String searchKey;
    private String searchType;

    public HistorySearchBean(Long id, Long searchTimestamp, String searchKey, String searchType) {
        this.id = id;
        this.searchTimestamp = searchTimestamp;
        this.searchKey = searchKey;
        this.searchType = searchType;
    }

    public HistorySearchBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSearchTimestamp() {
        return searchTimestamp;
    }

    public void setSearchTimestamp(Long searchTimestamp) {
        this.searchTimestamp = searchTimestamp;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}

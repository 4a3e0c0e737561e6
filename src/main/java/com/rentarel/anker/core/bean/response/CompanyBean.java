package com.rentarel.anker.core.bean.response;

/**
 * A company the employee can belong to. Pickers show it through toString.
 */
public class CompanyBean {

    private int CompanyId;
    private String Name;

    public int getCompanyId() {
        return CompanyId;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns only the name, so pickers show it.
     */
    @Override
    public String toString() {
        return Name;
    }
}

/*
 * Holds one dictionary entry from the server, with its id, display name, type, value, status and
 * sort order, bound by Gson through the capitalized field names. toString returns only the name,
 * so list-based views that call toString show the dictionary text.
 */
package com.rentarel.anker.core.bean.response;

public class XueliBean {

    private int Id;
    private String DictName;
    private int DictType;
    private int DictValue;
    private int Status;
    private int Sort;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getDictName() {
        return DictName;
    }

    public void setDictName(String DictName) {
        this.DictName = DictName;
    }

    public int getDictType() {
        return DictType;
    }

    public void setDictType(int DictType) {
        this.DictType = DictType;
    }

    public int getDictValue() {
        return DictValue;
    }

    public void setDictValue(int DictValue) {
        this.DictValue = DictValue;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }


    /**
     * Views such as an ArrayAdapter render items through toString, so this controls what the user
     * sees; a null DictName yields null here.
     */
    @Override
    public String toString() {
        return DictName;
    }
}

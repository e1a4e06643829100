/*
 * Plain holder for one exam data record: three int ids, a long creation date, an item name, a type
 * name and a value kept as a String, so any numeric use needs parsing by the caller.
 */
package com.evvirio.secretarylibrary.bean;

public class ExamHealthData {

    /**
     * Primitive long, so an unset date reads as 0; the int ids likewise read as 0 when absent.
     */
    private long createDate;
    private String itemName;
    private int pkExamDataItem;
    private int pkExamDataType;
    /**
     * Spelled pkexamData with a lowercase e, and its accessors follow that spelling.
     */
    private int pkexamData;
    private String typeName;
    private String value;

    public int getPkexamData() {
        return pkexamData;
    }

    public void setPkexamData(int pkexamData) {
        this.pkexamData = pkexamData;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPkExamDataItem() {
        return pkExamDataItem;
    }

    public void setPkExamDataItem(int pkExamDataItem) {
        this.pkExamDataItem = pkExamDataItem;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPkExamDataType() {
        return pkExamDataType;
    }

    public void setPkExamDataType(int pkExamDataType) {
        this.pkExamDataType = pkExamDataType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

}

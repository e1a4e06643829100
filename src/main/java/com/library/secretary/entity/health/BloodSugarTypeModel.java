/*
 * Plain bean for one blood-sugar submenu item, with fields mirroring the sample record in the
 * class comment; the nested type object maps to TypeBean. Each field is private behind a getter
 * and setter that store or return it unchanged, with no checks. Both classes are Serializable, so
 * an item and its TypeBean can be carried together in a Bundle or Intent.
 */
package com.library.secretary.entity.health;

import java.io.Serializable;

/**
 * 血糖二级菜单数据项
 */
public class BloodSugarTypeModel implements Serializable {

    /**
     * countResults : null
     * pkExamDataItem : 94167
     * type : {"pkExamDataType":3,"version":16}
     * inputNumeric : false
     * code : pXT
     * name : 睡前(9-00fang13-00前)
     * version : 53
     */

    private Object countResults;
    /**
     * Numeric key of this item, 94167 in the sample record.
     */
    private int pkExamDataItem;
    /**
     * Null until set, so callers must check it before reading the type key or version.
     */
    private TypeBean type;
    private boolean inputNumeric;
    private String code;
    private String name;
    private int version;

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkExamDataItem() {
        return pkExamDataItem;
    }

    public void setPkExamDataItem(int pkExamDataItem) {
        this.pkExamDataItem = pkExamDataItem;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public boolean isInputNumeric() {
        return inputNumeric;
    }

    public void setInputNumeric(boolean inputNumeric) {
        this.inputNumeric = inputNumeric;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Static nested, so it can be built without an outer instance; its version is separate from
     * the item's own version field.
     */
    public static class TypeBean implements Serializable{
        /**
         * pkExamDataType : 3
         * version : 16
         */

        private int pkExamDataType;
        private int version;

        public int getPkExamDataType() {
            return pkExamDataType;
        }

        public void setPkExamDataType(int pkExamDataType) {
            this.pkExamDataType = pkExamDataType;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}

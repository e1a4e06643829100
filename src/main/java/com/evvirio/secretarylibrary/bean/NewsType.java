/*
 * Pairs an int news-type id with its text name; each accessor only stores or returns its field.
 */
package com.evvirio.secretarylibrary.bean;

public class NewsType {

    private int pkNewsType;
    private String name;

    public int getPkNewsType() {
        return pkNewsType;
    }

    public void setPkNewsType(int pkNewsType) {
        this.pkNewsType = pkNewsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Read-only report of eleven numbered answers as strings. Questions 03 and 07 also carry two
 * fill-in strings each.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class HealthCancerReport implements Serializable {

    private String answer01;
    private String answer02;
    /**
     * The fill fields sit beside answer03 and answer07 and have getters of their own.
     */
    private String answer03fill01;
    private String answer03fill02;
    private String answer04;
    private String answer05;
    private String answer06;
    private String answer07;
    private String answer07fill01;
    private String answer07fill02;
    private String answer08;
    private String answer09;
    private String answer10;
    private String answer11;

    public String getAnswer01() {
        return answer01;
    }

    public String getAnswer02() {
        return answer02;
    }

    public String getAnswer03fill01() {
        return answer03fill01;
    }

    public String getAnswer03fill02() {
        return answer03fill02;
    }

    public String getAnswer04() {
        return answer04;
    }

    public String getAnswer05() {
        return answer05;
    }

    public String getAnswer06() {
        return answer06;
    }

    public String getAnswer07() {
        return answer07;
    }

    public String getAnswer07fill01() {
        return answer07fill01;
    }

    public String getAnswer07fill02() {
        return answer07fill02;
    }

    public String getAnswer08() {
        return answer08;
    }

    public String getAnswer09() {
        return answer09;
    }

    public String getAnswer10() {
        return answer10;
    }

    public String getAnswer11() {
        return answer11;
    }
}

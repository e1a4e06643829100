/*
 * Pairs a family member's icon, held as an int, with a nickname; the constructor sets both at
 * once, and the setters can replace either later without any checks.
 */
package com.library.secretary.entity.mine;

/**
 * 家人头像昵称的包装类
 */
public class FamilyIconNickModel  {

    private int familyIcon;

    private String familyNick;

    public  FamilyIconNickModel(int familyIcon,String familyNick){
        this.familyIcon=familyIcon;
        this.familyNick=familyNick;

    }

    public int getFamilyIcon() {
        return familyIcon;
    }

    public void setFamilyIcon(int familyIcon) {
        this.familyIcon = familyIcon;
    }

    public String getFamilyNick() {
        return familyNick;
    }

    public void setFamilyNick(String familyNick) {
        this.familyNick = familyNick;
    }
}

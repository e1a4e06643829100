/*
 * Read-only wrapper around a nested personal-info object holding a name and mobile phone; either
 * level may be null when not supplied.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class VideoCallBean implements Serializable {
    private PersonalInfoBean personalInfo;

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public static class PersonalInfoBean implements Serializable {
        private String name;
        private String mobilePhone;

        public String getName() {
            return name;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }
    }
}

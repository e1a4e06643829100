/*
 * Holds an activity together with a nested list of integer groups. The nested static classes chain
 * from the activity to its attendant's personal name and phone. Every level implements
 * Serializable, so the whole graph can be written with Java serialization. Callers read through
 * getActivity().getAttendant().getPersonalInfo(), and any link left unset comes back null.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityContentBean implements Serializable {

    private ActivityBean activity;
    /**
     * A list of integer lists. The getter returns the stored reference itself, so changes made
     * through it show up in this bean.
     */
    private List<List<Integer>> pks;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<List<Integer>> getPks() {
        return pks;
    }

    public void setPks(List<List<Integer>> pks) {
        this.pks = pks;
    }

    /**
     * Builds the text from the activity and pks fields. ActivityBean defines no toString, so the
     * activity part prints in the default class-name-and-hash form, or as null when unset.
     */
    @Override
    public String toString() {
        return "ActivityContentBean{" +
                "activity=" + activity +
                ", pks=" + pks +
                '}';
    }

    public static class ActivityBean implements Serializable{

        private String description;

        private AttendantBean attendant;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public AttendantBean getAttendant() {
            return attendant;
        }

        public void setAttendant(AttendantBean attendant) {
            this.attendant = attendant;
        }

        public static class AttendantBean implements Serializable {

            private PersonalInfoBean personalInfo;

            public PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public void setPersonalInfo(PersonalInfoBean personalInfo) {
                this.personalInfo = personalInfo;
            }

            public static class PersonalInfoBean implements Serializable {
                private String name;
                /**
                 * The accessors expose this as the property phone, while the field itself is named
                 * Phone; code that reads fields directly sees the capitalised name.
                 */
                private String Phone;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String phone) {
                    Phone = phone;
                }
            }
        }
    }
}

/*
 * Holds a list of questions. Each question has an int type, a title and a list of choices.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class HealthCompare implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Question entry whose int type reads 0 when not set.
     */
    public static class DataBean implements Serializable {
        private int type;
        private String title;
        private List<ChoicesBean> choices;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<ChoicesBean> getChoices() {
            return choices;
        }

        /**
         * Choice with an option label, content, a hint and a hint title. HealthCancer reuses this
         * type for its choices.
         */
        public static class ChoicesBean implements Serializable {
            private String option;
            private String content;
            private String hint;
            private String hintTitle;

            public String getOption() {
                return option;
            }

            public String getContent() {
                return content;
            }

            public String getHint() {
                return hint;
            }

            public String getHintTitle() {
                return hintTitle;
            }
        }
    }
}

/*
 * Reply with a string code and message plus a list of area entries, each entry holding its own
 * code and name.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class AreaInfo implements Serializable {

    private String code;
    private String msg;
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Entry whose pinyin, jianpin and word fields are plain strings. Its code field is separate
     * from the outer reply's status code.
     */
    public static class DataDTO implements Serializable {
        private String code;
        private String name;
        private String pinyin;
        private String jianpin;
        private String word;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getJianpin() {
            return jianpin;
        }

        public String getWord() {
            return word;
        }
    }
}

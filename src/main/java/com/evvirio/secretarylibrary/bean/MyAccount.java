/*
 * Wraps one list of account entries.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyAccount implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        /**
         * money is a String and creatdate is a primitive long, which reads 0 when not set.
         */
        private String money;
        private long creatdate;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public long getCreatdate() {
            return creatdate;
        }
    }
}

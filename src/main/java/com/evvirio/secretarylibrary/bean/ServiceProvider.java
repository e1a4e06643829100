/*
 * Holds a response listing service organizations: a code, a message and a data object. Its
 * dataList gives each organization's key, name, logo, phone and ownership as a key/value pair. The
 * list sits one level down, so reaching an organization goes through
 * getData().getDataList().get(i), and either getData() or getDataList() can return null.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceProvider implements Serializable {

    private String code;
    private String msg;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private List<DataListDTO> dataList;

        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public static class DataListDTO implements Serializable {
            private int pkOrganization;
            private String name;
            private String logo;
            private String phone;
            private OrgOwnershipDTO orgOwnership;

            public int getPkOrganization() {
                return pkOrganization;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getPhone() {
                return phone;
            }

            public OrgOwnershipDTO getOrgOwnership() {
                return orgOwnership;
            }

            /**
             * A key/value pair nested two levels deep, and Serializable like its enclosing types.
             */
            public static class OrgOwnershipDTO implements Serializable {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}

/*
 * Groups the service areas of one county. Each area carries a key, a code, names and a selected
 * flag that can be toggled.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceArea implements Serializable {

    private String county;
    private List<ServiceAreaListDTO> serviceAreaList;

    public String getCounty() {
        return county;
    }

    public List<ServiceAreaListDTO> getServiceAreaList() {
        return serviceAreaList;
    }

    public static class ServiceAreaListDTO implements Serializable {
        private int pkServiceArea;
        private String code;
        private String name;
        private String fullName;
        /**
         * The only writable field. It starts false and changes through setSelected, so selection
         * state lives on the area objects themselves.
         */
        private boolean selected;

        public int getPkServiceArea() {
            return pkServiceArea;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

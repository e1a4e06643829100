// Stand-in for CityPickerView 4.x's CityConfig: the region the picker opens on.
package com.lljjcoder.citywheel;

/**
 * Unlike CityPickerView 4.x, there is no title, colour, wheel type or visible-item count, only
 * three default names.
 */
public class CityConfig {
    private final String province, city, district;

    private CityConfig(Builder b) {
        province = b.province;
        city = b.city;
        district = b.district;
    }

    public static class Builder {
        private String province, city, district;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        // The wheel looks (cyclic wheels, Hong Kong/Macao/Taiwan rows) are not modelled here.
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}

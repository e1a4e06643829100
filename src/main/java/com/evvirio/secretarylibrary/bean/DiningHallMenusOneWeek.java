/*
 * Models a response made of a code, a message and a list of DataBean entries, each holding a long
 * date, a MenuStatusBean key/value/props triple, a week string and a list of DishesBean items.
 * DataBean adds a deep copy: clone serializes the entry into an in-memory byte array and reads it
 * back, so the copy shares no mutable objects, including the dishes list and every DishesBean,
 * with the original. The toString methods nest, with DataBean printing its dishes list through
 * each DishesBean's own toString.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class DiningHallMenusOneWeek implements Serializable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @Override
        public String toString() {
            // Object-typed fields print through their own toString, or as null; the dishes list
            // prints via List.toString, which calls DishesBean.toString for each element.
            return "DataBean{" +
                    "pkDishMenu=" + pkDishMenu +
                    ", menuDate=" + menuDate +
                    ", organization=" + organization +
                    ", operator=" + operator +
                    ", menuStatus=" + menuStatus +
                    ", version=" + version +
                    ", week='" + week + '\'' +
                    ", dishes=" + dishes +
                    '}';
        }

        /**
         * Public override of Object.clone with a covariant DataBean return type; it never calls
         * super.clone, so it works although DataBean does not implement Cloneable and it throws no
         * CloneNotSupportedException.
         */
        @Override
        public DataBean clone() {
            // 写入字节流
            ByteArrayOutputStream bos = null;
            ObjectOutputStream oos = null;
            // 读取字节流
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            DataBean copyObject = null;
            try {
                // 序列化
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                // writeObject walks the whole object graph, so the DataBean, its MenuStatusBean,
                // its dishes list and each DishesBean are all written; a non-serializable value in
                // any Object field throws NotSerializableException here, which is an IOException.
                oos.writeObject(this);
                // 反序列化
                bis = new ByteArrayInputStream(bos.toByteArray());
                // Reading from a fresh stream over the written bytes builds brand-new objects,
                // which makes the result a deep copy; for example, setting count on a dish of the
                // copy leaves the matching dish in the original unchanged.
                ois = new ObjectInputStream(bis);
                // The cast holds because the only object written was this DataBean.
                copyObject = (DataBean) ois.readObject();
                return copyObject;
            } catch (IOException e) {
                // Both catch blocks print the stack trace and fall through, so a failed copy comes
                // back as null and callers must check for it.
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Runtime exceptions other than the two caught ones are not handled here and propagate
            // to the caller instead of producing null.
            return null;
        }

        /**
         * Fixed, so DataBean keeps the same version id when its fields change; MenuStatusBean and
         * DishesBean declare none and get a JVM-computed one. Within clone the same classes write
         * and read in one run, so the ids always match there.
         */
        private static final long serialVersionUID = 369285298572941L;

        private int pkDishMenu;
        /**
         * Stored as a primitive long, so an unset date reads as 0.
         */
        private long menuDate;
        private Object organization;
        private Object operator;
        private MenuStatusBean menuStatus;
        private Object version;
        private String week;
        /**
         * Null until setDishes is called; clone copies a null list as null, and getDishes returns
         * the live list rather than a copy.
         */
        private List<DishesBean> dishes;

        public int getPkDishMenu() {
            return pkDishMenu;
        }

        public void setPkDishMenu(int pkDishMenu) {
            this.pkDishMenu = pkDishMenu;
        }

        public long getMenuDate() {
            return menuDate;
        }

        public void setMenuDate(long menuDate) {
            this.menuDate = menuDate;
        }

        public Object getOrganization() {
            return organization;
        }

        public void setOrganization(Object organization) {
            this.organization = organization;
        }

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public MenuStatusBean getMenuStatus() {
            return menuStatus;
        }

        public void setMenuStatus(MenuStatusBean menuStatus) {
            this.menuStatus = menuStatus;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<DishesBean> getDishes() {
            return dishes;
        }

        public void setDishes(List<DishesBean> dishes) {
            this.dishes = dishes;
        }

        /**
         * Static nested and Serializable, so clone copies it along with its DataBean; props is
         * Object and must hold a serializable value, or null, for that copy to succeed.
         */
        public static class MenuStatusBean implements Serializable {
            @Override
            public String toString() {
                return "MenuStatusBean{" +
                        "key='" + key + '\'' +
                        ", value='" + value + '\'' +
                        ", props=" + props +
                        '}';
            }

            private String key;
            private String value;
            private Object props;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Object getProps() {
                return props;
            }

            public void setProps(Object props) {
                this.props = props;
            }
        }

        /**
         * Static nested and Serializable; six of its fields are typed Object and each must hold a
         * serializable value, or null, for DataBean.clone to succeed.
         */
        public static class DishesBean implements Serializable {

            @Override
            public String toString() {
                // Prints every field except uuid, so two dishes that differ only in uuid print
                // identically.
                return "DishesBean{" +
                        "pkHRecordDetails=" + pkHRecordDetails +
                        ", stockToLeave=" + stockToLeave +
                        ", date=" + date +
                        ", name='" + name + '\'' +
                        ", count=" + count +
                        ", pkDish=" + pkDish +
                        ", dineWay=" + dineWay +
                        ", price=" + price +
                        ", dishTypeName=" + dishTypeName +
                        ", imageName='" + imageName + '\'' +
                        ", pkOrganization=" + pkOrganization +
                        ", iOrder=" + iOrder +
                        ", number=" + number +
                        ", modify=" + modify +
                        ", isOrder=" + isOrder +
                        '}';
            }

            private Object pkHRecordDetails;
            /**
             * The int fields stockToLeave, count, pkDish and number read as 0, and price as 0.0,
             * when never set.
             */
            private int stockToLeave;
            private Object date;
            private String name;
            private int count;
            private int pkDish;
            private Object dineWay;
            private double price;
            private Object dishTypeName;
            private String imageName;
            private Object pkOrganization;
            private Object iOrder;
            private int number;
            private boolean modify;
            /**
             * The field is named isOrder, but its accessor pair is isOrder()/setOrder(boolean),
             * which JavaBeans introspection reports as a property named order; setOrder assigns
             * the field without a this qualifier because the parameter name differs.
             */
            private boolean isOrder;
            /**
             * Carried through clone like any other field but left out of toString.
             */
            private String uuid;

            public Object getPkHRecordDetails() {
                return pkHRecordDetails;
            }

            public void setPkHRecordDetails(Object pkHRecordDetails) {
                this.pkHRecordDetails = pkHRecordDetails;
            }

            public int getStockToLeave() {
                return stockToLeave;
            }

            public void setStockToLeave(int stockToLeave) {
                this.stockToLeave = stockToLeave;
            }

            public Object getDate() {
                return date;
            }

            public void setDate(Object date) {
                this.date = date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getPkDish() {
                return pkDish;
            }

            public void setPkDish(int pkDish) {
                this.pkDish = pkDish;
            }

            public Object getDineWay() {
                return dineWay;
            }

            public void setDineWay(Object dineWay) {
                this.dineWay = dineWay;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Object getDishTypeName() {
                return dishTypeName;
            }

            public void setDishTypeName(Object dishTypeName) {
                this.dishTypeName = dishTypeName;
            }

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }



            public Object getPkOrganization() {
                return pkOrganization;
            }

            public void setPkOrganization(Object pkOrganization) {
                this.pkOrganization = pkOrganization;
            }

            /**
             * The accessors spell IOrder with a capital I, so JavaBeans introspection reports the
             * property as IOrder rather than iOrder.
             */
            public Object getIOrder() {
                return iOrder;
            }

            public void setIOrder(Object iOrder) {
                this.iOrder = iOrder;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            /**
             * Both booleans default to false, so an unset dish reads false from isModify and
             * isOrder.
             */
            public boolean isModify() {
                return modify;
            }

            public void setModify(boolean modify) {
                this.modify = modify;
            }

            public boolean isOrder() {
                return isOrder;
            }

            public void setOrder(boolean order) {
                isOrder = order;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}

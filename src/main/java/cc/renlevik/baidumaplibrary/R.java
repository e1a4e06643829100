package cc.renlevik.baidumaplibrary;

public final class R {
    public static final class layout {
        public static final int navigation_dialog = 0x7f0b0257;
    }

    public static final class id {
        public static final int baidu = 0x7f0900bf;
        public static final int gaode = 0x7f0902b1;
    }

    public static final class string {
        public static final int app_name = 0x7f0e007e;
    }

    public static final class style {
        public static final int navigation_dialog = 0x7f0f01e5;
    }
}

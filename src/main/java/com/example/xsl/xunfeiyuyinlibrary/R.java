package com.example.xsl.xunfeiyuyinlibrary;

public final class R {

  public static final class string {
    public static final int app_name = 2131624062;
    /**
     * 科大讯飞
     */
    public static final int xfyun_app_id;
    static {
      xfyun_app_id = 2131624810;
    }
  }
}

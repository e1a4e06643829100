// Stand-in for Banner 1.4's BannerConfig (the style the app names).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}

/*
 * Builds and shows a bottom dialog with two buttons as soon as an instance is constructed. Each
 * button dismisses the dialog and then fires a view intent carrying a navigation URI for one map
 * app. The Baidu URI uses the stored coordinates as they are, while the Amap URI converts them
 * first. Both go through start, which shows a short toast when no activity handles the URI. The
 * four fields are set before the dialog is built, and the click handlers read them later.
 */
package cc.renlevik.baidumaplibrary;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Bottom dialog that starts route guidance to a place (Baidu coordinates, bd09ll) in Baidu Map
 * or Amap (gaode).
 */
public class NavigationDialog {

    private final Context context;
    private final String name;
    private final double lat;
    private final double lng;

    public NavigationDialog(Context context, String name, double lat, double lng) {
        this.context = context;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        // Creating an instance is enough to show the dialog. No reference to the dialog is kept,
        // so only its buttons or the system can close it.
        final Dialog dialog = new Dialog(context, R.style.navigation_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.navigation_dialog);
        dialog.findViewById(R.id.baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openBaidu();
            }
        });
        dialog.findViewById(R.id.gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGaode();
            }
        });
        // getWindow can return null, so bottom gravity and full width are applied only when a
        // window exists. They are set before show so the dialog opens pinned to the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void openBaidu() {
        // The name is URI-encoded because it sits inside the query string. The coordinates go in
        // unencoded, as the decimal text of the doubles.
        start("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name)
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName(), "百度地图");
    }

    /**
     * Amap takes GCJ-02 coordinates: converted from BD-09.
     */
    private void openGaode() {
        // The steps are a shift, then a radius and an angle correction in polar form, then a
        // return to Cartesian form. For example, lng 116.41 and lat 39.92 give x = 116.4035 and y
        // = 39.914 before the polar corrections.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gLng = z * Math.cos(theta);
        double gLat = z * Math.sin(theta);
        start("androidamap://route?sourceApplication=" + Uri.encode(context.getString(R.string.app_name))
                + "&dlat=" + gLat + "&dlon=" + gLng + "&dname=" + Uri.encode(name) + "&dev=0&t=0", "高德地图");
    }

    private void start(String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets startActivity work when context is not an activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When the app is not installed, an ActivityNotFoundException is thrown, and it
            // becomes a toast naming the app instead of a crash.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows where a family member is inside a park by polling a location service and marking the
 * position on a park map image. A background thread started in onCreate calls getLocation every 25
 * s, and each call sends a GET request carrying the member's key. The callback parses a
 * LocationYQBean, decodes the map from resources, passes integer coordinates to MatrixImageView
 * and sets the location text. onDestroy ends the loop and recycles the last decoded map.
 */
package com.library.secretary.activity.assistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.MatrixImageView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.LocationYQBean;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 园区智能设备定位
 */
public class ParkLocationActivity extends CeleryBaseActivity {
    private String TAG = ParkLocationActivity.class.getSimpleName();
    private MatrixImageView matrixImageView;
    private FamilyMemberModel namePark; //成员
    private TextView textView_wz;
    private Bitmap bitmap;
    /**
     * volatile so the polling thread sees the false that onDestroy writes on the UI thread.
     */
    private volatile Boolean isRunning = false;
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_location);
        isRunning = true;
        matrixImageView = (MatrixImageView) findViewById(R.id.matrixImageView);
        ImageView id_back_btn_iv = (ImageView) findViewById(R.id.id_back_btn_iv_park);
        ImageView imageButton = (ImageView) findViewById(R.id.image_location);
        textView_wz = (TextView) findViewById(R.id.textView_wz); //定位 位置

        id_back_btn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // namePark must be present, because getLocation dereferences it on every poll without a
        // null check.
        namePark = (FamilyMemberModel) getIntent().getSerializableExtra("NamePark"); //得到成员信息
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 循环获取位置
        thread =  new Thread(new Runnable() { //定义子线程，并且重写其run方法。
            @Override
            public void run() {
                // Polls every 25 s. onDestroy clears isRunning and interrupts the sleep, so the
                // loop ends at the next check.
                while (isRunning) { //循环在run方法里面进行。
                    getLocation();
                    try {
                        Thread.sleep(25000); //休眠25秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start(); //线程启动
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before the interrupt, so when the interrupted sleep returns the while check ends
        // the loop.
        isRunning = false;
        thread.interrupt();
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            System.gc();
            bitmap = null;
        }
    }

    private void getLocation() {
        HashMap<String, String> map = new HashMap<>();
        // The member key is sent as its string form; for a key of 12 the request carries
        // member=12.
        map.put("member", namePark.getPkMember() + "");
        Log.d(TAG,namePark.getPkMember()+"=====");
        IResponseParser callBack = new IResponseParser() {
            @Override
            public void onSuccess(String result) {

                Log.d(TAG, result);
                try {
                    Gson gson = JsonUtils.getGson();
                    Type type = new TypeToken<LocationYQBean>() {
                    }.getType();
                    LocationYQBean locationYQBean = gson.fromJson(result, type);
                    // A new map bitmap is decoded for every successful response, so the marker is
                    // drawn on a fresh mutable copy each poll.
                    bitmap = null;
                    bitmap = readBitMap(ParkLocationActivity.this, R.mipmap.yuanqu_map);

                    int latitude = -1;
                    int longitude= -1;
                    // Coordinates are truncated to int, so 35.8 becomes 35. A NullPointerException
                    // while reading them leaves both at -1.
                    try {
                        latitude = (int) locationYQBean.getLatitude();
                        longitude = (int) locationYQBean.getLongitude();
                    }catch (NullPointerException e){
                        // 坐标为空时保持 -1
                    }

                    // Only latitude is tested. The error toast is shown, but the view is still
                    // updated with the -1 values.
                    if(latitude==-1){
                        T.showMsg(ParkLocationActivity.this, getString(R.string.locationException));
                    }
                    matrixImageView.setXY(latitude, longitude);
                    matrixImageView.setImageBitmap(bitmap);
                    // A missing location string shows "--"; both branches of the nickname check
                    // set the same text.
                    if(locationYQBean.getLocation() != null){
                        if(namePark.getNickName() != null){
                            textView_wz.setText(locationYQBean.getLocation() );
                        }else{
                            textView_wz.setText(locationYQBean.getLocation());
                        }
                    }else{
                         textView_wz.setText("--");
                    }
                } catch (Exception e) {
                    T.showMsg(ParkLocationActivity.this, getString(R.string.locationException));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, code + "===");
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.YUQNQULOCATION(), map, HttpRequest.HttpMethod.GET, callBack);
    }

    /**
     * Decodes the resource as RGB_565 at 2 bytes per pixel, then copies it to a mutable ARGB_8888
     * bitmap. The stream is closed in finally whether or not decoding succeeds.
     */
    public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt).copy(Bitmap.Config.ARGB_8888,true);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

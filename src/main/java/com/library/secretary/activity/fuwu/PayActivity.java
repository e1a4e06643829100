/*
 * Starts a WeChat payment and handles callbacks from WeChat. onCreate builds the WeChat API
 * handle, binds the pay and back views and passes the launching intent to handleIntent, which
 * calls onReq or onResp here when WeChat sent it. Tapping pay registers the app, posts fixed order
 * fields to the order endpoint, and copies the JSON reply into a PayReq that is sent to WeChat.
 * onReq routes messages that WeChat sends in; onResp turns a result code into a toast.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.secretary.wxapi.ShowFromWXActivity;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.constants.Constants;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

public class PayActivity extends CeleryBaseActivity implements IWXAPIEventHandler {
    private Button btn_pay;
    private TextView title;
    private IWXAPI api;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // This handle serves registerApp, sendReq and handleIntent; pay registers it with
        // Constants.APP_ID before each order request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        into();
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Lets WeChat callbacks in the launching intent reach onReq and onResp on this activity.
        api.handleIntent(getIntent(), this);

    }

    private void into() {
        btn_pay = (Button) findViewById(R.id.btn_pay);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        title.setText("微信支付");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void pay() {
        // The support check compares the installed WeChat's API level with the minimum that
        // supports payment. Both booleans are only appended to the toast text, and the order
        // request is sent whatever they are.
        boolean payState = api.registerApp(Constants.APP_ID);
        boolean b = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        Toast.makeText(this, "获取订单中..."+b+payState, Toast.LENGTH_SHORT).show();

        HashMap<String, String> map = new HashMap<>();
        // The order number is the current epoch-millisecond time as a string.
        map.put("out_trade_no",System.currentTimeMillis()+"");//订单号，是不是唯一就不一定了
        // WeChat Pay counts total_fee in the smallest currency unit, so 1 means one fen.
        map.put("total_fee","1");//支付金额，总金额
        map.put("body","测试商品");
        map.put("attach","测试商品");

        IResponseParser orderParser = new IResponseParser() {
            @Override
            public void onSuccess(String str) {
                // An empty body or an empty JSON array is treated as a server failure, and no
                // payment is started.
                if ("".equals(str) || "[]".equals(str)) {
                    Toast.makeText(PayActivity.this, "服务器请求错误", Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    JSONObject json = new JSONObject(str);
                    PayReq req = new PayReq();
                    // getString throws if any key is missing. The exception is caught below, so no
                    // payment starts and an error message is shown.
                    req.appId = json.getString("appId");
                    req.partnerId = json.getString("partnerId");
                    req.prepayId = json.getString("prepayId");
                    req.nonceStr = json.getString("nonceStr");
                    req.timeStamp = json.getString("timeStamp");
                    req.packageValue =  json.getString("packageValue");
                    req.sign = json.getString("sign");
                    // sendReq only reports whether the request was handed to WeChat; the payment
                    // outcome arrives later as a response from WeChat.
                    boolean b = api.sendReq(req);//发送请求

                    Toast.makeText(PayActivity.this, "正常调起支付"+b, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PayActivity.this, "服务器请求错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Uses the application context, so the message can still be shown after this
                // activity is gone.
                com.library.secretary.toast.T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorNo);
            }
        };


       // The server must answer with JSON holding appId, partnerId, prepayId, nonceStr, timeStamp,
       // packageValue and sign, which are read above.
       String url = "https://dev.server.example/home/api/wechat/placeOrder/app/library";
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.POST, orderParser);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only message requests from WeChat and launches by WeChat are handled; other request
        // types are ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private void goToGetMsg() {
        com.library.secretary.toast.T.showMsg(this, "aaaaaaaa");
    }

    /**
     * Builds a text block from the message description and the extInfo and filePath of its media
     * object, then forwards it with the title and thumbnail to ShowFromWXActivity. The media
     * object must be a WXAppExtendObject, or the cast throws.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Log.d("PayActivity", "goToShowMsg+=================================");
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Intent intent = new Intent(this, ShowFromWXActivity.class);
        intent.putExtra("showmsg_title", wxMsg.title);
        intent.putExtra("showmsg_message", msg.toString());
        intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
        startActivity(intent);
        // Closes this activity, so going back from the shown message skips the pay screen.
        finish();
    }

    // 如果第三方程序向微信发送了sendReq的请求，那么onResp会被回调。
    // 同样，如果微信也向第三方程序发送了sendReq请求，那么第三方同样会收到onResp回调。
    @Override
    public void onResp(BaseResp resp) {
        int result;

        // Login replies carry an authorization code, which is shown before the general result
        // toast.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = authResp.code;
            Toast.makeText(PayActivity.this, "code = " + code, Toast.LENGTH_SHORT).show();
        }

        // Maps the reply code to a message resource: success, user cancel and auth denied have
        // their own strings, and every other code uses errcode_unknown.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        // Uses the resource-id overload of makeText, so result is shown as the text of that string
        // resource.
        Toast.makeText(PayActivity.this, result, Toast.LENGTH_LONG).show();
    }

}

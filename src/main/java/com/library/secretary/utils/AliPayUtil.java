/*
 * Builds an Alipay order string, signs it with the merchant's RSA private key and hands it to the
 * Alipay SDK's PayTask on a background thread. The outcome comes back as a Message on the caller's
 * Handler. It is what 1 with the result map when resultStatus is "9000", otherwise what 2 with the
 * result map or an exception's text.
 */
package com.library.secretary.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.library.secretary.base.BaseConfig;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * Alipay payment of an order with the merchant's keys: the signed order goes to the Alipay SDK;
 * the handler gets 1 when Alipay reports it paid (the screen then asks the server), else 2 with the result.
 */
public class AliPayUtil {
    private final String partner;
    private final String seller;
    /**
     * Base64 text of a PKCS#8 RSA private key, decoded on every sign call.
     */
    private final String rsaPrivate;

    public AliPayUtil(String partner, String seller, String rsaPrivate) {
        this.partner = partner;
        this.seller = seller;
        this.rsaPrivate = rsaPrivate;
    }

    public void pay(final Activity activity, final Handler handler, String subject, String body, String price, String outTradeNo) {
        final String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + outTradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + BaseConfig.ALI_NOTIFY_URL2() + "\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread, and the
        // handler carries the answer back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage(2);
                try {
                    // The signature covers orderInfo exactly as sent and is URL-encoded, since
                    // Base64 may hold +, / and =.
                    String sign = URLEncoder.encode(sign(orderInfo), "UTF-8");
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"", true);
                    msg.obj = result;
                    if (result != null && "9000".equals(result.get("resultStatus"))) {
                        msg.what = 1;
                    }
                } catch (Exception e) {
                    // what stays 2, so for that code obj may be a map or a string.
                    msg.obj = e.toString();
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    private String sign(String content) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the signature on one line.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}

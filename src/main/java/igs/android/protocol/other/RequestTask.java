/*
 * Runs one form POST off the main thread and turns its text response into listener callbacks. The
 * URL comes from the first execute argument, and the parameters and result Type come from the
 * constructor. doInBackground returns the raw response, or null when the network is down or the
 * call throws. onPostExecute then calls beforeComplete and onComplete, then one outcome callback
 * chosen by cancellation, empty response, missing type or the bean's state code, and then
 * onFinally. Without a listener the result is only logged.
 */
package igs.android.protocol.other;

import android.os.AsyncTask;
import android.widget.Toast;

import igs.android.protocol.bean.GenericBean;
import igs.android.protocol.bluetooth.ProtocolBluetooth;
import igs.android.protocol.constants.HttpState;
import igs.android.protocol.tool.GsonTool;
import igs.android.protocol.tool.OnFinishListener;
import igs.android.protocol.tool.Sysout;
import igs.android.protocol.tool.ToastCustom;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 通用请求相关任务类
 * 
 */
public class RequestTask<T> extends AsyncTask<String, Void, String>
{
    /** 请求参数 */
    private Map<String, String> params = null;

    /** 请求URL */
    private String url = null;

    /** 返回结果解析类型 */
    private Type resultType = null;

    /**
     * Holds the exception caught in doInBackground; it is read only to log it when no listener is
     * set.
     */
    private Exception exception = null;

    /** 异步请求执行过程监听器 */
    private OnFinishListener<T> listener = null;

    /**
     * The URL is not taken here; it is the first argument passed to execute.
     */
    public RequestTask(Map<String, String> params, Type resultType)
    {
        this.params = params;
        this.resultType = resultType;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... url)
    {
        String result = null;
        try
        {
            // Only the first argument is used; any extra URLs are ignored.
            this.url = url[0];
            // When no network is available, no request is made and result stays null, which
            // onPostExecute reports as an invalid address or timeout.
            if (NetworkUtil.isNetworkAvailable(ProtocolBluetooth
                .getApplicationContext()))
            {
                result = HttpUtil.postForm(this.url, params);
            }
        }
        catch (Exception err)
        {
            Sysout.printException("网络请求发生未知异常！URL::" + this.url, err);
            // The failure is not rethrown; the null result leads the listener down the onException
            // path.
            exception = err;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Void... params)
    {
        super.onProgressUpdate(params);
    }

    @Override
    protected void onCancelled(String result)
    {
        // AsyncTask calls this instead of onPostExecute after cancel, so routing it here keeps the
        // same callback sequence; isCancelled is then true and the listener gets onCancelled.
        onPostExecute(result);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            // beforeComplete and onComplete run for every outcome, including cancellation and
            // errors, before the specific callback.
            listener.beforeComplete(result);
            listener.onComplete();

            if (isCancelled())
            {
                listener.onCancelled();
            }
            else if (result == null || "".equals(result))
            {
                // An empty string is handled the same as null.
                Sysout.printException("请求的地址无效或请求超时！URL::" + url);
                listener.onException(HttpState.Invalid, new Exception("请求的地址无效或请求超时！URL::" + url));
                ToastCustom.showToast(ProtocolBluetooth
                    .getApplicationContext(), "亲，网络不给力！", Toast.LENGTH_SHORT);
            }
            else
            {
                // Without a type the response cannot be parsed, so it is reported as TypeNull,
                // with no toast.
                if (resultType == null)
                {
                    Sysout.printException("参数返回结果的类型type为空！result::" + result);
                    listener.onException(HttpState.TypeNull, new Exception("参数返回结果的类型type为空！result::"
                        + result));
                }
                else
                {
                    // resultType must describe a GenericBean subtype; a null result here means the
                    // JSON did not fit and is reported as MatchError.
                    GenericBean<?> bean = GsonTool.fromJson(result, resultType);
                    if (bean != null)
                    {
                        switch (bean.state)
                        {
                            case HttpState.OK: // 操作成功
                                Sysout.println("服务器返回的data对象::" + bean.data, 3);
                                // Unchecked cast: T is erased, so a data value of the wrong type
                                // fails only where the listener uses it.
                                listener.onSucceed((T) bean.data);
                                break;
                            case HttpState.Failure: // 操作失败
                                // A business failure passes the server message to onFail, with no
                                // toast.
                                listener.onFail(bean.message);
                                break;
                            case HttpState.NotLogin: // 用户未登录或无权限
                                // Reported through onException with the server's own state code,
                                // with no toast.
                                Sysout.printException("登陆失效，请重新登陆！==错误代码::" + bean.state
                                    + "==错误信息::" + bean.message);
                                listener.onException(bean.state, new Exception("登陆失效，请重新登陆！==错误代码::" + bean.state
                                    + "==错误信息::" + bean.message));
                                break;
                            case HttpState.Exception: // 服务器异常
                                Sysout.printException("服务器处理\"" + url + "\"发生未知异常！==错误代码::" + bean.state
                                    + "==错误信息::" + bean.message);
                                listener.onException(bean.state, new Exception("服务器处理\"" + url
                                    + "\"发生未知异常！==错误代码::" + bean.state + "==错误信息::"
                                    + bean.message));
                                ToastCustom
                                    .showToast(ProtocolBluetooth
                                        .getApplicationContext(),
                                        "服务器暂无数据，请稍候尝试重新请求。",
                                        Toast.LENGTH_SHORT);
                                break;
                            case HttpState.ErrorRequest: // 参数有误
                                Sysout.printException("请求\"" + url + "\"参数有误！==错误代码::"
                                    + bean.state + "==错误信息::" + bean.message);
                                listener.onException(bean.state, new Exception("请求\"" + url
                                    + "\"参数有误！==错误代码::" + bean.state + "==错误信息::"
                                    + bean.message));
                                ToastCustom.showToast(ProtocolBluetooth
                                    .getApplicationContext(), "请求参数有误！",
                                    Toast.LENGTH_SHORT);
                                break;
                            // Any other state code is reported with that code, plus a generic
                            // toast.
                            default: // 状态码错误
                                Sysout.printException("服务器返回\"" + url + "\"结果状态代码有误::"
                                    + bean.state + "==错误信息::" + bean.message);
                                listener.onException(bean.state, new Exception("服务器返回\""
                                    + url + "\"结果状态代码有误::" + bean.state + "==错误信息::"
                                    + bean.message));
                                ToastCustom.showToast(ProtocolBluetooth
                                    .getApplicationContext(), "服务器返回无数据。",
                                    Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                    else
                    {
                        Sysout.printException("返回结果与给定类型不匹配！result::" + result);
                        listener.onException(HttpState.MatchError, new Exception("返回结果与给定类型不匹配！result::" + result));
                    }
                }
            }
            // Reached after every outcome branch while a listener is set.
            listener.onFinally();
        }
        else
        {
            // Without a listener nothing is delivered; the URL, the result and any stored
            // exception are only logged.
            Sysout.printException("监听为空，任务结束。请求的URL::" + url + "==result::" + result, this.exception);
        }
    }

    /**
     * 设置异步请求执行过程监听器
     * @param listener 需实现的{@link OnFinishListener OnFinishListener}
     */
    public void setListener(OnFinishListener<T> listener)
    {
        this.listener = listener;
    }
}

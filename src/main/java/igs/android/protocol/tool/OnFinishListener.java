/*
 * Callback base whose raw result string is set through beforeComplete and read by subclasses
 * through getResult. Subclasses must handle completion, success, failure, exception and
 * cancellation, while onFinally is an optional hook with an empty default.
 */
package igs.android.protocol.tool;

public abstract class OnFinishListener<T> {
    private String result = null;

    public void onFinally() {
    }

    public final void beforeComplete(String result) {
        this.result = result;
    }

    protected final String getResult() {
        return result;
    }

    public abstract void onComplete();

    public abstract void onSucceed(T result);

    /**
     * 请求为非正常状态
     */
    public abstract void onFail(String desc);

    /**
     * 请求异常/程序异常
     */
    public abstract void onException(int Type, Exception e);

    public abstract void onCancelled();
}

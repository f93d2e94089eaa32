/*
 * Base for a network request that runs as a Runnable and reports its outcome to a
 * ResponseCallback. Subclasses perform the call and report back through notifySuccess, notifyError
 * or notifyCancel. Each of these maps to a message code (0 success, 1 error, 2 cancel), and
 * dispatch turns that code into callback calls. When the object is built on the main thread,
 * results are posted through a Handler so dispatch runs on the main thread; otherwise dispatch
 * runs directly on the reporting thread. The manager's interceptor and its tag checks can suppress
 * or observe each result.
 */
package ccb.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.PrintWriter;
import java.io.StringWriter;

import request.RequestManager;
import callback.ResponseCallback;

public abstract class BaseRequest implements Runnable {
    private RequestManager manager;
    private CommonModel model;
    private ResponseCallback callback;
    private Handler handler;

    /**
     * Forwards messages to the owning request's dispatch on the looper it was created on; msg.obj
     * carries the error text, or null for success.
     */
    static class CallbackHandler extends Handler {
        protected BaseRequest owner;

        public CallbackHandler(BaseRequest owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner != null)
                owner.dispatch(msg.what, (String) msg.obj);
        }
    }

    public BaseRequest(CommonModel model, ResponseCallback callback, RequestManager manager) {
        this.model = model;
        this.callback = callback;
        this.manager = manager;

        // Runs in the constructor so the handler is bound to the constructing thread's looper
        // before any notify call can arrive.
        initHandler();
    }

    /**
     * Before a success or error reaches the callback, a non-empty tag lets the manager's
     * shouldCallback, given the tag and request time, drop the result; cancel skips that check.
     */
    private void dispatch(int what, String msg) {
        if (what == 0) {
            boolean exit = false;
            if (manager.getInterceptor() != null) {
                // The interceptor sees the URL and the parsed result first; if it returns true,
                // the success is consumed and onSuccess is never called.
                exit = manager.getInterceptor().intercept(model.getUrl(), callback.getResult());
                if (exit) return;
            }
            if (!TextUtils.isEmpty(model.getTag()) && !manager.shouldCallback(model.getTag(), model.getRequestTime()))
                return;
            try {
                callback.onSuccess();
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter msg1 = new StringWriter();
                PrintWriter pw = new PrintWriter(msg1);
                ex.printStackTrace(pw);
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                if (manager.getInterceptor() != null)
                    manager.getInterceptor().onError(ERR.ERR_DO);
            }
        } else if (what == 1) {
            // A data error reaches the interceptor before the tag check, so it is reported even
            // when the callback is then dropped; a model with isLogUp set skips this report.
            if (ERR.ERR_DATA.msg.equals(msg) && !model.isLogUp()) {
                if (manager.getInterceptor() != null) {
                    manager.getInterceptor().onError(ERR.ERR_DATA);
                }
            }
            if (!TextUtils.isEmpty(model.getTag()) && !manager.shouldCallback(model.getTag(), model.getRequestTime()))
                return;
            // The error travels as its message text, so ERR.of rebuilds the ERR from that string.
            callback.onError(ERR.of(msg));
        } else if (what == 2) {
            callback.onCancel();
        }
    }

    private void initHandler() {
        // Only the main thread gets a handler; on any other thread handler stays null and every
        // notify method dispatches synchronously.
        if (Looper.getMainLooper() == Looper.myLooper())
            handler = new CallbackHandler(this);
        else
            return;
    }

    public void notifyCancel() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "";
            handler.sendMessage(msg);
        } else {
            dispatch(2, "");
        }
    }

    public void notifyError(ERR err) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = err.msg;
            handler.sendMessage(msg);
        } else {
            dispatch(1, err.msg);
        }

    }

    public void notifySuccess(String result) {
        // A request the manager no longer treats as valid for its tag and time is discarded
        // without any callback.
        if (!manager.isRequestValid(model.getTag(), model.getRequestTime())) {
            return;
        }
        try { //这里异常提前进行捕获
            // Parsing runs on the calling thread, before the hand-off to the handler; a parse
            // exception becomes ERR_DATA instead of a success.
            callback.parseResponse(result);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                dispatch(0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ERR.ERR_DATA);
        }

    }


}

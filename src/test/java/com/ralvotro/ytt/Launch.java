package com.ralvotro.ytt;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;
import com.lzy.okgo.OkGo;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.base.ResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import callback.ResponseCallback;
import localdb.LocalDb;
import okhttp3.OkHttpClient;

/**
 * The program's start under Robolectric, its host here (README: "Start"): MyApp from the manifest,
 * with the API stand-in up (ApiServerListener); prints what the start set up.
 * Run: mvn -B -ntp test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        System.out.println("[start] application " + app.getClass().getName() + ", status " + app.getStatus());
        System.out.println("[start] HTTP client: timeouts " + client.connectTimeoutMillis() + "/"
                + client.readTimeoutMillis() + "/" + client.writeTimeoutMillis() + " ms, cookies "
                + client.cookieJar().getClass().getName() + ", retries " + OkGo.getInstance().getRetryCount());
        File db = new File(app.getExternalFilesDir("db"), "tt.db");
        System.out.println("[start] local database " + db + (LocalDb.getInstance().isOpen() ? " (open)" : " (closed)"));

        String[] answer = new String[1];
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/common/getConfig");
        model.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                answer[0] = data.getCode() + " " + data.getMessage() + " " + data.getContent();
            }

            @Override
            public void onError(ERR err) {
                answer[0] = "error: " + err.msg;
            }
        });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("[start] API stand-in, common/getConfig: " + answer[0]);
    }
}

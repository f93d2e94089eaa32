/*
 * Shows an app-update dialog built from the cached version check result, and finishes at once when
 * there is no cached result or no new version. When an update exists, it creates a DownloadTask
 * for the download URL in the app's external "down" folder and labels the update button from the
 * task's state. The update button then installs a downloaded package, ignores taps while
 * downloading, or starts the download and mirrors its progress; below Lollipop, or when that path
 * throws, it opens the URL with ACTION_VIEW instead. Exit and back share one rule: a forced update
 * closes every activity and goes to the home screen, otherwise the dialog closes after passing the
 * current time to the version checker.
 */
package com.ralvotro.ytt.ui.activits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.AppManager;

import java.io.File;

import loader.ImageLoader;

import app.update2.DownloadTask;
import app.update2.VersionChecker;
import app.update2.VersionChecker.UpdateResult;

import logging.Logger;

import toast.ToastUtil;

public class DiaLogActivtiy extends Activity {


    private TextView titleView;
    private TextView contentView;
    private ImageView exitButton;
    private TextView updateButton;
    private LinearLayout exitLayout;

    private ProgressBar progressBar;

    private UpdateResult updateInfo;
    private DownloadTask downloadTask;
    private View rootView;
    /**
     * Hides the root view before finishing; initViews assigns rootView before any of its own calls
     * to finish(), so that path never reaches here with rootView null.
     */
    @Override
    public void finish() {
        rootView.setVisibility(View.GONE);
        super.finish();
    }
    /**
     * Starts the dialog with no extras; everything it shows comes from VersionChecker's cached
     * result.
     */
    public static void start(Context context){

        Intent intent = new Intent(context,DiaLogActivtiy.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_up_dialog);
        initViews();
        bindListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        exitLayout = findViewById(R.id.exit_lyout);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.update_content);
        exitButton = findViewById(R.id.btn_exit);
        updateButton = findViewById(R.id.btn_update);
        // Reads only what an earlier version check cached; this activity never runs a check
        // itself.
        updateInfo = VersionChecker.getInstance().getCachedResult();
        if (updateInfo != null && updateInfo.hasNewVersion) {
            // With no description, a fixed out-of-date message is shown and the exit row is made
            // invisible; with a description, that text is shown and the exit row stays visible.
            if (TextUtils.isEmpty(updateInfo.description)){
                titleView.setText("更新提示");
                contentView.setText("您的当前版本已过期，请您立即更新!");
                exitLayout.setVisibility(View.INVISIBLE);
                updateButton.setText("立即更新");
            }else{
                titleView.setText("更新提示");
                contentView.setText(updateInfo.description);
                exitLayout.setVisibility(View.VISIBLE);
                updateButton.setText("立即更新");
            }
            // A fresh task is built on each open with the latest version name, and its state sets
            // the button label before any tap, so a finished download is offered for install
            // straight away.
            downloadTask = new DownloadTask(this,updateInfo.downloadUrl,getExternalFilesDir("down").getPath(),updateInfo.latestVersionName);
            int state = downloadTask.getState();
            //2 已下载, 1 下载中
             if (state == 2){
                updateButton.setText("立即安装");
            }else if (state == 1){
                updateButton.setText("下载中..");
            }else{
                updateButton.setText("立即更新");
            }
        } else {
            finish();
        }
    }

    private void bindListeners() {
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateInfo.forceUpdate) {
                    // Finishes this dialog, closes all activities tracked by AppManager and clears
                    // the cached check result before sending the user to the home screen.
                    finish();
                    AppManager.getInstance().finishAll();
                    VersionChecker.getInstance().clearCache();
                    //退出程序，返回到手机桌面
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } else {
                    //不进行更新，则更新检查时间
                    VersionChecker.getInstance().setCheckInterval(System.currentTimeMillis());
                    finish();
                }
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Lollipop the download task is not used at all; the download URL is handed
                // to another app through ACTION_VIEW.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                    Uri uri = Uri.parse(updateInfo.downloadUrl);
                    Intent it  = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(it);
                    return;
                }
                try {
                    int state = downloadTask.getState();
                    // State 2 installs the file at the task's path; state 1 returns so repeated
                    // taps do not start a second download.
                    if (state==2){
                        File path = new File(downloadTask.getFilePath());
                        Logger.log(path.getPath());
                        ImageLoader.installApk(DiaLogActivtiy.this,path);
                        return;
                    }else if (state == 1){
                        return;
                    }
                    // The callback reports state and percent; while downloading, the button shows
                    // the percent once it is above zero and the bar takes the same number, e.g. 37
                    // shows "37%" and sets progress 37.
                    downloadTask.download(new DownloadTask.ProgressCallback() {
                        @Override
                        public void onProgress(int state, int percent) {
                            //2 已下载, 1 下载中, 4 下载失败
                            if (state==2){
                                updateButton.setText("立即安装");
                            }else if (state==1){
                                if (percent>0){
                                    updateButton.setText(percent+"%");
                                    progressBar.setProgress(percent);
                                }else{
                                    updateButton.setText("下载中");
                                }

                            }else if (state== 4){
                                updateButton.setText("立即更新");
                                ToastUtil.show(DiaLogActivtiy.this,"安装包下载失败,请检查网络是否通畅");
                            }else{
                                updateButton.setText("立即更新");
                            }
                        }
                    });
                }catch (Exception e){
                    Uri uri = Uri.parse(updateInfo.downloadUrl);
                    Intent it  = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(it);
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and follows the same forced or optional rule as the exit button;
        // returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (updateInfo.forceUpdate) {
                finish();
                AppManager.getInstance().finishAll();
                VersionChecker.getInstance().clearCache();
                //退出程序，返回到手机桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                //不进行更新，则更新检查时间
                VersionChecker.getInstance().setCheckInterval(System.currentTimeMillis());
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a pending app upgrade and lets one button drive its download. onCreate reads
 * Beta.getUpgradeInfo and finishes at once when there is none; otherwise it fills the texts, wires
 * both buttons and registers downloadListener. Every download status change, each click and each
 * onResume pass the current DownloadTask to updateButton, which is the only place the start label
 * is set. The listener is unregistered in onDestroy.
 */
package com.pelrevan.yxybsf.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrevan.yxybsf.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Upgrade page, started by the Bugly upgrade listener (AppInitializer) when Bugly has a new version:
 * shows the version, size, date and features, and drives Bugly's download (start, pause, continue,
 * install) from one button.
 */
public class BetaUpdateActivity extends AppCompatActivity {

    public TextView titleText;
    public TextView versionText;
    public TextView sizeText;
    public TextView timeText;
    public TextView featureText;
    public TextView startButton;
    public TextView cancelButton;

    /**
     * Every callback only relabels the button from the task's status. It is registered after the
     * views are bound, because updateButton writes to startButton.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onReceive(DownloadTask task) {
            updateButton(task);
        }

        @Override
        public void onCompleted(DownloadTask task) {
            updateButton(task);
        }

        @Override
        public void onFailed(DownloadTask task, int code, String extMsg) {
            updateButton(task);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeInfo info = Beta.getUpgradeInfo();
        // Without a pending upgrade there is nothing to show.
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_beta_update);
        titleText = findViewById(R.id.tv_upgrade_title);
        versionText = findViewById(R.id.tv_upgrade_version);
        sizeText = findViewById(R.id.tv_upgrade_size);
        timeText = findViewById(R.id.tv_upgrade_time);
        featureText = findViewById(R.id.tv_upgrade_feature);
        startButton = findViewById(R.id.btn_upgrade_start);
        cancelButton = findViewById(R.id.btn_upgrade_cancel);

        titleText.setText(info.title);
        versionText.setText("版本：" + info.versionName);
        // fileSize is taken as bytes: 5,767,168 / 1024 / 1024 = 5.5, shown as "5.5M".
        sizeText.setText("包大小：" + String.format(Locale.getDefault(), "%.1fM", info.fileSize / 1024f / 1024f));
        // publishTime is used as milliseconds since the epoch.
        timeText.setText("更新时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(info.publishTime)));
        featureText.setText(info.newFeature);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call is made on every tap whatever the label says; the label is then
                // refreshed from the task that comes back.
                DownloadTask task = Beta.startDownload();
                updateButton(task);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                finish();
            }
        });
        Beta.registerDownloadListener(downloadListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startButton is still null when onCreate finished early, so there is nothing to update.
        if (startButton != null) {
            updateButton(Beta.getStrategyTask());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }

    public void updateButton(DownloadTask task) {
        // A null task leaves the label as it is.
        if (task == null) {
            return;
        }
        switch (task.getStatus()) {
            case DownloadTask.COMPLETE:
                startButton.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                startButton.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                startButton.setText("继续下载");
                break;
            // Not-started, deleted, failed and unknown statuses all offer to start again.
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
            default:
                startButton.setText("开始下载");
                break;
        }
    }
}

/*
 * Runs one-time app start-up in this order: Bugly crash and upgrade handling, ExoMediaPlayer
 * setup, then the app's services. Every step reads the static application field, so setApplication
 * must be called before init. The initialized flag turns repeated init calls into no-ops.
 */
package app.startup;

import android.content.Intent;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.app.YSApplication;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.system.BetaUpdateActivity;

import app.service.ServiceInitializer;

public class AppInitializer {

  public static YSApplication application;
  public static boolean initialized;

  public static void setApplication(YSApplication application){
    AppInitializer.application = application;
  }

  public static void init(){
    if(!initialized){
      // The flag is set before the steps run, so a step that throws is not retried on a later init
      // call.
      initialized = true;
      initBugly();
      initPlayer();
      initServices();
    }
  }

  public static void initPlayer() {
    ExoMediaPlayer.init(application);
  }

  public static void initServices() {
    ServiceInitializer.start(application);
  }

  public static void initBugly() {
    // The check period is 60 000 ms. Setting autoCheckUpgrade to false stops the SDK from checking
    // on its own at start.
    Beta.upgradeCheckPeriod = 60 * 1000;
    Beta.largeIconId = R.mipmap.icon;
    Beta.smallIconId = R.mipmap.icon;
    Beta.autoCheckUpgrade = false;
    // Upgrade screens may show only while YSMainActivity is in use.
    Beta.canShowUpgradeActs.add(YSMainActivity.class);
    Beta.upgradeListener = new UpgradeListener() {

      @Override
      public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {

        // A null upgradeInfo means there is nothing to show. Otherwise BetaUpdateActivity is
        // started from the application context, which is not an activity.
        if (upgradeInfo != null) {
          Intent updateActivity = new Intent();
          updateActivity.setClass(application, BetaUpdateActivity.class);
          updateActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 此处一定要加，否则会崩溃
          application.startActivity(updateActivity);
        }
      }
    };
    /***** Bugly初始化 第三个参数为true时为调试模式 *****/
    Bugly.init(application.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
  }

}

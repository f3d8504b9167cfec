/*
 * Keeps the logged-in user's profile and an id string in static fields that the whole app shares.
 * requestUserInfo fetches the profile through ApiClient and moves the work between threads with
 * RxSchedulers. On a handled result it stores the payload via setCurrentUser. Until that happens,
 * the getters see null or an older value and fall back to an empty name or id 0. userIdString is
 * set only by handleMobileLogin and is never derived from currentUser, so the two ids can
 * disagree.
 */
package app.config;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.bean.response.MobileLoginResponse;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.rx.RxSchedulers;

public class UserManager {

  public static LoginUserResponse currentUser;
  /**
   * Stays "0" until handleMobileLogin replaces it.
   */
  public static String userIdString = "0";

  public static void fetchUserInfo(FragmentActivity activity) {
    // The activity-backed RxConsumer becomes the doOnSubscribe hook, so it receives the
    // subscription as soon as the request starts.
    requestUserInfo(new RxConsumer(activity));
  }

  public static LoginUserResponse getCurrentUser() {
    return currentUser;
  }

  public static void requestUserInfo(RxConsumer consumer) {
    ApiClient.getInstance().getApiService().getUserInfo()
        .compose(RxSchedulers.<BaseHttpRespData<LoginUserResponse>>ioToMainTransformer())
        .doOnSubscribe(consumer)
        .subscribe(new ApiObserver<BaseHttpRespData<LoginUserResponse>>() {

          @Override
          public void handleResult(BaseHttpRespData<LoginUserResponse> result) {
            // A null payload from getData() clears the cached user rather than keeping the old
            // one.
            setCurrentUser(result.getData());
          }
        });
  }

  public static void setCurrentUser(LoginUserResponse data) {
    currentUser = data;
  }

  /**
   * Takes the first non-empty name from real name, then nickname, and otherwise uses the login
   * name, which may itself be empty or null. With no user it returns "". For example, realName ""
   * and nickname "Li" yields "Li".
   */
  public static String getDisplayName() {
    String name = "";
    LoginUserResponse currentUser = getCurrentUser();
    if (currentUser != null) {
      if (!TextUtils.isEmpty(currentUser.getRealName())) {
        name = currentUser.getRealName();
      } else if (!TextUtils.isEmpty(currentUser.getNickname())) {
        name = currentUser.getNickname();
      } else {
        name = currentUser.getLoginName();
      }
    }
    return name;
  }

  /**
   * Same order as getDisplayName but without the login-name fallback, so a user with neither a
   * real name nor a nickname gets "".
   */
  public static String getShortName() {
    String name = "";
    LoginUserResponse currentUser = getCurrentUser();
    if (currentUser != null) {
      if (!TextUtils.isEmpty(currentUser.getRealName())) {
        name = currentUser.getRealName();
      } else if (!TextUtils.isEmpty(currentUser.getNickname())) {
        name = currentUser.getNickname();
      }
    }
    return name + "";
  }

  public static String getUserIdString() {
    return userIdString;
  }

  /**
   * Read from the cached profile and 0 when none is loaded; this is independent of userIdString.
   */
  public static int getUserId() {
    int id = 0;
    if (currentUser != null) {
      id = currentUser.getUserId();
    }
    return id;
  }

  public static void handleMobileLogin(MobileLoginResponse respData) {
    // respData must not be null, because it is dereferenced without a check.
    userIdString = respData.getUserId();
  }
}

// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), kept only until the served
// com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 is a dependency in pom.xml: then delete
// stubs/com/tencent/mm. Same names and bundle keys as the SDK; sendReq hands the request to the
// WeChat app (package com.tencent.mm) by an intent, as the SDK does.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
        bundle.putString("_wxapi_basereq_openid", openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("_wxapi_basereq_transaction");
        openId = bundle.getString("_wxapi_basereq_openid");
    }

    public abstract boolean checkArgs();
}

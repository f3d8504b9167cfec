// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), kept only until the served
// com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 is a dependency in pom.xml: then delete
// stubs/com/tencent/mm. Same names and bundle keys as the SDK; sendReq hands the request to the
// WeChat app (package com.tencent.mm) by an intent, as the SDK does.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}

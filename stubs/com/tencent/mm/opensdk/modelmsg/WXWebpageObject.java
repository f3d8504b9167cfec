// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), kept only until the served
// com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 is a dependency in pom.xml: then delete
// stubs/com/tencent/mm. Same names and bundle keys as the SDK; sendReq hands the request to the
// WeChat app (package com.tencent.mm) by an intent, as the SDK does.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxwebpageobject_webpageUrl", webpageUrl);
    }

    @Override
    public void unserialize(Bundle bundle) {
        webpageUrl = bundle.getString("_wxwebpageobject_webpageUrl");
    }

    @Override
    public int type() {
        return 5;
    }

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && webpageUrl.length() > 0 && webpageUrl.length() <= 10240;
    }
}

// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), kept only until the served
// com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 is a dependency in pom.xml: then delete
// stubs/com/tencent/mm. Same names and bundle keys as the SDK; sendReq hands the request to the
// WeChat app (package com.tencent.mm) by an intent, as the SDK does.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public final class WXMediaMessage {
    public static final int THUMB_LENGTH_LIMIT = 65536;
    public static final int TITLE_LENGTH_LIMIT = 512;
    public static final int DESCRIPTION_LENGTH_LIMIT = 1024;

    public interface IMediaObject {
        void serialize(Bundle bundle);

        void unserialize(Bundle bundle);

        int type();

        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        return (thumbData == null || thumbData.length <= THUMB_LENGTH_LIMIT)
                && (title == null || title.length() <= TITLE_LENGTH_LIMIT)
                && (description == null || description.length() <= DESCRIPTION_LENGTH_LIMIT)
                && mediaObject != null && mediaObject.checkArgs();
    }

    public static class Builder {
        public static Bundle toBundle(WXMediaMessage message) {
            Bundle bundle = new Bundle();
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            bundle.putByteArray("_wxobject_thumbdata", message.thumbData);
            if (message.mediaObject != null) {
                bundle.putString("_wxobject_identifier_", message.mediaObject.getClass().getName());
                message.mediaObject.serialize(bundle);
            }
            return bundle;
        }

        public static WXMediaMessage fromBundle(Bundle bundle) {
            WXMediaMessage message = new WXMediaMessage();
            message.title = bundle.getString("_wxobject_title");
            message.description = bundle.getString("_wxobject_description");
            message.thumbData = bundle.getByteArray("_wxobject_thumbdata");
            if (WXWebpageObject.class.getName().equals(bundle.getString("_wxobject_identifier_"))) {
                message.mediaObject = new WXWebpageObject();
                message.mediaObject.unserialize(bundle);
            }
            return message;
        }
    }
}

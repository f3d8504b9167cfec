/*
 * Uploads one local file as a multipart form together with extra text fields, and reports
 * progress, success and failure to an UploadListener. The caller constructs it with a path, adds
 * fields and a callback, then calls upload(). upload() wraps the file body in a
 * ProgressRequestBody so byte counts reach the listener, and sends the parts through ApiClient's
 * upload endpoint. It subscribes an ApiObserver that forwards the response data or the error.
 */
package app.upload;

import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.bean.response.UploadResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.rx.RxSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileUploader {
    public String filePath; // 保存上传文件的文件路径；

    /**
     * A HashMap, so adding a key again overwrites its value and the parts are sent in no fixed
     * order.
     */
    public HashMap<String, String> formFields;

    /**
     * Read through getCallback() at event time, so the success and error paths see a callback set
     * after upload(). Progress, by contrast, uses the one captured when upload() ran.
     */
    public UploadListener<UploadResponse> callback;

    public ApiObserver<BaseHttpRespData<UploadResponse>> call;

    public FileUploader(String filePath) {
        this.filePath = filePath;
        this.formFields = new HashMap<String, String>();
    }

    public UploadListener<UploadResponse> getCallback() {
        return callback;
    }

    // 添加表单中的普通字段
    public void addFormField(String key, String value) {
        this.formFields.put(key, value);
    }

    public void setCallback(UploadListener<UploadResponse> callback) {
        this.callback = callback;
    }

    public void upload() {
        // 创建 MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM); //表单类型

        File file = new File(filePath);
        // The file part gets its own content type, separate from the form's multipart type.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        //传入 progressRequestBody 对原来的 RequestBody 进行封装，并监听文件上传进度
        builder.addFormDataPart("file", file.getName(), new ProgressRequestBody(fileBody, getCallback()));


        Iterator<Map.Entry<String, String>> fieldIter = formFields.entrySet().iterator();
        Map.Entry<String, String> field;
        while (fieldIter.hasNext()) {
            field = fieldIter.next();
            builder.addFormDataPart(field.getKey(), field.getValue());
        }

        // The body is built only to pull out its parts, because the service takes a list of parts
        // rather than a whole body.
        List<MultipartBody.Part> parts = builder.build().parts();

        // Kept in the call field so the active observer can be reached after upload() returns.
        call = new ApiObserver<BaseHttpRespData<UploadResponse>>() {

            @Override
            public void onError(Throwable e) {
                // The base ApiObserver handling runs before the listener is told.
                super.onError(e);
                if (getCallback() != null) {
                    getCallback().onError(e);
                }
            }

            @Override
            public void handleResult(BaseHttpRespData<UploadResponse> data) {
                if (getCallback() != null) {
                    // Only the payload inside the response wrapper is passed on.
                    getCallback().onSuccess(data.getData());
                }
            }
        };
        ApiClient.getInstance().getApiService().upload(parts).compose(RxSchedulers.ioToMainTransformer()).subscribe(call);
    }
}

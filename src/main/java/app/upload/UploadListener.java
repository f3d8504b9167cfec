/*
 * Upload callback: byte progress with a percentage, then a success model or an error.
 */
package app.upload;

public interface UploadListener<T> {

    void onProgress(long currentLength, long totalLength, int progress);

    void onSuccess(T model);

    void onError(Throwable throwable);
}

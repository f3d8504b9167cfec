// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves here: the headless
// fragment that opens the system image picker and turns its result into a cropped file.
package com.ypx.imagepicker.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike YImagePicker, which shows its own image grid and an interactive crop screen, this stub
 * opens the system picker through ACTION_GET_CONTENT and lets the user choose one image. It then
 * crops that image to the configured ratio, or pads it for the gap style, with no user adjustment.
 * So even a multi-picker builder gets a list of exactly one item.
 */
public class PickFragment extends Fragment {

    private static final String TAG = "ImagePicker";
    private static final int REQUEST_PICK = 1433;
    private static final int MAX_SIDE = 2048;

    private MultiPickerBuilder config;
    private OnImagePickCompleteListener listener;

    public static void start(FragmentActivity activity, MultiPickerBuilder config, OnImagePickCompleteListener listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment old = fragmentManager.findFragmentByTag(TAG);
        if (old != null) fragmentManager.beginTransaction().remove(old).commitNow();
        PickFragment fragment = new PickFragment();
        fragment.config = config;
        fragment.listener = listener;
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        List<String> types = new ArrayList<>();
        for (MimeType type : config.mimeTypes) {
            if (!config.filterMimeTypes.contains(type)) types.add(type.toString());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        Context context = requireContext();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || config == null) return;
        Uri uri = data.getData();
        String mime = mimeOf(context.getContentResolver(), uri);
        for (MimeType type : config.filterMimeTypes) {
            if (type.toString().equals(mime)) {
                if (config.presenter != null) config.presenter.tip(context, "不支持该格式的图片");
                return;
            }
        }
        try {
            File file = cropToFile(context, uri);
            ImageItem item = new ImageItem();
            item.setPath(file.getAbsolutePath());
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            if (listener != null) listener.onImagePickComplete(items);
        } catch (IOException e) {
            if (config.presenter != null) config.presenter.tip(context, "图片读取失败");
        }
    }

    private static String mimeOf(ContentResolver resolver, Uri uri) {
        String mime = resolver.getType(uri);
        if (mime == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mime;
    }

    private File cropToFile(Context context, Uri uri) throws IOException {
        byte[] bytes;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
            bytes = buffer.toByteArray();
        } finally {
            in.close();
        }
        File dir = config.cropSaveInDCIM ? context.getExternalFilesDir(Environment.DIRECTORY_DCIM) : null;
        if (dir == null) dir = new File(context.getCacheDir(), "ImagePicker");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        OutputStream os = new FileOutputStream(out);
        try {
            if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
                os.write(bytes); // not decodable here: keep the file as chosen
            } else {
                crop(source).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        } finally {
            os.close();
        }
        return out;
    }

    private Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int rx = config.cropRatioX;
        int ry = config.cropRatioY;
        if (rx <= 0 || ry <= 0) return source;
        if (config.cropStyle == MultiPickerBuilder.STYLE_GAP) {
            int cw = w;
            int ch = (int) ((long) w * ry / rx);
            if (ch < h) {
                ch = h;
                cw = (int) ((long) h * rx / ry);
            }
            Bitmap out = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(config.cropGapBackgroundColor);
            canvas.drawBitmap(source, (cw - w) / 2f, (ch - h) / 2f, null);
            return out;
        }
        int cw = w;
        int ch = (int) ((long) w * ry / rx);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * rx / ry);
        }
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
    }
}

package com.garbezo.openitemcore.ui.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen that CropImage starts: it takes a photo with the camera app, crops it as asked
 * and hands back the cropped PNG's file URI (in the cache directory).
 */
public class CropImageActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. A screen recreated while the camera is open waits for that
        // result instead of starting the camera again.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (Exception e) {
                finishWithError(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE)
            return;
        // A cancelled photo gives a cancelled crop with no data, so getActivityResult returns
        // null.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            // Without an output file the camera app hands the photo back in the "data" extra.
            Bitmap photo = data.getParcelableExtra("data");
            // The camera app returns only a small thumbnail in that extra, so the crop works on
            // that small image.
            CropImageView.CropShape shape = CropImageView.CropShape.valueOf(getIntent().getStringExtra(CropImage.EXTRA_CROP_SHAPE));
            Bitmap cropped = CropImageView.crop(photo, shape, getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false));

            // The timestamp keeps each crop's name distinct; the system may clear cache files.
            File output = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(output)));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        // The exception travels as a Serializable extra.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}

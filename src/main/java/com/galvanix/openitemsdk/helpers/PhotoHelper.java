/*
 * Android image helpers: they launch the camera or gallery, choose output files, convert between
 * bitmaps, bytes and Base64, load images into ImageViews through Glide, compress and resize
 * images, and turn an OCR capture result into a PhotoContract. An instance holds an activity or
 * fragment to start activities from, plus imageUri, which takePhoto, setImageUri and saveImage set
 * and getImageUri reads back afterwards. Camera results come back through the caller's
 * onActivityResult with the request code it passed in. The caller can then shrink the captured
 * file in place with compressImageFromFile, or convert an OCR result with
 * getPhotoContractFromOCRIntent. The static helpers share no state.
 */
package com.galvanix.openitemsdk.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.PhotoContract;
import com.galvanix.openitemsdk.helpers.contentproviders.PhotoProvider;
import com.galvanix.openitemsdk.helpers.ocr.OCRCaptureActivity;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.WorkItemListItem;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import io.reactivex.rxjava3.core.Completable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Either host may be null. When both are set, activities are started from the fragment, so results
 * go to the fragment, while getContext prefers the activity.
 */
public class PhotoHelper {
    private static final String TAG = "PhotoHelper";

    public static final int REQUEST_CODE_TAKE_PHOTO = 6442;
    private Activity activity = null;
    private Fragment fragment = null;
    /**
     * Null until one of the capture methods runs; the OCR branch of takePhoto leaves it unchanged.
     */
    private Uri imageUri;

    public static final int HASH_GENERIC_IMAGE = 835592532;
    /**
     * A null bitmap counts as the placeholder so callers fall back to their default image.
     * Otherwise the bitmap is re-encoded as PNG and Arrays.hashCode of those bytes is compared
     * with HASH_GENERIC_IMAGE, so only the encoded bytes decide the match, not the object
     * identity.
     */
    public static boolean IsAnonymousGenricPlaceHolder(Bitmap b) {
        if (null == b) return true; // Use default image 

        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */, blob);
        byte[] bitmapdata = blob.toByteArray(); 

        return HASH_GENERIC_IMAGE == Arrays.hashCode(bitmapdata);
    }


    /* Opens a chooser to pick an image from the gallery. */
    public static void requestImage(Activity a, int requestCode) {
        // A null activity makes this a no-op; the picked image arrives in that activity's
        // onActivityResult under requestCode.
        if (null != a) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            a.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        }
    }

    /**
     * Resolves only the first row's DATA column through the content resolver. A null cursor, an
     * empty cursor or a null column value all yield "" instead of null, but getColumnIndexOrThrow
     * throws if the provider has no such column.
     */
    public static String getImagePath(Context context, Uri uri) {
        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri,  proj,  null, null, null);
        if (cursor != null) {
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndexOrThrow( proj[0] );
                result = cursor.getString( column_index );
            }
            cursor.close( );
        }

        return (null == result)?"":result;
    }

    /**
     * At least one of the two must be non-null for takePhoto and getContext to work.
     */
    public PhotoHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Uri getImageUri() { return imageUri; }

    /**
     * Falls back to the given saved path only while imageUri is still null. With no imageUri and a
     * non-empty path the path is parsed; with an empty path the result is null.
     */
    public Uri getImageUri(String savedPath) {
        if (null == imageUri && false == StringHelper.isNullOrEmpty(savedPath)) {
            return Uri.parse(savedPath);
        }
        return imageUri;
    }

    /**
     * A fragment's context is null while it is detached, so this returns null when there is no
     * activity and the fragment is not attached.
     */
    private Context getContext() {
        if (null != activity) {
            return activity;
        } else if(null != fragment) {
            Context context = fragment.getContext();
            if (null != context) return context;
        }
        return null;
    }

    public void setImageUri(String fileName) {
        // The default name follows the pattern year, month, day, then hour_minute_second, plus
        // ".jpg", so two calls in the same second pick the same file.
        if (StringHelper.isNullOrEmpty(fileName)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            String formattedDate = df.format(new Date());
            fileName = formattedDate+".jpg";
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The directory sits under the external storage root in a folder named after the client,
        // and is created if missing.
        String storage = Environment.getExternalStorageDirectory() + "/" + OpenItemData.getInstance().getClientName() + "/photos/";
        File imageDir = new File(storage);
        if(!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File output = new File(storage, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getShareablePhotoUri(output));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getPhotoUri(output));
        }
        // imageUri always takes the non-shareable URI from getPhotoUri, whatever the API level, so
        // callers read the same kind of URI everywhere.
        imageUri = PhotoProvider.getPhotoUri(output);
    }

    /**
     * The bytes are decoded only to check that they form an image. Null or undecodable data writes
     * nothing and leaves imageUri unchanged; otherwise the bitmap is re-encoded as full-quality
     * JPEG into a timestamped file in the StorageManager photo directory.
     */
    public void saveImage(byte[] photoData) {
        if (photoData != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(photoData,0,photoData.length);
            if (bitmap != null) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String storage = StorageManager.getInstance().getPhotoStorageDirectory(getContext());
                File imageDir = new File(storage);
                if(!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
                String formattedDate = df.format(new Date());
                File output = new File(storage, formattedDate+".jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getShareablePhotoUri(output));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getPhotoUri(output));
                }
                // Set before the write below, so imageUri is updated even when writing the file
                // fails; write errors are only printed.
                imageUri = PhotoProvider.getPhotoUri(output);
                try {
                    FileOutputStream out = new FileOutputStream(output);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch(IOException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void takePhoto(final String photoBaseName, int requestCode) {
        // The OCR camera is chosen only when a current work item exists and its list item reports
        // the OCR camera type; every other case uses the system camera.
        if (OpenItemData.getInstance().currentWorkItem != null && 
            OpenItemData.getInstance().currentWorkItem.workItemListItem.cameraType() == WorkItemListItem.CameraType.OCR) {
            Log.d(TAG, "Use OCR Camera");
            try {
                Intent intent = null;
                // Starting from the fragment sends the result to the fragment's onActivityResult
                // instead of the activity's.
                if (fragment != null) {
                    intent = new Intent(fragment.getActivity(), OCRCaptureActivity.class);

                    // Autofocus on and flash off are passed to the OCR activity, and requestCode
                    // is repeated as RequestType so the result can be told apart.
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("UseFlash", false);
                    intent.putExtra("RequestType", requestCode);

                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    intent = new Intent(activity, OCRCaptureActivity.class);
                    
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("UseFlash", false);
                    intent.putExtra("RequestType", requestCode);

                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                // Any failure here, such as a null host, is recorded and not rethrown, so the
                // caller gets no result callback.
                Crashlytics.getInstance().recordException(TAG, 
                        "[takePhoto] Exception: " + e.getMessage(), e);
            }
        } else {
            Log.d(TAG, "Use Default Camera");
            try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // This branch takes its context from getContext(), so it needs an activity or an
                // attached fragment. Any failure is caught below and only recorded.
                String storage = StorageManager.getInstance().getPhotoStorageDirectory(getContext().getApplicationContext());
                File imageDir = new File(storage);
                if(!imageDir.exists()) {
                    imageDir.mkdirs();
                }

                // photoBaseName is used as the complete file name, so the caller must include any
                // extension.
                File output = new File(storage, photoBaseName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                     cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getShareablePhotoUri(output));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoProvider.getPhotoUri(output));
                }
                // This is set before the permission check, so when permission is requested instead
                // of the camera being launched, imageUri already names the intended file and
                // takePhoto must be called again after the grant.
                imageUri = PhotoProvider.getPhotoUri(output);

                if (getContext() != null &&
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "[takePhoto]CAMERA permission required.");
                    if (fragment != null) {
                        // The fixed request code 4526, not requestCode, reaches
                        // onRequestPermissionsResult, so the host must check for 4526.
                        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4526);
                    } else {
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4526);
                    }
                } else {
                    if (fragment != null) {
                        fragment.startActivityForResult(cameraIntent, requestCode);
                    } else {
                        activity.startActivityForResult(cameraIntent, requestCode);
                    }
                }
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(TAG, "[takePhoto] Exception: " + e.getMessage(), e);
            }
        }
    }

    public static byte[] base64Decode(String data) {
        // Null or empty input returns null; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        if(StringHelper.isNullOrEmpty(data)) return null;
        return Base64.decode(data, Base64.DEFAULT);
    }

    /* Load Image via base64 into imageView - Reactive version */
    public static Completable loadImage(Context context, ImageView imageView, String data) {
        // Decoding runs when loadImage is called, not on subscribe, so null or malformed data
        // throws before any Completable is returned.
        byte[] imageData = Base64.decode(data, Base64.DEFAULT);
        return Completable.create(emitter -> {
            try {
                // A null or finishing context fails the Completable rather than starting a Glide
                // request.
                if (UIHelper.isFinishingOrNull(context)) {
                    emitter.onError(new IllegalStateException("Can\'t Preform [loadImage] When Context is Null or Finishing"));
                    return;
                }
                Glide.with(context)
                    .load(imageData)
                    .asBitmap()
                    .listener(new RequestListener<byte[], Bitmap>() {
                        @Override
                        public boolean onException(Exception e, byte[] model, Target<Bitmap> target, boolean isFirstResource) {
                            emitter.onError(e);
                            // Returning false lets Glide still handle the failure on the ImageView
                            // as usual; the listener only reports it to the emitter.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Bitmap resource, byte[] model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            emitter.onComplete();
                            // Returning false lets Glide still set the bitmap on the view;
                            // completion just signals that the image is ready.
                            return false;
                        }
                    })
                    .into(imageView);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    public static void loadImageBase64(ImageView imageView, String data) {
        if (null == imageView) return;
        // Requires a non-null current work item, and flags it as changed before decoding, so the
        // flag is set even if decoding then throws.
        OpenItemData.getInstance().currentWorkItem.setDataChanged();
        byte[] imageData = Base64.decode(data, Base64.DEFAULT);
        PhotoHelper.loadImageBytes(imageView, imageData);
    }

    public static void loadImageBytes(ImageView imageView, byte[] imageBytes) {
        if (null == imageView) return;
        try {
            // Glide setup errors are recorded instead of thrown, leaving the view unchanged.
            Glide.with(imageView.getContext()).load(imageBytes).asBitmap().into(imageView);
       } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[loadImageBytes] Exception: " + e.getMessage(), e);
        }
    }

    /**
     * Re-encodes as JPEG at compressQuality, which Bitmap.compress accepts from 0 to 100. Any
     * failure returns the input unchanged: undecodable bytes give a null bitmap and a
     * NullPointerException, out-of-range quality throws IllegalArgumentException, and an
     * OutOfMemoryError is logged; all three fall through to return imageBytes.
     */
    public static byte[] compressImage(byte[] imageBytes, int compressQuality) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality , blob);
            byte[] newImageBytes = blob.toByteArray();
            try {
                blob.flush();
                blob.close();
            } catch (IOException ioe) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "[compressImage] IOException: " + ioe.getMessage());
            }
            // Frees the decoded pixels at once and asks for a collection, since only the
            // compressed bytes are kept.
            bitmap.recycle();
            System.gc();
            return newImageBytes;
        } catch (OutOfMemoryError E) {
            Crashlytics.getInstance().log(Log.ERROR, TAG, "[compressImage] OOM Exception: " + E.getMessage());
        } catch (Exception e) {
            Crashlytics.getInstance().log(Log.ERROR, TAG, "[compressImage]: Exception: " + e.getMessage());
        }
        return imageBytes;
    }


    /**
     * Called from the Glide target after the file has been rewritten; anything it throws is caught
     * and recorded there.
     */
    public interface CompressImageListener {
        void onCompressed(Uri uri, File f) throws Exception;
    }
    /**
     * Runs asynchronously and returns at once. The file at fileUri.getPath() is scaled with
     * fitCenter to fit within maxWidth by maxHeight, written back over the same file as JPEG at
     * compressQuality, and then the listener is called. If Glide cannot load the file, only
     * onResourceReady would call the listener, so it is never called.
     */
    public void compressImageFromFile(final Uri fileUri, final int maxWidth, final int maxHeight, final int compressQuality, final CompressImageListener compressImageListener) {
        try {
            Glide.with(getContext())
                    .load(new File(fileUri.getPath()))
                    .asBitmap()
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>(maxWidth, maxHeight) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "[compressImageFromFile] Scaled image: " + fileUri.getPath());
                            File f = new File(fileUri.getPath());

                            try {
                                // Opening the stream truncates the original file before the scaled
                                // image is written into it.
                                OutputStream out = new FileOutputStream(f);
                                try {
                                    // An IllegalStateException from compress is ignored, so the
                                    // stream is still closed and the listener still called.
                                    resource.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
                                } catch (IllegalStateException ise) {
                                }
                                out.flush();
                                out.close();
                                resource.recycle();
                                Crashlytics.getInstance().log(Log.DEBUG, TAG, "[compressImageFromFile] Compressed image: " + fileUri.getPath());
                                compressImageListener.onCompressed(fileUri, f);
                            } catch (Exception e) {
                                Crashlytics.getInstance().recordException(TAG, "[compressImageFromFile] Image Compression Exception: " + e.getMessage(), e);
                            }
                        }
                    });
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[compressImageFromFile] Image Scaling Exception: " + e.getMessage(), e);
        }
    }

    public static byte[] readFileToBytes(File file) throws IOException {
        // The long length is cast to int, so files larger than Integer.MAX_VALUE bytes do not get
        // a correct buffer size. An empty file gives a zero-length buffer, and the first read
        // returns 0, which is not below 0.
        byte[] buffer = new byte[(int) file.length()];
        byte[] tmp = new byte[buffer.length];
        FileInputStream in = new FileInputStream(file);
        try {
            int br = in.read(buffer, 0, buffer.length);
            // A single read may return fewer bytes than asked. For a 10-byte file whose first read
            // returns 6, off becomes 6 and len 4, and the loop reads the last 4 bytes into tmp and
            // copies them to positions 6 to 9.
            if (br < buffer.length) {
                int off = br;
                int len = buffer.length - br;
                while (len > 0) {
                    br = in.read(tmp, 0, len);
                    System.arraycopy(tmp, 0, buffer, off, br);
                    len -= br;
                    off += br;
                }
            }
        } catch (IOException e) {
            // Rethrown so callers see read failures; the finally block still closes the stream.
            throw e;
        } finally {
            try {
                in.close();
            } catch (Exception ex) { 
                ex.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * A null bitmap gives "". The bitmap is PNG-encoded losslessly, and Base64.DEFAULT inserts
     * line breaks, which base64Decode accepts.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (null == bitmap) {
            return "";
        }
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        int quality = 99;
        bitmap.compress(Bitmap.CompressFormat.PNG, quality /* ignored for PNG */, blob);
        byte[] imageBytes = blob.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Scales to fit inside maxWidth by maxHeight while keeping the aspect ratio, and enlarges
     * small images too. For a 400x200 image (ratio 2.0) in a 300x300 box (ratio 1.0), ratioMax is
     * not greater, so the height becomes 300 / 2 = 150 and the result is 300x150. A 200x400 image
     * (ratio 0.5) becomes 150x300. A non-positive bound returns the image unchanged.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (null == image) {
            return null;
        }
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    /**
     * Always writes to the same file name in the StorageManager "facial" directory, so each call
     * replaces the previous image. The File is returned even if writing failed.
     */
    public static File savePhotoToGalleryForFacialVerification(Context c, Bitmap bitmap) {
        File folder = new File(StorageManager.getInstance().getStorageDirectory(c, "facial"));
        folder.mkdirs();
        File output = new File(folder, "facial_verification.png");
        try {
            FileOutputStream out = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.PNG, 99, out);
            out.flush();
            out.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Writes a full-quality JPEG under DCIM/Camera on external storage. createNewFile does nothing
     * when the file exists and the stream truncates it, so each call overwrites; the path is
     * returned even on failure.
     */
    public static File savePhotoToGalleryForFacialVerification(Bitmap bitmap) {
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/Camera/facial_verification.jpg");
        try {
            path.createNewFile();
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100/*Quality*/, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        };
        return path;
    }

    /**
     * Expects OCR_URI_STRING to hold a plain file path, which is used directly as a File. A
     * missing extra makes new File throw, and this is not caught here. If the file cannot be read,
     * PhotoData stays unset.
     */
    public static PhotoContract getPhotoContractFromOCRIntent(Intent data) {
        PhotoContract photoContract = new PhotoContract();
        String uri = data.getStringExtra("OCR_URI_STRING");
        File file = new File(uri);
        try {
            byte[] photoBytes = PhotoHelper.readFileToBytes(file);
            photoContract.PhotoData = Base64.encodeToString(photoBytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (data.hasExtra("OCR_TEXT_STRING")) {
            // PhotoText and PhotoOCRText receive the same recognized text string.
            photoContract.PhotoText = photoContract.PhotoOCRText = data.getStringExtra("OCR_TEXT_STRING");
        }

        // Both fields share one Date instance, so changing one through its setters changes the
        // other.
        photoContract.CreationDate = photoContract.DateLogged = new Date();
        return photoContract;
    }
}

/* end of file: /OpenItemSDK/com/galvanix/openitemsdk/helpers/PhotoHelper.java */

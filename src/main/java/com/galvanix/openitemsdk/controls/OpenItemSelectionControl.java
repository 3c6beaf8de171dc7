/*
 * Builds a compound view that shows a selected item's label and, for items that carry a photo URL,
 * a thumbnail loaded with Glide. Taps on the label and on the thumbnail are passed to the
 * registered OpenItemSelectionControlListener. A picked item returned in an Intent goes through
 * selectItemCompleted into setDisplayItem. setDisplayItem records the item and photo URL, clears
 * the cached gallery file and notifies the inherited input listener. The constructor inflates the
 * layout and wires the label click. The placeholder image, the thumbnail click and the choice
 * between showing the photo or the label are applied each time the view attaches to a window.
 */
package com.galvanix.openitemsdk.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvanix.openitemsdk.GenericSelectionActivity;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.IPhotoDisplayItem;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.CallbackListener;

import java.io.File;

/**
 * Fills the inherited tvValue, tvValueLabel, tvValueValid and self fields, and reads the inherited
 * valueLabel, photoPlaceHolderResource and openItemInputControlListener.
 */
public class OpenItemSelectionControl extends OpenItemInputControl {
    public OpenItemSelectionControlListener openItemSelectionControlListener;
    /**
     * Null until an item is set; clearSelection sets it back to null, and selectItemCompleted may
     * set it to null if the extra holds null.
     */
    public IDisplayItem selectedItem;
    private ImageView ivPhoto;
    /**
     * Holds the last non-empty URL accepted by setDisplayItem; clearSelection does not reset it,
     * and while it is null onAttachedToWindow loads a placeholder.
     */
    private String photoUrl;
    /**
     * Cache for savePhotoToGallery, set back to null whenever setDisplayItem accepts a new photo
     * URL.
     */
    private File fileSavedToGallery;
    private static final String TAG = "OpenItemSelectionCtrl";

    public OpenItemSelectionControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set before init so that the label and photo click handlers, which pass self, hand out
        // this control.
        self = this;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemSelectionControl, 0, 0);
        a.recycle();

        // Runs after super so that the views and ivPhoto exist before any setter can be called.
        init(context);
    }

    /**
     * Implementers also receive the inherited value-changed callback, which selectItemCompleted
     * calls on this listener.
     */
    public interface OpenItemSelectionControlListener extends com.galvanix.openitemsdk.controls.OpenItemInputControl.OpenItemInputControlListener {
        void onOpenItemSelectionControlSelectClicked(OpenItemSelectionControl control);

        void onOpenItemSelectionControlPhotoTap(OpenItemSelectionControl control);
    }

    public void setOpenItemSelectionControlListener(OpenItemSelectionControlListener openItemSelectionControlListener) {
        this.openItemSelectionControlListener = openItemSelectionControlListener;
    }

    public IDisplayItem getValue() {
        return selectedItem;
    }

    /**
     * Called from init once inflation is done; tvValue must be found by then, or
     * setOnClickListener throws.
     */
    public void initAfterInflate() {
        super.initAfterInflate();

        // Select Property Listener
        tvValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                selectItem();
            }
        });


    }

    public void setDisplayItem(IDisplayItem item) {
        setDisplayItem(item, null, null);
    }

    public void setDisplayItem(IDisplayItem item, CallbackListener.CallbackSuccess success) {
        setDisplayItem(item, success, null);
    }

    /**
     * A null item is ignored and leaves the selection unchanged. For a photo item, success fires
     * only after Glide delivers the bitmap. Failure fires on a load error, an empty URL or a
     * finishing context. A non-photo item triggers neither callback. The value-changed
     * notification runs synchronously, before any photo has loaded.
     */
    public void setDisplayItem(IDisplayItem item, final CallbackListener.CallbackSuccess success, final CallbackListener.CallbackFailure failure) {
        if (item == null) return;

        selectedItem = item;

        // Item Label
        tvValue.setText(item._displaySelect());

        // Item Photo, if any
        if (item instanceof IPhotoDisplayItem) {
            IPhotoDisplayItem photoItem = ((IPhotoDisplayItem) item);

            // Any of these three checks failing skips loading and takes the failure branch, and
            // photoUrl keeps the previous item's value.
            if (!TextUtils.isEmpty(photoItem.getPhotoUrl()) && ivPhoto.getContext() != null
                    && !UIHelper.isFinishingOrNull(ivPhoto.getContext())) {
                photoUrl = photoItem.getPhotoUrl();
                // Cleared so that savePhotoToGallery writes this new photo instead of returning
                // the file saved for the previous one.
                fileSavedToGallery = null;
                Crashlytics.getInstance().log(3, "[setDisplayItem] photoUrl: ", photoUrl);

                Glide.with(ivPhoto.getContext())
                        .load(photoUrl)
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                                if (failure != null) {
                                    failure.onFailure();
                                }

                                // Returning false lets Glide carry on with its default handling of
                                // the error on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                                if (success != null) {
                                    // The save runs only when a success callback was given, so the
                                    // one-argument form never writes a file here. The freshly
                                    // decoded bitmap is passed so the drawing cache is not used.
                                    savePhotoToGallery(getContext(), bitmap);
                                    success.onSuccess();
                                }

                                return false;
                            }
                        })
                        .into(ivPhoto);
            } else {
                if (failure != null) {
                    failure.onFailure();
                }
            }
        }

        // Grey out the valid indicator
        tvValueValid.setEnabled(false);

        if (openItemInputControlListener != null) {
            openItemInputControlListener.onOpenItemInputControlValueChanged(self, getValue(), true);
        }
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Clears the item and the label and shows the portrait placeholder. It leaves photoUrl and
     * fileSavedToGallery alone, so getPhotoUrl and savePhotoToGallery still return the previous
     * item's values.
     */
    public void clearSelection() {
        selectedItem = null;

        if (tvValue != null) {
            tvValue.setText("");
        }

        if (ivPhoto != null) {
            Glide.with(ivPhoto.getContext())
                    .load(R.drawable.missing_profile_portrait)
                    .into(ivPhoto);
        }
    }

    /**
     * Acts only when the Intent carries PROPERTY_SELECTED. data must be non-null, and requestCode
     * and resultCode are not examined. The extra must be a Serializable that implements
     * IDisplayItem or the cast throws. The value change reaches openItemInputControlListener
     * through setDisplayItem and openItemSelectionControlListener directly below.
     */
    public void selectItemCompleted(int requestCode, int resultCode, Intent data) {
        if (data.hasExtra(GenericSelectionActivity.PROPERTY_SELECTED)) {
            IDisplayItem value = (IDisplayItem) data.getSerializableExtra(GenericSelectionActivity.PROPERTY_SELECTED);
            selectedItem = value;

            this.setDisplayItem(selectedItem);

            if (openItemSelectionControlListener != null) {
                openItemSelectionControlListener.onOpenItemInputControlValueChanged(this, selectedItem, true);
            }
        }
    }

    public File savePhotoToGallery(final Context ctx) {
        return savePhotoToGallery(ctx, null);
    }

    /**
     * The file is cached after the first save, so later calls return it until another item photo
     * is set. With a null bitmap the view's drawing cache is used, which reflects whatever the
     * ImageView currently shows.
     */
    public File savePhotoToGallery(final Context ctx, Bitmap bitmap) {
        if (fileSavedToGallery == null) {
            // Without enabling the cache, getDrawingCache builds no bitmap. If PhotoHelper returns
            // null the cache stays empty, so the next call tries again.
            ivPhoto.setDrawingCacheEnabled(true);
            fileSavedToGallery = PhotoHelper.savePhotoToGalleryForFacialVerification(ctx, bitmap == null ? ivPhoto.getDrawingCache() : bitmap);
        }

        return fileSavedToGallery;
    }

    /**
     * Shows a non-cancelable full-screen dialog that loads photoUrl with the portrait placeholder.
     * The close button or the back key dismisses it. Any exception during setup is logged and
     * swallowed.
     */
    public void displayPhotoFullScreen(Activity activity) {
        if (ivPhoto == null) return;

        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.full_screen_image);
            Button button = (Button) dialog.findViewById(R.id.btnIvClose);
            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_preview_image);

            if (ivPhoto.getContext() != null && !UIHelper.isFinishingOrNull(ivPhoto.getContext())) {
                Glide.with(ivPhoto.getContext())
                        .load(this.getPhotoUrl())
                        .placeholder(R.drawable.missing_profile_portrait)
                        .into(iv);
            }

            // setCancelable(false) stops back from dismissing the dialog, so it is dismissed here.
            // Returning true consumes every key, so other keys do nothing.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            });
            button.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
            Log.e(TAG, "Glide Error", ex);
        }
    }

    /**
     * With attachToRoot true, inflate returns this control itself, so the lookups search the
     * children just added to it.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.openitem_selection, this, true);

        tvValue = (TextView) root.findViewById(R.id.tv_value);
        tvValueLabel = (TextView) root.findViewById(R.id.tv_value_label);
        tvValueValid = (TextView) root.findViewById(R.id.tv_value_tick);
        ivPhoto = (ImageView) root.findViewById(R.id.iv_photo);

        initAfterInflate();
    }

    private void selectItem() {
        if (openItemSelectionControlListener != null) {
            openItemSelectionControlListener.onOpenItemSelectionControlSelectClicked((OpenItemSelectionControl) self);
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.d(TAG, "onAttachedToWindow");

        // Runs on every attach, so the placeholder is reloaded while photoUrl is null and the
        // click listener is set again. isInEditMode skips Glide inside the layout editor.
        if (ivPhoto != null && !isInEditMode()) {
            // Photo Thumbnail
            try {
                if (photoUrl == null && ivPhoto.getContext() != null && !UIHelper.isFinishingOrNull(ivPhoto.getContext())) {
                    // The two paths are compared ignoring case; any other value, null included,
                    // falls through to the portrait placeholder.
                    if ("res/drawable/gun.png".equalsIgnoreCase(photoPlaceHolderResource)) {
                        Glide.with(ivPhoto.getContext())
                                .load(R.drawable.gun)
                                .into(ivPhoto);
                    } else if ("res/drawable/id_card.png".equalsIgnoreCase(photoPlaceHolderResource)) {
                        Glide.with(ivPhoto.getContext())
                                .load(R.drawable.id_card)
                                .into(ivPhoto);
                    } else {
                        Glide.with(ivPhoto.getContext())
                                .load(R.drawable.missing_profile_portrait)
                                .into(ivPhoto);
                    }
                }

                // Photo Thumbnail Click Listener
                ivPhoto.setOnClickListener(view -> {
                    if (openItemSelectionControlListener != null) {
                        openItemSelectionControlListener.onOpenItemSelectionControlPhotoTap((OpenItemSelectionControl) self);
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, "Glide Error", ex);
            }
        }

        // Show photo if there is no control label. Show label if there is label text
        if (StringHelper.isNullOrEmpty(valueLabel)) {
            if (ivPhoto != null) {
                ivPhoto.setVisibility(View.VISIBLE);
            }

            if (tvValueLabel != null) {
                tvValueLabel.setVisibility(View.GONE);
            }
        } else {
            if (ivPhoto != null) {
                ivPhoto.setVisibility(View.GONE);
            }

            if (tvValueLabel != null) {
                tvValueLabel.setVisibility(View.VISIBLE);
            }
        }

    }
}

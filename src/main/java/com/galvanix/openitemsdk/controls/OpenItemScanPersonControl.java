/*
 * Extends the base scan control into a person check-in widget. A person record or visitor contract
 * is attached and a photo is loaded through Glide. The photo, facial verification, person
 * identity, facial template, fingerprint, tag barcode and attendance requirements are then
 * combined by isValid into one pass/fail result. A loaded photo that is not the generic
 * placeholder can be enrolled asynchronously through an RxJava disposable set, or handed to a
 * GlideListener for facial verification. The requirement flags come from setters and are re-read
 * on every isValid call, so a setter must run before the isValid call that should honour it.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.FacialResult;
import com.galvanix.openitemsdk.helpers.communication.IPhotoDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.PlannedEventPersonContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerEventType;
import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;

public class OpenItemScanPersonControl extends OpenItemScanControl {
    protected VisitorContract visitorContract;
    protected boolean isTagRequired = false;
    protected boolean isFingerprintRequired = false;
    /**
     * Set only by setFingerprintStatus, and consulted by isValid only while isFingerprintRequired
     * is true.
     */
    protected boolean isFingerValid = false;
    protected boolean isFacialEnrollmentRequired = false;
    protected boolean isFacialVerificationRequired = false;
    protected boolean shouldEnrollForFacialIdentification = false;
    /**
     * Becomes true only when the asynchronous enrollment in loadPhotoWithGlide completes; it has
     * no setter, so it stays false if enrollment fails or is never requested.
     */
    private boolean isEnrolledForFacialIdentification = false;
    protected FacialResult facialVerificationResult;
    /**
     * When true, isValid needs a display item with a non-empty _displaySelect, and
     * onButtonPhotoPressed refuses photo capture until an item is attached.
     */
    public boolean requirePersonIdentity = false;

    protected String CaseId;
    protected Date DateTimeAttended;
    /**
     * Starts empty rather than null; getTagBarcode overwrites it from the display item whenever a
     * credential or visitor item is attached.
     */
    protected String tagBarcode = "";
    /**
     * Filled from the loaded photo when facial verification is required, or through
     * setFacialTemplate; isValid needs it non-empty when facial enrollment is required.
     */
    protected String facialTemplateBase64;
    protected TextView tv_tag;
    protected TextView tv_fingerprint;
    protected View fp_container;
    protected View tag_container;
    protected ImageView fp_image;

    public VisitorContract getVisitorContract() { return visitorContract; }
    public boolean isEnrolledForFacialIdentification() { return isEnrolledForFacialIdentification; }
    public boolean isFacialVerificationRequired() { return isFacialVerificationRequired; }
    public FacialResult getFacialRecognitionResult() { return facialVerificationResult; }

    private LinearLayout lDescription;
    private ProgressBar pbloader;
    /**
     * Created in onViewAdded, then disposed and nulled in onViewRemoved; enrollment is skipped
     * while it is null.
     */
    private CompositeDisposable mDisposable;
    private GlideListener mListener;

    public OpenItemScanPersonControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // showPhoto defaults to true when the XML omits the attribute; the TypedArray is recycled
        // once read.
        TypedArray a = context.obtainStyledAttributes(attrs, com.galvanix.openitemsdk.R.styleable.OpenItemScanControl, 0, 0);
        showPhoto = a.getBoolean(com.galvanix.openitemsdk.R.styleable.OpenItemScanControl_showPhoto, true);
        a.recycle();

        init(context);
    }
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Each added child replaces the field with a new set, which later enrollments are added
        // to.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        // The null and isDisposed checks make repeated removals harmless, and nulling the field
        // stops new enrollment subscriptions after removal.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void loadPhotoWithGlide(String PhotoUrl) {
        // Glide starts 500 ms later; both listener callbacks return false, so Glide still applies
        // its normal handling to iv_scan.
        iv_scan.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(iv_scan.getContext())
                        .load(photoUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // A failed load clears any stored photo bytes.
                                setPhotoBytes(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (resource != null) {
                                    try {
                                        // Requires the current drawable to be a bitmap drawable;
                                        // any other type throws a ClassCastException, which the
                                        // catch below passes to ExceptionHelper.
                                        Bitmap bitmap = ((GlideBitmapDrawable)resource.getCurrent()).getBitmap();
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // The PNG bytes serve only the hash check below; PNG is
                                        // lossless, so the quality value 50 does not change them.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                                        byte[] bytes = stream.toByteArray();

                                        // A match marks the photo as generic, which fails isValid
                                        // when a photo is required and blocks both facial steps
                                        // below; any other photo hides the capture button.
                                        if (Arrays.hashCode(bytes) == PhotoHelper.HASH_GENERIC_IMAGE) { //Hash code of the default profile pic
                                            isGenericImage = true;
                                        } else if (button_photo != null) {
                                            button_photo.setVisibility(View.GONE);
                                        }

                                        // Enrollment runs only for a non-generic photo when
                                        // enrollment was requested and a display item supplies the
                                        // id; an error is only logged, leaving the enrolled flag
                                        // false.
                                        if (!isGenericImage && shouldEnrollForFacialIdentification && getDisplayItem() != null) {
                                            Log.d("LoadEmbedding", "Loading Embedding {" + getDisplayItem()._id() + "}");
                                            String id = getDisplayItem()._id();

                                            if (mDisposable != null) {
                                                mDisposable.add(OpenItemFacialSDK.Enroll(iv_scan.getContext(), id, bitmap)
                                                        .subscribe(() -> {
                                                            isEnrolledForFacialIdentification = true;
                                                        }, error -> {
                                                            Log.d("FacialEnrollment", "Exception: " + error.toString());
                                                        }));
                                            }
                                        }

                                        // Verification also needs the listener from
                                        // setFacialVerificationRequired; the photo is kept as a
                                        // Base64 template and passed on with the item id.
                                        if (!isGenericImage && isFacialVerificationRequired && getDisplayItem() != null && mListener != null) {
                                            facialTemplateBase64 = PhotoHelper.bitmapToBase64(bitmap);
                                            mListener.onResourceLoad(OpenItemScanPersonControl.this, getDisplayItem()._id(), bitmap);
                                        }
                                    } catch (Exception e) {
                                        ExceptionHelper.handleException(getContext(), e);
                                    }
                                }
                                return false;
                            }
                        })
                        .into(iv_scan);
            }
        }, 500);
    }

    /**
     * A null contract keeps the current one. Name and photo are applied only when the visitor has
     * a name, and the contract photo never replaces one already taken. Validity is rechecked in
     * every case.
     */
    public void setVisitorContract(VisitorContract _contract) {
        if (_contract != null)
            this.visitorContract = _contract;

        if (_contract != null && !StringHelper.isNullOrEmpty(_contract.VisitorName)) {
            tvValue.setText(_contract.getDisplayName());

            if (!StringHelper.isNullOrEmpty(_contract.FacialImage) && !photoTaken) {
                setPhotoBase64(_contract.FacialImage);
            }
        }


        isValid();
    }

    public void addPersonCaseId(String CaseId) { this.CaseId = CaseId; }
    public String getCaseId() { return CaseId; }



    @Override
    public String getValidationMessage() {
        String message = "";
        // The label text becomes the instruction: a label "X" yields "Please X". An empty or
        // missing label falls back to the base message.
        if (tvValueLabel != null && !TextUtils.isEmpty(tvValueLabel.getText())) {
            message = "Please " + tvValueLabel.getText().toString();
        } else {
            message = super.getValidationMessage();
        }

        return message;
    }

    public Date getDateTimeAttended() { return DateTimeAttended; }

    /**
     * Re-reads the barcode from the display item on every call, so a value set through
     * setTagBarcode is replaced by the item's own field; with no item, or another item type, the
     * cached value is returned.
     */
    public String getTagBarcode() {
        if (getDisplayItem() != null) {
            if (getDisplayItem() instanceof CredentialBase)
                tagBarcode = ((CredentialBase)getDisplayItem()).TagBarcode;
            else if (getDisplayItem() instanceof VisitorContract)
                tagBarcode = ((VisitorContract)getDisplayItem()).TagBarcode;
        }

        return tagBarcode;
    }

    /**
     * Stores the time locally and, for a planned-event person, on the item itself, which is where
     * isValid reads it.
     */
    public void markAsPresent(Date _dateTimeAttended) {
        DateTimeAttended = _dateTimeAttended;

        if (getDisplayItem() instanceof PlannedEventPersonContract) {
            ((PlannedEventPersonContract)getDisplayItem()).DateTimeAttended = _dateTimeAttended;
        }
    }

    /**
     * Any code other than the two that isValid accepts shows the photo button again and drops the
     * caption requirement, allowing another capture; result must not be null.
     */
    public void setFacialVerificationResult(FacialResult result) {
        this.facialVerificationResult = result;

        if (result.ResultCode != 5013 && result.ResultCode != 5017) {
            if (button_photo != null) {
                requirePhotoCaption = false;
                button_photo.setVisibility(View.VISIBLE);
            }
        }
    }

    public void shouldEnrollForFacialIdentification(boolean shouldEnroll) { this.shouldEnrollForFacialIdentification = shouldEnroll; }

    /**
     * The value goes to the cached field, the credential item and the visitor contract. Validity
     * is rechecked only when a tag is required and the value is non-empty, and tag_container must
     * already be inflated.
     */
    public void setTagBarcode(String tbc) {
        tagBarcode = tbc;

        if (getDisplayItem() instanceof CredentialBase)
            ((CredentialBase)getDisplayItem()).TagBarcode = tbc;
        if (visitorContract != null)
            visitorContract.TagBarcode = tbc;

        if (!isTagRequired()) {
            tag_container.setVisibility(GONE);
        }
        else {
            tag_container.setVisibility(VISIBLE);

            if (TextUtils.isEmpty(tbc)) {
                tv_tag.setHint("Tag required");
            } else {
                tv_tag.setHint(tbc);
                isValid();
            }
        }
    }

    public String getFacialTemplate() { return facialTemplateBase64; }
    public void setFacialTemplate(String templateBase64Encoded) { facialTemplateBase64 = templateBase64Encoded; }

    @Override
    public boolean isValid() {
        // Checks run in order, and each later check applies only while the result is still true,
        // so the first failing requirement decides. For example, with facial verification required
        // and no result yet, the method returns false whatever else holds.
        boolean isValid = true;

        if (showPhoto && photoRequired) {
            isValid = true;
            // An item that reports no image and no taken photo passes only if the visitor contract
            // carries a facial image.
            if (getDisplayItem() instanceof IPhotoDisplayItem && !((IPhotoDisplayItem)getDisplayItem()).hasImage() && (!photoTaken)) {
                isValid = (visitorContract != null && visitorContract.FacialImage != null) || photoTaken;
            }

            if (getDisplayItem() == null && visitorContract == null && !photoTaken) {
                isValid = false;
            }

            if (isGenericImage) isValid = false;
        } else {
            // With no photo requirement, any attached item, visitor contract or taken photo is
            // enough.
            isValid = (getDisplayItem() != null) || (visitorContract != null) || photoTaken;
        }

        if (isValid && isFacialVerificationRequired) {
            // Only these two result codes count as a successful match; a missing result fails.
            isValid = facialVerificationResult != null && (facialVerificationResult.ResultCode == 5013 || facialVerificationResult.ResultCode == 5017);
        }

        if (isValid && requirePersonIdentity) {
            isValid = getDisplayItem() != null && !StringHelper.isNullOrEmpty(getDisplayItem()._displaySelect());
        }

        if (isValid && isFacialEnrollmentRequired) {
            isValid = !StringHelper.isNullOrEmpty(facialTemplateBase64);
        }

        if (isValid && isFingerprintRequired) {
            isValid = isFingerValid;
        }

        if (isValid && isTagRequired()) {
            // getTagBarcode may overwrite the cached barcode from the display item at this point.
            isValid = !StringHelper.isNullOrEmpty(getTagBarcode());
        }

        if (isValid && getDisplayItem() instanceof PlannedEventPersonContract) {
            // A planned-event person must first be marked present through markAsPresent.
            isValid = ((PlannedEventPersonContract)getDisplayItem()).DateTimeAttended != null;
        }

        // tvValueValid is enabled exactly when validation fails.
        if (tvValueValid != null)
            tvValueValid.setEnabled(!isValid);

        return isValid;
    }

    @Override
    protected void onButtonPhotoPressed() {
        // With identity required and no item scanned, an alert is shown in place of the photo
        // capture.
        if (requirePersonIdentity && getDisplayItem() == null) {
            DialogHelper.showAlertDialog(
                    self.getContext(),
                    getResources().getString(R.string.validation),
                    getResources().getString(R.string.scan_id_doc));
        } else {
            super.onButtonPhotoPressed();
        }
    }

    @Override
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the person layout directly into this view; the view lookups in initAfterInflate
        // depend on it.
        inflater.inflate(com.galvanix.openitemsdk.R.layout.openitem_scan_person, this,true);

        initAfterInflate();
    }

    /**
     * Swaps the description for the progress bar; both loader methods do nothing unless both views
     * were found after inflation.
     */
    public void showAsyncLoader() {
        if (pbloader != null && lDescription != null) {
            pbloader.setVisibility(View.VISIBLE);
            lDescription.setVisibility(View.GONE);
        }
    }

    public void hideAsyncLoader() {
        if (pbloader != null && lDescription != null) {
            pbloader.setVisibility(View.GONE);
            lDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initAfterInflate() {
        super.initAfterInflate();

        // The placeholder image loads only at runtime once the view has a parent; any Glide
        // failure here is ignored.
        if (iv_scan != null && !isInEditMode() && getParent() != null) {
            try {
                Glide.with(iv_scan.getContext()).load(R.drawable.scan_identity).into(iv_scan);
            } catch (Exception e) {}
        }

        pbloader = (ProgressBar)findViewById(R.id.pbAsyncLoader);
        lDescription = (LinearLayout) findViewById(R.id.description_container);

        tv_tag = (TextView)findViewById(R.id.tv_tag);
        tag_container = findViewById(R.id.tag_container);
        // Visibility follows the flags as they stand now; setFingerprintRequired and
        // setFacialEnrollmentRequired update it later, while the tag container changes only
        // through setTagBarcode.
        if (tag_container != null) {
            tag_container.setVisibility(isTagRequired() ? View.VISIBLE : View.GONE);
        }

        tv_fingerprint = (TextView) findViewById(R.id.tv_fingerprint);
        fp_container = findViewById(R.id.fp_container);
        if (fp_container != null) {
            fp_container.setVisibility(isFingerprintRequired() ? View.VISIBLE : View.GONE);
        }

        fp_image = (ImageView)findViewById(R.id.fp_image);

        View fv_container = findViewById(R.id.facial_enroll_container);
        if (fv_container != null) {
            fv_container.setVisibility(isFacialEnrollmentRequired ? View.VISIBLE : View.GONE);
        }

        isValid();
    }

    /**
     * Returns the current fingerprint validity, or false when the views are missing or no
     * fingerprint is required. FINGER_PROCESSING and NO_FINGER change only the icon and keep the
     * previous validity.
     */
    public boolean setFingerprintStatus(FingerEventType type)
    {
        if (tv_fingerprint != null && fp_container != null) {
            if (!isFingerprintRequired()) {

                fp_container.setVisibility(View.GONE);
                fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint_black);
            } else {
                fp_container.setVisibility(View.VISIBLE);
                if (type == FingerEventType.FINGER_VALIDATED || type == FingerEventType.FINGER_MATCHED)
                {
                    isFingerValid = true;
                    fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint);
                }
                else if (type == FingerEventType.INVALID_FINGER)
                {
                    fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint);
                    fp_container.setVisibility(View.VISIBLE);
                    isFingerValid = false;
                    fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint_red);
                } else if (type == FingerEventType.FINGER_PROCESSING) {
                    fp_container.setVisibility(View.VISIBLE);
                    fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint_black);
                } else if (type == FingerEventType.NO_FINGER) {
                    fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint_red);
                }

                return isFingerValid;
            }
        }

        return false;
    }

    public boolean isTagRequired() { return isTagRequired; }
    public boolean isFingerprintRequired() { return isFingerprintRequired; }

    /**
     * Only stores the flag; the tag container's visibility changes on the next setTagBarcode call.
     */
    public void setTagRequired(boolean _isTagRequired) {
        isTagRequired = _isTagRequired;
    }
    public void setFacialEnrollmentRequired(boolean isRequired) {
        isFacialEnrollmentRequired = isRequired;

        // The button update is posted to the UI thread's queue, and button_photo is checked for
        // null again when it runs.
        if (button_photo != null && isFacialEnrollmentRequired) {
            post(() -> {
                if (button_photo != null) {
                    button_photo.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(R.drawable.facial_recognition).into(button_photo);
                }
            });
        }

        View fe_container = findViewById(R.id.facial_enroll_container);
        if (fe_container != null)
            fe_container.setVisibility(isFacialEnrollmentRequired ? View.VISIBLE : View.GONE);

    }
    /**
     * The listener receives the loaded photo in loadPhotoWithGlide; a null listener skips that
     * step even when verification is required.
     */
    public void setFacialVerificationRequired(boolean isRequired, GlideListener listener) {
        isFacialVerificationRequired = isRequired;
        mListener = listener;
    }

    public void disablePhotoCapture() { isDisabled = true; }

    public void setFingerprintRequired(boolean _isFingerprintRequired) {
        isFingerprintRequired = _isFingerprintRequired;

        // Resets the icon to the neutral state but leaves isFingerValid unchanged.
        if (fp_container != null) {
            fp_container.setVisibility(isFingerprintRequired ? View.VISIBLE : View.GONE);
            fp_image.setImageResource(com.galvanix.openitemsdk.R.drawable.fingerprint_black);
        }
    }

    /**
     * Callback for facial verification; it receives the control, the display item id and the
     * loaded bitmap.
     */
    public interface GlideListener {
        void onResourceLoad(OpenItemScanControl source, String id, Bitmap bitmap);
    }
}

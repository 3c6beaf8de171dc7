/*
 * Holds one photo for an item, showing it in an ImageView and keeping it as a base64 string, next
 * to a photo button whose icon reflects the configured OCR mode. A photo arrives as raw bytes
 * through photoTaken or setPhotoBytes, as base64 through setPhotoBase64, or by URL through Glide.
 * Only photoTaken with non-null bytes marks the photo as taken, and that flag is what isValid
 * checks when both required and photoRequired are set. getDisplayItem merges the current photo and
 * caption into the selected item, and creates a PhotoContract when a photo exists without one.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumOCRTypes;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.IPhotoDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.PhotoContract;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;

public class OpenItemPhotoControl extends OpenItemInputControl {
	/**
	 * The host does the actual capture: the control only raises
	 * onOpenItemControlPhotoButtonClicked and then waits for photoTaken to be called with the
	 * bytes.
	 */
	public interface OpenItemPhotoControlListener extends OpenItemInputControlListener {

		public void onOpenItemControlPhotoButtonClicked(OpenItemPhotoControl photoControl);

		public void onOpenItemControlTap(OpenItemPhotoControl photoControl);

		public void onOpenItemControlPhotoTaken(OpenItemPhotoControl photoControl);
	}

	public OpenItemPhotoControlListener openItemPhotoControlListener ;

	protected ImageView iv_scan;
	protected ImageButton button_photo;

	protected IDisplayItem selectedItem;
	/**
	 * Null before any photo, empty after setPhotoBytes(null), otherwise the last bytes or base64
	 * supplied; loading by URL leaves it unchanged.
	 */
	protected String photoBase64Image;
	
	protected boolean isDisabled = false;
	/**
	 * Set only when a URL-loaded image hashes to PhotoHelper.HASH_GENERIC_IMAGE; cleared by
	 * setPhotoBase64, by photoTaken with non-null bytes and by copyPhoto.
	 */
	protected boolean isGenericImage = false;
	
	public boolean requirePhotoCaption = false;

	/**
	 * True only after photoTaken with non-null bytes or setPhotoTaken(true); photos from
	 * setPhotoBytes, setPhotoBase64 or a URL leave it alone, so they do not satisfy a required
	 * photo.
	 */
	protected boolean photoTaken;

	public boolean getPhotoTaken() {
		return photoTaken;
	}
	public void setPhotoTaken(boolean value) {
		photoTaken = value;
	}

	public boolean showPhoto;
	public EnumOCRTypes showPhotoOCR;
	public boolean photoRequired;
	public String photoUrl;

	public Drawable getCurrentPhotoDrawable() {
		if(iv_scan == null) {
			return null;
		}

		return iv_scan.getDrawable();
	}
		
	/**
	 * Works before the views are bound, because onAttachedToWindow applies isDisabled again.
	 */
	public void showPhotoCapture(boolean show){
		isDisabled = !show;
		if(button_photo != null){
			if (show) {
				button_photo.setVisibility (View.VISIBLE);
			} else {
				button_photo.setVisibility (View.GONE);
			}
		}
	}
	

	
	public String getPhotoBase64Image() {
		return photoBase64Image;
	}
	
	
	/**
	 * Mutates and caches the selected item rather than copying it. Example: after
	 * photoTaken(bytes) with no item set, the first call creates a PhotoContract whose two dates
	 * share one Date, and later calls refresh the base64 and caption on that same object.
	 */
	public IDisplayItem getDisplayItem(){
		if(photoTaken && selectedItem == null) {//if there is no scan but there is an image
			PhotoContract photoContract = new PhotoContract();
			photoContract.CreationDate = photoContract.DateLogged = new Date();
			photoContract.PhotoText = this.getValueAsString();
			selectedItem = photoContract;
		}		
		if(selectedItem != null && selectedItem instanceof IPhotoDisplayItem) {
			IPhotoDisplayItem photoDisplayItem = (IPhotoDisplayItem) selectedItem;
			photoDisplayItem.setImageBase64(photoBase64Image);
		}
		// A non-empty caption in tvValue replaces PhotoText; an empty one keeps the existing text.
		if(selectedItem != null && selectedItem instanceof PhotoContract) {
			if(tvValue != null && !StringHelper.isNullOrEmpty(tvValue.getText().toString())) {
				((PhotoContract) selectedItem).PhotoText = tvValue.getText().toString();
			}
		}
		return selectedItem;
	}

	/**
	 * A null or empty URL is ignored and the previous photoUrl kept; iv_scan is looked up here in
	 * case it is not bound yet.
	 */
	public void setPhotoUrl(String url) {
		if(iv_scan == null) {
			iv_scan = (ImageView)findViewById(R.id.iv_scan);
		}

		if (!StringHelper.isNullOrEmpty(url)) {
			photoUrl = url;

			loadPhotoWithGlide(url);
		}
	}

	/**
	 * Shows the item's display text as a hint, notifies the input listener, then loads the item's
	 * picture, preferring stored bytes over its photo URL. Loading bytes does not set photoTaken,
	 * so a required photo still counts as missing.
	 */
	public void setDisplayItem(IDisplayItem item){
		this.selectedItem = item;
		if(item != null) {
			String text = item._displaySelect();
			tvValue.setHint(text);
		}
		if(openItemInputControlListener!= null){
			openItemInputControlListener.onOpenItemInputControlValueChanged(this, item, true);
		}
		if(item instanceof IPhotoDisplayItem) {
			IPhotoDisplayItem photoDisplayItem = (IPhotoDisplayItem) item;
			
			if (photoDisplayItem.hasImage()) {
				byte[] photoBytesLoaded = photoDisplayItem.getImage();
				if(photoBytesLoaded != null && photoBytesLoaded.length > 0) {
					setPhotoBytes(photoBytesLoaded);
					button_photo.setVisibility (View.GONE);
				} else {
					loadPhotoWithGlide(photoDisplayItem);
				}
			} else {
				loadPhotoWithGlide(photoDisplayItem);
			}
		}		
		isValid();
	}
	
	/**
	 * Loads the photoUrl field, not the url argument, 500 ms later on the view's thread, so
	 * callers store the URL in photoUrl first. Both callbacks return false, so Glide still
	 * delivers the result or its error handling into iv_scan.
	 */
	protected void loadPhotoWithGlide(String url) {
		iv_scan.postDelayed(new Runnable() {
			@Override
			public void run() {
				Glide.with(iv_scan.getContext()).load(photoUrl).listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {						
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						
						if(resource != null){
	                        try {
	                            // The cast succeeds only for bitmap-backed results; anything else
	                            // throws and goes to ExceptionHelper without touching the button.
	                            Bitmap unlinkedImage = ((GlideBitmapDrawable)resource.getCurrent()).getBitmap();
	                            
	                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
	                            // PNG is lossless, so the encoder ignores the quality value of 50.
	                            unlinkedImage.compress(Bitmap.CompressFormat.PNG, 50, stream);	                            
	                            
	                            // a known hash marks the generic placeholder image
	                            int hash = Arrays.hashCode(stream.toByteArray());	                                
	                            // A match only flags the placeholder and leaves the button as it
	                            // was; any other image hides the button.
	                            if(hash == PhotoHelper.HASH_GENERIC_IMAGE){
									isGenericImage = true;	                                	
	                            } else {
									if (button_photo != null) {
										button_photo.setVisibility(View.GONE);
									}
	                            }
	                        } 
	                        catch (Exception e) {
								ExceptionHelper.handleException(getContext(), e);
	                        }
	                    }
						return false;
					}}).into(iv_scan);
			}
		}, 500);
		
		
	}

	private void loadPhotoWithGlide(IPhotoDisplayItem photoDisplayItem) {
		if (!StringHelper.isNullOrEmpty(photoDisplayItem.getPhotoUrl())) {
			this.photoUrl = photoDisplayItem.getPhotoUrl();
			loadPhotoWithGlide(this.photoUrl);
		}
	}

	public void refreshDisplayItem(){
		setDisplayItem (selectedItem);
	}
	

	
	/**
	 * Example: with required and photoRequired both true and no photo taken, the result is false
	 * and the error glyph is enabled; if either flag is false, the result is true whatever the
	 * photo state.
	 */
	@Override public boolean isValid()
	{
		boolean valid = true;
		if(required && photoRequired) {
			valid = photoTaken;
		} else {
			valid = true;
		}

		//toggle the error glyph
		if (tvValueValid != null) {
			tvValueValid.setEnabled (!valid);
		}

		return valid;
	}


	
	/**
	 * Null or empty input is ignored. Otherwise it updates the image, the stored base64 and any
	 * photo item and hides the button, while photoTaken stays unchanged.
	 */
	public void setPhotoBase64(String base64){
		if(!StringHelper.isNullOrEmpty(base64)) {			
			isGenericImage = false;			
			PhotoHelper.loadImageBase64(iv_scan, base64);
			this.photoBase64Image = base64;

			if(button_photo != null){
				button_photo.setVisibility(View.GONE);
			}
			if(selectedItem != null && selectedItem instanceof IPhotoDisplayItem){
				((IPhotoDisplayItem)selectedItem).setImageBase64(this.photoBase64Image);
			}
			isValid();
		}
	}
	/**
	 * With null bytes, photoTaken is left as it was, the image is cleared and the button shown,
	 * yet the listener is still told a photo was taken.
	 */
	public void photoTaken(byte[] bytes){
		if(bytes != null) {
			photoTaken = true;
			isGenericImage = false;
		}
		setPhotoBytes(bytes);
		if(openItemPhotoControlListener != null){
			openItemPhotoControlListener.onOpenItemControlPhotoTaken(this);
		}
	}
	
	
	/**
	 * Base64.DEFAULT wraps its output with line breaks, so photoBase64Image holds the wrapped
	 * form.
	 */
	public void setPhotoBytes(byte[] bytes){
		
		if(bytes != null) {
			PhotoHelper.loadImageBytes(iv_scan, bytes);
			photoBase64Image = Base64.encodeToString(bytes, Base64.DEFAULT);
			
			// In an OCR mode the button stays visible after a photo loads; otherwise it is hidden.
			if(button_photo != null && !showPhotoOCR.hasValue()){
				button_photo.setVisibility(View.GONE);
			}
		} else {
			PhotoHelper.loadImageBytes(iv_scan, null);
			this.photoBase64Image = "";
			
			button_photo.setVisibility(View.VISIBLE);
		}
		isValid();
	}
	
	/**
	 * The stored base64 takes precedence over the URL, and with neither set the target is
	 * untouched; isGenericImage is cleared even when target is null, and load errors are only
	 * logged.
	 */
	public void copyPhoto(ImageView target) {
		isGenericImage = false;
		
		if(target == null) {
			return;
		}
		
		try {
			if(photoBase64Image != null) {
				PhotoHelper.loadImageBase64(target, photoBase64Image);
			} else if(photoUrl != null) {
				Glide.with(target.getContext()).load(photoUrl).override(UIHelper.dpToPx(200), UIHelper.dpToPx(200)).into(target);
			}		
		} catch(Exception ex) {
			Log.e("OpenItemPhotoControl", "copyPhoto error", ex);
		}
	}
	
	public void setOpenItemPhotoControlListener( OpenItemPhotoControlListener openItemPhotoControlListener){
		this.openItemPhotoControlListener = openItemPhotoControlListener;
	}

	/**
	 * showPhoto, photoRequired and respondToTagEvents default to true, and any OCR type above zero
	 * forces showPhoto on.
	 */
	public OpenItemPhotoControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Photo
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemScanControl, 0, 0);
		showPhoto = a.getBoolean(R.styleable.OpenItemScanControl_showPhoto, true);

		int type = a.getInt(R.styleable.OpenItemScanControl_showPhotoOCR, 0);
		showPhotoOCR = EnumOCRTypes.valueOf(type);
		if(showPhotoOCR.getIntValue() > 0){
			showPhoto = true;
		}
		
		photoRequired = a.getBoolean(R.styleable.OpenItemScanControl_photoRequired, true);

		// Do we need to respond to Tag events?
		respondToTagEvents = a.getBoolean(R.styleable.OpenItemScanControl_respondToTagEvents, true);
		a.recycle();
	}

	/**
	 * Inflates the layout into this control and registers a listener that calls afterLayout on
	 * every global layout pass, then binds the child views.
	 */
	@Override
	protected void init(Context context){
		Log.d("OpenItemPhotoControl", "init");
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater contctLayoutInflater = (LayoutInflater)context.getSystemService(infService);
		contctLayoutInflater.inflate(R.layout.openitem_photo, this, true);
		self.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				self.afterLayout();
			}
		});
		initAfterInflate();
	}

	@Override
	public void initAfterInflate(){
		super.initAfterInflate();
		Log.d("OpenItemPhotoControl", "initAfterInflate");
		if(tvValue == null) {
			tvValue = (TextView) findViewById(R.id.tv_value);
			if(tvValue != null) {
				tvValue.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(openItemPhotoControlListener != null){
							openItemPhotoControlListener.onOpenItemControlTap(((OpenItemPhotoControl)self));
						}
					}
				});
			}
		}
		if (tvValueValid == null) {
			tvValueValid = (TextView) findViewById(R.id.tv_value_tick);
			if (tvValueValid != null) {
				tvValueValid.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (openItemInputControlListener != null) {
							openItemInputControlListener.onOpenItemInputControlValidClick(self, tvValueValid);
						}
					}
				});
			}
		}
		button_photo = (ImageButton) findViewById(R.id.button_photo);
		if(button_photo != null) {
			if (!this.isInEditMode()) {
				if (showPhoto == false) {
					button_photo.setVisibility(View.GONE);
				}
			}
		}
		if(iv_scan == null) {
			iv_scan = (ImageView) findViewById(R.id.iv_scan);
		}
	}
	
	@Override public void afterLayoutOnce(){
		super.afterLayoutOnce();
		Log.d("OpenItemPhotoControl", "afterLayoutOnce");
	}

	
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();	
		Log.d("OpenItemPhotoControl", "onAttachedToWindow");		
		if(button_photo != null){
			if(!this.isInEditMode()){
				// The click handler and visibility are applied at attach time, after attributes
				// are read, and depend on showPhotoOCR being non-null. The showPhotoCapture flag
				// is stored as isDisabled, and true means the button is hidden.
				if (showPhoto) {
					button_photo.setOnClickListener (new OnClickListener () {
						
						@Override
						public void onClick (View v) {
							onButtonPhotoPressed ();
						}
					});
					
					if (!isDisabled) {
						button_photo.setVisibility (View.VISIBLE);
					} else {
						button_photo.setVisibility (View.GONE);
					}
					
					try {
						if(button_photo.getContext() != null) {
							// Vehicle OCR gets a blank scan background with a licence plate icon,
							// other OCR types get a text icon, and plain photo mode gets a camera
							// icon.
							if(showPhotoOCR.hasValue()) {
								if(showPhotoOCR == EnumOCRTypes.OCR_VEHICLE) {
									button_photo.setBackgroundResource(R.drawable.scan_blank);
									Glide.with(button_photo.getContext()).load(R.drawable.license_plate).into(button_photo);
								} else {
									Glide.with(button_photo.getContext()).load(R.drawable.text_editor).into(button_photo);
								}
							} else {
								Glide.with(button_photo.getContext()).load(R.drawable.camera_white).into(button_photo);
							}
						}
					
					} catch (Exception ex) {
						Log.e("OpenItemPhotoControl", "Glide.with(button_photo.getContext()).load(R.drawable.camera_white).into(button_photo);", ex);;
					}
				} else {
					button_photo.setVisibility (View.GONE);
				}
			}
		}
	}

	public void setStatus (String status, int num, int denom) {
		//just override this
	}
	
	
	protected void onButtonPhotoPressed() {
		// photoTaken is set by photoTaken(bytes) once the photo comes back, not here, so a
		// capture that is cancelled leaves the control without a photo.
		if (openItemPhotoControlListener != null) {
			openItemPhotoControlListener.onOpenItemControlPhotoButtonClicked((OpenItemPhotoControl) self);
		}
	}
}

/*
 * Binds the setting_identity_document layout, under a CoordinatorLayout root, to typed references.
 * These cover back and scan buttons, an add-document floating action button, a document list, two
 * progress indicators, loading and empty-state containers, an image and text labels. The inflate
 * overloads build the tree and pass its root to bind. bind checks thirteen child IDs in a fixed
 * order and throws a NullPointerException naming the first one not found. The root itself is
 * stored twice, as rootView and as fragmentIdentityDocuments, and the object does nothing with
 * these references beyond holding them.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galvanix.accesscontrol.R;

public final class SettingIdentityDocumentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addDocument;

  @NonNull
  public final LinearLayout additionalDocumentsLayout;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * Not looked up by ID: bind assigns the cast root here, so this field and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout fragmentIdentityDocuments;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout noDocumentsLayout;

  @NonNull
  public final CircularProgressIndicator processing;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvPageHeading;

  /**
   * Takes all fifteen references positionally, in the same order bind passes them. Two pairs share
   * a type (the MaterialButtons and the CircularProgressIndicators), the two ConstraintLayouts sit
   * side by side, and three TextViews follow one another, so swapped arguments would still
   * compile.
   */
  private SettingIdentityDocumentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addDocument,
      @NonNull LinearLayout additionalDocumentsLayout, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnScan,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull CoordinatorLayout fragmentIdentityDocuments, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout loading, @NonNull ConstraintLayout noDocumentsLayout,
      @NonNull CircularProgressIndicator processing, @NonNull RecyclerView rvDocuments,
      @NonNull TextView textView11, @NonNull TextView textView9, @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.additionalDocumentsLayout = additionalDocumentsLayout;
    this.btnBack = btnBack;
    this.btnScan = btnScan;
    this.circularProgressIndicator = circularProgressIndicator;
    this.fragmentIdentityDocuments = fragmentIdentityDocuments;
    this.imageView2 = imageView2;
    this.loading = loading;
    this.noDocumentsLayout = noDocumentsLayout;
    this.processing = processing;
    this.rvDocuments = rvDocuments;
    this.textView11 = textView11;
    this.textView9 = textView9;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingIdentityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingIdentityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the CoordinatorLayout root rather than parent, and
    // the cast in bind depends on that root. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.setting_identity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingIdentityDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to the ID just searched, then leaves the block. For
    // instance, with both loading and processing absent, id is R.id.loading at the break because
    // loading is checked first, and only it is named.
    missingId: {
      id = R.id.add_document;
      FloatingActionButton addDocument = rootView.findViewById(id);
      if (addDocument == null) {
        break missingId;
      }

      id = R.id.additional_documents_layout;
      LinearLayout additionalDocumentsLayout = rootView.findViewById(id);
      if (additionalDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      MaterialButton btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = rootView.findViewById(id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a non-CoordinatorLayout root raises
      // ClassCastException only after the first five views are found. A missing one of those five
      // is reported first.
      CoordinatorLayout fragmentIdentityDocuments = (CoordinatorLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_documents_layout;
      ConstraintLayout noDocumentsLayout = rootView.findViewById(id);
      if (noDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.processing;
      CircularProgressIndicator processing = rootView.findViewById(id);
      if (processing == null) {
        break missingId;
      }

      id = R.id.rv_documents;
      RecyclerView rvDocuments = rootView.findViewById(id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, so every field of the new object is
      // non-null as its @NonNull annotations state.
      return new SettingIdentityDocumentBinding((CoordinatorLayout) rootView, addDocument,
          additionalDocumentsLayout, btnBack, btnScan, circularProgressIndicator,
          fragmentIdentityDocuments, imageView2, loading, noDocumentsLayout, processing, rvDocuments,
          textView11, textView9, tvPageHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

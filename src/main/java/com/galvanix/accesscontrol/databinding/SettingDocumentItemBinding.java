/*
 * Binds setting_document_item, a MaterialCardView root carrying a LinearLayout named document,
 * three TextViews and a certificate ImageView. Every public field here comes from a findViewById
 * lookup rather than from the root, and the root is cast only when the holder is built. bind
 * checks the five IDs in order and throws a NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingDocumentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final LinearLayout document;

  @NonNull
  public final TextView documentType;

  @NonNull
  public final TextView identifier;

  @NonNull
  public final ImageView ivCertificate;

  private SettingDocumentItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView displayName, @NonNull LinearLayout document,
      @NonNull TextView documentType, @NonNull TextView identifier,
      @NonNull ImageView ivCertificate) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.document = document;
    this.documentType = documentType;
    this.identifier = identifier;
    this.ivCertificate = ivCertificate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root, not the parent, since attaching is done separately by addView. A true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.setting_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order display_name, document, document_type, identifier, iv_certificate,
    // and id holds the ID being tried. A layout missing both identifier and iv_certificate
    // therefore reports identifier.
    missingId: {
      id = R.id.display_name;
      TextView displayName = rootView.findViewById(R.id.display_name);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.document;
      LinearLayout document = rootView.findViewById(R.id.document);
      if (document == null) {
        break missingId;
      }

      id = R.id.document_type;
      TextView documentType = rootView.findViewById(R.id.document_type);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = rootView.findViewById(R.id.identifier);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      ImageView ivCertificate = rootView.findViewById(R.id.iv_certificate);
      if (ivCertificate == null) {
        break missingId;
      }

      // The MaterialCardView cast happens after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException only then.
      return new SettingDocumentItemBinding((MaterialCardView) rootView, displayName, document,
          documentType, identifier, ivCertificate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

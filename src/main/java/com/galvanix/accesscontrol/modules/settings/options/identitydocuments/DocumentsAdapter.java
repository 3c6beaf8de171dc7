/*
 * Shows saved identity documents in a RecyclerView, one card per DocumentContract. Each holder
 * re-parses the stored barcode text into a credential with StringHelper. It then fills in the
 * document type, the full name and the masked identifier, and redraws the raw text as a PDF417
 * barcode bitmap. The adapter keeps the list passed to its constructor by reference and does not
 * copy it.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.SettingDocumentItemBinding;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.DocumentContract;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {

    private List<DocumentContract> mDocuments;

    public DocumentsAdapter(List<DocumentContract> documents) {
        mDocuments = documents;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_document_item, parent,false);
        return new DocumentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        holder.bind(mDocuments.get(position));
    }

    @Override
    public int getItemCount() {
        return mDocuments.size();
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        private SettingDocumentItemBinding binding;
        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = SettingDocumentItemBinding.bind(itemView);
        }

        public void bind(DocumentContract document) {
            // The card shows only what can be parsed back from the stored text. When GetCredential
            // returns null, nothing on the card is set.
            CredentialBase credential = StringHelper.GetCredential(document.Document);
            if(credential != null) {
                binding.documentType.setText(document.DocumentType);
                // Builds the display name from first names and last name joined by a single space.
                binding.displayName.setText(credential.FirstNames + " " + credential.LastName);
                binding.identifier.setText(StringHelper.maskPersonIdentifier(credential.PersonIdentificationNumber));
                try {
                    // These are the requested size in pixels. The writer may return a matrix of
                    // other dimensions, so the loops below use the matrix's own width and height.
                    int width = 300;
                    int height = 150;

                    PDF417Writer writer = new PDF417Writer();
                    BitMatrix bitMatrix = writer.encode(document.Document, BarcodeFormat.PDF_417, width, height);
                    int newWidth = bitMatrix.getWidth();
                    int newHeight = bitMatrix.getHeight();
                    // Row-major buffer: pixel (x, y) sits at index y * newWidth + x. For example,
                    // with a width of 300 the pixel at x=5, y=2 is at index 605.
                    int[] pixels = new int[newWidth * newHeight];
                    for (int y = 0; y < newHeight; y++) {
                        int offset = y * newWidth;
                        for (int x = 0; x < newWidth; x++) {
                            pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }

                    // ARGB_8888 keeps the opaque black and white values exactly as written.
                    // setPixels with stride newWidth copies the whole buffer in one call.
                    Bitmap qrImage = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                    qrImage.setPixels(pixels, 0, newWidth, 0, 0, newWidth, newHeight);
                    binding.ivCertificate.setImageBitmap(qrImage);
                }
                catch (Exception ex) {}
            }
        }
    }
}

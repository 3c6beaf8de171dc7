/*
 * Builds a bottom sheet, adds each option in list order, and shows the sheet on the given fragment
 * manager under the sheet's TAG; an empty list gives a sheet with no options.
 */
package com.galvanix.accesscontrol.lib.upload;

import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.lib.ui.UploadViaBottomActiveSheet;
import com.galvanix.accesscontrol.lib.upload.uploadvia.IUploadVia;

import java.util.List;

/**
 * Offers the ways to upload a picture in a bottom sheet.
 */
public class UploadManager {
    public static void showUploadActionSheet(FragmentManager fragmentManager, String title, List<IUploadVia> options) {
        UploadViaBottomActiveSheet sheet = new UploadViaBottomActiveSheet();
        for (IUploadVia option : options) {
            sheet.addOptions(option);
        }
        sheet.show(fragmentManager, UploadViaBottomActiveSheet.TAG);
    }
}

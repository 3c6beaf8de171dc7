package com.galvanix.accesscontrol.modules.settings.repository;

import android.net.Uri;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.ImageHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import java.util.HashMap;
import java.util.UUID;

import io.reactivex.Single;

/**
 * The member's profile picture on the estate's server.
 */
public class SettingsRepository {

    /** Uploads the picture under a new photo id; the member's photo id is set when the server takes it. */
    public static Single<HttpResponseResult> UploadMemberProfileImage(String imagePath, Uri imageUri) {
        // A fresh id for every upload. It becomes the member's photo id only after the server
        // accepts the picture.
        String photoGuid = UUID.randomUUID().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("PhotoGuid", photoGuid);
        params.put("PhotoData", ImageHelper.convertToBase64(imagePath, 480f));
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("Contacts/UploadProfilePicture"), params)
                .doOnSuccess(result -> {
                    // Only a result with no error and a ReturnCode of 200 counts as accepted.
                    // Anything else leaves the previous id in place, so the old picture still
                    // shows.
                    if (result != null && result.Error == null && result.JSONObjectResult.optInt("ReturnCode") == 200) {
                        AppData.getInstance().setMemberProfilePictureGuid(photoGuid);
                    }
                });
    }

    /** The picture's address, or null while the member has none. */
    public static String getProfilePictureUrl() {
        String guid = AppData.getInstance().getMemberProfilePictureGuid();
        // A null or empty id means no picture, and callers get null rather than a link.
        if (StringHelper.isNullOrEmpty(guid)) return null;
        // With id abc the result is the base URL's
        // Data/Image.ashx?DrawImageType=Photo&PhotoGuid=abc.
        return APIHelper.getBaseUrlWithPathString("Data/Image.ashx") + "?DrawImageType=Photo&PhotoGuid=" + guid;
    }
}

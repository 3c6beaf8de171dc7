package com.galvanix.accesscontrol.utils;

/**
 * The app's name for the SDK's image helper (Base64 JPEG text for upload).
 */
public class ImageHelper extends com.galvanix.openitemsdk.helpers.ImageHelper {
}

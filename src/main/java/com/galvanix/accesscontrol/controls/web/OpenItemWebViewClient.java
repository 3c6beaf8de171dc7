package com.galvanix.accesscontrol.controls.web;

import android.webkit.WebViewClient;

/**
 * The client of the app's web pages: the screens override how links and finished pages are
 * handled.
 */
public class OpenItemWebViewClient extends WebViewClient {
}

/*
 * Connects a Java object to a WebView's script under a given name. It uses the native interface on
 * most releases and the prompt-based workaround where the version starts with 2.3.
 */
package com.normelia.wachanasaviya.webview;

import android.os.Build;
import android.webkit.WebView;

public class WebViewBridge {
    /**
     * Both clients read this flag through their bridge reference; install sets it and nothing
     * clears it.
     */
    boolean legacyMode = false;
    public void install(WebView webview, Object jsInterfaceObject, String jsInterfaceName, String jsPromptFixPrefix) {
        if (Build.VERSION.RELEASE.startsWith("2.3")) {
            legacyMode = true;
        } else {
            webview.addJavascriptInterface(jsInterfaceObject, jsInterfaceName);
        }
        webview.setWebViewClient(new JsInjectingWebViewClient(this, jsInterfaceObject, jsInterfaceName, jsPromptFixPrefix));
        webview.setWebChromeClient(new JsPromptChromeClient(this, jsInterfaceObject, jsPromptFixPrefix));
    }
}

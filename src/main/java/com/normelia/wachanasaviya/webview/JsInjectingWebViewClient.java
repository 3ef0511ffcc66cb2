/*
 * Runs page-finished work for the bridge. On legacy releases it defines a script object in the
 * page that stands in for the Java interface, and then it always calls the page's android_init
 * function. Each stub on that object packs its method name and arguments into JSON and sends them
 * through prompt(), where JsPromptChromeClient answers.
 */
package com.normelia.wachanasaviya.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

class JsInjectingWebViewClient extends WebViewClient
{
    private Object target;
    private String interfaceName;
    private String promptPrefix;

    final WebViewBridge bridge;

    public JsInjectingWebViewClient(WebViewBridge bridge, Object target, String interfaceName, String promptPrefix)
    {
        super();

        this.bridge = bridge;

        this.target = target;
        this.interfaceName = interfaceName;
        this.promptPrefix = promptPrefix;
    }

    public String buildInjectedScript()
    {
        StringBuilder fx = new StringBuilder();

        // Outside legacy mode WebViewBridge registers the real interface, so nothing is injected
        // and an empty script is returned.
        if (!bridge.legacyMode)
            return fx.toString(); // Only on Android 2.3

        // _gbFix turns each argument into a string and prompts with the prefix plus JSON. For
        // example, speak("hi") sends the prefix followed by
        // {"name":"speak","len":1,"args":["hi"]}, and the reply is parsed and its result field
        // returned.
        fx.append("var ")
                .append(interfaceName)
                .append(" = {")
                .append("   _gbFix: function(fxname, xargs) {")
                .append("    var args = new Array();")
                .append("    for (var i = 0; i < xargs.length; i++) {")
                .append("      args.push(xargs[i].toString());")
                .append("    };")
                .append("    var data = { name: fxname, len: args.length, args: args };")
                .append("    var json = JSON.stringify(data);")
                .append("    var res = prompt('")
                .append(promptPrefix)
                .append("' + json);")
                .append("    return JSON.parse(res)['result'];")
                .append("  }")
                .append("};");

        // getMethods lists every public method, including inherited ones such as toString, so a
        // stub is made for each of those as well as for the game methods.
        Method[] methods = target.getClass().getMethods();

        for (Method method : methods)
        {
            fx.append(interfaceName)
                    .append(".")
                    .append(method.getName())
                    .append(" = function() { return this._gbFix('")
                    .append(method.getName())
                    .append("', arguments); };");
        }

        return fx.toString();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);

        if (bridge.legacyMode)
        {
            String js = buildInjectedScript();
            view.loadUrl("javascript: " + js);
        }

        // This runs in both modes, so the page needs a global android_init. It is called after any
        // injection, so the stubs already exist when it runs.
        view.loadUrl("javascript: android_init();");
    }
}

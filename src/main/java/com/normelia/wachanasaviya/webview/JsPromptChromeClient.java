/*
 * Answers the prompt() calls made by the injected stubs on legacy releases. A message that starts
 * with the shared prefix is read as JSON naming a method and its arguments, that method is invoked
 * by reflection on the target, and its return value goes back as the prompt's reply. Any other
 * prompt, and every prompt outside legacy mode, returns false so the WebView handles it as usual.
 */
package com.normelia.wachanasaviya.webview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsPromptChromeClient extends WebChromeClient
{
    private String prefix;
    private Object target;

    final WebViewBridge bridge;

    public JsPromptChromeClient(WebViewBridge bridge, Object target, String prefix)
    {
        super();

        this.bridge = bridge;

        this.target = target;
        this.prefix = prefix;
    }

    @Override
    public boolean onJsPrompt (WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        if (!bridge.legacyMode)
            return false; // Only on Android 2.3

        if (!TextUtils.isEmpty(message) && message.startsWith(prefix))
        {
            try
            {
                // For a message made of the prefix plus {"name":"getTopScore","len":0,"args":[]},
                // the prefix is cut off and the remaining JSON is parsed.
                String command = message.substring(prefix.length());
                JSONObject json = new JSONObject(command);

                String fxName = json.getString("name");
                Method[] methods = target.getClass().getMethods();

                // The first public method whose name matches is used; parameter count and types
                // are not compared, so overloads cannot be told apart.
                for (Method method : methods) {
                    if (method.getName().equals(fxName)) {
                        JSONArray jsonArgs = json.getJSONArray("args");
                        Object[] args = new Object[jsonArgs.length()];

                        for (int i=0;i<jsonArgs.length();i++) {
                            // Arguments arrive as strings because the stub called toString on each
                            // one, so target methods should take only String parameters.
                            args[i] = jsonArgs.get(i);
                        }

                        // The target class may be package-private in another package.
                        method.setAccessible(true);
                        Object res = method.invoke(target, args);
                        json = new JSONObject();
                        // A return of "5" gives {"result":"5"}, and the stub returns "5". A void
                        // method yields null, which put leaves unmapped, so the reply is {} and
                        // the stub returns undefined.
                        json.put("result", res);
                        result.confirm(json.toString());
                        return true;
                    }
                }

                // An unknown name, like every failure caught below, escapes as a RuntimeException
                // rather than becoming a reply to the page.
                throw new RuntimeException("shouldOverrideUrlLoading: Could not find method '" + fxName + "()'.");
            }
            catch (IllegalArgumentException e)
            {
                Log.e("GingerbreadWebViewClient", "shouldOverrideUrlLoading: Please ensure your JSInterface methods only have String as parameters.");
                throw new RuntimeException(e);
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
            catch (InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
            catch (JSONException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return false;
    }
}

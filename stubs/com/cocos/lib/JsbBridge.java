/*
 * Stand-in for the Cocos engine's JavaScript bridge. The engine itself (its script runtime and
 * renderer) is not here: sendToNative plays the script's side, handing a message to the native
 * callback as a script would, and whatever the native side sends back reaches the script
 * listener.
 */
package com.cocos.lib;

public class JsbBridge {

    public interface ICallback {
        void onScript(String name, String message);
    }

    private static ICallback callback;

    private static ICallback scriptListener;

    public static void setCallback(ICallback value) {
        callback = value;
    }

    public static void sendToScript(String name, String message) {
        if (null != scriptListener) {
            scriptListener.onScript(name, message);
        }
    }

    /** The script's side: a message from the game script to the native callback. */
    public static void sendToNative(String name, String message) {
        if (null != callback) {
            callback.onScript(name, message);
        }
    }

    /** The script's side: receives each reply that sendToScript sends. */
    public static void setScriptListener(ICallback listener) {
        scriptListener = listener;
    }
}

// Stand-in for ShareSDK's entry point: OnekeyShare hands sharing to Android itself, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}

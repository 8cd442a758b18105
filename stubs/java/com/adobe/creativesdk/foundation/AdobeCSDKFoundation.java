// Stand-in for the Adobe Creative SDK foundation (a host program, not served): start-up does nothing.
package com.adobe.creativesdk.foundation;

import android.content.Context;

public class AdobeCSDKFoundation {
    public static void initializeCSDKFoundation(Context context) {
    }
}

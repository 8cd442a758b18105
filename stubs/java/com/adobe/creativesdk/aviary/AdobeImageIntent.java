// Stand-in for the Adobe Creative SDK image editor intents (a host program, not served).
// The builder opens AdobeImageEditorActivity, the plain stand-in editor.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;

public class AdobeImageIntent {
    public static final String EXTRA_OUTPUT_URI = "extra-output-uri";
    static final String EXTRA_TOOLS = "tools-list";

    /** An intent for the content delivery service; no such service runs here, so it starts nothing. */
    public static Intent createCdsInitIntent(Context context, String name) {
        return new Intent("com.adobe.creativesdk.aviary.CDS_INIT." + name).setPackage(context.getPackageName());
    }

    public static class Builder {
        private final Intent mIntent;

        public Builder(Context context) {
            mIntent = new Intent(context, AdobeImageEditorActivity.class);
        }

        public Builder setData(Uri source) {
            mIntent.setData(source);
            return this;
        }

        public Builder withToolList(ToolsFactory.Tools[] tools) {
            if (tools != null) {
                String[] names = new String[tools.length];
                for (int i = 0; i < tools.length; i++) {
                    names[i] = tools[i].name();
                }
                mIntent.putExtra(EXTRA_TOOLS, names);
            }
            return this;
        }

        public Builder withOutput(Uri output) {
            mIntent.putExtra(EXTRA_OUTPUT_URI, output);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}

// Stand-in for the com.yitong security library (a bank's, not served): called members only.
package com.yitong.safe.io;

import android.content.Context;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads a file of the app's assets.
 */
public class AssetFileInputStream extends FilterInputStream {

    public AssetFileInputStream(Context context, String name) throws IOException {
        super(context.getAssets().open(name));
    }
}

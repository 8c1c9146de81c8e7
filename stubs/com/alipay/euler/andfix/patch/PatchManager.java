// Stand-in for AndFix hot patching: no patch is ever loaded into the running code. addPatch only
// checks that the file is there.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PatchManager {
    public PatchManager(Context context) {
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
    }
}

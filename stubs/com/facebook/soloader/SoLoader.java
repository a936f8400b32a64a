// Stand-in for SoLoader, the native-library loader: looks a library up on java.library.path as it is at call
// time, else leaves it to System.loadLibrary, which throws UnsatisfiedLinkError when it is nowhere.
package com.facebook.soloader;

import java.io.File;

public final class SoLoader {
    public static boolean loadLibrary(String name) {
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, System.mapLibraryName(name));
            if (file.isFile()) {
                System.load(file.getAbsolutePath());
                return true;
            }
        }
        System.loadLibrary(name);
        // Unlike SoLoader, true even when already loaded.
        return true;
    }
}

/*
 * Loads one of three game data files from assets at random and returns its contents as UTF-8 text,
 * or null if opening or reading fails.
 */
package com.normelia.wachanasaviya.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static String readRandomData(AssetManager assetManager) {
        // Math.random() lies in [0, 1), so index is 0, 1 or 2. For example, 0.7 gives floor(2.1) =
        // 2, which opens game/data/d2.
        int index = (int) Math.floor(Math.random() * 3);
        InputStream input;
        String str = null;
        byte[] buffer;
        try {
            input = assetManager.open("game/data/d"+index);
            int size = input.available();
            buffer = new byte[size];
            input.read(buffer);
            input.close();
            // byte buffer into a string
            str = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    return str;
    }
}

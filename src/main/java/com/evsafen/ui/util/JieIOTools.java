package com.evsafen.ui.util;

import com.evsafen.ui.JieApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JieIOTools {

    /**
     * The asset's text, read as UTF-8 through the app's context; null when it can't be read.
     */
    public static String readAssets(String fileName) {
        try (InputStream in = JieApplication.getContext().getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            JiePrint.print(e);
            return null;
        }
    }
}

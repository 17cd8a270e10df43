/*
 * Reads whole text files from the app's assets into strings. Each read method opens a fixed asset
 * name; if the asset cannot be opened, it logs and returns an empty string, and otherwise it
 * passes the stream to readStream.
 */
package com.callazo.michaeljacksonbiography.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetTextReader {

    public static String EMPTY_TEXT = "";

    static String readStream(InputStream is) {

        // The \A delimiter matches only at the start of input, so the single token is the entire
        // stream; an empty stream has no token and yields "".
        Scanner s = new Scanner(is).useDelimiter("\\A");
        String text = s.hasNext() ? s.next() : "";
        // Closing the scanner closes the asset stream too.
        s.close();
        return text;
    }

    public String readCfFile(Context context){
        InputStream ins = null;

        try {
            ins = context.getAssets().open("cf.txt");
        } catch (IOException e) {
            DebugLog.log("FILE COULD NOT BE FOUND");

            e.printStackTrace();
        }

        if(ins == null) {
            DebugLog.log("INPUT STREAM IS NULL");
            System.out.println("INPUT STREAM IS NULL!");
            return "";
        }

        return readStream(ins);
    }

    public String readHotspotsFile(Context context){
        InputStream ins = null;

        try {
            ins = context.getAssets().open("Hotspots.txt");
        } catch (IOException e) {
            DebugLog.log("FILE COULD NOT BE FOUND");

            e.printStackTrace();
        }

        if(ins == null) {
            DebugLog.log("INPUT STREAM IS NULL");
            System.out.println("INPUT STREAM IS NULL!");
            return "";
        }

        return readStream(ins);
    }
}

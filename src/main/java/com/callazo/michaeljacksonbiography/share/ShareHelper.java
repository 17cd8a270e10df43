/*
 * Shares a bundled resource with other apps. saveResourceAsUri copies the raw resource bytes into
 * a folder on external storage and returns a file Uri, or null if an I/O error occurs.
 * shareResource passes that Uri to share, which sends an ACTION_SEND intent carrying it as a
 * stream with the given MIME type, either straight to startActivity or wrapped in an app chooser.
 */
package com.callazo.michaeljacksonbiography.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareHelper {

    /**
     * While this is false, share sends every item through shareWithChooser.
     */
    private static boolean USE_DIRECT_SHARE = false;

    public static String JPEG_MIME_TYPE = "image/jpeg";
    public static String JPG_MIME_TYPE = "image/jpg";
    public static String PNG_MIME_TYPE = "image/png";
    public static String GIF_MIME_TYPE = "image/gif";

    public static Uri saveResourceAsUri(Context context, String mimeType, int resourceId){
        BitmapFactory.decodeResource(context.getResources(), resourceId);
        File root = Environment.getExternalStorageDirectory();
        File dir=new File(root.getAbsolutePath()+"/Michael Jackson App/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name is the resource id plus the extension for the MIME type; for example, id 42
        // with PNG_MIME_TYPE gives "42.png". The same id always writes the same file, replacing
        // the earlier copy.
        File file=new File(dir, resourceId+"."+extensionFor(mimeType));
        Uri uri = null;
        try {
            byte[] buffer = new byte[512000];
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            FileOutputStream fileOutput = new FileOutputStream(file);

            int bufferLength = 0;
            // Copies in chunks of up to 512000 bytes until read returns -1 at the end of the
            // stream.
            bufferLength = inputStream.read(buffer);
            while ( bufferLength != -1) {

                fileOutput.write(buffer, 0, bufferLength);

                bufferLength = inputStream.read(buffer);

            }

            fileOutput.close();
            inputStream.close();

            uri = Uri.fromFile(file);
        }catch (IOException io){
            io.printStackTrace();
        }

        return uri;
    }

    /**
     * Only the GIF, JPEG and PNG constants map to an extension; any other type, JPG_MIME_TYPE
     * included, gives an empty string and a file name ending in a dot.
     */
    private static String extensionFor(String mimeType) {

        if(mimeType.equals(GIF_MIME_TYPE)){

            return "gif";
        } else if (mimeType.equals(JPEG_MIME_TYPE)){

            return "jpeg";
        } else if (mimeType.equals(PNG_MIME_TYPE)){
            return "png";
        }

        return "";
    }

    public static void shareResource(Context context, int resourceId, String mimeType){
        // If saving failed, the Uri is null and there is nothing to share.
        Uri uri = saveResourceAsUri(context, mimeType, resourceId);
        if (uri != null)
            share(context, uri, mimeType);
    }

    public static void shareDirect(Context context, Uri uri, String mimeType) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(mimeType);
        context.startActivity(shareIntent);
    }

    public static void share(Context context, Uri uri, String mimeType) {

        if(USE_DIRECT_SHARE){

            shareDirect(context, uri, mimeType);
        } else {

            shareWithChooser(context, uri, mimeType);
        }

    }

    public static void shareWithChooser(Context context, Uri uri, String mimeType) {


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(mimeType);

        Intent chooserIntent = Intent.createChooser(shareIntent,
                "Select App To Share With");

        context.startActivity(chooserIntent);
    }


}

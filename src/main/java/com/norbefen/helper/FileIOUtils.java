/*
 * Loads a named text asset and decrypts it with AES. The key is a Constants field joined to a
 * string resource. Each public getter picks its asset name and key and calls readSttContent, which
 * reads the whole asset and hands the bytes to decrypt. Any read or decryption failure is logged
 * and turned into an empty string instead of an exception.
 */
package com.norbefen.helper;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.offlinekeyboard.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {

    public static String getData(Context context) {
        String streamValue = "provider";
        return readSttContent(context, streamValue);
    }

    /**
     * Builds its key from Constants.subjectD plus the image string resource, then reads
     * provider.txt the same way the three-argument overload does.
     */
    private static String readSttContent(Context context, String stringValue) {
        String value = "";
        String MY_KEY = Constants.subjectD + context.getResources().getString(R.string.image) ;
        try {
            InputStream inputStream = context.getAssets().open(stringValue + ".txt");
            // The buffer is sized by available(), filled by a single read, and the stream is
            // closed before decryption.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // A missing asset, wrong key length, bad key or bad padding all end here or in the
            // catch blocks, leaving value as an empty string for the caller.
            value = decrypt(MY_KEY, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return value;
    }

    /**
     * Reads oprovider.txt with a key made of Constants.subjectO plus the about string resource.
     */
    public static String getOData(Context context) {
        String streamValue = "oprovider";
        String MY_KEY = Constants.subjectO + context.getResources().getString(R.string.about) ;
        return readSttContent(context, streamValue, MY_KEY);
    }

    private static String readSttContent(Context context, String stringValue, String KEY) {
        String value = "";
        try {
            InputStream inputStream = context.getAssets().open(stringValue + ".txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            value = decrypt(KEY, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return value;
    }

    /**
     * The key text must be exactly 16 ASCII bytes, the AES-128 key size. Any other length returns
     * an empty string before any decryption. Decrypts in CBC mode with PKCS5 padding and an IV of
     * sixteen zero bytes, then reads the plaintext as ASCII. A wrong key normally fails with a
     * padding exception.
     */
    private static String decrypt(String KEY, byte[] secret) throws GeneralSecurityException {
        byte[] raw = KEY.getBytes(Charset.forName("US-ASCII"));
        if (raw.length != 16) return "";

        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] raw2 = cipher.doFinal(secret);
        return new String(raw2, Charset.forName("US-ASCII"));
    }

    private static void addImageToGallery(String filePath, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Reads data.txt with a key made of Constants.subjectL plus the share string resource.
     */
    public static String getFData(Context context) {
        String streamValue = "data";
        String MY_KEY = Constants.subjectL + context.getResources().getString(R.string.share) ;
        return readSttContent(context, streamValue, MY_KEY);
    }
}

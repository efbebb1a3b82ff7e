/*
 * Reads and writes one fixed text file, fileName, in the app's internal files directory, reads raw
 * resources as text, and reports the external storage state. Both read methods return the whole
 * content with a line separator after every line, or null when opening or reading fails.
 * saveToFile either appends or overwrites and reports success as a boolean. ReadAppFile and
 * saveToFile both put the files directory into the static path before building the File, so path
 * holds whatever the last of them set.
 */
package com.evnemex.util.FileRwUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelper {

    /**
     * The only file name the read and save methods use, resolved under the directory from
     * getFilesDir.
     */
    static final String fileName = "data.txt";
    /**
     * Shared by all callers; empty until ReadAppFile or saveToFile first runs, then the files
     * directory path.
     */
    static String path = "";

    final static String TAG = "LOG_FR";

    // 내부 저장소에 저장되어 있는 텍스트 파일 읽기
    public static String ReadAppFile(Context mContext, String mTitle) {

        //Get the text file
        String ret = null;
        try {
            String internalStorageDirectory = mContext.getFilesDir().toString();
            Log.i(TAG, "internalStorageDirectory:" + internalStorageDirectory);
            path = internalStorageDirectory;

            // A missing file makes the FileInputStream constructor throw FileNotFoundException,
            // which is logged and leaves ret null.
            File file = new File(path, fileName);
            InputStream inputStream = new FileInputStream(file);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    // readLine drops the line ending, so one separator is added back per line. A
                    // file holding "a\nb" with no final newline comes back as "a\nb\n", and an
                    // empty file gives "" rather than null.
                    stringBuilder.append(receiveString + System.getProperty("line.separator"));
                }

                inputStream.close();
                ret = stringBuilder.toString();

                bufferedReader.close();
            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
        return ret;
    }

    public static String ReadResourceFile(Context mContext, int mRawId) {
        //Get the text file
        String ret = null;
        try {
            // The stream comes from the app's own raw resources, so mRawId must be a raw resource
            // id; lines are rebuilt the same way as in ReadAppFile.
            InputStream inputStream = mContext.getResources().openRawResource(mRawId);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString + System.getProperty("line.separator"));
                }
                ret = stringBuilder.toString();

                bufferedReader.close();
            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
        return ret;
    }

    public static boolean saveToFile(Context mContext, String mFileTitle, String data, Boolean append) {
        //Save to File
        try {
            String internalStorageDirectory = mContext.getFilesDir().toString();
            Log.i(TAG, "internalStorageDirectory:" + internalStorageDirectory);
            path = internalStorageDirectory;

            File file = new File(path, fileName);

            if (!file.exists()) file.createNewFile();

            // With append false, FileOutputStream truncates the file and the previous contents are
            // replaced; with true, the new text goes after them.
            FileOutputStream fOut = new FileOutputStream(file, append);

            // One separator is added per call, so each call writes one line-terminated record;
            // saving "x" twice with append true leaves "x\nx\n".
            data += System.getProperty("line.separator");
            fOut.write(data.getBytes());
            fOut.close();

            // True only after both write and close succeed; any IOException on the way returns
            // false.
            return  true;
        }
        catch (FileNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }

        return false;
    }


    // Checks if a volume containing external storage is available
    // for read and write.
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount returns false here.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    // Checks if a volume containing external storage is available to at least read.
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Accepts a read-only mount as well as a full one; any other state, such as unmounted or
        // removed, gives false.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }


}

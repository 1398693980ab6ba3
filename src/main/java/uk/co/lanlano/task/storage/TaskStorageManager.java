/*
 * Implements StorageManager with SharedPreferences for settings and the file system for job
 * images. Each image path is built from getImagesBasePath, a job reference and a name. A job's
 * images therefore sit in one folder, with a temp subfolder for working files. Reads of missing
 * preference keys return fixed defaults: an empty string, false, 0L or 0.
 */
package uk.co.lanlano.task.storage;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class TaskStorageManager implements StorageManager {

    private final SharedPreferences sharedPreferences;
    private final String imagesBasePath;

    public TaskStorageManager(final SharedPreferences sharedPreferences, final String imagesBasePath) {
        this.sharedPreferences = sharedPreferences;
        this.imagesBasePath = imagesBasePath;
    }

    @Override
    public String getImagesBasePath() {
        // Adds the separator that the paths below rely on. For example, with a base of "/b", job
        // "J1" and image "front", getImageFile looks for /b/J1/front.jpeg.
        return imagesBasePath + "/";
    }

    @Override
    public File createTempImageFile(String jobRef, String imageName) {

        String path = getImagesBasePath() + jobRef + "/temp/";
        File folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Only the folder is created; the returned file is not made on disk.
        return new File(path, imageName + ".jpeg");

    }

    @Override
    public void createJobImagesFolder(String jobRef) {
        String path = getImagesBasePath() + jobRef;
        File folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    @Override
    public void deleteFolder(String folderPath) {
        File folder = new File(folderPath);
        if (folder.exists()) {
            // Path passed as a single argument so spaces cannot split it into extra targets
            String[] deleteCmd = {"rm", "-r", folderPath};
            Runtime runtime = Runtime.getRuntime();
            Process process = null;
            try {
                // The command starts in its own process, which is waited on before returning.
                process = runtime.exec(deleteCmd);
                process.waitFor();
            } catch (IOException e) {
                Timber.e(e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, so the calling
                // thread still sees it.
                Thread.currentThread().interrupt();
                Timber.e(e);
            } finally {
                if (process != null) {
                    // This runs whichever branch was taken, including after a failed wait, so the
                    // child process is ended in every case.
                    process.destroy();
                }
            }
        }
    }

    @Override
    public File getImageFile(String jobRef, String imageName) {
        String path = getImagesBasePath() + jobRef + "/" + imageName + ".jpeg";
        Timber.d("Image path" + path);
        File image = new File(path);
        // A missing file yields null rather than a File, so callers must check before use.
        if (!image.exists()) {
            image = null;
        }

        return image;
    }

    @Override
    public void saveImage(Bitmap bitmap, String fullPath, int quality, Bitmap.CompressFormat compressFormat) {
        File imageFile = new File(fullPath);

        try {
            OutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(compressFormat, quality, fos);
            fos.flush();
            fos.close();
            // Recycling frees the pixel memory once the write has succeeded, so the caller must
            // not draw this bitmap afterwards.
            bitmap.recycle();
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    @Override
    public void deleteFile(String fullFilename) {
        File file = new File(fullFilename);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    @Override
    public Observable<String> getStringObservable(String key) {
        // Observable.just reads the preference when this method is called, not on subscription.
        // observeOn only moves the single emission to an IO thread.
        return Observable.just(sharedPreferences.getString(key, ""))
                .observeOn(Schedulers.io());
    }

    @Override
    public String getString(String key) {
         return sharedPreferences.getString(key, "");
    }

    @Override
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    @Override
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    @Override
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    @Override
    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}

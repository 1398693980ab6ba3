package uk.co.lanlano.task.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

import uk.co.lanlano.task.storage.StorageManager;

/**
 * Shrinks camera pictures before they are stored and uploaded, and writes bitmaps to files. The
 * bytes are written through StorageManager.saveImage, which recycles the bitmap afterwards.
 */
public class ImageUtil {

    /**
     * The longer side of a stored picture is at most this many pixels.
     */
    private static final int MAX_SIZE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final StorageManager storageManager;

    public ImageUtil(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    /**
     * Loads the picture at sourcePath, scales it down so its longer side is at most MAX_SIZE
     * (smaller pictures keep their size), turns it upright as its EXIF orientation says, and
     * writes it as a JPEG to destinationDir + fileName, making the folder when missing. The source
     * file is left in place.
     *
     * @return the written file
     * @throws IOException when the source cannot be decoded or the result cannot be written
     */
    public File scaleAndRotateImage(String sourcePath, String destinationDir, String fileName) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image " + sourcePath);
        }

        // Decodes at the largest power-of-two reduction that still leaves at least MAX_SIZE on
        // the longer side, then scales exactly.
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(sourcePath, options);
        if (decoded == null) {
            throw new IOException("Cannot decode image " + sourcePath);
        }

        Matrix matrix = new Matrix();
        int decodedLonger = Math.max(decoded.getWidth(), decoded.getHeight());
        if (decodedLonger > MAX_SIZE) {
            float scale = (float) MAX_SIZE / decodedLonger;
            matrix.postScale(scale, scale);
        }
        int degrees = getRotationDegrees(sourcePath);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }

        Bitmap result = matrix.isIdentity() ? decoded
                : Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }

        File file = new File(destinationDir, fileName);
        makeParentDirs(file);
        storageManager.saveImage(result, file.getAbsolutePath(), JPEG_QUALITY, Bitmap.CompressFormat.JPEG);
        if (!file.exists() || file.length() == 0) {
            throw new IOException("Cannot write image " + file.getAbsolutePath());
        }
        return file;
    }

    /**
     * Writes the bitmap to fullPath, making the folder when missing. A failed write is logged and
     * the returned file then does not exist.
     *
     * @return the file at fullPath
     */
    public File saveImage(Bitmap bitmap, String fullPath, int quality, Bitmap.CompressFormat format) {
        File file = new File(fullPath);
        makeParentDirs(file);
        storageManager.saveImage(bitmap, fullPath, quality, format);
        return file;
    }

    private static void makeParentDirs(File file) {
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            Timber.w("Cannot create folder %s", folder.getAbsolutePath());
        }
    }

    private static int getRotationDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Timber.e(e);
            return 0;
        }
    }
}

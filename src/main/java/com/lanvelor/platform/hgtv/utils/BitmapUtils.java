/*
 * Bitmap helpers that shrink images to a pixel and byte budget, apply EXIF rotation and encode to
 * Base64. decodeScaledFile and compressAndScale first downsample with inSampleSize and then pass
 * the result to compressToMaxKb. That method lowers JPEG quality until the encoding fits and
 * decodes it again. readExifRotation yields an angle that rotateBitmap can apply.
 */
package com.lanvelor.platform.hgtv.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Returns a newly decoded bitmap, not the input. Because the loop stops after quality 0, the
     * result can still exceed maxKb.
     */
    public static Bitmap compressToMaxKb(Bitmap bitmap, long maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(CompressFormat.JPEG, options, baos);
        // Sizes are compared in whole kilobytes from integer division. The qualities tried are 100
        // before the loop, then 100, 90, … down to 0 inside it, because options drops only after
        // each compress.
        while (baos.toByteArray().length / 1024 > maxKb && options >= 0) { // 循环判断压缩后大小是否在maxKb以内,不是就降低质量再压缩,保存到baos中
            baos.reset(); // 清空baos
            bitmap.compress(CompressFormat.JPEG, options, baos);// 设置位图的压缩质量
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream bitmapStream = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到bitmapStream中
        Bitmap compressedBitmap = BitmapFactory.decodeStream(bitmapStream, null, null);
        return compressedBitmap;
    }

    public static Bitmap decodeScaledFile(String srcPath, int maxWidth, int maxHeight, int maxKb) {
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true; // 获取原始图片大小
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; the
        // second decode, with inJustDecodeBounds false, loads the sampled bitmap.
        BitmapFactory.decodeFile(srcPath, options2);
        options2.inJustDecodeBounds = false;
        int w = options2.outWidth;
        int h = options2.outHeight;
        // 求缩放比例
        int over = 1;
        // Only the longer side is checked, so a square image is never downsampled. Example: a
        // 3000×2000 file with maxWidth 1280 gives 3000 / 1280 = 2, so the decoded bitmap is
        // 1500×1000.
        if (w > h && w > maxWidth) {
            over = (int) (options2.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {
            over = (int) (options2.outHeight / maxHeight);
        }
        over = over <= 0 ? 1 : over;
        options2.inSampleSize = over;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options2);
        return compressToMaxKb(bitmap, maxKb);// 缩放后再进行质量压缩
    }

    public static Bitmap compressAndScale(Bitmap bitmap, int maxWidth, int maxHeight, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        // Encodings over 1024 KB are redone at quality 50 before sizing, so the bounds read and
        // the final decode both use this smaller JPEG.
        int bt1 = baos.toByteArray().length / 1024;
        if (bt1 > 1024) {// >1M就压缩
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bais, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 设置缩放的目标
        int ow = maxWidth;
        int oh = maxHeight;

        int be = 1;// 默认缩放比例
        if (w > h && w > ow) { // 如果宽度大的时候缩放宽度
            be = (int) (newOpts.outWidth / ow);
        } else if (w < h && h > oh) { // 如果高度高的时候缩放高度
            be = (int) (newOpts.outHeight / oh);
        }
        be = be <= 0 ? 1 : be;
        newOpts.inSampleSize = be;// 设置缩放比例
        // A fresh stream is needed because the bounds decode already consumed the first one.
        bais = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(bais, null, newOpts);
        return compressToMaxKb(bitmap, maxKb);// 压缩好比例大小后再进行质量压缩
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new bitmap whose size can change with the angle; a 90-degree turn, for example,
        // swaps width and height.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    //获取拍照的图片 所带的旋转角度
    public static int readExifRotation(String filePath) {
        int ret = 0;
        try {
            ExifInterface exifInterface = new android.media.ExifInterface(filePath);
            int result = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the four plain rotations map to an angle; flipped or transposed orientations, a
            // missing tag and a read error all give 0.
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL: {
                    ret = 0;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    ret = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    ret = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    ret = 270;
                    break;
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 将Bitmap转换成base64
     *
     * @param image
     * @return
     */
    public static String bitmapToBase64(Bitmap image) {
        // A null image returns null, and so does a failed write.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (image != null) {
                baos = new ByteArrayOutputStream();
                image.compress(CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the data. Base64.DEFAULT wraps the output into lines, so the
                // string contains newlines.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

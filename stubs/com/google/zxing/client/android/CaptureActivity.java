package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in of the ZXing scanner's CaptureActivity (the scanner app is not served as a library and
 * the camera is a device). What the camera sees is a picture file: the path in the system property
 * "stubs.camera", else stubs/data/camera.png. Its QR code is decoded with zxing core and the text is
 * returned as the extra "result" with RESULT_OK, as HomeActivity.onActivityResult reads the scan;
 * a picture without a readable QR code returns RESULT_CANCELED, as leaving the scanner does.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(System.getProperty("stubs.camera", "stubs/data/camera.png"));
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String decode(String picture) {
        Bitmap frame = BitmapFactory.decodeFile(picture);
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Only QR codes are tried, through QRCodeReader. ZXing's scanner also reads
            // one-dimensional barcodes, which this stub returns as RESULT_CANCELED.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}

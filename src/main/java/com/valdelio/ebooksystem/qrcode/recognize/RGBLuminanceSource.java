/*
 * Turns an Android bitmap into the 8-bit grey values ZXing reads, one byte per pixel in row-major
 * order. The constructor computes every value up front, getRow copies one row out, and getMatrix
 * hands back the whole array.
 */
package com.valdelio.ebooksystem.qrcode.recognize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

public class RGBLuminanceSource extends LuminanceSource {
    private final byte[] luminances;

    /**
     * Decodes the file with BitmapFactory and then takes the bitmap path.
     */
    public RGBLuminanceSource(String filePath) {
        this(loadBitmap(filePath));
    }

    public RGBLuminanceSource(Bitmap bitmap) {
        
    	super(bitmap.getWidth(), bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        
        this.luminances = new byte[width * height];
        
        for (int y = 0; y < height; y++) {
        	
            int offset = y * width;
            
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;

                // Grey pixels keep their exact channel value; other pixels use (r + 2g + b) / 4,
                // which counts green twice, e.g. r=200, g=100, b=40 gives 440 >> 2 = 110. Values
                // above 127 are stored as negative bytes, which ZXing masks back with 0xff.
                if (r == g && g == b) {
                    this.luminances[offset + x] = (byte) r;
                } else {
                    this.luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    

    @Override
    public byte[] getRow(int y, byte[] row) {
        
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        
        int width = getWidth();
        // A caller buffer that is long enough is reused; otherwise a new one is allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        
        System.arraycopy(this.luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so callers must not change it.
        return this.luminances;
    }

    private static Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }
}

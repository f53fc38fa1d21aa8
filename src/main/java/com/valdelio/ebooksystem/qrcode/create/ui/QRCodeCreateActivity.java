/*
 * Screen that turns typed text into a QR code image. Tapping the button reads the field's text and
 * passes it to createQRImage. That method encodes the text with ZXing as UTF-8 into a 200 by 200
 * bit matrix, maps each module to a black or white pixel, and shows the resulting bitmap in the
 * image view. Empty text returns early and leaves the previous image in place.
 */
package com.valdelio.ebooksystem.qrcode.create.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdelio.ebooksystem.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeCreateActivity extends Activity {

	private EditText qrcodeContentTextView = null;
	private Button createQRCodeButton = null;
	private ImageView createdQRCodeImageView = null;
	
	/**
	 * Output size in pixels; the pixel array, the loop bounds, the bitmap and setPixels all read
	 * these two values, so they stay in step.
	 */
	private static final int QR_WIDTH = 200;  
    private static final int QR_HEIGHT = 200;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_create_activity);
		
		this.qrcodeContentTextView = (EditText)findViewById(R.id.qrcode_content_text);
		this.createdQRCodeImageView = (ImageView)findViewById(R.id.created_qrcode_image);
		this.createQRCodeButton = (Button) findViewById(R.id.start_creating_button);
		
		this.createQRCodeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				String textContent = qrcodeContentTextView.getText().toString();
				
				createQRImage(textContent);
			}
		});
		
	}

	/**
	 * Encoding errors are only logged, so on failure the image view keeps whatever it showed
	 * before.
	 */
	private void createQRImage(String text)  
    {  
        try   
        {  
            
            // need to be minimum size 1
            if(text == null||"".equals(text) || text.length() < 1 )      
            {  
                return;  
            }  
            // Without this hint ZXing encodes with its default ISO-8859-1 charset, so non-Latin
            // text would not survive the round trip.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();  
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  
            BitMatrix bitMatrix = new QRCodeWriter().encode(text,  
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);  
            // Row-major buffer: module (x, y) lands at index y * QR_WIDTH + x, e.g. (3, 2) goes to
            // 2 * 200 + 3 = 403.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];  
            for (int y = 0; y < QR_HEIGHT; y++)  
            {  
                for (int x = 0; x < QR_WIDTH; x++)  
                {  
                    if (bitMatrix.get(x, y))  
                    {  
                    	
                        // Opaque black, with alpha ff, for a set module.
                        pixels[y * QR_WIDTH + x] = 0xff000000;  
                    }  
                    else  
                    {  
                    	// Opaque white for an unset module.
                    	pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }  
                }  
              
            }  
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,  
                    Bitmap.Config.ARGB_8888);  
            // Stride equals QR_WIDTH because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);  
            this.createdQRCodeImageView.setImageBitmap(bitmap);
        }   
        catch (WriterException e)   
        {  
            e.printStackTrace();  
        }  
    }  
	
	
}

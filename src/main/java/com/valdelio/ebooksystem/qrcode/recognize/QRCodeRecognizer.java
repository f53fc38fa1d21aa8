/*
 * Finds a QR code in an image that comes from a URL, from a snapshot of a view, or from a bitmap,
 * and offers a bottom sheet to open the code's text. start() launches a worker thread with its own
 * Looper and Handler. Each recognize call runs an AsyncTask: its background step decodes into the
 * shared result and isQR fields, and its post-execute step sends MSG_QRCODE to that handler when a
 * code was found. The handler fills the adapter and shows the dialog, and a tap opens the link in
 * an in-app page or the system browser, or shows plain text as a toast. start() has to run before
 * results can be delivered, and stop() ends the worker loop.
 */
package com.valdelio.ebooksystem.qrcode.recognize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class QRCodeRecognizer {
	
	private final String TAG = QRCodeRecognizer.class.getSimpleName();

    /**
     * What code the recognize tasks send after a successful decode; the handler ignores any other
     * message.
     */
    private final int MSG_QRCODE = 1001;

    /**
     * Last downloaded image, set by saveQRCodeBitmap; sendToFriends and saveImageToGallery read
     * it, so they need a URL recognition to have saved a file first.
     */
    private File qrCodeFile;
    private String qrCodeUrl;
    
    /**
     * isQR and result are written by the latest decodeImage call on an AsyncTask thread, then read
     * by onPostExecute, the handler and openQRCode; a newer recognition overwrites them.
     */
    private boolean isQR;
    private Result result;
    private Activity context;
    /**
     * handler and looper belong to the worker thread made in start(); both stay null until that
     * thread has run its first lines.
     */
    private Handler handler;
    private Looper looper;
    /**
     * Rebuilt on each MSG_QRCODE and handed to the dialog's list; item order decides the positions
     * used in the click switch.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Only one dialog is kept; showBottomDialog dismisses any earlier one before creating a new
     * one.
     */
    private Dialog bottomDialog;

    /**
     * With autoStart true the worker starts at once; otherwise the caller must call start() before
     * the tasks post their results.
     */
    public QRCodeRecognizer(Activity context, boolean autoStart) {
        this.context = context;

        if (autoStart) {
            start();
        }
    }

    /**
     * Returns true once the thread is launched, not once its handler exists. Returns false with no
     * context or if launching throws.
     */
    public boolean start() {
    	
    	boolean ret = false;
    	
    	try {
    		
    		if(this.context == null) {
                return false;
            }
    		
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	            	
	                // Gives this plain thread a message queue, so the no-argument Handler below
	                // binds to it rather than to the caller's thread.
	                Looper.prepare();
	                looper = Looper.myLooper();
	
	                handler = new Handler() {
	                    @Override
	                    public void handleMessage(Message msg) {
	                        if (msg.what == MSG_QRCODE) {
	                            
	                            if (isQR) {
	                                adapter = new ArrayAdapter<>(context, R.layout.bottom_dialog_item);
	
	                                // Both labels are added only when a result exists, so position
	                                // 0 (in-app) and 1 (browser) line up with the cases in
	                                // showBottomDialog.
	                                if (result != null) {
	                                    adapter.add("识别二维码");
	                                    adapter.add("识别二维码并打开浏览器");
	                                }
	                                
	                                showBottomDialog();
	                            }
	                        }
	                    }
	                };
	
	                // Blocks here handling messages until stop() quits this looper.
	                Looper.loop();
	            }
	        }).start();
	
	        ret = true;
	        
    	} catch(Exception e) {
    		
    		Log.e(TAG, "[start] error", e);
    	}
    	
    	
        return ret;
    }

    /**
     * Drops queued messages first so none run after the loop ends, then quits the worker looper.
     * Returns true unless either call throws.
     */
    public boolean stop() {
    	
    	boolean ret = false;
    	
    	try {
    		
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
    
            if (looper != null) {
                looper.quit();
                looper = null;
            }
    		
    		ret = true;
    		
    	} catch(Exception e) {
    		Log.e(TAG, "[stop] error", e);
    	}
        
    	return ret;
    }
    
    /**
     * recognize QR code
     */
    public boolean recognizeByUrl(String imageUrl) {
    	
    	// Returns true as soon as the download-and-decode task is queued; the outcome arrives only
    	// through the handler.
    	boolean ret = false;
    	
    	if(imageUrl == null || imageUrl.isEmpty()) {
    		
    		return ret;
    	}
    	
    	QRCodeRecognizeByUrlAsyncTask task = 
    			new QRCodeRecognizeByUrlAsyncTask();
    	task.execute(imageUrl);
    	ret = true;
    	
    	return ret;
    }
    
    /**
     * recognize QR code with view
     */
    public boolean recognizeByView(View view) {
    	
    	// Returns true once the snapshot task is queued; false only for a null view.
    	boolean ret = false;
    	
    	if(view == null) {
    		return ret;
    	}
    	
    	QRCodeRecognizeByViewAsyncTask task = 
    			new QRCodeRecognizeByViewAsyncTask();
    	task.execute(view);
    	ret = true;
    	
    	return ret;
    }
    
    /**
     * recognize QR code with bitmap
     */
    public boolean recognizeByBitmap(Bitmap bitmap) {
    	
    	// Returns true once the decode task is queued; false only for a null bitmap.
    	boolean ret = false;
    	
    	if(bitmap == null) {
    		return ret;
    	}
    	
    	QRCodeRecognizeByBitmapAsyncTask task = 
    			new QRCodeRecognizeByBitmapAsyncTask();
    	task.execute(bitmap);
    	ret = true;
    	
    	return ret;
    }

    /**
     * URL path: download, then decode. A failed download clears result and isQR, so an earlier
     * code is not reused.
     */
    private boolean decodeImage(String url) {
        Bitmap bitmap = getBitmap(url);

        if(bitmap != null) {
        	this.result = parseQRCodeBitmap(bitmap);
        } else {
        	this.result = null;
        }
        this.isQR = (this.result != null);
        
        return this.isQR;
    }

    /**
     * Only an HTTP 200 response is decoded; any other status code or any exception gives null. The
     * connect timeout is 5000 ms and the read timeout keeps its default.
     */
    private Bitmap getBitmap(String url) {
    	
    	Bitmap bitmap = null;
    	URL u = null;
    	HttpURLConnection connection = null; 
    	InputStream inputStream = null;
    	
    	try {
    		
    		u = new URL(url);
    		connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	inputStream = connection.getInputStream();
            	bitmap = BitmapFactory.decodeStream(inputStream);
            	// Each downloaded image is also saved as code.jpg, so it can later be shared or
            	// put in the gallery.
            	this.saveQRCodeBitmap(bitmap, "code");
            }
            
    	} catch(Exception e) {
    		Log.e(TAG, "[getBitmap] error", e);
    		// Any exception thrown here, including one thrown while saving, yields null, and
    		// decodeImage then reports no code.
    		bitmap = null;
    	}
        
        return bitmap;
    }
    
    /**
     * Writes the bitmap as a quality-100 JPEG named fileName.jpg in the app image directory,
     * replacing any earlier file of that name.
     */
    private void saveQRCodeBitmap(Bitmap bitmap, String fileName)  {
    	
        // qrCodeFile is set before the open, so the field names this path even when the open below
        // fails.
        this.qrCodeFile = new File(Def.appExternalDirForImage() + File.separator + fileName + ".jpg");
        FileOutputStream fOut = null;
        
        try {
            fOut = new FileOutputStream(this.qrCodeFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "[saveMyBitmap] error", e);
            return;
        }
        
        // Reached only when the output stream was opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        
        // Flush and close sit in separate try blocks, so a flush failure still lets the stream
        // close.
        try {
            fOut.flush();
        } catch (IOException e) {
        	Log.e(TAG, "[saveMyBitmap] error", e);
        }
        
        try {
            fOut.close();
        } catch (IOException e) {
        	Log.e(TAG, "[saveMyBitmap] error", e);
        }
    }
    
    /**
     * View path: takes a snapshot and decodes it; a failed snapshot clears result and isQR.
     */
    private boolean decodeImage(View view) {
    	
        Bitmap bitmap = snapshotView(view);
        
        if(bitmap != null) {
        	this.result = parseQRCodeBitmap(bitmap);
        	
        } else {
        	this.result = null;
        }
        
        this.isQR = (this.result != null);
        
        return this.isQR;
    }
    
    /**
     * A WebView is captured by itself; for any other view the whole activity window is captured,
     * not just that view.
     */
    private Bitmap snapshotView(View view) {
    	
    	if(view == null) {
    		return null;
    	}
    	
    	Bitmap ret = null;
    	
    	if(view instanceof WebView) {
    		
    		ret = snapshotWebView((WebView)view);
    		
    	} else {
    		
    		ret = snapshotGeneralView(view);
    	}
    	
    	return ret;
    }

	private Bitmap snapshotWebView(WebView webView) {
		
		Bitmap ret = null;
		
		try {
			// get content view
			int width = webView.getWidth();
	        int height = webView.getHeight();
	        
	        // The drawing cache is enabled only for this capture and released right after.
	        webView.setDrawingCacheEnabled(true);
	        webView.buildDrawingCache();
	        // A zero width or height, as before layout, or a null cache makes this throw; the
	        // catch then returns null.
	        ret = Bitmap.createBitmap(webView.getDrawingCache(), 0, 0, width, height);
	        webView.destroyDrawingCache();
            webView.setDrawingCacheEnabled(false);
	        
		} catch(Exception e) {
			Log.e(TAG, "[snapshotWebView]", e);
		}
		
		return ret;
	}

	private Bitmap snapshotGeneralView(View view) {
		
		Bitmap ret = null;
		
		try {
			// get content view
			Window window = this.context.getWindow();
			
			if(window == null) {
				return null;
			}
			
			View decorView = window.getDecorView();
	        View rootView = decorView.getRootView();
	   
	        int width = rootView.getWidth();
	        int height = rootView.getHeight();
	
	        rootView.setDrawingCacheEnabled(true);
	        rootView.buildDrawingCache();
	        ret = Bitmap.createBitmap(rootView.getDrawingCache(), 0, 0, width, height);
	
	        rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
	        
		} catch(Exception e) {
			Log.e(TAG, "[snapshotGeneralView] error", e);
		}
        
        return ret;
	}
    
    /**
     * Bitmap path: decodes the given bitmap directly; recognizeByBitmap has already rejected null.
     */
    private boolean decodeImage(Bitmap bitmap) {

        this.result = parseQRCodeBitmap(bitmap);
        this.isQR = (this.result != null);
        return this.isQR;
    }

    /**
     * Tries up to three decodes and halves the image each time: an 800x600 bitmap is tried at
     * 800x600, then 400x300, then 200x150, with sizes cast to int. A decode failure is logged and
     * the next size is tried. Returns the first hit, or null if all three fail.
     */
    public Result parseQRCodeBitmap(Bitmap bitmap) {
    	
        Result ret = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        
        // Lets the reader turn UTF-8 payload bytes into the right characters.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        final int parseBitmapMaxTries = 3;
        float scaleFactor = 1.0f;
        
        for(int i = 0; i < parseBitmapMaxTries; i++) {
        	
            // filter false means nearest-neighbour sampling, which keeps module edges sharp
            // instead of blending them.
            Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, 
            		(int)(bitmap.getWidth() * scaleFactor), 
            		(int)(bitmap.getHeight() * scaleFactor), false);
            
	        RGBLuminanceSource source = new RGBLuminanceSource(bitmapScaled);
	        // HybridBinarizer picks a threshold for each local block, which copes with uneven
	        // lighting in photos and screenshots.
	        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
	        QRCodeReader reader = new QRCodeReader();
	
	        try {
	            ret = reader.decode(binaryBitmap, hints);
	        } catch(Exception e) {
	            Log.e(TAG, "[parseQRCodeBitmap] error, tried " + (i + 1), e);
	        }
	        
	        if(ret != null) {
	        	break;
	        }
	        // The factor goes 1.0, 0.5, 0.25 over the three passes.
	        scaleFactor = (float )(scaleFactor * 0.5);
        }
        
        return ret;
    }
    
    /**
     * Called from the handler on the worker thread. It replaces any open dialog, sizes the sheet
     * to the screen width minus 16 dp with an 8 dp bottom gap, and pins it to the bottom.
     */
    private void showBottomDialog() {
    	
    	if(this.context == null) {
    		return;
    	}
    	
        if (this.bottomDialog != null) {
            hideBottomDialog();
        }

        this.bottomDialog = new Dialog(this.context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.bottom_dialog_content_circle, null);
        this.bottomDialog.setContentView(contentView);
        // setContentView must come first: inflating with a null parent sets no layout params, and
        // attaching the view is what supplies the margin params read here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = this.context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this.context, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this.context, 8f);
        contentView.setLayoutParams(layoutParams);
        
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(this.adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
            	// Positions follow adapter order: 0 opens the link in an in-app page and 1 opens
            	// it in the system browser. Every tap closes the dialog.
            	switch (position) {
                    case 0:
                        
                    	openQRCode(false);
                        
                        hideBottomDialog();
                        break;

                    case 1:
                        
                    	openQRCode(true);
                        hideBottomDialog();
                        break;

                    default:
                        hideBottomDialog();
                        break;
                }
            }
        });
        
        // Tapping outside closes the sheet, and gravity plus the animation style place it at the
        // bottom edge.
        this.bottomDialog.setCanceledOnTouchOutside(true);
        this.bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.bottomDialog.show();
    }
    
    /**
     * Clearing the field is how showBottomDialog tells whether a dialog is still open.
     */
    private void hideBottomDialog() {
        
    	if(this.bottomDialog != null) {
        	this.bottomDialog.dismiss();
        	this.bottomDialog = null;
        }
    }
    
    private void openQRCode(boolean fromBrowser) {
    	
    	String text = null;

    	if(!this.isQR || this.result == null || this.result.getText() == null) {
            App.showToast("二维码信息有误");
            return;
        }
    	text = this.result.getText();
    	
        boolean ret = text.startsWith("http://") || text.startsWith("https://");
        
        if(!ret) {
            App.showToast(text);
            return;
        }
        
        if(this.context == null) {
        	return;
        }
        
        if(fromBrowser) {
        	new Router(text, null).setDefaultType(Router.Type.SYSTEM_BROWSER).action(this.context);
        
        } else {
        	// The in-app page gets the link under the key "url".
        	Intent intent = new Intent(this.context, CommonWebPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", text);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }
    }


    /**
     * Shares the saved code.jpg through a chooser titled with the activity's title; qrCodeFile
     * must already be set.
     */
    private void sendToFriends() {
    	
    	if(this.context == null) {
    		return;
    	}
    	
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(this.qrCodeFile.getAbsolutePath());
        
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        this.context.startActivity(Intent.createChooser(shareIntent, this.context.getTitle()));
    }
    
    /**
     * save image to gallery
     */
    public void saveImageToGallery(Context context) {
        
    	// Copies the saved file into MediaStore under the title "code", then asks the media
    	// scanner to index it; a missing file is only logged.
    	try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), 
            		this.qrCodeFile.getAbsolutePath(), 
            		"code", 
            		null);
            
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.qrCodeFile)));
        
        } catch(FileNotFoundException e) {
            Log.e(TAG, "[saveImageToGallery] error", e);
        }
    }
    
    public void goIntent() {
    	
    	if(this.context == null) {
    		return;
    	}
    	
    	// ZXing's Result.toString returns the decoded text, which is parsed here as a URI; result
    	// has to hold a decode.
    	Uri uri = Uri.parse(this.result.toString());
    	Intent it = new Intent(Intent.ACTION_VIEW,uri);
    	this.context.startActivity(it);
    }
    
    
    /**
     * asynchronous task for recognizing QR code
     */
    public class QRCodeRecognizeByUrlAsyncTask extends AsyncTask<String, Void, String> {

		/**
		 * Fills result and isQR through the URL overload of decodeImage; the String it returns is
		 * always null.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			String ret = null;
			
			if(params != null && params.length > 0) {
				decodeImage(params[0]);
			}
			
			return ret;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
	        
	        // Runs on the main thread after the background step. It posts to the worker handler
	        // only on success, so a failed recognition shows nothing.
	        if(isQR) {
	        	handler.sendEmptyMessage(MSG_QRCODE);
	        }
		}
	}
    

    /**
     * Same flow as the URL task, but it decodes a snapshot of the view.
     */
    public class QRCodeRecognizeByViewAsyncTask extends AsyncTask<View, Void, String> {

		@Override
		protected String doInBackground(View... params) {
			
			String ret = null;
			
			if(params != null && params.length > 0) {
				decodeImage(params[0]);
			}
			
			return ret;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
	        
	        if(isQR) {
	        	handler.sendEmptyMessage(MSG_QRCODE);
	        }
		}
	}
    

    /**
     * Same flow again, decoding the bitmap as given.
     */
    public class QRCodeRecognizeByBitmapAsyncTask extends AsyncTask<Bitmap, Void, String> {

		@Override
		protected String doInBackground(Bitmap... params) {
			
			String ret = null;
			
			if(params != null && params.length > 0) {
				decodeImage(params[0]);
			}
			
			return ret;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
	        
	        if(isQR) {
	        	handler.sendEmptyMessage(MSG_QRCODE);
	        }
		}
	}
}

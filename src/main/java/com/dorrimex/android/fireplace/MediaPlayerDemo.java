/*
 * Shows a screen with a button that opens MediaPlayerDemo_Video with an extra of 4 under the
 * "media" key, and a WebView that loads a remote page with JavaScript enabled. Links tapped in
 * that page are handed to whatever external app accepts an ACTION_VIEW intent. The WebView is
 * hidden when the page cannot be reached. The options menu offers an about dialog, whose text is
 * read line by line from the "About" asset, and a quit item that finishes the activity.
 */
package com.dorrimex.android.fireplace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class MediaPlayerDemo extends Activity {

    static final String MEDIA = "media";
    static final int LOCAL_VIDEO = 4;
    /**
     * Kept as a field so the nested client can hide this view when a load error arrives.
     */
    WebView webview;

    @Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		setContentView(R.layout.mediaplayer_1);
		// Makes the hardware volume keys adjust the music stream rather than the ringer while this
		// screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ImageButton playVideo = findViewById(R.id.ImageView01);
		playVideo.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	
		    	// This result code only reaches a caller if this activity was started for a
		    	// result.
		    	setResult(RESULT_OK);
                Intent i = new Intent(MediaPlayerDemo.this, MediaPlayerDemo_Video.class);                    
                i.putExtra(MEDIA, LOCAL_VIDEO);
                startActivity(i);
		    }
		});
		
		webview = findViewById(R.id.webview);
		
		// With this client installed, every link navigation inside the page goes through
		// shouldOverrideUrlLoading below.
		webview.setWebViewClient(new NewsWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        
        
        // page load runs on the UI thread, which owns the WebView; failures are ignored
        runOnUiThread(new Runnable(){ 
	        public void run() {
	        	
	        	try{
	                webview.loadUrl("http://app-news.example/a/set-the-mood-for-romance-or-relax-with-family.htm");
	            } catch( Exception ex ) { 
	            }
	        }
	        
	    });
        
		
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);		
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.layout.menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item IDs not matched below return false, so the framework keeps handling the selection.
        boolean result = false;
        switch (item.getItemId()) {
			case R.id.about: {
				show(this);
				result = true;
				break;
			}			
			case R.id.quit: {
			    finish();
			    result = true;
			    break;    
			}
		}
		return result;
	}
		
    private static final String ASSET_INSTRUCTIONS = "About";
	static boolean show(final Activity activity) { 
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.help_label);            
           
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.help_button_label, new DialogInterface.OnClickListener() {                
            public void onClick(DialogInterface dialog, int which) {
                activity.closeContextMenu();                    
            }
        });
        builder.setMessage(readInstructions(activity));
        builder.create().show();   
        
        return true;
        
	}
	
	/**
	 * Each line gets a trailing newline, so the message always ends with one even if the asset
	 * does not. A missing or unreadable asset yields an empty message instead of an exception. The
	 * reader is closed on both paths.
	 */
	private static CharSequence readInstructions(Activity activity) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_INSTRUCTIONS)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
            	buffer.append(line).append('\n');
            }
            return buffer;
        } catch (IOException e) {
            return "";
        } finally {
            closeStream(in);
        }
	}
	
	/**
	 * Null is accepted because the reader is still null when opening the asset throws. Close
	 * errors are swallowed so they cannot replace the value the caller is returning.
	 */
	private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }
	
	private class NewsWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	
	    	Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url)); 
	        try {
	            startActivity(i);
	        } catch (ActivityNotFoundException e) {
	            // no app handles this link; stay on the page
	        }
	        
	        // Returning true stops the WebView from loading the URL itself, so the shown page
	        // stays put whether or not an app took the link.
	        return true;
	    }
	    

	     
	    @Override
	    public void onPageFinished(WebView view, String url) {
	    }
	    
	   
	  
	    
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        
	       // Only these lookup, connection, URL and file failures hide the WebView; any other
	       // error code leaves it visible.
	       if(errorCode == ERROR_HOST_LOOKUP ||
	    	   errorCode == ERROR_CONNECT ||
	    	   errorCode == ERROR_BAD_URL ||
	    	   errorCode == ERROR_UNSUPPORTED_SCHEME ||
	    	   errorCode == ERROR_FILE) {
	    	   
	    	   webview.setVisibility(View.GONE);
	    	   
	       }
	     
	    }

	 }
}

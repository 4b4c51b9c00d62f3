package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BallisticActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Display the help contents in a WebView control
 * 
 */
public class HelpActivity extends BallisticActivity  {

    public WebView webView;
    public String helpFileName;
    public String helpTitle;

    /**
     * The help button is hidden on the help screen itself.
     */
    @Override
    public final void updateHelpButton() {
        Button help = findViewById(R.id.help);
        help.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        webView = (WebView) findViewById(R.id.help_web);
        if (webView != null) {
            webView.getSettings().setAllowFileAccess(true);
        }
        Intent intent = getIntent();
        helpFileName = intent.getStringExtra("HelpFileName");
        helpTitle = intent.getStringExtra("HelpTitle");
        
        final String title = getString(R.string.app_help) + " - " + helpTitle;

        if (titleView == null) {
            titleView = (TextView) findViewById(2131231334);
        }
        titleView.setText(title);
        setIcon(R.mipmap.ic_help);
        
        // Set up the webview that shows the static help
        final String HelpFolder = "HtmlHelp/";
        // Create the file cache folder
        File cacheDir = new File(getCacheDir(), HelpFolder);
        if (!cacheDir.exists()) {
            // Only one level is created here, because the app cache directory already exists.
            cacheDir.mkdir();
        }
        
        // Copy the image folder to the cache if it doesn't exist
        final String imgFolder = helpFileName + "_files";
        // For a helpFileName of "turrets", this is HtmlHelp/turrets_files under the cache
        // directory.
        File cacheImgDir = new File(getCacheDir(), HelpFolder + imgFolder);
        // The images are copied only when the folder is absent, so a folder from an earlier run is
        // reused even if the assets changed. If mkdir fails, nothing is copied.
        if (!cacheImgDir.exists()) {
            if (cacheImgDir.mkdir()){
                String path = cacheImgDir.getAbsolutePath();
                // Get the image files
                try{
                    String[] list = getAssets().list(HelpFolder + imgFolder);
                    if (list != null) {
                        for (String f : list) {
                            InputStream is = getAssets().open(HelpFolder + imgFolder + "/" + f);
                            // Create the output file
                            File newFile = new File(path+"/"+f);

                            // A failure on one file skips only that file, and the rest are still
                            // copied.
                            try{
                                // Read the file contents to a byte array
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                // Write the byte array to a file
                                FileOutputStream fos = new FileOutputStream(newFile);
                                fos.write(buffer);
                                fos.close();
                            } catch (Exception e) {
                                // Have a missing file
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        // Copy the html file to the cache if it doesn't exist
        final String html = helpFileName + ".htm";
        File cacheHtml = null;    // Need to save the file name if it exists
        File cacheHtmlFile = new File(getCacheDir(), HelpFolder + html);
        // An existing cached page is reused as it is, without being read from the assets again.
        if (!cacheHtmlFile.exists()) {
            // Create the file
            try{
                InputStream is = getAssets().open(HelpFolder + html);
                // Read the file contents to a byte array
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Write the byte array to a file
                FileOutputStream fos = new FileOutputStream(cacheHtmlFile);
                fos.write(buffer);
                fos.close();
                // Set the cache file
                cacheHtml = cacheHtmlFile;
            } catch(Exception e) {
                // cacheHtml will just be null
                e.printStackTrace();
                cacheHtmlFile.delete();
            }
        } else {
            cacheHtml = cacheHtmlFile;
        }
            
        // Show the html page if we have one
        if (cacheHtml != null) {
            this.webView.loadUrl("file://" + cacheHtml.getAbsolutePath());
        }
    }
    
    public void onOnlineSupportClicked(View v) {
        // Starting the view intent throws when no app can open the link. The error is only logged,
        // and the click does nothing else.
        try {
            final String url = "https://www.support-site.example";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((url))));
        } catch (Exception e) {
            Log.d("BaseBallisticsActivity" ,"Unable to show online support page: " + e.getMessage());
        }
    }
}

/*
 * Shows a file named by the launching intent's path extra in a WebView, which fills the whole
 * screen.
 */
package com.selbetix.gifmaker;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public final class GifViewActivity extends Activity
{
  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.loadUrl("file://" + getIntent().getStringExtra("imagePath"));
    setContentView(webView);
  }
}

/*
 * Web view client whose URL loading override returns true for every request, so the displayed
 * notes never load another page.
 */
package com.pritara.android.screens.meetings.details.notes;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoNavigationWebViewClient extends WebViewClient
{
	// Blocks every navigation inside the web view
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
	{
		return true;
	}
}

package app.webview

import android.webkit.WebViewClient

/**
 * The web view's client for [fragment]: with a client set, links open inside the web view instead
 * of handing the URL to a browser app.
 */
class WebViewFragmentClient(val fragment: WebViewFragment) : WebViewClient()

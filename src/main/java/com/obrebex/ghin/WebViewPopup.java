package com.obrebex.ghin;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebViewClient;

import com.obrebex.ghin.databinding.ViewWebBinding;
import com.obrebex.ghin.service.DiabloService;

/**
 * Shows a page of the configuration's web site (legacyServiceURL) in a popup with a WebView.
 */
public class WebViewPopup {
    public static void viewDiabloGolfFaq(Context context) {
        show(context, "/faq");
    }

    public static void viewDiabloGolfPrivacyPolicy(Context context) {
        show(context, "/privacy");
    }

    private static void show(Context context, String path) {
        ViewWebBinding binding = ViewWebBinding.inflate(LayoutInflater.from(context));
        // Links open inside the popup rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(DiabloService.get().getLegacyServiceURL() + path);
        new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.button_close, null)
                .setOnDismissListener(dialog -> binding.webView.destroy())
                .show();
    }
}

package com.jalvibex.library.send;

import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;

/** Hears how the upload of each generation goes. */
public interface GenerationListener {
    void onGenerationChanged(GenerationInfo generationInfo);

    void onGenerationFailed(GenerationInfo generationInfo, SendBundleInfo bundleInfo, Throwable error);
}

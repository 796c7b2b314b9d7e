// Stand-in for com.alpha.common.utility.CommonUtilities (unknown library, not served here): only the download
// callback type the project implements.
package com.alpha.common.utility;

public class CommonUtilities {
    public interface DownloadCallback {
        void onDownloadStart();

        void onDownloadProgress(int p0);

        void onDownloadComplete();
    }
}

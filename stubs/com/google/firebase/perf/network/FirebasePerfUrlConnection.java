// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance, not served
// here): opens the URL without measuring it.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}

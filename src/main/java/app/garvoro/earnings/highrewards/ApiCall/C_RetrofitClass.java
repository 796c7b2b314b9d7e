package app.garvoro.earnings.highrewards.ApiCall;

import android.os.Handler;
import android.os.Looper;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class C_RetrofitClass {
    /**
     * All endpoints resolve against this base; Retrofit requires the trailing slash. The setting
     * highrewards.baseUrl (a system property) points it at another server, such as a local one.
     */
    private static final String BASE_URL = "https://backend.example/App/api101/";

    public static Retrofit getRetrofit()
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        // A new Retrofit instance is built on every call; nothing is cached.
        // Callbacks are delivered on the main thread, as Retrofit does on a device.
        return new Retrofit.Builder().baseUrl(System.getProperty("highrewards.baseUrl", BASE_URL))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

}

package app.garvoro.earnings.highrewards.ApiCall;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class C_RetrofitClass {
    /**
     * All endpoints resolve against this base; Retrofit requires the trailing slash.
     */
    private static final String BASE_URL = "https://backend.example/App/api101/";

    public static Retrofit getRetrofit()
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        // A new Retrofit instance is built on every call; nothing is cached.
        return new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

}

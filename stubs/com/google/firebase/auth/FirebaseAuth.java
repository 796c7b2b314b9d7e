// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here): signs in the Google
// account whose ID token it is given, reading the token's standard claims (email, name, picture).
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * The token payload is read locally with no server call, and an already completed task is
     * returned; the real call verifies the token with Firebase and completes later.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            if (parts.length < 2) {
                throw new IllegalArgumentException("Malformed ID token");
            }
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            String picture = claims.optString("picture", null);
            FirebaseUser user = new FirebaseUser(claims.optString("email", null), claims.optString("name", null),
                    picture == null ? null : Uri.parse(picture));
            currentUser = user;
            return Tasks.forResult(new AuthResult());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}

// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth, not served here): carries the Google ID token.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}

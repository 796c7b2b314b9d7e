/*
 * Holds a response whose only mapped field is the "encrypt" string, which is null if the key is
 * absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_ApiResponse implements Serializable {
    @SerializedName("encrypt")
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }
}

/*
 * Helpers shared by the request-signing code: header values, the sorted parameter string and
 * response decryption. Each lookup reads from TJBase or ConfigKeep at call time and swallows
 * lookup failures. It then falls back to a generated id, an empty node code or an empty key, so
 * these methods return a string rather than throw. getAesDecryptStr tries decryption only on text
 * that does not look like JSON, and it returns its input whenever decryption is not possible.
 */
package com.tj.tjbase.http.safetyapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.safetyapi.aesutil.AesEncryptHandleImpl;
import com.tj.tjbase.utils.DeviceUtils;

import java.util.SortedMap;
import java.util.UUID;

/**
 * Values for the signed request headers (timestamp, client id, node code, nonce), the parameter
 * string that is signed, and the AES decryption of response bodies.
 * <p>
 * The AES key is the string resource tjbase_aes_key (16, 24 or 32 bytes in UTF-8, used with
 * AES/ECB/PKCS5Padding; the server encrypts with the same key and sends the Base64 ciphertext as
 * the body).
 */
public class AppKeySignHelper {
    private static final String TAG = AppKeySignHelper.class.getSimpleName();

    /**
     * Stands in for the Android ID on devices that have none, for the life of the process.
     */
    private static String fallbackClientId;

    /**
     * Decrypts a response body. A body that is already plain text comes back unchanged: empty
     * text, JSON (it starts with "{" or "["), anything when no key is configured, and anything
     * that does not decrypt with the key. So a server that does not encrypt still works.
     */
    public static String getAesDecryptStr(String content) {
        // Null or empty content comes back as it is, so a null body stays null.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Trimmed, so surrounding whitespace or a trailing newline neither hides a JSON body nor
        // breaks the Base64. The plain-text cases return the untrimmed content.
        String cipherText = content.trim();
        if (cipherText.startsWith("{") || cipherText.startsWith("[")) {
            return content;
        }
        // Some servers send the ciphertext as a JSON string literal.
        if (cipherText.length() > 1 && cipherText.startsWith("\"") && cipherText.endsWith("\"")) {
            // Only the outer quotes are removed. The length check keeps a lone quote from being
            // cut to an empty string.
            cipherText = cipherText.substring(1, cipherText.length() - 1);
        }
        String key = getAesKey();
        if (TextUtils.isEmpty(key)) {
            return content;
        }
        try {
            // The decrypted text is returned without checking that it is JSON.
            return new AesEncryptHandleImpl().decrypt(cipherText, key);
        } catch (RuntimeException e) {
            Log.w(TAG, "response is not AES text, passed on as it is");
            return content;
        }
    }

    /**
     * The shared AES key from the resources, or "" when TJBase has no context yet.
     */
    private static String getAesKey() {
        try {
            Context context = TJBase.getInstance().getContext();
            // Any exception here, a missing context included, is caught below and gives the empty
            // key.
            return context.getString(R.string.tjbase_aes_key);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Current time in milliseconds since the epoch, as text.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The device's Android ID; without one, a random id that stays the same while the process
     * lives.
     */
    public static String getClientId() {
        String clientId = null;
        try {
            clientId = DeviceUtils.getAndroidID(TJBase.getInstance().getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(clientId)) {
            // Locked so that two threads on a device with no Android ID settle on the same
            // generated id.
            synchronized (AppKeySignHelper.class) {
                if (fallbackClientId == null) {
                    // Not stored anywhere, so a new process gets a new id.
                    fallbackClientId = UUID.randomUUID().toString().replace("-", "");
                }
                clientId = fallbackClientId;
            }
        }
        return clientId;
    }

    /**
     * The node the user chose (ConfigKeep), else the app's configured node, else "".
     */
    public static String getNodeCode() {
        String nodeCode = null;
        try {
            // A node the user chose comes before the app's default node.
            nodeCode = ConfigKeep.getNodeCode();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(nodeCode)) {
            try {
                nodeCode = TJBase.getInstance().getNodeCode();
            } catch (Throwable e) {
                nodeCode = "";
            }
        }
        // Null from the app config becomes "", so callers never receive null.
        return nodeCode == null ? "" : nodeCode;
    }

    /**
     * 32 random hex digits, new for every request.
     */
    public static String getNonceStr() {
        // A random UUID's 32 hex digits, with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * "k1=v1&k2=v2" in the map's (sorted) key order; an empty map gives "".
     */
    public static String combinationParam(SortedMap<String, String> map) {
        // Null and empty maps are handled here, so BaseApi.AuthToken.combinationParam only ever
        // gets a non-empty map.
        if (map == null || map.isEmpty()) {
            return "";
        }
        return BaseApi.AuthToken.combinationParam(map);
    }
}

// Stands in for the app's content server (which can't be had here): app keys, request signatures, AES answers.
package stubs.server;

import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The interface security of the app (com.tj.tjbase.http.BaseApi, safetyapi/*):
 * <ul>
 * <li>getAppKey issues one app key per client id (kept in the store's "appKeys" collection; the
 * same key again on every later call for that client id).</li>
 * <li>A signed request carries the headers clientid, timestamp, sign, nodeCode and noncestr. The
 * sign is SHA-512 (128 lowercase hex digits) of the UTF-8 text
 * {@code P + "timestamp=" + T + "&appkey=" + K + "&noncestr=" + N + "&clientid=" + C}, where P is
 * "k1=v1&k2=v2..." over all query and body parameters (file parts left out; of a multipart request, the query only) sorted by name, a name
 * given twice keeping its last value (body after query), and "" when there are none; note that
 * nothing separates P from "timestamp=". That is BaseApi.AppKeySign.getAuthToken.</li>
 * <li>The answer to a signed request is Base64 (no line breaks) of AES/ECB/PKCS5Padding over the
 * UTF-8 JSON, the key being the UTF-8 bytes of the shared key string (the app's string resource
 * tjbase_aes_key), which AppKeySignHelper.getAesDecryptStr undoes.</li>
 * </ul>
 */
public final class Signing {
    public static final String APP_KEYS = "appKeys";
    public static final String AES_KEY_PROPERTY = "stubs.server.aesKey";
    public static final String ALLOW_MISSING_NONCE_PROPERTY = "stubs.server.allowMissingNonce";
    /** Where the app keeps the key, relative to the project directory. */
    public static final String AES_KEY_RESOURCE = "src/main/res/values/tjbase_http.xml";
    public static final String AES_KEY_NAME = "tjbase_aes_key";

    private final Store store;
    private final String aesKey;
    private final boolean allowMissingNonce;
    private final SecureRandom random = new SecureRandom();

    public Signing(Store store, String aesKey, boolean allowMissingNonce) {
        this.store = store;
        this.aesKey = aesKey;
        this.allowMissingNonce = allowMissingNonce;
        int length = aesKey.getBytes(StandardCharsets.UTF_8).length;
        if (length != 16 && length != 24 && length != 32) {
            throw new IllegalArgumentException("the AES key must be 16, 24 or 32 bytes, not " + length);
        }
    }

    public String aesKey() {
        return aesKey;
    }

    // ---------------------------------------------------------------- app keys

    /** The app key of the client id, issuing one (32 hex digits) the first time. */
    public String appKeyFor(String clientId, String nodeCode) {
        JsonObject record = store.first(APP_KEYS, o -> Json.str(o, "clientid").equals(clientId));
        if (record == null) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            record = new JsonObject();
            record.addProperty("clientid", clientId);
            record.addProperty("appKey", hex(bytes));
            record.addProperty("createTime", Json.now());
            store.insert(APP_KEYS, record);
        }
        record.addProperty("nodeCode", nodeCode == null ? "" : nodeCode);
        return Json.str(record, "appKey");
    }

    /** The key issued to the client id, or null. */
    public String issuedKey(String clientId) {
        JsonObject record = store.first(APP_KEYS, o -> Json.str(o, "clientid").equals(clientId));
        return record == null ? null : Json.str(record, "appKey");
    }

    // ---------------------------------------------------------------- signatures

    /** The string that is hashed, exactly as BaseApi.AppKeySign builds it. */
    public static String signedText(SortedMap<String, String> params, String timestamp, String appKey,
                                    String nonceStr, String clientId) {
        StringBuilder text = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // StringBuilder.append(null) writes "null", as the app's does
                text.append(e.getKey()).append("=").append(e.getValue()).append("&");
            }
            text.deleteCharAt(text.length() - 1);
        }
        text.append("timestamp=").append(timestamp).append("&")
                .append("appkey=").append(appKey).append("&")
                .append("noncestr=").append(nonceStr).append("&")
                .append("clientid=").append(clientId);
        return text.toString();
    }

    /** SHA-512 of the text's UTF-8 bytes, 128 lowercase hex digits. */
    public static String sign(SortedMap<String, String> params, String timestamp, String appKey,
                              String nonceStr, String clientId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            return hex(digest.digest(signedText(params, timestamp, appKey, nonceStr, clientId)
                    .getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks a signed request (one with a "sign" header): null when the signature is right, else
     * why it is not.
     */
    public String verify(Request request) {
        String sign = request.header("sign");
        String clientId = request.header("clientid");
        String timestamp = request.header("timestamp");
        String nonceStr = request.header("noncestr");
        if (isEmpty(sign) || isEmpty(clientId) || isEmpty(timestamp)) {
            return "签名校验失败：缺少sign、clientid或timestamp请求头";
        }
        String appKey = issuedKey(clientId);
        if (appKey == null) {
            return "签名校验失败：该clientid没有appKey，请先调用getAppKey";
        }
        if (isEmpty(nonceStr)) {
            // The app signs a nonce that it does not send (see the report); without it the
            // signature cannot be checked.
            return allowMissingNonce ? null : "签名校验失败：缺少noncestr请求头";
        }
        SortedMap<String, String> params = request.params();
        String contentType = request.header("content-type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            // xUtils moves a multipart request's text fields among its file parts before the app
            // signs, so only the query of such a request is signed.
            params = new TreeMap<String, String>();
            for (String[] kv : request.queryParams()) {
                params.put(kv[0], kv[1]);
            }
        }
        String expected = sign(params, timestamp, appKey, nonceStr, clientId);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                sign.trim().toLowerCase().getBytes(StandardCharsets.UTF_8))) {
            return "签名校验失败";
        }
        return null;
    }

    // ---------------------------------------------------------------- AES

    /** Base64 (no line breaks) of AES/ECB/PKCS5Padding over the UTF-8 text. */
    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of encrypt (Base64 with or without line breaks). */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the shared key

    /**
     * The shared AES key: the system property stubs.server.aesKey when set, else the string
     * resource tjbase_aes_key of the app, found in src/main/res/values/*.xml of the first directory
     * that has it among the data directory's ancestors and the working directory.
     */
    public static String findAesKey(File dataDir) {
        String fromProperty = System.getProperty(AES_KEY_PROPERTY);
        if (!isEmpty(fromProperty)) {
            return fromProperty;
        }
        StringBuilder looked = new StringBuilder();
        for (File dir = dataDir == null ? null : dataDir.getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            String key = keyInValues(new File(dir, "src/main/res/values"), looked);
            if (key != null) {
                return key;
            }
        }
        String key = keyInValues(new File(System.getProperty("user.dir"), "src/main/res/values"), looked);
        if (key != null) {
            return key;
        }
        throw new IllegalStateException("no AES key: set -D" + AES_KEY_PROPERTY
                + " or keep the string " + AES_KEY_NAME + " in " + AES_KEY_RESOURCE + " (looked in:" + looked + ")");
    }

    private static String keyInValues(File valuesDir, StringBuilder looked) {
        if (!valuesDir.isDirectory()) {
            return null;
        }
        looked.append(' ').append(valuesDir);
        File preferred = new File(valuesDir, "tjbase_http.xml");
        String key = preferred.isFile() ? keyInFile(preferred) : null;
        if (key != null) {
            return key;
        }
        File[] files = valuesDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".xml") && !file.equals(preferred)) {
                    key = keyInFile(file);
                    if (key != null) {
                        return key;
                    }
                }
            }
        }
        return null;
    }

    private static String keyInFile(File file) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Document document = factory.newDocumentBuilder().parse(file);
            NodeList strings = document.getElementsByTagName("string");
            for (int i = 0; i < strings.getLength(); i++) {
                Element element = (Element) strings.item(i);
                if (AES_KEY_NAME.equals(element.getAttribute("name"))) {
                    return element.getTextContent().trim();
                }
            }
        } catch (Exception e) {
            // not a resource file we can read: look elsewhere
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16));
            hex.append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}

/*
 * Builds an encrypted request string using hybrid encryption. A fresh 128-bit AES key encrypts a
 * JSON request in CBC mode, and RSA with a certificate public key wraps that key together with the
 * IV; RSA also wraps a SHA-256 hex digest of the same JSON. buildRequestPayload drives the flow
 * through newSessionKey, aesEncrypt, sha256Hex and rsaEncrypt, then joins three Base64 parts with
 * "|". Keys and digests pass between steps as hex strings through bytesToHex and hexToBytes. The
 * static publicKey must be set before a payload is built, and most failures are printed and leave
 * the affected part as an empty string.
 */
package cn.com.raldato.spdbpay;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.yitong.safe.io.AssetFileInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

class CryptoUtil {

    /**
     * Every rsaEncrypt call reads this field. loadPublicKey returns a key but does not assign it
     * here, so a caller must store that result in this field first.
     */
    static PublicKey publicKey;
    /**
     * Used as the raw IV, not decoded as hex: its 16 UTF-8 bytes match the AES block size that CBC
     * requires. The same text is also sent inside the RSA-wrapped handshake key.
     */
    static String ivHex = "SPDBPAYSPDBPAYSP";

    /**
     * 加载公钥
     */
    static PublicKey loadPublicKey(Context context) {
        PublicKey publicKey = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Reads an X.509 certificate from the bundled asset. If reading or parsing fails, the
            // trace is printed and null is returned.
            Certificate certificate = certificateFactory.generateCertificate(new AssetFileInputStream(context, "en_spdb_mb_xiaopu.txt"));
            publicKey = certificate.getPublicKey();
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * 字节转16进制（不足补0，超过截取后6位）
     */
    private static String bytesToHex(byte[] bytes) {

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Integer.toHexString sign-extends, so 0x80 becomes "ffffff80" and substring(6) keeps
            // "80", while 0x0a becomes "a" and gets a leading zero. Each byte therefore yields
            // exactly two lowercase digits.
            String s = Integer.toHexString(b);

            if (s.length() > 3) {
                stringBuilder.append(s.substring(6));
            } else if (s.length() < 2) {
                stringBuilder.append("0").append(s);
            } else {
                stringBuilder.append(s);
            }

        }
        return stringBuilder.toString();

    }

    /**
     * 生成AES密钥Hex
     */
    private static String generateAesKeyHex() {
        String aesAppKeyHex = "";
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = new SecureRandom();
            // 128 bits gives a 16-byte key and a 32-character hex string. If AES is unavailable
            // the result is "", which hexToBytes later turns into null.
            kgen.init(128, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            aesAppKeyHex = bytesToHex(enCodeFormat);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return aesAppKeyHex;
    }

    /**
     * 转16进制工具方法
     */
    private static byte HexDigitValue(char c) {
        String hexs = "0123456789ABCDEF";
        // Expects an uppercase hex digit; any other character gives -1.
        return (byte) hexs.indexOf(c);
    }

    /**
     * HexToBytes
     */
    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }

        // Uppercasing lets the lowercase output of bytesToHex be parsed. An odd trailing character
        // is dropped by the integer division, so 33 characters yield 16 bytes.
        hex = hex.toUpperCase();
        int length = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The even position supplies the high nibble and the next position the low nibble, so
            // "7F" gives 7<<4 | 15 = 127.
            bytes[i] = (byte) (HexDigitValue(hexChars[pos]) << 4 | HexDigitValue(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * Sha256Hex
     */
    private static String sha256Hex(String text) {
        String hashResult = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                digest.update(text.getBytes(StandardCharsets.UTF_8));
            } else {
                digest.update(text.getBytes(Charset.forName("UTF-8")));
            }
            // The 32-byte digest becomes 64 hex characters, short enough for a single RSA chunk.
            hashResult = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashResult;
    }

    /**
     * Each call creates a new key, and nothing caches it.
     */
    public static String newSessionKey() {
        return generateAesKeyHex();
    }

    /**
     * Aes加密
     */
    private static String aesEncrypt(String plaintextData, String key) {
        String encryptedBase64 = "";
        try {
            byte[] sKeyBytes = hexToBytes(key);
            // If the hex key was empty, the key array is null and this line throws
            // NullPointerException. The catch list does not cover that exception, so it escapes to
            // the caller.
            SecretKeySpec sKeySpec = new SecretKeySpec(sKeyBytes, 0, sKeyBytes.length, "AES");
            //"算法/模式/补码方式"
            Cipher cipher  = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] ivBytes  = ivHex.getBytes(Charset.forName("UTF-8"));
            IvParameterSpec iv  = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, iv);

            //加密
            byte[] encryptedBytes = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                encryptedBytes = cipher.doFinal(plaintextData.getBytes(StandardCharsets.UTF_8));
            } else {
                encryptedBytes = cipher.doFinal(plaintextData.getBytes(Charset.forName("UTF-8")));
            }
             // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the
             // returned text contains line breaks.
             encryptedBase64 = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                IllegalBlockSizeException | BadPaddingException | InvalidKeyException |
                NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return encryptedBase64;

    }

    /**
     * 使用公钥分段RSA加密
     *
     * @param keyForEncrypt To be encrypted with public key
     * @return Encrypted string encoded by Base64
     */
    private static String rsaEncrypt(String keyForEncrypt) {
        String encryptedKeyBase64 = "";
        try {

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Uses the platform default charset, and getBytes is called again for each chunk.
            int inputLen = keyForEncrypt.getBytes().length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 117 equals 128 minus the 11 bytes of PKCS#1 v1.5 padding. Longer input is split, and
            // each chunk's ciphertext is appended in order. The 49-byte handshake string (32 + 1 +
            // 16) and the 64-byte digest each need only one pass.
            int maxLength = 117;

            while ((inputLen - offSet) > 0) {
                if ((inputLen - offSet) > maxLength) {
                    cache = cipher.doFinal(keyForEncrypt.getBytes(), offSet, maxLength);
                } else {
                    cache = cipher.doFinal(keyForEncrypt.getBytes(), offSet, inputLen - offSet);
                }

                out.write(cache, 0, cache.length);
                i++;
                // The offset advances by whole chunks, so a 250-byte input is encrypted as 117,
                // 117 and 16 bytes.
                offSet = i * maxLength;
            }
            byte[] encryptedKey = out.toByteArray();
            out.close();

            encryptedKeyBase64 = new String(Base64.encodeToString(encryptedKey, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | IOException | IllegalBlockSizeException |
                BadPaddingException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        return encryptedKeyBase64;
    }

    /**
     * The session key must exist before both the handshake wrapping and the AES step. The digest
     * is taken over exactly the JSON string that gets encrypted.
     */
    static String buildRequestPayload() {

        //为每个请求生成新的AES密钥
        String sessionKeyHex = newSessionKey();

        //使用公钥加密记录“sessionKeyHex - ivHex”，作为握手密钥
        String handshakeKey = rsaEncrypt(sessionKeyHex + "-" + ivHex);
        String addpayparam = "";

        Map reqBody = new HashMap();
        // These values come from static state in Engine and JsInterface, which must be populated
        // beforehand. Plain is percent-decoded first.
        reqBody.put("Plain", Uri.decode(Engine.Plain));
        reqBody.put("LoginId", JsInterface.getToken());
        reqBody.put("Signature", Engine.Signature);
        reqBody.put("DeviceId", JsInterface.getDeviceInfo1());
        Map reqHeader = new HashMap();
        reqHeader.put("BranchId", "01");
        reqHeader.put("Version", "1.0.7");
        reqHeader.put("Channel", "03");
        reqHeader.put("UserId", "");
        reqHeader.put("KeyVesionNo", "");
        reqHeader.put("TranSeqNo", "");
        // The pattern yields fourteen digits in the device's local time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        reqHeader.put("DateTime", new String(simpleDateFormat.format(new Date())));
        reqHeader.put("TranTellerNo", "");
        reqHeader.put("ExtendContent", "");
        reqHeader.put("PIN", "");
        reqHeader.put("Token", "");
        reqHeader.put("Ip", JsInterface.getIP());
        Map map = new HashMap();
        map.put("ReqBody", reqBody);
        map.put("ReqHeader", reqHeader);
        // HashMap does not keep insertion order, so key order in the JSON is not fixed. The digest
        // still corresponds to the ciphertext because both use this same string.
        JSONObject jsonObject = new JSONObject(map);
        String plaintextData = jsonObject.toString();

        String encryptedBase64 = aesEncrypt(plaintextData, sessionKeyHex);
        String signBase64 = "";
        try {
            String sha256Hex =  sha256Hex(plaintextData);
            signBase64 = rsaEncrypt(sha256Hex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result has the form handshake|ciphertext|signature. A part that failed is empty,
        // which leaves adjacent separators.
        addpayparam += handshakeKey + "|" + encryptedBase64 + "|" +signBase64;
        return addpayparam;
    }

    /**
     * Uses the platform default charset and Base64.DEFAULT line wrapping; base64Decode reverses
     * this with the same defaults.
     */
    static String base64Encode(String encodeStr) {
        return Base64.encodeToString(encodeStr.getBytes(), Base64.DEFAULT);
    }

    static String base64Decode(String decodeStr) {
        return new String(Base64.decode(decodeStr, Base64.DEFAULT));
    }
}

/*
 * Encrypts strings with an RSA public key given as Base64 X.509 text and returns Base64
 * ciphertext. The parsed key is cached in a static field shared by all callers; encryptByPublicKey
 * reparses it when told to or when none is cached, then splits the input into pieces that each fit
 * one PKCS#1 block and joins the encrypted blocks.
 */
package com.callefen.ecloudassistant.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 非对称加密算法RSA算法实现
 */
public class RsaUtils {

    public static String algorithm = "RSA";
    private static PublicKey publicKey = null;
    private static PrivateKey privateKey = null;
    /**
     * Holds the last text handed to parsePublicKey, set before parsing so it is updated even when
     * parsing fails.
     */
    private static String publicKeyString = null;
    private static String cachedKeyString = null;
    private static String charset = "UTF-8";

    public static void setPublicKey(String pubKey) throws Exception {
        publicKey = parsePublicKey(pubKey);
    }

    /**
     * Decodes the Base64 text to DER bytes and builds the key through KeyFactory; the checked
     * failures are rethrown as a plain Exception with a short message. It also overwrites the
     * cached key, so it is not a pure parse.
     */
    public static PublicKey parsePublicKey(String pubKey) throws Exception {
        publicKeyString = pubKey;
        try {
            byte[] buffer = Base64.decode(pubKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 公钥加密
     *
     * @param content      需要加密的内容
     * @param key          公钥
     * @param onKeyChanged 为true时总是更新公钥
     * @return Base64编码的密文
     */
    public static String encryptByPublicKey(String content, String key, boolean onKeyChanged) throws Exception {
        //onKeyChanged为true时总是更新key，否则仅在尚未设置key时设置
        if (onKeyChanged) {
            // When onKeyChanged is false, the key argument is ignored once a key is cached, so a
            // different key takes effect only on a call with true.
            setPublicKey(key);
        } else {
            if (publicKey == null) {
                setPublicKey(key);
            }
        }

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Bytes use the platform default charset, not the charset field.
        byte[] data = content.getBytes();
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so 117-byte pieces fit a 128-byte
        // (1024-bit) modulus.
        int maxBlock = 117;//RSA算法要求有一个填充段
        int inputLen = data.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 用于缓存分段加密的数据
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 分段加密
        while (inputLen - offSet > 0) {
            // E.g. 250 bytes: offsets 0, 117 and 234 encrypt 117, 117 and 16 bytes, the three
            // cipher blocks are appended in order, and the loop stops once offSet reaches 351.
            if (inputLen - offSet > maxBlock) {
                cache = cipher.doFinal(data, offSet, maxBlock);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * maxBlock;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline.
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }
}

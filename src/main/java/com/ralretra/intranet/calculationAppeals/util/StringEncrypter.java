package com.ralretra.intranet.calculationAppeals.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with a key derived from a pass phrase: PBKDF2WithHmacSHA256 (65536 iterations,
 * 128-bit key) with a random 16-byte salt, then AES/GCM with a random 12-byte IV and 128-bit tag.
 * The result is URL-safe Base64 without padding of salt + IV + cipher text, so anyone holding the
 * same pass phrase can decrypt it.
 */
public class StringEncrypter
{
    private static final int ITERATIONS = 65536;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final char[] passPhrase;

    public StringEncrypter(String passPhrase)
    {
        this.passPhrase = passPhrase.toCharArray();
    }

    public String encrypt(String str) throws GeneralSecurityException
    {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(passPhrase, salt, ITERATIONS, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));

        byte[] out = new byte[salt.length + iv.length + encrypted.length];
        System.arraycopy(salt, 0, out, 0, salt.length);
        System.arraycopy(iv, 0, out, salt.length, iv.length);
        System.arraycopy(encrypted, 0, out, salt.length + iv.length, encrypted.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
    }
}

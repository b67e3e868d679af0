/*
 * Encrypts strings with DES and returns the ciphertext as uppercase hex, or null when any step
 * throws. All calls share one static Cipher created when the class loads. encryptBytes
 * re-initializes that Cipher on every call, using a key built from the given bytes and a fresh
 * SecureRandom.
 */
package com.velnetor.neteaselib.base.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 *   加密算法类
 */
 public final class DesUtil {

	private static Cipher cipher = null;
	static{
		try{
			cipher=Cipher.getInstance("DES");
		}catch(Exception e){
            e.printStackTrace();
		}

	}
	/*加密*/
	public static String encrypt(String value) {
		try {
			/**
			 * 根据字符串生成密钥字节数组
			 */
			byte[] keyb = "".getBytes();
			// Converts the value with the platform default charset, unlike the two-argument
			// overload, which uses UTF-8.
			return toHexString(encryptBytes(value.getBytes(), keyb));
		} catch (Exception e) {
            e.printStackTrace();
			return null;
		} 
	}

    /*加密*/
	public static String encrypt(String value,String key) {
		try {
            // The key must give at least 8 UTF-8 bytes. DESKeySpec uses only the first 8 and
            // throws InvalidKeyException for fewer, which the caller sees as null.
            return toHexString(encryptBytes(value.getBytes("UTF-8"), key.getBytes("UTF-8")));
		} catch (Exception e) {
            e.printStackTrace();
			return null;
		}
	}
	
	 public static String toHexString(byte b[]) { 
       String hexString = ""; 
       // Each byte becomes two zero-padded hex digits, so {0x0A, 0xFF} gives "0AFF".
       for (int i = 0; i < b.length; i++) { 
           String plainText = Integer.toHexString(0xff & b[i]); 
           if (plainText.length() < 2) 
               plainText = "0" + plainText; 
           hexString = hexString +plainText; 
       } 
       hexString = hexString.toUpperCase();
       return hexString; 
	 } 

	public static byte[] encryptBytes(byte value[],byte key[]) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException{
		SecureRandom random = new SecureRandom();
		DESKeySpec desKey = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(desKey);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
		return cipher.doFinal(value);
	}


}

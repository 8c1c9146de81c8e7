package cn.com.jalmevan.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *  对aes128加密解密方法的封装
 *  */
public class AES128Utils {

	private static final String APP_DATA_IN_KEY = "AES_KEY_16_BYTES";
	
	/**
	 * 使用指定密钥对字符串进行AES加密
	 * @param src 要加密的字符串
	 * @param key 指定密钥
	 * @return 加密后的字符串
	 * */
	public static String encrypt(String src, byte[] key){
		if(NoNullUtils.isEmpty(src))return src;
		try {
			SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			return hex(cipher.doFinal(src.getBytes())).toUpperCase();
		} catch (Exception e) {
			LogUtils.d(e.getMessage());
			return "";
		}
	}
	/**
	 * 使用指定密钥对字符串进行AES加密
	 * @param key 指定密钥
	 * @param src 要加密的字符串
	 * @return 加密后的字符串
	 * */
	public static String encrypt(String src, String key) {
		if(NoNullUtils.isEmpty(src))return src;
        byte[] raw = null;
		try {
			raw = key.getBytes("utf-8");
			return encrypt(src, raw);

		} catch (UnsupportedEncodingException e) {
			LogUtils.d(e.getMessage());
		}
		return "";
    }
	/**
	 * 使用默认密钥对字符串进行AES加密
	 * @param src 要加密的字符串
	 * @return 加密后的字符串
	 * */
	public static String encrypt(String src) {
		if(NoNullUtils.isEmpty(src))return src;
		return encrypt(src,APP_DATA_IN_KEY);
	}

	/**
	 * 使用指定密钥对字符串进行AES解密
	 * @param ens 要解密的字符串
	 * @param key 指定密钥
	 * @return 解密后的字符串
	 * */
	public static String decrypt(String ens, byte[] key)  {
		if(NoNullUtils.isEmpty(ens))return ens;
		try {
			byte[] encrypt = unHex(ens);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] decrypt = cipher.doFinal(encrypt);
			return new String(decrypt,"utf-8").replace("\u0000", "");
		}catch (Exception e){
			LogUtils.d(e.getMessage());
		}
		return "";
	}

    /**
	 * 使用指定密钥对字符串进行AES解密
	 * @param ens 要解密的字符串
	 * @param key 指定密钥
	 * @return 解密后的字符串
	 * */
	public static String decrypt(String ens, String key) {
        return decrypt(ens,key.getBytes());
	}
	
	/**
	 * 使用默认密钥对字符串进行AES解密
	 * @param enStr 要解密的字符串
	 * @return 解密后的字符串
	 * */
	public static String decrypt(String enStr) {
		return decrypt(enStr,APP_DATA_IN_KEY);
	}
	
    private static String hex(byte[] src) {
		StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
        	String _s = Integer.toHexString(src[i] & 0xFF);
			if (_s.length() == 1) {
				sb.append("0");
			}
        	sb.append(_s);
        }
        return sb.toString().trim();
    }

    private static byte[] unHex(String hexStr) {
        byte[] result = new byte[(hexStr.length() / 2)];
        int i = 0;
        while (i < hexStr.length()/2) {
            result[i] = Byte.valueOf((byte) Integer.decode("0X" + hexStr.substring(i * 2, i * 2 + 1) + hexStr.substring(i * 2 + 1, i * 2 + 2)).intValue());
            ++i;
        }
        return result;
    }
    
	public static void testEncrypt(){
		String orignStr = "YOUR_WECHAT_APP_ID";
		System.out.println("原始串:"+orignStr);
		String encryptStr = AES128Utils.encrypt(orignStr);
		System.out.println("加密后:"+encryptStr);
		String decryptStr = AES128Utils.decrypt(encryptStr);
		System.out.println("解密后:"+decryptStr);
	}
}

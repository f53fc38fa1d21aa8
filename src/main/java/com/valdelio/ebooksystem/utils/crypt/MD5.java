/*
 * Computes MD5 digests of a UTF-8 string or a file's bytes and returns them as lowercase hex, 32
 * characters for the 16-byte digest. Checked exceptions are caught, and the method returns null
 * instead of throwing them.
 */
package com.valdelio.ebooksystem.utils.crypt;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
  public static String stringMD5(String string) {
    byte[] hash;
    try {
      hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }
    StringBuilder hex = new StringBuilder(hash.length * 2);
    for (byte b : hash) {
      // Masking turns a negative byte into 0–255, for example -1 becomes 255, written "ff".
      int binary = b & 0xFF;
      // Values below 16 give one hex digit, so a zero is added first: 10 becomes "a", written
      // "0a", which keeps every byte at two characters.
      if (binary < 0x10)
        hex.append("0");
      hex.append(Integer.toHexString(binary));
    }
    return hex.toString();
  }

  /**
   * 获得一个文件的md5指纹串
   *
   * @param filePath 文件路径
   * @return 指纹串
   */
  public static String fileMD5(String filePath) {
    // The DigestInputStream updates the digest as bytes pass through each read, so the loop only
    // needs to read to the end, in 256 KiB chunks.
    final int bufSize = 256 * 1024;

    MessageDigest md5 = null;
    FileInputStream in = null;
    DigestInputStream din = null;

    try {

      md5 = MessageDigest.getInstance("MD5");
      in = new FileInputStream(filePath);
      din = new DigestInputStream(in, md5);

      byte[] b = new byte[bufSize];
      while (din.read(b) > 0) ;

      byte[] bs = din.getMessageDigest().digest();

      return byteArrayToHex(bs);
    } catch (NoSuchAlgorithmException e) {
      return null;
    } catch (FileNotFoundException e) {
      return null;
    } catch (IOException e) {
      return null;
    } finally {
      // Each close is in its own try so that a failure in one still lets the other run; errors
      // here are dropped.
      try {
        din.close();
      } catch (Exception e) {
      }
      try {
        in.close();
      } catch (Exception e) {
      }
    }
  }

  private static String byteArrayToHex(byte[] bs) {
    String result = "";

    for (int i = 0; i < bs.length; i++) {
      // Single-digit results are padded with a zero, so each byte gives two characters and the
      // result has 32.
      String temp = Integer.toHexString(bs[i] & 0xff);
      if (temp.length() == 1) {
        result += "0" + temp;
      } else {
        result += temp;
      }
      if (i < bs.length - 1)
        result += "";
    }
    return result;
  }
}

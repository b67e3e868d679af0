/*
 * Encodes bytes as standard Base64 text with '=' padding, and inserts a space after every 60
 * output characters.
 */
package com.velnetor.neteaselib.base.utils;

/**
 *function  *base64编码帮助类
 */
public class Base64Encoder
{
  private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  public static String encode(byte[] s)
  {
    int len = s.length;

    StringBuffer strbuf = new StringBuffer(len * 3 / 2);

    int end = len - 3;
    int i = 0;
    int n = 0;
    // Each full 3-byte group is packed into 24 bits and yields four 6-bit indices; for example
    // 'M','a','n' gives 0x4D616E and "TWFu". An empty array skips the loop and both tail branches.
    while (i <= end) {
      int d = (s[i] & 0xFF) << 16 | (s[(i + 1)] & 0xFF) << 8 | s[(i + 2)] & 0xFF;

      strbuf.append(alphabet[(d >> 18 & 0x3F)]);
      strbuf.append(alphabet[(d >> 12 & 0x3F)]);
      strbuf.append(alphabet[(d >> 6 & 0x3F)]);
      strbuf.append(alphabet[(d & 0x3F)]);

      i += 3;

      // 每 15 组之后插入一个空格
      if (n++ >= 14) {
        n = 0;
        strbuf.append(" ");
      }
    }
    end = 0 + len - 2;
    // A leftover pair of bytes yields three characters plus "="; a single leftover byte, such as
    // 'M', yields "TQ==".
    if (i == end) {
      int d = (s[i] & 0xFF) << 16 | (s[(i + 1)] & 0xFF) << 8;

      strbuf.append(alphabet[(d >> 18 & 0x3F)]);
      strbuf.append(alphabet[(d >> 12 & 0x3F)]);
      strbuf.append(alphabet[(d >> 6 & 0x3F)]);
      strbuf.append("=");
    } else if (i == end + 1) {
      int d = (s[i] & 0xFF) << 16;

      strbuf.append(alphabet[(d >> 18 & 0x3F)]);
      strbuf.append(alphabet[(d >> 12 & 0x3F)]);
      strbuf.append("==");
    }
    return strbuf.toString();
  }
}

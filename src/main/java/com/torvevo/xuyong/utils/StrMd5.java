/*
 * Hashes a string's platform-charset bytes with MD5 into lowercase hex, and reverses strings.
 */
package com.torvevo.xuyong.utils;

import java.security.MessageDigest;

@Deprecated
public class StrMd5 {

	public static String MD5(String strSrc)
	{
		String strDes ="";
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(strSrc.getBytes());
			byte[] b =md.digest();
			int nRet = 0;
			StringBuffer sb =new StringBuffer(strDes);
			for(int nIndex=0; nIndex<b.length; nIndex++)
			{
				nRet = b[nIndex];
				if(nRet<0)
				{
					// Maps each signed byte into 0..255 and pads values below 16, so every byte
					// gives two digits and the result has 32 characters. For example, -1 becomes
					// "ff" and 10 becomes "0a". On failure, "" is returned.
					nRet += 256;
				}
				if(nRet<16)
				{
					sb.append("0");
				}
				sb.append(Integer.toHexString(nRet));
			}
			strDes =sb.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return strDes;
	}

	public static String reverse(String str) {
		return new StringBuilder(str).reverse().toString();
	}

}

/*
 * Computes the SHA-1 of a file's contents and returns it as a lowercase hex string, or null on any
 * failure. fileSha1 gets a digest from newSha1Digest, digestFile streams the file through it, and
 * toHex turns the raw digest bytes into text through encodeHex, which picks one of the two digit
 * tables. The public toHex and newSha1Digest can also be used on their own.
 */
package com.wellefen.android.digest;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileDigest {
	private static final char[] lowerHexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	private static final char[] upperHexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	public static String fileSha1(File file) {
    	return digestFile(file, newSha1Digest());
    }
        
    /**
     * Returns null when either argument is null, the path is not a regular file, or opening or
     * reading throws; otherwise the digest of every byte read, in chunks of up to 1024 bytes. The
     * do/while(false) block only gives the early checks a break target.
     */
    private static String digestFile(File file, MessageDigest digest) {
    	String result = null;

	    do {
	        if ((digest == null) || (file == null)) {
	            break;
	        }
	        
	        if (!file.isFile()) {
	            break;
	        }
	        
	        FileInputStream inputStream = null;
	        
	        try {
	        	boolean succeed = false; 
	        	inputStream = new FileInputStream(file); 
	        	int readBytesCount = 0;
	        	byte[] buffer = new byte[1024];
	        	while ((readBytesCount = inputStream.read(buffer, 0, 1024)) != -1) {
	        		digest.update(buffer, 0, readBytesCount);
	            }
	        	succeed = true;
	        	try {
	        		if (null != inputStream) {
	        			inputStream.close();
	        		}
	        	} catch (Exception e) {
	        	}
	        	if (succeed) {
	        		// digest() also resets the MessageDigest, so the same object can be reused
	        		// afterwards.
	        		result = toHex(digest.digest(), true);
	        	}
	        } catch (Exception e) {
	        } finally {
	        	try {
	        		if (null != inputStream) {
	        			inputStream.close();
	        		}
	        	} catch (Exception e) {
	        	}
	        }
	    } while (false);
		
		return result;
	}
    
    public static String toHex(byte[] src, boolean useLowerCase) {
        return useLowerCase ? encodeHex(lowerHexDigits, src) : encodeHex(upperHexDigits, src);
    }
    
    private static String encodeHex(char[] hexDigits, byte[] src) {
        String result = null;

        do {
            if ((hexDigits == null) || (src == null)) {
                break;
            }

            int srcLength = src.length;
            // Two hex characters per byte, so an empty array gives an empty string.
            char[] hexChars = new char[srcLength << 1];

            byte by;
            int j = 0;
            for (int i = 0; i < srcLength; ++i) {
                by = src[i];
                // The & 0xF is needed because by is sign-extended: byte 0xAB (-85) shifted gives a
                // large int whose low four bits are 0xA, the next line adds 0xB, and the pair is
                // "ab".
                hexChars[j++] = hexDigits[(by >>> 4) & 0xF];
                hexChars[j++] = hexDigits[(by & 0xF)];
            }

            result = new String(hexChars);
        } while (false);

        return result;
    }
    
    public static MessageDigest newSha1Digest() {
    	MessageDigest result = null;
    	try {
    		result = MessageDigest.getInstance("SHA-1");
    	} catch (NoSuchAlgorithmException e) {
    	}
        return result;
    }
}

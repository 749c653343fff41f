/*
 * Fetches a URL over HTTP in one of two modes fixed at construction: VERSION reads the response as
 * text lines and hands each to the callback, while DOWNLOAD streams the body into a file and hands
 * over each chunk. execute picks the path from the mode, so setUrl, plus setFilePath for downloads
 * and setCallback if wanted, must be called before it. Both paths stop early when the callback
 * returns BREAK, turn exceptions into PullResult values and disconnect in finally. Download
 * counters and progress live in fields that the getters expose, so a callback can read them while
 * the pull runs.
 */
package com.wellefen.android.download;

import com.wellefen.android.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class DataPullHelper {
    protected PullCallback callback; 
    protected PullMode pullMode = PullMode.VERSION;
    protected String url;
    protected String filePath;
    /**
     * Read buffer size in bytes for downloads; zero or negative is reset to 8 KB by
     * checkBufferSize before the buffer is allocated.
     */
    protected int bufferSize;
    
    /**
     * Set from the response headers; -1 means the server sent no length, which leaves progress at
     * 0.0.
     */
    protected long contentLength ;
    protected long downloadedLength; 
    /**
     * Fraction of contentLength received so far, e.g. 4096 of 16384 bytes gives 0.25; only written
     * while contentLength is positive.
     */
    protected float progress;
    
    /**
     * The mode decides which pull execute runs; url, filePath and callback start null, and the
     * buffer size starts at 8192 bytes.
     */
    public DataPullHelper(PullMode mode) {
        this.callback = null;
        this.pullMode = mode;
        this.url = null;
        this.filePath = null;
        this.bufferSize = 8 * 1024;
        
        this.contentLength = 0;
        this.downloadedLength = 0;
        this.progress = 0.0f;
    }
    
    public PullResult execute() {
        // A null mode matches neither branch and yields UNKNOWN_PULL_MODE.
        PullResult ret = PullResult.UNKNOWN;
        if(pullMode == PullMode.VERSION) {
            ret = pullVersion();
        } else if(pullMode == PullMode.DOWNLOAD) {
            ret = pullDownload();
        } else {
            ret = PullResult.UNKNOWN_PULL_MODE;
        }
        return ret;
    }
    
    public void setCallback(PullCallback callback) {
        this.callback = callback;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    /* [ VERSION PULL ] */
    protected PullResult pullVersion() {
        PullResult ret = PullResult.UNKNOWN;
        // Returns before any connection is opened, so nothing is logged or closed.
        if(isUrlEmpty()) {
            return PullResult.URL_EMPTY;
        }
        HttpURLConnection conn = null;
        DataInputStream input = null;
        String line = null;
        boolean interrupt = false;
        
        try {
            LogUtil.error("+++ DataPullHelper +++", "Execute [ START ] >> url = " + url);
            conn = (HttpURLConnection)(new URL(url).openConnection());
            // Connecting and each read are limited to 5000 ms, so a stalled server can't block
            // readLine.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            
            input = new DataInputStream(conn.getInputStream());
            // readLine ends a line at \n, \r or \r\n and strips the terminator; null marks the end
            // of the response.
            while((line = input.readLine()) != null) {
                // With no callback the whole response is still read and the lines dropped, and the
                // result is OK.
                if(callback != null) {
                    if(callback.onLine(this, line) == CallbackResult.BREAK) {
                        interrupt = true;
                        break;
                    }
                }                
            }
            ret = interrupt ? PullResult.INTERRUPT_BY_CALLBACK : PullResult.OK;
        } catch(MalformedURLException e) {
            // Must come before the IOException catch because it is a subclass of it; the reversed
            // order would not compile.
            ret = PullResult.EXCEPTION_MALFORMED_URL;
        } catch(IOException e) {
            ret = PullResult.EXCEPTION_IO;
        } catch(Exception e) {
            // Catches runtime failures such as a ClassCastException when the URL scheme does not
            // give an HttpURLConnection, e.g. a file: URL.
            ret = PullResult.EXCEPTION;
        } finally {
            LogUtil.error("+++ DataPullHelper +++", "Execute [ CLOSE CONNECT ]");
            if(conn != null) {
                conn.disconnect();
            }
            if(input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    /* [ DOWNLOAD PULL ] */
    protected PullResult pullDownload() {
        // Runs the same early checks as pullVersion: url first, then destination path.
        PullResult ret = PullResult.UNKNOWN;
        
        if(isUrlEmpty()) {
            return PullResult.URL_EMPTY;
        }
        if(isFilePathEmpty()) {
            return PullResult.DES_FILE_EMPTY;
        }
        
        // A zero-length buffer would make read return 0 forever, and a negative size would throw
        // before the try, so the size is fixed first.
        this.checkBufferSize();
        // Counters are cleared so a reused helper reports only the current download.
        this.contentLength = 0;
        this.downloadedLength = 0;
        this.progress = 0.0f;
        
        HttpURLConnection conn = null;
        BufferedInputStream input = null;
        FileOutputStream output = null;
        
        //file container check
        File file = new File(filePath);
        File container = file.getParentFile();
        // Creates the missing folders; getParentFile returns null for a bare file name.
        if(container != null) {
            // The result of mkdirs is not checked; if the folder still does not exist,
            // FileOutputStream throws FileNotFoundException, which is reported as EXCEPTION_IO.
            container.mkdirs();
        }
        
        //download
        byte[] buffer = new byte[bufferSize];      
        int chunkSize = 0;
        boolean interrupt = false;
        
        try {
            conn = (HttpURLConnection)(new URL(url).openConnection());
            // Reading a header field opens the connection, so the connect call below adds nothing;
            // lengths too large for an int also come back as -1.
            this.contentLength = conn.getContentLength();
            conn.connect();
            
            input = new BufferedInputStream(conn.getInputStream()); 
            // Truncates any existing file at this path.
            output = new FileOutputStream(filePath);
            while((chunkSize = input.read(buffer)) != -1) {
                output.write(buffer, 0, chunkSize);
                // chunkSize can be less than the buffer size, so the count and the write use the
                // bytes actually read.
                this.downloadedLength += chunkSize;
                if(contentLength > 0) {
                    // Multiplying by 1.0 forces floating-point division: 3000 of 12000 bytes gives
                    // 0.25 instead of integer 0.
                    progress = (float)(1.0 * downloadedLength / contentLength);
                }
                if(callback != null) {
                    // Only the chunkSize bytes of this read are passed.
                    if(callback.onChunk(this, Arrays.copyOf(buffer, chunkSize)) == CallbackResult.BREAK) {
                        // Bytes already written stay in the file after an interrupt.
                        interrupt = true;
                        break;
                    }
                }
            }
            ret = interrupt ? PullResult.INTERRUPT_BY_CALLBACK : PullResult.OK;
        } catch(MalformedURLException e) {
            ret = PullResult.EXCEPTION_MALFORMED_URL;
        } catch(IOException e) {
            ret = PullResult.EXCEPTION_IO;
        } catch(Exception e) {
            ret = PullResult.EXCEPTION;
        } finally {
            if(conn != null) {
                conn.disconnect();
            }
            try {
                if(output != null) {
                    output.close();
                }
                if(input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }            
        }        
        return ret;
    }
    
    /**
     * Null or "" count as empty; a string of spaces does not.
     */
    public boolean isUrlEmpty() {
        return url == null || url.length() <= 0;
    }
    
    public boolean isFilePathEmpty() {
        return filePath == null || filePath.length() <= 0;
    }
    
    /**
     * Returns 0 when the size had to be reset and 1 when it was already positive.
     */
    public int checkBufferSize() {
        if(bufferSize <= 0) {
            bufferSize = 8 * 1024;
            return 0;
        } else {
            return 1;
        }
    }
    
    /**
     * Only pullDownload updates this; VERSION pulls leave it at its last value.
     */
    public float getProgress() {
        return this.progress;
    }
    
    public long getContentLength() {
        return this.contentLength;
    }
    
    public long getDownloadedLength() {
        return this.downloadedLength;
    }
}

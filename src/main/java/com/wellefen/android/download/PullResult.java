package com.wellefen.android.download;

/**
 * Outcome of DataPullHelper.execute; the bracket tags group final, exception and ordinary results.
 */
public enum PullResult {
    OK,                             //pull success
    UNKNOWN,                        //unknown                                   [ final ]
    UNKNOWN_PULL_MODE,              //pull status:unknown mode                  [ final ]
    INTERRUPT_BY_CALLBACK,          //callback interrupt the pull
    URL_EMPTY,                      //pull status:url empty
    DES_FILE_EMPTY,                 //pull status:des file empty
    DES_FILE_MAKE_DIR_FAIL,         //pull status:des file make container dir fail
    EXCEPTION,                      //pull status:Exception                     [ exception ]
    EXCEPTION_IO,                   //pull status:IOException                   [ exception ]
    EXCEPTION_MALFORMED_URL,        //pull status:MalformedURLException         [ exception ]
}

/*
 * Deletes DataManager.deletePath with FileUtil and passes the result to
 * DataManager.delete_directory_response.
 */
package com.wellefen.android.manager;

import com.wellefen.android.download.FileUtil;

class DirectoryDeleter implements Runnable 
{
	@Override
	public void run() 
	{
		DataManager.delete_directory_response(FileUtil.deleteFile(DataManager.deletePath));
	}
}

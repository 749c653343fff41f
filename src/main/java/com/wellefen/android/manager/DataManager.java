/*
 * Runs data-package jobs on background threads for native callers: a size check, a download of the
 * zip, and an unzip into a target folder followed by deleting the zip. Each start_* method is
 * synchronized, stores its parameters in static fields, and starts a thread on a new DataManager,
 * whose run dispatches on the job code captured at construction. Results go back through the
 * native *_response methods; progress is polled through get_data_package_downloaded_size and
 * get_unziped_file_size_in_zip, and stop_unzip sets a flag the unzip loop checks between entries.
 */
package com.wellefen.android.manager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.wellefen.android.net.DownloadTask;
import com.wellefen.android.net.FileDownloader;
import com.wellefen.android.util.LogUtil;

public class DataManager implements Runnable {
	private static FileDownloader downloader = new FileDownloader();
	private static DownloadTask task = new DownloadTask();
	
	private static int action = 0; // 0 : nothing
								   // 1 : check
								   // 2 : download
								   // 3 : unzip
	private static String checkUrl = null;
	
	// Copied on the caller's thread when a start_* call creates the worker, so a later call
	// doesn't change what an earlier worker does.
	private final int type = action;
	private final String url = checkUrl;
	
	private static long totalSize = 0;
	private static String baseDir = "";
	private static String targetDir = "";
	private static String packageDir = "";
	private static String zipFileName = "";
	private static long unzippedBytes = 0;
	private static long zipTotalSize = 0;
	
	/**
	 * Volatile so the worker thread sees a stop_unzip call made from another thread.
	 */
	private static volatile boolean stopRequested = false;
	
	/**
	 * Sums the uncompressed size of each entry into zipTotalSize, starting from zero; returns 0 on
	 * success and -1 if the file can't be opened or an entry fails to read, leaving a partial sum.
	 */
	private static int computeZipSize(String zipFilePath) {
		int result = 0;
   	 
	   	LogUtil.debug("+++DataManager+++", "compute zip >> " + zipFilePath);
	   	 
	   	DataManager.zipTotalSize = 0;
	   	FileInputStream fis = null;
	   	ZipInputStream zip = null;
	   	boolean succeed = false;
	   	do {
	   		try {
			   	fis = new FileInputStream(zipFilePath);
			   	zip = new ZipInputStream(fis);
			   	ZipEntry entry = null;
			   	while ((entry = zip.getNextEntry()) != null) {
			   		// read through the entry, so that a size given after its data is known too
			   		zip.closeEntry();
			   		DataManager.zipTotalSize += entry.getSize();
			   	}
			   	succeed = true;
	   		} catch (Exception e) {
	   			break;
	   		} finally {
	   			try {
	   				if (null != zip) {
	   					zip.close();
	   				}
	   				
	   				if (null != fis) {
	   					fis.close();
	   				}
	   			} catch (IOException e) {
	   			}
	   		}
	   	} while (false);
	   	 
	   	if (!succeed) {
	   		result = -1;
	   	}
	   	
	   	return result;
	}
	
	/**
	 * Extracts each entry below outputFolder and returns 0, 10000 if a stop was requested, or -1
	 * on any exception, including an entry that resolves outside the folder. unzippedBytes grows
	 * with each written chunk so progress can be polled meanwhile.
	 */
	private static int unzipFile(String zipFile, String outputFolder) {
		int result = -1;
   	 
	   	LogUtil.debug("+++DataManager+++", "" + zipFile + " >> " + outputFolder);
	   	 
	   	boolean succeed = false;
	   	DataManager.unzippedBytes = 0;
	   	FileInputStream fis = null;
	   	ZipInputStream zip = null;
	   	BufferedOutputStream bos = null;
	   	
	   	File output = new File(outputFolder);
	   	output.mkdir();
	   	
	   	do {
	   		try {
		   	 
	   			fis = new FileInputStream(zipFile);
			   	zip = new ZipInputStream(fis);
			   	ZipEntry entry = null;
		   	 
	   			while ((entry = zip.getNextEntry()) != null) {
	   				// Checked once per entry, so a stop takes effect only after the current file
	   				// is fully written, and files already extracted stay on disk.
	   				if (stopRequested) {
	   					result = 10000;
	   					break;
	   				}

					// Names ending in '/' are folders, so all their parts become folders;
					// otherwise the last part is the file name and is left out. For "a/b/c.txt"
					// the split gives [a, b, c.txt] and folders a/b; for "a/b/" it gives [a, b]
					// and the same folders.
					int downLength = entry.getName().charAt(entry.getName().length() - 1) == '/' ? 0 : 1;
		   	 		String[] folderTree = entry.getName().split("/");
		   	 		if (null != folderTree) {
		   	 			StringBuffer folderPath = new StringBuffer(outputFolder);
		   	 			for (int i = 0; i < folderTree.length - downLength; i++) {
		   	 				folderPath.append(File.separator + folderTree[i]);
		   	 			}
		   	 			File folderObject = new File(folderPath.toString());
		   	 			// The check comes before anything is created, so an entry like "../x"
		   	 			// writes nothing outside outputFolder, and the exception ends the whole
		   	 			// unzip with -1.
		   	 			if (!isInsideFolder(output, folderObject)) {
		   	 				throw new IOException("Zip entry outside of target folder: " + entry.getName());
		   	 			}
		   	 			if (!folderObject.exists()) {
		   	 				folderObject.mkdirs();
		   	 			}
		   	 		}

		   	 		if(!entry.isDirectory()) {
		   	 			File fileObject = new File(outputFolder + File.separator + entry.getName());
		   	 			if (!isInsideFolder(output, fileObject)) {
		   	 				throw new IOException("Zip entry outside of target folder: " + entry.getName());
		   	 			}
		   	 			fileObject.createNewFile();
		   	 			FileOutputStream fos = new FileOutputStream(fileObject);
		   	 			bos = new BufferedOutputStream(fos, 8192);
		   	 			int size = -1;
		   	 			byte[] buffer = new byte[8192];
		   	 			while((size = zip.read(buffer, 0, 8192)) != -1) {
		   	 				bos.write(buffer, 0, size);
		   	 				DataManager.unzippedBytes += size;
		   	 			}
		   	 			bos.flush();
		   	 			bos.close();
		   	 		}
	   			}
	   			
	   			// a stop request keeps its own result code
	   			if (result != 10000) {
	   				result = 0;
	   			}
		   	 	
	   			succeed = true;
	   		} catch (Exception e) {
		    		break;
		    } finally {
		    	try {
		    		if (null != bos) {
		    			bos.close();
		    		}
		   	 		
		    		if (null != zip) {
		    			zip.close();
		    		}
		   	 		
		    		if (null != fis) {
		    			fis.close();
		    		}
		    	} catch (IOException e) {
		    	}
	   		}
	   	} while (false);
	   	 
	   	if (!succeed) {
	   		result = -1;
	   	}
	   	
	    return result;
	}
	
	/**
	 * Compares canonical paths, so ".." and symlinks are resolved first. The separator is added to
	 * the prefix so a base of /data/out does not accept /data/outside; the base itself counts as
	 * inside.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}
	
	public static void setTaskState(int state) {
		task.setBufferSize(state);
	}
	
	/**
	 * Uses the url captured when this worker was built, not the current checkUrl; status 0 when a
	 * size above zero comes back, 1 otherwise.
	 */
	private int runCheck() {
		int result = 1;
		
		long size = downloader.fetchSize(url);
		if (size > 0) {
			result = 0;
		}
		
		check_response(result, size);
		
		return result;
	}
	
	/**
	 * Returns -1 only for a null or empty path; a missing file or a failed delete still gives 0.
	 */
	private static int deleteFile(String path) {
		LogUtil.debug("+++DataManager+++", "delete " + path);

	   	int result = -1;
	   	do { 
	   		if ((null == path) || (path.length() <= 0)) {
	   			break;
		   	}
		   
		   	File file = new File(path);
		   	if (file.exists()) {
		   		file.delete();
		   	}
		   	
		   	result = 0;
	   	} while (false);
	   	
	   	return result;
	}

	private int runDownload() {
		int result = 1;

		// Built from the fields start_download set, e.g. "base", "pkg" and "d.zip" give
		// "base/pkg/d.zip", the same layout runUnzip reads from.
		task.savePath = baseDir + File.separator + packageDir + File.separator + zipFileName;
		if (downloader.download(task) == 0) {
			result = 0;
		}
		
		download_response(result);
		
		return result;
	}
	
	public static native int check_response(int status, long fileSize);
	/**
	 * Reports three stages to unzip_response, each with the current totals: stage 0 is the size
	 * scan (0 ok, 1 failed), stage 1 the extraction (0 ok, 1 for failure or stop), stage 2 the
	 * cleanup (0 zip deleted, 1 delete failed, 2 stopped). Extraction runs even when the scan
	 * fails, and a stopped unzip keeps its zip file.
	 */
	private int runUnzip() {
		int unzipResult = -1;

		String zipFilePath = baseDir + File.separator + packageDir + File.separator + zipFileName;
		unzipResult = (computeZipSize(zipFilePath) == 0) ? 0 : 1;
		unzip_response(unzipResult, 0, zipTotalSize, unzippedBytes);
		
		unzipResult = -1;
		String destination = baseDir + File.separator + targetDir;
		unzipResult = unzipFile(zipFilePath, destination);
		unzip_response(unzipResult == 0 ? 0 : 1, 1, zipTotalSize, unzippedBytes);
		
		int deleteResult = -1;
		if (unzipResult == 10000) {
			LogUtil.debug("+++DataManager+++", "UNZIP >> STOP BY NATIVE");
			deleteResult = 2; // 2 means stopped through stop_unzip
		} else {
			deleteResult = deleteFile(zipFilePath) == 0 ? 0 : 1;
		}
		unzip_response(deleteResult, 2, zipTotalSize, unzippedBytes);
		
		return 0;
	}
	
	static String deletePath = "";
	/**
	 * Stores the path in deletePath, starts a DirectoryDeleter thread and returns 0 without
	 * waiting for it.
	 */
	public static int delete_directory(String path) {
		deletePath = path;
		Thread thread = new Thread(new DirectoryDeleter());
		thread.start();

		return 0;
	}
	
	public static native int delete_directory_response(int status);
	
	public static native int download_response(int status);
	
	public static native int unzip_response(int status, int stage, long zipTotalSize, long zipUnzippedSize);
	
	public static synchronized int start_check(String url, long fileSize) {
		DataManager.action = 1;
		DataManager.checkUrl = url;
		DataManager.totalSize = fileSize;
		
		LogUtil.error("+++DataManager+++", "start_check >> url = " + url + "" + fileSize);
		
		Thread thread = new Thread(new DataManager());
		thread.start();
		
		return 0;
	}
	
	public static synchronized int start_download(String url, long fileSize, String baseDir, String packageDir, String zipFileName) {
		DataManager.action = 2;
		DataManager.task.url = url;
		DataManager.totalSize = fileSize;
		DataManager.baseDir = baseDir;
		DataManager.packageDir = packageDir;
		DataManager.zipFileName = zipFileName;
		
		// Counters are reset so a poll before the next unzip reads zero, not an older job's
		// values.
		DataManager.zipTotalSize = 0;
		DataManager.unzippedBytes = 0;
		
		LogUtil.error("+++DataManager+++", "start_download >> url = " + url + "" + fileSize);
		
		Thread thread = new Thread(new DataManager());
		thread.start();
		
		return 0;
	}
	
	public static long get_data_package_downloaded_size() {
		return task.downloadedSize;
	}
	
	public static synchronized int start_unzip(String baseDir, String packageDir, String zipFileName, String targetDir) {
		DataManager.action = 3;
		DataManager.baseDir = baseDir;
		DataManager.packageDir = packageDir;
		DataManager.zipFileName = zipFileName;
		DataManager.targetDir = targetDir;

		DataManager.zipTotalSize = 0;
		DataManager.unzippedBytes = 0;
		
		// Cleared here so a stop aimed at an earlier unzip doesn't end this one at its first
		// entry.
		stopRequested = false;
		
		Thread thread = new Thread(new DataManager());
		thread.start();
		
		return 0;
	}
	
   public static long get_unziped_file_size_in_zip() {
   		return unzippedBytes;
    }
	   
   public static int stop_unzip() {
   	stopRequested = true;
   	return 0;
   }
	
	@Override
	public void run() {
		// Codes 1 to 3 choose check, download and unzip; any other code does nothing.
		switch (type) {
		case 1:
			this.runCheck();
			break;
		case 2:
			this.runDownload();
			break;
		case 3:
			this.runUnzip();
			break;
		default:
			break;
		}
	}
}

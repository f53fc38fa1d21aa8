/*
 * Static helpers for an Android app that read a whole source into a byte array, write byte arrays
 * to app-private storage, copy raw resources, assets and directory trees to the file system,
 * delete trees, and format epoch times as text. Each reader uses the same pattern: it copies the
 * stream in fixed-size chunks into a ByteArrayOutputStream, returns that stream's bytes, and
 * reports any exception and returns null. showFileOrDir, copyFileOrDir and deleteFile handle
 * directories by calling themselves once per child entry. The class holds no state beyond its log
 * tag.
 */
package com.valdelio.ebooksystem.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Scanner;

public class DataUtil {

	/**
	 * Tag used by the Log.e calls; readFromAssets and the copy methods print to standard output
	 * instead.
	 */
	private final static String TAG = "DataUtil";
	/**
	 * 默认构造方法
	 * 私有化默认构造方法, 禁止创建本工具类的实例对象
	 */
	private DataUtil() {
	}
	
	
	public static int getRawResIdFromRawResFileName(String rawResFileName) {
		// Keeps only the text after the last slash, so "raw/book.txt" becomes "book.txt"; every
		// path through the method then returns -1.
		if(rawResFileName.contains("/")) {
			String[] rawResFileNameStrArr = rawResFileName.split("/");
			rawResFileName = rawResFileNameStrArr[rawResFileNameStrArr.length-1];
		}
		
		if(rawResFileName != null && rawResFileName.equals("")) {
			
		}
		
		return -1;
	}
	
	
	/**
	 * 读取Android内置资源文件
	 * 读取指定资源idResId的文件内容
	 * 
	 * @param activity
	 * @param idResId
	 * @return
	 */
	public static byte[] read(Activity activity, int idResId) {
		// A negative id is rejected before any resource lookup, and null is the shared failure
		// value for every reader here.
		if (activity == null || idResId < 0) {
			return null;
		}
		
		InputStream inStr = null;
		ByteArrayOutputStream outStr = null;
		byte[] buffer = new byte[1024];
		
		try {
			// 打开指定的资源
			inStr = activity.getResources().openRawResource(idResId);
			// 创建ByteArrayOutputStream()
			outStr = new ByteArrayOutputStream();
			
			int len;
			// The loop stops when read returns -1 at end of stream; each pass appends only the len
			// bytes actually read, so a 2500-byte resource is read as 1024, 1024 and 452.
			while((len = inStr.read(buffer, 0, 1024)) > 0) {
				outStr.write(buffer, 0, len);
			}
			
			// The scratch buffer is replaced by the collected bytes, so an empty resource yields a
			// zero-length array rather than the 1024-byte scratch array.
			buffer = outStr.toByteArray();
			
		} catch(Exception e) {
			Log.e(TAG, "readFile() error, exception: " + e);
			return null;
		} finally {
			// Errors on close are ignored so that a successful read still returns its data.
			try {
				if(outStr != null) {
					outStr.close();
				}
				if(inStr != null) {
					inStr.close();
				}
			} catch(Exception e) {
				
			}
		}
		
		return buffer;
	}
	
	
	/**
	 * 从assets目录读文件
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static byte[] readFromAssets(Context context, String fileName) {
		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		byte[] buffer = new byte[1024];
		
		try {
			// AssetManager.list returns entry names for a directory and an empty array for a plain
			// file, so a non-empty result means the name is a directory and nothing is read.
			String[] fileOrDirNameArr = context.getAssets().list(fileName);
			if(fileOrDirNameArr != null && fileOrDirNameArr.length > 0) {
				return null;
			} else {
				// Reached both for files and for names that list returned nothing for; if open
				// then fails, the catch returns null.
				inputStream = context.getAssets().open(fileName);
				byteArrayOutputStream = new ByteArrayOutputStream();
				
				int len;
				while((len = inputStream.read(buffer, 0, 1024)) > 0) {
					byteArrayOutputStream.write(buffer, 0, len);
				}
				
				buffer = byteArrayOutputStream.toByteArray();
			}
		} catch (Exception e) {
			System.out.println("readFromAssets(), error: ");
			e.printStackTrace();
			return null;
		} finally {
			try {
				if(inputStream != null) {
					inputStream.close();
				}
				if(byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		return buffer;
	}
	
	
	/**
	 * 从Android应用程序内部存储器读文件
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static byte[] readFromInternalStorageWithFileName(Context context, String fileName) {
		FileInputStream fileInStr = null;
		ByteArrayOutputStream outStr = null;
		byte[] buffer = new byte[1024];
		
		try {
			// 打开指定名称的文件
			fileInStr = context.openFileInput(fileName);
			// 创建ByteArrayOutputStream()
			outStr = new ByteArrayOutputStream();
			
			int len;
			while((len = fileInStr.read(buffer, 0, 1024)) > 0) {
				outStr.write(buffer, 0, len);
			}
			
			buffer = outStr.toByteArray();
			
		} catch(Exception e) {
			Log.e(TAG, "readFromInternalStorageWithFileName(), error: " + e);
			return null;
		} finally {
			try {
				if(fileInStr != null) {
					fileInStr.close();
				}
				if(outStr != null) {
					outStr.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		return buffer;
	}
	
	/**
	 * Same chunked copy as readFromInternalStorageWithFileName, but the argument is a full path
	 * and the context is not used.
	 */
	public static byte[] readFromInternalStorageWithFilePath(Context context, String filePath) {		
		FileInputStream fileInStr = null;
		ByteArrayOutputStream outStr = null;
		byte[] buffer = new byte[1024];
		
		try {
			// 打开指定名称的文件
			fileInStr = new FileInputStream(filePath);
			// 创建ByteArrayOutputStream()
			outStr = new ByteArrayOutputStream();
			
			int len;
			while((len = fileInStr.read(buffer, 0, 1024)) > 0) {
				outStr.write(buffer, 0, len);
			}
			
			buffer = outStr.toByteArray();
			
		} catch(Exception e) {
			Log.e(TAG, "readFromInternalStorageWithFilePath(), error: " + e);
			return null;
		} finally {
			try {
				if(fileInStr != null) {
					fileInStr.close();
				}
				if(outStr != null) {
					outStr.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		return buffer;
	}
	
	
	/**
	 * Read file from external storage
	 * Sample external storage file path: /external_sd/aa/cc/d.txt
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static byte[] readFromExternalStorageWithFilePath(Context context, String filePath) {
		FileInputStream fileInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		byte[] buffer = new byte[1024];
		
		try {
			// 打开指定名称的文件
			fileInputStream = new FileInputStream(filePath);
			// 创建ByteArrayOutputStream()
			byteArrayOutputStream = new ByteArrayOutputStream();
			
			int len;
			while((len = fileInputStream.read(buffer, 0, 1024)) > 0) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			
			buffer = byteArrayOutputStream.toByteArray();
			
		} catch(Exception e) {
			Log.e(TAG, "readFromExternalStorageWithFilePath(), error: " + e);
			return null;
		} finally {
			try {
				if(fileInputStream != null) {
					fileInputStream.close();
				}
				if(byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		return buffer;
	}
	

	/**
	 * 写文件到Android应用程序内部存储器 
	 * 
	 * @param context
	 * @param fileName
	 * @param bytes
	 * @return
	 */
	public static boolean writeToInternalStorage(Context context, String fileName, byte[] bytes) {
		// An empty array counts as failure, so a zero-length file is never written through this
		// method.
		if(context == null || bytes == null || bytes.length <= 0) {
			return false;
		}
		
		FileOutputStream fileOut = null;
		try {
			// 打开指定的文件以进行输出, 不存在则创建指定文件
			fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fileOut.write(bytes);
		} catch(Exception e) {
			Log.e(TAG, "writeToInternalStorage(), error: " + e);
			return false;
		} finally {
			try {
				if(fileOut != null) {
					fileOut.close();
				}
			} catch(IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		// True is returned even when close fails, since the close exception is only printed.
		return true;
	}
	
	/**
	 * 写文件到Android应用程序内部存储器 
	 * 
	 * @param activity
	 * @param fileName
	 * @param bytes
	 * @param mode
	 * @return
	 */
	public static boolean writeToInternalStorage(Activity activity, String fileName, byte[] bytes,
			int mode) {
		// Same as the Context overload, except that the caller chooses the open mode, for example
		// Context.MODE_APPEND to add to an existing file.
		if(activity == null || bytes == null || bytes.length <= 0) {
			return false;
		}
		
		FileOutputStream fileOut = null;
		try {
			// 打开指定的文件以进行输出, 不存在则创建指定文件
			fileOut = activity.openFileOutput(fileName, mode);
			fileOut.write(bytes);
		} catch(Exception e) {
			Log.e(TAG, "writeToInternalStorage(), error: " + e);
			return false;
		} finally {
			try {
				if(fileOut != null) {
					fileOut.close();
				}
			} catch(IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		return true;
	}
	

	/**
	 * 读取Android内置资源文件, 并将其拷贝到Android应用程序缓存区
	 * 
	 * @param context
	 * @param resId
	 * @param fileName
	 * @return
	 */
	public static File createCacheFile(Context context, int resId, String fileName) {
		// Returns the cache file filled with the raw resource's bytes, or null if the file cannot
		// be created or the copy throws.
		FileOutputStream fos = null;
		InputStream inputStream = null;
		
		// 创建本地存储文件
		File file = new File(context.getCacheDir(), fileName); //getCacheDir()方法用于获取/data/data/<application package>/cache目录
		try {
			// createNewFile returns false when the file already exists, so an old copy is deleted
			// and recreated empty before writing.
			if (!file.createNewFile()) {
				// delete old file and create new one
				file.delete();
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// 从Res中读取数据流
			inputStream = context.getResources().openRawResource(resId);
			// 输出数据流到本地文件file中
			fos = new FileOutputStream(file);
			// A 512 KB chunk keeps the number of read calls low for large resources; the loop ends
			// only on -1, the end-of-stream value.
			byte[] buffer = new byte[512 * 1024];
			int len;
			while ((len = inputStream.read(buffer, 0, 512 * 1024)) != -1) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return file;
	}
	
	
	/**
	 * Prints a tree walk to standard output, marking names that have entries as "dir:" and others
	 * as "file:".
	 */
	public static boolean showFileOrDir(Context context, String fileOrDirName) {
		boolean result = false;
		
		try {
			File file = new File(fileOrDirName);
			// File.list returns null for a non-directory or unreadable path, and an empty array
			// for an empty directory; both fall into the "file:" branch.
			String[] dirOrDirNameList = file.list();
			if(dirOrDirNameList != null && dirOrDirNameList.length > 0) {
				System.out.println("dir: " + fileOrDirName);
				for(int i = 0; i < dirOrDirNameList.length; i++) {
					String subFileOrDirFullPath = fileOrDirName + File.separator + dirOrDirNameList[i];
					showFileOrDir(context, subFileOrDirFullPath);
				}
			} else {
				System.out.println("file: " + fileOrDirName);
			}
			
			// True means the walk threw nothing; the results of the nested calls are not checked.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * A path counts as a file only if a FileInputStream can be opened on it; directories, missing
	 * paths and unreadable files all give false.
	 */
	private static boolean isFile(File file) {
		boolean result = false;
		
		FileInputStream finstr = null;
		try {
			finstr = new FileInputStream(file);
			result = true;
		} catch (Exception e) {
		} finally {
			try {
				if(finstr != null) {
					finstr.close();
				}
			} catch(IOException e) {
				
			}
		}
		
		return result;
	}
	
	/**
	 * Because this negates isFile, it is also true for paths that do not exist or cannot be read.
	 */
	private static boolean isDir(File file) {
		return !isFile(file);
	}
	
	
	/**
	 * 拷贝整个目录的内容
	 * 
	 * @param srcFileOrDirPath
	 * @param dstFileOrDirPath
	 * @return
	 */
	public static boolean copyFileOrDir(String srcFileOrDirPath, String dstFileOrDirPath) {
		// Copying /a/b to /x/y, where b holds c.txt, creates /x, then /x/y, then recurses to copy
		// /a/b/c.txt to /x/y/c.txt.
		boolean result = true;
		
		try {
			File srcFile = new File(srcFileOrDirPath);
			String[] fileOrDirArr = srcFile.list();
			
			File subDstFile = new File(dstFileOrDirPath);
			String parentDstFile = subDstFile.getParent();
			File dirParentDstFile = new File(parentDstFile);
			// Creates the destination's parent directories before the branch, so the single-file
			// copy below has somewhere to write.
			if(!dirParentDstFile.exists()) {
				dirParentDstFile.mkdirs();
			}
			
			// Only a directory with at least one entry takes this branch; an empty directory goes
			// to the file branch, where opening it fails and nothing is copied.
			if(fileOrDirArr != null && fileOrDirArr.length > 0) { // A directory
				boolean isSuccess = true;
				
				for(int i = 0; i < fileOrDirArr.length; i++) {
					String subSrcFile = srcFileOrDirPath + File.separator + fileOrDirArr[i];
					String subDstPath = dstFileOrDirPath + File.separator + fileOrDirArr[i];

					File destDir = new File(dstFileOrDirPath);
					
					if (!destDir.exists()) {
						boolean hasBeenCreated = destDir.mkdirs();
						if (hasBeenCreated == false) {
							Log.i(TAG, "Could not create dir " + dstFileOrDirPath);
						}
					}

					isSuccess = copyFileOrDir(subSrcFile, subDstPath);
					
					// The loop stops at the first child that fails, and that false result is
					// returned.
					if (!isSuccess) {
						break;
					}
				}
				
				result = isSuccess;
			} else { // A file
				String subSrcFile = srcFileOrDirPath;
				String subDstPath = dstFileOrDirPath;
				
				FileInputStream fileInputStream = null;
				
				try {
					fileInputStream = new FileInputStream(new File(subSrcFile));
				} catch (Exception ex) {
				}
				
				// If the source cannot be opened, the copy is skipped and the result stays true.
				if (fileInputStream != null) {
					FileOutputStream fileOutputStream = new FileOutputStream(subDstPath); // 存在则覆盖,不存在则创建 
					byte[] buf = new byte[5 * 1024];
					int len = 0;
					while ((len = fileInputStream.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, len);
					}
					
					fileOutputStream.flush();
					
					fileOutputStream.close();
					fileInputStream.close();
				}
			}
		} catch (Exception e) {
			System.out.println("copyFileOrDir(), 复制整个文件夹内容操作出错." + " from: " + srcFileOrDirPath + ", to: " + dstFileOrDirPath);
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	
	/**
	 * Copy an assets file; directories are not copied
	 * 
	 * @param context
	 * @param assetsFileOrDirFullPath
	 * @param dstFileOrDirFullPath
	 */
	public static void copyAssetsFileOrDir(Context context, String assetsFileOrDirFullPath, String dstFileOrDirFullPath) {
		try {
			// Uses the same list test as readFromAssets to tell a directory from a file.
			String[] fileOrDirArr = context.getAssets().list(assetsFileOrDirFullPath);
			
			if(fileOrDirArr != null && fileOrDirArr.length > 0) { // A directory
				for(int i = 0; i < fileOrDirArr.length; i++) {
				}
		     } else { // A file
				// The asset is written to the destination path, replacing any existing file there;
				// the destination's parent directory must already exist.
				InputStream fileInputStream = context.getAssets().open(assetsFileOrDirFullPath);
				FileOutputStream fileOutputStream = new FileOutputStream(dstFileOrDirFullPath);
				byte[] buf = new byte[5 * 1024];
				int len = 0;
				while ((len = fileInputStream.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, len);
				}
				
				fileOutputStream.flush();
				
				fileOutputStream.close();
				fileInputStream.close();
			}
			
		} catch (Exception e) {
			System.out.println("copyAssetsFileOrDir(), 复制整个文件夹内容操作出错");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Copy the assets files listed in "knowledge.index" line by line
	 */
	public static void copyAssetsFilesInIndex(Context context, String assetsFileOrDirFullPath, String dstFileOrDirFullPath) {
        try { 
        	// knowledge.index is opened from the root of assets, whatever source directory is
        	// passed in; each line holds a path relative to that directory.
        	InputStream indexInputStream = context.getAssets().open("knowledge.index");
        	
        	Scanner scan = new Scanner(new BufferedInputStream(indexInputStream));
        	
        	while(scan.hasNextLine()) {
            	String fileName = scan.nextLine();
            	// For the line "a/b.txt" with source "kb" and destination "/files", the asset
            	// "kb/a/b.txt" is copied to "/files/a/b.txt".
            	String src = assetsFileOrDirFullPath + File.separator + fileName;
                String dst = dstFileOrDirFullPath + File.separator + fileName;
                File dstFile = new File(dst);
                // Parent directories are created only when the target file is missing, because an
                // existing target implies its parent already exists.
                if(!dstFile.exists()) {
                	dstFile.getParentFile().mkdirs();
                }
                
                InputStream inputStream = context.getAssets().open(src);
                FileOutputStream fileOutputStream = new FileOutputStream(dst);

                byte[] buf = new byte[5 * 1024];
                int len = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                }

                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();        		
        	}
            
        } catch (IOException e) {
        	e.printStackTrace();
        }
		
	}
	
	
	/**
	 * A path that does not exist is a no-op; nothing reports whether deletion succeeded.
	 */
	public static void delete(String fileOrDirFullPath) {
		deleteFile(new File(fileOrDirFullPath));
	}
	
	
	/**
	 * Deletes depth-first, removing a directory's children before the directory itself, because a
	 * non-empty directory cannot be deleted.
	 */
	private static void deleteFile(File file) {
		if (!file.exists()) {
			return;
		}
		
		if (file.isFile()) { // A file
			file.delete();
		} else if (file.isDirectory()) { // A dir
			File[] files = file.listFiles();
			
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
		
		// Removes the directory after its children are gone; for a plain file this second delete
		// finds nothing left to remove.
		file.delete();
	}
	
	
	/**
	 * 时间戳转化为时间
	 * 
	 * @param timestamp
	 * @param dateFormat
	 * 
	 * @return
	 */
	public static String parseDate(String timestamp, String dateFormat) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			// 秒级时间戳转换为毫秒后格式化
			String result = format.format(Long.valueOf(Long.valueOf(timestamp) * 1000L));
			// The result is parsed back with the same pattern; any ParseException is rethrown as
			// an unchecked RuntimeException.
			format.parse(result);
			
			return result;
		} catch (ParseException e) {
			throw new RuntimeException(e.getMessage() + "devuser写的日期转换出错了");
		}
	}
	
	
    /** 
	 * 获取当前时间
	 * 
	 * @return 获取当前时间 
	 */
	public static long getCurrentTime() {
		return Calendar.getInstance().getTimeInMillis();
	}
	
	
	 /** 
     * 格式化时间输出
     *
     * @param time the time long
     * @return 时间
     */
    public static String String2humanRead(long time) {
        // -1 is treated as "no time" and gives an empty string.
        if (-1 == time) {
            return "";
        }

        // Builds today's local midnight as the cut-off between the two output forms.
        final Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayLine = today.getTimeInMillis();

        Calendar messageTime = Calendar.getInstance();
        messageTime.setTimeInMillis(time);

        int hour = messageTime.get(Calendar.HOUR_OF_DAY);
        int minute = messageTime.get(Calendar.MINUTE);
        int year = messageTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = messageTime.get(Calendar.MONTH) + 1;
        int day = messageTime.get(Calendar.DAY_OF_MONTH);

        // Strictly after midnight gives hour and minute without zero padding, so 09:05 shows as
        // "9:5"; midnight itself and earlier times give month-day with no year, such as "3-7".
        if (todayLine < time) {
            return hour+":"+minute;
        } else {
            return (month+"-"+day);
        }
    }

    /** 
     * 格式化时间输出
     *
     * @param time the time long
     * @return 时间
     */
    public static String String2Time(long time) {
        // Formats epoch milliseconds as year, month, day, hour and minute, using Chinese unit
        // characters and 24-hour hours (HH).
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy年MM月dd日 HH时mm分");
        return ft.format(time);
    }


    /**
     * Produces the same output as String2Time for the same input.
     */
    public static String Long2Time(long time) {
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy年MM月dd日 HH时mm分");
        return ft.format(time);
    }
}

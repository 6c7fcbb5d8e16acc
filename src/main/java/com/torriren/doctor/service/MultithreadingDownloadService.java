/*
 * Downloads one URL into a local file with several threads, each writing its own byte range
 * through RandomAccessFile, and can pause and resume through a serialized progress file kept
 * beside the target. startDownload reads the content length from the server. It then either splits
 * that length into fragments for a fresh run, or reloads each thread's start and remaining length
 * from the progress file. DownloadThread instances share progress, isStop and schedule with the
 * outer object and update them under a lock on the class object. stopDownload only raises a flag,
 * and each thread saves its position after its next chunk.
 */
package com.torriren.doctor.service;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MultithreadingDownloadService {
	private int threadNumber = 1;// 下载线程个数
	/**
	 * Per-thread byte counts; in a fresh run every entry but the last equals totalLength /
	 * threadNumber, and the fresh-run thread constructor uses fragments[0] as the stride between
	 * start offsets.
	 */
	private int[] fragments;// 每个线程要下载的长度
	private String path;// 下载路径
	private File file;// 保存的路径和文件名
	/**
	 * Taken from the response Content-Length; getContentLength returns -1 when the server sends
	 * none, and then the file length is not preset.
	 */
	private int totalLength = 0;// 总长度
	/**
	 * Bytes written across all threads, restored from the progress file on resume and updated
	 * under the class-object lock.
	 */
	private int progress = 0;// 进度
	/**
	 * Read by each DownloadThread after every written chunk; reset to false at each start.
	 */
	private boolean isStop = false;// 是否停止下载
	private File scheduleFile;// 缓存文件
	private Schedule schedule;
	private int[] startPositions;
	private OnDownloadListener onDownloadListener;
	private Context context;
	public MultithreadingDownloadService(OnDownloadListener onDownloadListener,
			int threadNumber, String savePath, String saveName,
			String requestUrl,Context mContext) {
		super();
		this.onDownloadListener = onDownloadListener;
		this.threadNumber = threadNumber;
		this.file = new File(savePath, saveName);// 保存文件
		this.scheduleFile = new File(savePath, saveName + ".ser");// 进度文件
		this.path = requestUrl;
		this.context =mContext;
	}

	/**
	 * 开始下载
	 */
	public void startDownload() {
		isStop = false;
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			totalLength = conn.getContentLength();
			
			System.out.println("--------path:--------->>"+path);
			System.out.println("-------totalLength:--------->>"+totalLength);
			
			// Resumes only when both the partial target and the progress file exist; otherwise the
			// download starts over from offset zero.
			if (file.exists() && scheduleFile.exists()) {
				FileInputStream fis = new FileInputStream(scheduleFile);
				ObjectInputStream ois = new ObjectInputStream(fis);
				schedule = (Schedule) ois.readObject();
				// The thread count comes from how many entries were saved, not from the
				// constructor argument, so a resumed run keeps the split it stopped with.
				threadNumber = schedule.getThreadCount();
				fragments = new int[threadNumber];
				startPositions = new int[threadNumber];
				progress = schedule.getProgress();
				ois.close();
				fis.close();
				for (int i = 0; i < fragments.length; i++) {
					// Each saved entry is {startPosition + readSize, fragment - readSize}, so
					// element 0 is where the thread resumes and element 1 is what it still has to
					// fetch.
					fragments[i] = schedule.getProgressDetail(i)[1];// 每条线程下载长度
					startPositions[i] = schedule.getProgressDetail(i)[0];// 每条线程下载内容的开始位置
				}
				// Emptied so that the entries threads append when they next stop describe only
				// this run.
				schedule.clear();
				for (int i = 0; i < threadNumber; i++) {
					new DownloadThread(startPositions[i], fragments[i]).start();
				}
			} else {

				fragments = new int[threadNumber];
				RandomAccessFile accessfile = new RandomAccessFile(file, "rwd");
				if (totalLength > 0) {
					// Preallocates the whole file so each thread can seek to its own range before
					// earlier ranges are written.
					accessfile.setLength(totalLength);
				}
				accessfile.close();
				// Worked example: totalLength 1000 with 3 threads gives fragment 333; at i = 2 the
				// last slot becomes 1000 - 333 * 2 = 334, so fragments is {333, 333, 334} and the
				// starts are 0, 333 and 666.
				int fragment = totalLength / threadNumber;
				for (int i = 0; i < fragments.length; i++) {
					if (i == fragments.length - 1) {
						fragment = totalLength - fragment * i;
					}
					fragments[i] = fragment;
				}
				for (int i = 0; i < threadNumber; i++) {
					new DownloadThread(i, fragments[i], file).start();
				}

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止下载
	 */
	public void stopDownload() {
		isStop = true;
	}

	private class DownloadThread extends Thread {
		int startPosition;
		int fragment;
		File mFile;
		RandomAccessFile accessFile;
		InputStream is;

		public DownloadThread(int threadid, int fragment, File file) {
			super();
			// Start is the index times the first fragment, so with {333, 333, 334} thread 2 begins
			// at 666.
			this.startPosition = threadid * fragments[0];// 前面各段等长，最后一段可能更长
			this.fragment = fragment;
			this.mFile = file;
		}

		public DownloadThread(int startposition, int fragment) {
			super();
			startPosition = startposition;
			this.fragment = fragment;
			this.mFile = file;
		}

		@Override
		public void run() {
			System.out.println("-------run::------->>");
			int readSize = 0;// 分段下载，每次下载的长度
			try {
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				System.out.println("--------readSize::::-------->>");
				conn.setConnectTimeout(20 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.setRequestMethod("GET");
				// The range has an open end, so the server streams to the end of the file and the
				// loop below ends the thread once readSize passes fragment.
				conn.setRequestProperty("RANGE", "bytes=" + startPosition + "-");
				accessFile = new RandomAccessFile(mFile, "rwd");
				accessFile.seek(startPosition);
				is = conn.getInputStream();
				byte[] bytes = new byte[1024];
				int len = -1;
				// The size check runs before each read, so a thread ends on the first read after
				// readSize exceeds fragment, or at end of stream.
				while ((readSize <= fragment)
						&& ((len = is.read(bytes)) != -1)) {
					accessFile.write(bytes, 0, len);
					// progress is shared by all threads, so the sum and the listener call sit
					// under one lock on the class object.
					synchronized (MultithreadingDownloadService.class) {
						progress += len;

						readSize += len;
						onDownloadListener.onDownload(progress, totalLength);
					}
					// Checked after the chunk is written and counted, so the saved resume point
					// covers every byte already on disk.
					if (isStop) {
						synchronized (MultithreadingDownloadService.class) {
							if (schedule == null) {
								schedule = new Schedule();
							}
							schedule.setProgress(progress);
							// Each stopping thread adds one entry and then rewrites the whole
							// file, so after all threads stop the file holds one entry per thread,
							// in the order they stopped.
							schedule.setProgressDetail(new int[] {
									startPosition + readSize,
									fragment - readSize });
							FileOutputStream fos = new FileOutputStream(
									scheduleFile);
							ObjectOutputStream oos = new ObjectOutputStream(fos);
							oos.writeObject(schedule);
							oos.close();
						}

						break;
					}

				}
				accessFile.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Tells UpdateService that a thread failed; its receiver stops the download and
				// waits for the network before restarting.
				Intent intent = new Intent(UpdateService.stopDownloadAction);
				context.sendBroadcast(intent);
				e.printStackTrace();
				
				 
				if (accessFile != null) {
					try {
						accessFile.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				// Same resume record as the stop path, so this thread's range can continue from
				// its last written byte when startDownload runs again.
				if (schedule == null) {
					schedule = new Schedule();
				}
				schedule.setProgress(progress);
				schedule.setProgressDetail(new int[] { startPosition + readSize,
						fragment - readSize });
				try {
					FileOutputStream fos = new FileOutputStream(
							scheduleFile);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(schedule);
					oos.close();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} finally {
				synchronized (MultithreadingDownloadService.class) {
					if (scheduleFile.exists() && scheduleFile.isFile()) {
						// Once no more than 1024 bytes remain, the progress file is deleted so the
						// next start begins a fresh download instead of resuming.
						if (totalLength - progress <= 1024) {
							scheduleFile.delete();
						}
					}
				}
			}
			super.run();
		}
	}

	/**
	 * 进度信息
	 */
	private static class Schedule implements Serializable {
		private static final long serialVersionUID = 1L;
		private int progress;
		/**
		 * One {start, remaining} pair per thread, in the order threads recorded them; its size is
		 * the thread count used on resume.
		 */
		private ArrayList<int[]> progressDetail = new ArrayList<int[]>();

		/**
		 * 设置已经下载的长度
		 */
		public void setProgress(int progrs) {
			progress = progrs;
		}

		/**
		 * 获取已下载的进度
		 */
		public int getProgress() {
			return progress;
		}

		/**
		 * 保存各个线程下载的进度,以便下次下载接着上次下载按进行下载
		 * 
		 * @param startPositionAndFragment
		 *            开始文件的位置和线程要下载的长度
		 */
		public void setProgressDetail(int[] startPositionAndFragment) {
			progressDetail.add(startPositionAndFragment);
		}

		/**
		 * 获取每条线程下载的信息
		 * 
		 * @param threadIndex
		 *            线程索引
		 */
		public int[] getProgressDetail(int threadIndex) {
			return progressDetail.get(threadIndex);
		}

		/**
		 * 线程的个数
		 */
		public int getThreadCount() {
			return progressDetail.size();
		}

		public void clear() {
			progressDetail.clear();
		}

	}

	/**
	 * Called from download threads under the class-object lock after each chunk, with the running
	 * byte total and the Content-Length.
	 */
	public interface OnDownloadListener {
		public void onDownload(int progress, int totalLength);
	}
}

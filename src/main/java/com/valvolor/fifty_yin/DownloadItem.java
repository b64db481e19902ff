/*
 * A plain holder in which each accessor only reads or writes its own field. Nothing here keeps
 * progress in step with currentBytes and totalBytes, so whoever fills the item must set each of
 * them.
 */
package com.valvolor.fifty_yin;

/**
 * One lesson's download as the list shows it: its row id, lesson id, sizes, status and progress.
 */
public class DownloadItem {
	private long downloadId;
	private String id;
	private long totalBytes;
	private long currentBytes;
	private int status;
	private int progress;

	public long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getCurrentBytes() {
		return currentBytes;
	}

	public void setCurrentBytes(long currentBytes) {
		this.currentBytes = currentBytes;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}

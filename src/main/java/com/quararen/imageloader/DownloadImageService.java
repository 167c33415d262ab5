package com.quararen.imageloader;

/**
 * Saves an image into the gallery; ImageLoader.saveImageIntoGallery runs it on a worker thread.
 */
public interface DownloadImageService extends Runnable {
}

/*
 * Loads images into ImageViews through the ImageLoader from VolleyProvider, keeping at most one
 * pending request per view. displayImage shows a placeholder and then queues a request. A view's
 * pending request is replaced only when the URL changes, and done removes the entry once that
 * request answers. The map holds views weakly, so entries for views that get garbage-collected go
 * away by themselves.
 */
package com.fennenex.utillibrary.IO;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.WeakHashMap;

import unnamed.ImageLoader;
import unnamed.ImageLoader.ImageContainer;
import unnamed.ImageLoader.ImageListener;
import unnamed.VolleyError;

public class ImageQueuerAndLoader {
	
	public interface OnImageLoadedListener {
		public void onImageLoaded(ImageView view, Bitmap bitmap);
	}

	protected WeakHashMap<ImageView, ImageContainer> requestContainers = new WeakHashMap<ImageView, ImageLoader.ImageContainer>();

	public ImageQueuerAndLoader() {
		super();
	}

	public void displayImage(final int defaultPhoto, final String url, final ImageView view, final int defaultDrawable, OnImageLoadedListener listener) {
		view.setImageResource(defaultDrawable);
		// defaultDrawable is shown at once and stays until a bitmap arrives.
		queuePhoto(defaultPhoto, url, view, listener);
	}

	protected void queuePhoto(final int defaultPhoto, final String url, final ImageView imageView, OnImageLoadedListener listener) {

		final ImageLoader imageLoader = VolleyProvider.getImageLoader();

		ImageContainer container = requestContainers.get(imageView);

		// A container that already holds its bitmap has finished (a cached image answers inside
		// get, before its put), so it counts as no pending request.
		if(container == null || container.getBitmap() != null) {
			requestContainers.put(imageView, requestImage(imageLoader, defaultPhoto, url, imageView, listener));
		}
		else {
			// The same URL with a pending request needs nothing new, because that request will set
			// the bitmap. For a different URL, the old request is cancelled so its late answer
			// cannot overwrite the new image.
			if(!container.getRequestUrl().equals(url)) {
				container.cancelRequest();
				requestContainers.put(imageView, requestImage(imageLoader, defaultPhoto, url, imageView, listener));
			}
		}
	}

	protected void done(ImageView imageView) {
		requestContainers.remove(imageView);
	}

	protected ImageContainer requestImage(ImageLoader imageLoader, final int defaultPhoto, String url, final ImageView view, final OnImageLoadedListener listener) {
		return imageLoader.get(url, new ImageListener() {

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {

				Bitmap bitmap = response.getBitmap();

				// A null bitmap leaves the placeholder. done still runs, and if this callback
				// fires inside get, queuePhoto's put runs afterward and stores the container
				// again.
				if(bitmap != null) {
					
					view.setImageBitmap(bitmap);
					
					if(listener != null) {
						listener.onImageLoaded(view, bitmap);
					}
				}

				done(view);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On error the placeholder stays, and the entry is removed so the next queuePhoto
				// for this view issues a fresh request.
				done(view);
			}

		});
	}
}

/*
 * Connects a Camera to the holder of a SurfaceView that the layout owns. It registers itself as
 * that holder's callback. The preview starts in one of two ways: in setCamera when the surface is
 * already valid, or later in surfaceCreated. It stops in surfaceDestroyed. Both paths read the
 * shared camera field, so while it is null, no callback touches a camera.
 */
package com.pridenor.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a camera's preview on a SurfaceView of the layout. The ViewGroup itself has no children
 * and takes no touches, so it can lie over the whole layout.
 */
public class Preview extends ViewGroup implements SurfaceHolder.Callback {

	SurfaceHolder holder;
	Camera camera;

	public Preview(Context context, SurfaceView surfaceView) {
		super(context);
		holder = surfaceView.getHolder();
		// The callback is registered on the given view's holder, so surface events arrive here
		// even though this ViewGroup places no children.
		holder.addCallback(this);
	}

	/**
	 * Hands the camera the surface now if it exists, else when it is created.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (camera != null && holder.getSurface() != null && holder.getSurface().isValid()) {
			startPreview();
		}
	}

	/**
	 * Failures from setPreviewDisplay and runtime errors from the camera are both swallowed, which
	 * leaves no preview but no crash.
	 */
	private void startPreview() {
		try {
			// The display is set before startPreview so that frames go to this surface.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Only the preview is stopped here; the camera is not released, and this object does
			// not own its lifetime.
			camera.stopPreview();
		}
	}

	/**
	 * Empty because there are no children to place.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}

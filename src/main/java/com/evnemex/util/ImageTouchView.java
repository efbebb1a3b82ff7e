package com.evnemex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A view for showing one image in full screen. User can touch the
 * screen to move image, zoom in or zoom out to display.
 */
public class ImageTouchView extends AppCompatImageView {

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP can match
		// below.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			// Each gesture starts from a saved copy of the current matrix. Every move event
			// recomputes from that base instead of compounding on the last event.
			currentMatrix.set(this.getImageMatrix());
			matrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				matrix.set(currentMatrix);
				matrix.postTranslate(dx, dy);
			} else if (mode == ZOOM) {
				float endDis = distance(event);
				if (endDis > 10f) {
					// For example, fingers 100 px apart at the start and 150 px apart now give a
					// scale of 1.5 around the midpoint.
					float scale = endDis / startDis;
					matrix.set(currentMatrix);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}

			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends both zoom and drag. Panning resumes only after a new
			// ACTION_DOWN.
			mode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDis = distance(event);
			if (startDis > 10f) {
				mode = ZOOM;
				midPoint = mid(event);
				currentMatrix.set(this.getImageMatrix());
			}
			break;
		}
		// Applied on every event. Returning true keeps the rest of the gesture coming to this
		// view.
		this.setImageMatrix(matrix);
		return true;
	}

	/**
	 * Count the distance between two touching points
	 * 
	 * @param event
	 *            Touching event
	 * @return
	 */
	private static float distance(MotionEvent event) {
		// Needs at least two pointers. It is called only on pointer down or while zooming.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Get the center point of two touching points
	 * 
	 * @param event
	 *            Touching event
	 * @return
	 */
	private static PointF mid(MotionEvent event) {
		float x = event.getX(1) + event.getX(0);
		float y = event.getY(1) + event.getY(0);
		return new PointF(x / 2, y / 2);
	}

	public ImageTouchView(Context context, AttributeSet atr) {
		super(context, atr);
		matrix.postTranslate(0, 0);
		getScreenLength(context);
		Log.i("LOG_ITV", "Width:" + String.valueOf(this.getMaxWidth()) + ",Height:" + String.valueOf(this.getMaxHeight()));
		Log.i("LOG_ITV", "mWidth:" + String.valueOf(mWidth) + ",mHeight:" + String.valueOf(mHeight));
		// Fits the fixed ProjObj_ImageTouchView area to the screen, keeping the aspect ratio at
		// the top-left. On a 1080x1920 screen the scale is min(1080/640, 1920/480) = 1.6875.
		matrix.setRectToRect(new RectF(0, 0, ProjObj_ImageTouchView.ItvWidth, ProjObj_ImageTouchView.ItvHeight), new
				RectF(0, 0, mWidth, mHeight), Matrix.ScaleToFit.START);
		this.setImageMatrix(matrix);
	}

	public ImageTouchView(Context context) {
		super(context);
	}



	private void getScreenLength(Context context) {
		mWidth = context.getResources().getDisplayMetrics().widthPixels;
		mHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Touch start point and the matrices used while dragging or zooming
	 */
	private PointF startPoint = new PointF();
	private Matrix matrix = new Matrix();
	private Matrix currentMatrix = new Matrix();

	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = 0;

	/**
	 * Distance between the two touch points when zooming starts
	 */
	private float startDis = 0;

	/**
	 * The center point of the two touch points
	 */
	private PointF midPoint;

	/**
	 * Get the screen width and height
	 */
	public int mWidth, mHeight;
}

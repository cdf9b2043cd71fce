package evlenor.facemakeupeditor;

import android.graphics.Path;

/**
 * One stroke of Drawclass: the path with the colour, transparency and width it is drawn in.
 */
public class drawclass1 extends Path {

	private int color;
	private int trans;
	private float size;

	public drawclass1(int color, float size, int trans) {
		this.color = color;
		this.size = size;
		this.trans = trans;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setTrans(int trans) {
		this.trans = trans;
	}

	public int getTrans() {
		return trans;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}
}

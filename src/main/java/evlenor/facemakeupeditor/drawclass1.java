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

	public void qq1(int color) {
		this.color = color;
	}

	public int qq2() {
		return color;
	}

	public void qq3(int trans) {
		this.trans = trans;
	}

	public int qq4() {
		return trans;
	}

	public float qq5() {
		return size;
	}

	public void qq6(float size) {
		this.size = size;
	}
}

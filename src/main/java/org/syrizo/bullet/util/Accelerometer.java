/*
 * Turns each accelerometer reading into negated axis values plus a smoothed shake measure, which
 * isShake compares with ±7.
 */
package org.syrizo.bullet.util;

import com.badlogic.gdx.Input;

public final class Accelerometer {
	
	private float accelCurrent = 0, accelLast = 0;

	public float x = 0, y = 0, z = 0, accel = 0;
	
	public boolean isShake() {
		return accel < -7 || accel > 7;
	}

	public void calc(Input input) {
		x = -input.getAccelerometerX();
		y = -input.getAccelerometerY();
		z = -input.getAccelerometerZ();
		accelLast = accelCurrent;
		accelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
		// Each call keeps 90% of the old value and adds the latest change in vector length, so a
		// steady tilt decays toward zero.
		accel = (accel * 0.9f) + (accelCurrent - accelLast);
	}


}

// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
	/**
	 * Final in this stub, unlike Bukkit's Vector, whose coordinates can be changed.
	 */
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double dot(Vector other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}
}

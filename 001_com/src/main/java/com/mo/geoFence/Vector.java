/*
 * Two-component double vector with no setters, so coordinates stay fixed after construction;
 * dotProduct sums the products of matching components, e.g. (1,2)·(3,4) = 11.
 */
package com.mo.geoFence;

/**
 * A plain 2D vector for the edge intersection math in Line.
 */
public class Vector {

	private double x = 0.0;
	private double y = 0.0;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double dotProduct(Vector other) {
		return this.x * other.x + this.y * other.y;
	}

}

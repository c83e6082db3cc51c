/*
 * A 2D coordinate that is also a node in a circular doubly linked ring. GeoFence uses it for
 * polygon vertices and for bounding box corners. New points link to themselves, and insertNext and
 * insertLast set the link on both sides. moveToTopLeft and moveToBottomRight grow a corner toward
 * another point, and checkRectangle tests the box they define. Here "top" means the largest y.
 */
package com.mo.geoFence;

public class Point {

	private double x = 0.0;
	private double y = 0.0;
	private Point nextPoint = null;
	private Point lastPoint = null;

	
	public Point() {
		this.nextPoint = this;
		this.lastPoint = this;
	}

	/**
	 * The neighbour links are copied too, so the copy points into the source's ring while no
	 * member of that ring points back to it.
	 */
	public Point(Point newPoint) {
		this.x = newPoint.x;
		this.y = newPoint.y;
		this.nextPoint = newPoint.nextPoint;
		this.lastPoint = newPoint.lastPoint;
	}

	public Point(double x, double y){
		this.x = x;
		this.y = y;
		this.nextPoint = this;
		this.lastPoint = this;
	}

	public void setX(double x) {
		this.x = x;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}

	
	public void setNext(Point newPoint) {
		this.nextPoint = newPoint;
	}
	public void setLast(Point newPoint) {
		this.lastPoint = newPoint;
	}

	public void insertNext(Point point) {
		this.nextPoint = point;
		point.setLast(this);
	}
	public void insertLast(Point point) {
		this.lastPoint = point;
		point.setNext(this);
	}

	public Point getNext() {
		return nextPoint;
	}
	public Point getLast() {
		return lastPoint;
	}

	@Override
	public String toString() {
		
		return "x:" + this.x + ", y:" + this.y;
		
	}

	public void moveToTopLeft(Point newPoint) {

		if(this.x > newPoint.x)
			this.x = newPoint.x;
		if(this.y < newPoint.y)
			this.y = newPoint.y;
		
	}

	
	public void moveToBottomRight(Point newPoint) {

		if(this.x < newPoint.x)
			this.x = newPoint.x;
		if(this.y > newPoint.y)
			this.y = newPoint.y;
		
	}

	
	/**
	 * Bounds are inclusive. With topLeft (0,10) and bottomRight (5,2), the point (5,2) is inside
	 * and (6,3) is outside.
	 */
	public boolean checkRectangle(Point topLeft, Point bottomRight) {
		
		if ((this.x >= topLeft.x) && (this.y <= topLeft.y))
			if ((this.x <= bottomRight.x) && (this.y >= bottomRight.y))
				return true;
		return false;
	}
	
}

package com.mo.geoFence;

/**
 * A fence edge that is also a node in a circular doubly linked ring. A new line links only to
 * itself.
 */
public class Line {

	private Point pointA;
	private Point pointB;
	private Line nextLine;
	private Line lastLine;
	private double avgY = 0.0;
	private double minY = 0.0;
	private double maxY = 0.0;
	
	
	public Line(Point newPointA, Point newPointB){
		
		this.pointA = newPointA;
		this.pointB = newPointB;
		this.nextLine = this;
		this.lastLine = this;
		
		if (newPointA.getY() < newPointB.getY()) {
			this.minY = newPointA.getY();
			this.maxY = newPointB.getY();
			// avgY is the y midpoint. Example: y values 8 and 2 give minY 2, maxY 8, length 6 and
			// avgY 5.
			this.avgY = newPointA.getY() + (this.getLength() / 2);
		} else {
			this.minY = newPointB.getY();
			this.maxY = newPointA.getY();
			this.avgY = newPointB.getY() + (this.getLength() / 2);
		}
	}
	
	/**
	 * This is the y-extent only, not the true length. A horizontal edge has length 0.
	 */
	public double getLength() {
		return this.maxY - this.minY;
	}
	
	public double getAvgY() {
		return this.avgY;
	}
	
	public void setNext(Line newLine) {
		this.nextLine = newLine;
	}

	public void setLast(Line newLine) {
		this.lastLine = newLine;
	}

	/**
	 * Links only this line and the given one; old neighbours keep their links, so callers relink
	 * both sides.
	 */
	public void insertNext(Line nextLine) {
		this.nextLine = nextLine;
		nextLine.setLast(this);
	}
	
	public void insertLast(Line lastLine) {
		this.lastLine = lastLine;
		lastLine.setNext(this);
	}

	public Line getNext() {
		return nextLine;
	}

	public Line getLast() {
		return lastLine;
	}

	@Override
	public String toString() {
		
		return "line " + "x:" + this.pointA.getX() + ", y:" + this.pointA.getY() + " --> x:" + this.pointB.getX() + ", y:" + this.pointB.getY()
				+ "; avg y:" + this.avgY + ", length y:" + this.getLength();
		
	}

	/*
	 * compute interseciton point using vector math... (cheat)
	 */
	public int calculatePointOfIntersection(Line ray) {

		// Returns 1 when the ray meets this line's infinite extension ahead of ray.pointB, 0 when
		// ray.pointB is on it, and -1 when the meeting is behind or the lines are parallel.
		// Segment ends are not checked here; callers filter with isInRange.
		Vector A = this.toVector();
		Vector C= ray.toVector();
 	
		Vector B = new Vector( -1.0 * A.getY(), A.getX());
 
		// Segment AB = S(t)= pointA + A*t
		Vector D = new Vector(this.pointA.getX() - ray.pointB.getX(), this.pointA.getY() - ray.pointB.getY());
 
		// Solve equation: s(t)= pointA + A*t should be the same CD = C*(-s)... 
		// Where (-s) is a multiple to adjust line C length:
		// so after solving s for t, t=-s could be used.
		double denominator = C.dotProduct(B);
		// parallel lines have no single intersection
		if (denominator == 0.0)
			return -1;
		// t is the multiple of C from ray.pointB to the crossing. B is perpendicular to A, so the
		// edge parameter drops out.
		double t = (D.dotProduct(B)) / denominator;
		if (t > 0)
			return 1;
		else if (t == 0)
			return 0;
		else
			return -1;
	}

	
	
	
    public Vector toVector() {
    	return new Vector(this.pointB.getX() - this.pointA.getX(), this.pointB.getY() - this.pointA.getY());
    }
    
    /**
     * Strictly greater only; equal avgY returns false.
     */
    public boolean isBiggerThen(Line line2) {
		if(this.avgY <= line2.avgY)
			return false;
		return true;
	}

	/**
	 * Inclusive at both ends, so a y through a shared vertex matches both edges meeting there.
	 */
	public boolean isInRange(double y) {
		if((this.minY <= y) && (this.maxY >= y))
			return true;
		return false;
	}
	
	
}

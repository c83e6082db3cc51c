/*
 * Tests whether a point lies in a polygon built from vertices added in order. addPoint links each
 * vertex into a ring and keeps a ring of edges, including a closing edge back to the first vertex.
 * It also grows a bounding box and tracks the largest y extent of any edge. maintain must run
 * afterwards to copy the edges into elementsList, sorted by descending midpoint y. checkPoint
 * rejects points outside the box and counts crossings only among edges whose midpoint lies near
 * the point's y. An odd count, or a point lying on an edge, means inside.
 */
package com.mo.geoFence;

public class GeoFence extends GeoFenceInterfaceHelper implements GeoFenceInterface {

	private Point firstPoint = null;
	private Point lastPoint = null;
	private Line firstLine = null;
	private Line lastLine = null;
	private long pointCounter = 0;
	private double tmpLineLength = 0.0;
	private double maxLineLength = 0.0;
	java.util.Vector<Line> elementsList = new java.util.Vector<Line>();
	/**
	 * Starts true so the first maintain builds the vector. addPoint sets it again for every new
	 * vertex.
	 */
	private boolean messedUp = true;
	private Point topLeftPoint = null;
	private Point bottomRightPoint = null;

	
	public void Reset()
	{
		this.firstPoint = null;
		this.lastPoint = null;
		this.firstLine = null;
		this.lastLine = null;
		this.pointCounter = 0;
		this.tmpLineLength = 0.0;
		this.maxLineLength = 0.0;
		this.elementsList = new java.util.Vector<Line>();
		setId(0);
		setName("");
	}
	
	
	public boolean addPoint(double x, double y)
	{
		Point newPoint = new Point(x, y);
		return addPoint(newPoint);
	}
	
	public boolean addPoint(Point newPoint)
	{
		pointCounter++;
		messedUp = true;
		
		if(this.topLeftPoint == null) {
			this.topLeftPoint = new Point(newPoint);
			this.bottomRightPoint = new Point(newPoint);
		} else {
			this.topLeftPoint.moveToTopLeft(newPoint);
			this.bottomRightPoint.moveToBottomRight(newPoint);
		}
		
		if(this.firstPoint == null)
		{
			this.firstPoint = newPoint;
			this.lastPoint = newPoint;
			// The first vertex gets a zero-length placeholder line to itself, which the second
			// vertex drops when firstLine is reset.
			Line newLine = new Line(newPoint, newPoint);
			this.firstLine = newLine;
			this.lastLine = newLine; 
			return true;
		}

		Line tmpLineNew = new Line(this.lastPoint, newPoint);
		Line tmpLineLast = new Line(newPoint, this.firstPoint);
		
		tmpLineNew.insertNext(tmpLineLast);
		
		// With two vertices the ring is just the new edge and its closing edge. From the third
		// vertex on, both new lines replace the old closing edge between its neighbours; e.g. the
		// ring A→B, B→A becomes A→B, B→C, C→A.
		if (this.firstLine == this.lastLine) 
		{
			tmpLineLast.insertNext(tmpLineNew);
			this.firstLine = tmpLineNew;
		} else 
		{
			tmpLineNew.insertLast(this.lastLine.getLast());
			tmpLineLast.insertNext(this.lastLine.getNext());
		}
		this.lastLine = tmpLineLast;
		// tmpLineLength ignores the closing line, maxLineLength includes it
		if(this.tmpLineLength < tmpLineNew.getLength())
			this.tmpLineLength = tmpLineNew.getLength();
		this.maxLineLength = this.tmpLineLength;
		if(this.maxLineLength < tmpLineLast.getLength())
			this.maxLineLength = tmpLineLast.getLength();
		
		// The vertex ring is spliced the same way, with the new vertex placed between the previous
		// last vertex and the first vertex.
		newPoint.insertLast(this.lastPoint);
		newPoint.insertNext(this.firstPoint);
		this.lastPoint = newPoint;
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(double, double)
	 */
	@Override
	public boolean checkPoint(double x, double y) {
		Point checkPoint = new Point(x, y);
		return checkPoint(checkPoint);
	}
	
	
	public int checkPointForCrossings(double x, double y) {
		Point checkPoint = new Point(x, y);
		return checkPointForCrossings(checkPoint);
	}
	public int checkPointForCrossings(Point checkPoint) {
		return checkPointGeoFence(checkPoint);
	}
	
	
	/* (non-Javadoc)
	 * @see com.mo.geoFence.GeoFenceInterface#checkPoint(com.mo.geoFence.Point)
	 */
	@Override
	public boolean checkPoint(Point checkPoint) {
		
		
		int res = checkPointGeoFence(checkPoint);
		// A result of -1 means the point lies on an edge's line, which counts as inside. Otherwise
		// an odd crossing count means inside: 3 crossings is inside, 2 is outside.
		if(res == -1)
			return true;
		else if(res % 2 > 0)
			return true;
		else
			return false;
	}

	
	public void maintain() {
		if(this.messedUp) {
			System.out.println("Build search vector...");
			buildVector();
			System.out.println("Sort search vector...");
			sortVector();
			System.out.println("... vector ready. Entrys in vector:" + this.elementsList.size());
			messedUp = false;
		}
	}

	
	
	private int checkPointGeoFence(Point checkPoint) {
		if(checkPoint.checkRectangle(this.topLeftPoint, this.bottomRightPoint))
			return checkPointGeoFenceVector(checkPoint);
		// Zero crossings is even, so a point outside the bounding box reads as outside.
		return 0;
	}
	

	private int checkPointGeoFenceVector(Point checkPoint) {
		
		// An edge that spans the point's y has its midpoint within half its own y length of that
		// y, so only edges with avgY in this window can be hit. For example, y 10 with
		// maxLineLength 4 gives a window of 8 to 12, and an edge from y 9 to 13 has avgY 11.
		double minPosY = checkPoint.getY() - (this.maxLineLength / 2);
		double maxPosY = checkPoint.getY() + (this.maxLineLength / 2);
		// The ray's direction is (-1, 0). calculatePointOfIntersection therefore returns 1 for an
		// edge whose line meets the horizontal at a smaller x than the point, and 0 when it meets
		// it exactly at the point.
		Line ray = new Line(new Point(checkPoint.getX() + 1.0, checkPoint.getY()), checkPoint);
		int result = 0;
		
		// find start for while search
		int currentPos = findVectorStart(minPosY);
		
		// In descending order, lower indexes hold larger midpoints. The walk ends once avgY passes
		// maxPosY or the start of the list is passed.
		while(maxPosY >= elementsList.get(currentPos).getAvgY()) {
			Line currentLine = elementsList.get(currentPos);
			
			// A horizontal edge gives a zero denominator and returns -1, so it is never counted.
			if(currentLine.isInRange(checkPoint.getY())) {
				int res = currentLine.calculatePointOfIntersection(ray);
				if (res == 1)
					result++;
				else if (res == 0)
					return -1;
			}
			currentPos--;
			if(currentPos < 0)
				break;
		}
		
		return result;
	}
	
	/**
	 * Walks the edge ring once, starting from firstLine. A fence with no points leaves the list
	 * empty.
	 */
	private void buildVector() {
		
		this.elementsList.clear();
		
		Line currentLine = this.firstLine;
		if (currentLine != null) {	
			do {
				this.elementsList.add(currentLine);
				currentLine = currentLine.getNext();
			} while (currentLine != this.firstLine);
		}
		
	}
	
	/**
	 * Insertion sort that puts larger avgY first. Equal midpoints keep their ring order because
	 * the inner loop stops on a tie.
	 */
	private void sortVector() {
		
		for (int i = 1; i < this.elementsList.size(); i++ ) {
			for (int k = i; k > 0; k--) {
				if(this.elementsList.get(k).isBiggerThen(this.elementsList.get(k-1))) {
					Line tmpLine = this.elementsList.get(k);
					this.elementsList.setElementAt(this.elementsList.get(k-1), k);
					this.elementsList.setElementAt(tmpLine, k-1);
				} else
					break;
			}
		}


		
		this.elementsList.size();
		
	}


	// coarse binary search, then walk forward past lines whose avgY is not below minPosY
	private int findVectorStart(double minPosY) {

		int size = this.elementsList.size();
		int currentPos = size / 2;
		// Jumps halve each round and stop at 3 or below. With 100 entries the search starts at 50
		// and uses jumps of 25, 12 and 6.
		int maxSteps = (currentPos + 1) / 2;
		
		while (maxSteps > 3) {
			
			// In descending order, a minPosY at or above this midpoint means the wanted entries
			// lie at lower indexes.
			if (minPosY >= this.elementsList.get(currentPos).getAvgY())
				currentPos = currentPos - maxSteps;
			else
				currentPos = currentPos + maxSteps;
			
			if(currentPos > size)
				currentPos = size;
			else if(currentPos < 0)
				currentPos = 0;
			maxSteps = maxSteps / 2;
		}
		
		while(minPosY <= this.elementsList.get(currentPos).getAvgY()) {
			currentPos++;
			if(currentPos >= size)
				break;
		}
		// Stepping back one gives the entry with the smallest avgY that is still at least minPosY.
		currentPos--;
		
		return currentPos;
	}
	
	public void deubgPoints() {

		System.out.println("First Point: " + this.firstPoint.toString());
		Point currentPoint = this.firstPoint.getNext();
		int i = 0;
		while(currentPoint != this.firstPoint ) {
			i++;
			System.out.println("Point " + i + ": " + currentPoint.toString());
			currentPoint = currentPoint.getNext();
		}

		System.out.println("Tmp Line Length: " + this.tmpLineLength);
		System.out.println("Max Line Length: " + this.maxLineLength);
		
		
		
		System.out.println("First Line: " + this.firstLine.toString());
		Line currentLine = this.firstLine.getNext();
		i = 0;
		while(currentLine != this.firstLine ) {
			i++;
			System.out.println("Line " + i + ": " + currentLine.toString());
			currentLine = currentLine.getNext();
			
			// Stops after 11 lines to bound the output.
			if(i > 10)
				break;
		}		
		
		
	}
	
	public void debugPrintVector() {
		for(int i = 0; i < this.elementsList.size(); i++) {
			System.out.println("Line " + i + ": " + this.elementsList.get(i).toString());
		}
	}
	
	
}

/*
 * Serializable value object for one category row; the constructor takes sort and id but keeps only
 * name, drawId, unit and activityClass.
 */
package app.model;

import java.io.Serializable;

public class Channel implements Serializable {
	public String name;


	public String unit;
	public int drawId;
	public String activityClass;

	public Channel(String name, int sort, int id, int drawId,String unit,String activityClass) {
		this.name = name;
		this.drawId=drawId;
		this.activityClass=activityClass;
		this.unit= unit;

	}
	public int getDrawId() {
		return drawId;
	}

}

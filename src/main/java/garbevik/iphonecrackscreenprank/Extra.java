package garbevik.iphonecrackscreenprank;

/**
 * Values shared between the spinners, the start button and the delayed overlay task.
 */
public class Extra {
	/** The chosen crack, 1 to 8, for drawables i1 to i8. */
	public static int posSpin = 0;
	/** The delay in milliseconds before the overlay appears. */
	public static int setTime = 0;
	/** The banner placement id handed to AdView; a placeholder, not a real placement. */
	public static String fb_Banner = "YOUR_PLACEMENT_ID";
}

package garbevik.iphonecrackscreenprank;

/**
 * One row of the crack list: its label and its drawable id.
 */
public class ItemData {
	String text;
	/**
	 * A drawable resource id, which Custom_Spinner passes to setImageResource.
	 */
	int imageId;

	public ItemData(String text, int imageId) {
		this.text = text;
		this.imageId = imageId;
	}

	public String getText() {
		return text;
	}

	public int getImageId() {
		return imageId;
	}
}

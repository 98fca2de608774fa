/*
 * Gives each drawing or effect role its sprite name, so screens ask by role; several roles point
 * at one picture.
 */
package cache;

/**
 * Names of the sprites that several screens share.
 */
public class TextureCache {

	public String blank = "pixel";
	public String selection = "selection";
	public String trackTexture = "track";
	public String burst = "burst";
	public String sparkle = "sparkle";
	public String shine = "shine";
	/**
	 * From here on, each effect role reuses the shine, sparkle or burst sprite named above.
	 */
	public String bubbleEffect = "shine";
	public String greenflyEffect = "sparkle";
	public String popEffect = "burst";
	public String firework = "burst";
	public String starSparkle = "sparkle";
	public String treasureBurst = "burst";
	public String treasureGlow = "sparkle";
	public String coinShine = "shine";
	public String ringTexture = "ring";
	public String dotTexture = "dot";
	public String labelName = "label";
}

package jp.peltenix.cmm.entities;

/**
 * The app data that the server answers. adId picks the banner network by AdsBannerType's order.
 */
public class AppDataEntity {
	public int adId = 1;
	public int adIconId = 0;
}

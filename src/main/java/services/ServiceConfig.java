package services;

/**
 * The ad unit ids the platform's ads load with, set once at start from the profile data. The ads
 * load with them when GameRuntime.loadAdSettings calls the platform's reloadAds.
 */
public class ServiceConfig {

    public static final ServiceConfig instance = new ServiceConfig();

    public String bannerId;
    public String interstitialId;
    public String rewardedId;
    public boolean configured;

    public void configure(String bannerId, String interstitialId, String rewardedId) {
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.rewardedId = rewardedId;
        this.configured = true;
    }
}

package MelnoLin;

/** Another name of SnapchatAdsApi. */
public class StatsSupport extends SnapchatAdsApi {
}

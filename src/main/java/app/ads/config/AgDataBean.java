/*
 * Immutable pair of tracking URL strings, one for impressions and one for clicks, set once in the
 * constructor.
 */
package app.ads.config;

/** The platform's tracking data: the impression and click URLs that the adapters report. */
public class AgDataBean {

    private final String impUrls;
    private final String cliUrls;

    public AgDataBean(String impUrls, String cliUrls) {
        this.impUrls = impUrls;
        this.cliUrls = cliUrls;
    }

    public String getImpUrls() {
        return impUrls;
    }

    public String getCliUrls() {
        return cliUrls;
    }
}

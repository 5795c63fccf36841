// Ad stand-in: no ad is fetched, so the request carries nothing.
package adrequest;

public class BannerAdRequest {
    public static class Builder {
        public BannerAdRequest build() {
            return new BannerAdRequest();
        }
    }
}

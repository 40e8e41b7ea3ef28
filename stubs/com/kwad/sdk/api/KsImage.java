// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    KsImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }
}

/*
 * Computes a request signature from a URL and writes it into the given header map, together with
 * the current time in whole seconds. The digested text is the path, then each query parameter as
 * &name=value in name order, then &timestamp.
 */
package com.torbedor.iReader.account;

import android.net.Uri;

import com.torbedor.iReader.tools.MD5;

import java.util.Map;
import java.util.TreeMap;

/** Signs a request: puts a timestamp and a digest of the url's parameters and the timestamp into [header]. */
public class UrlSigner {

    public static void sign(String url, Map<String, String> header) {
        Uri uri = Uri.parse(url);
        TreeMap<String, String> params = new TreeMap<>();
        // TreeMap sorts by name. A repeated parameter keeps only the first value, as
        // getQueryParameter returns it.
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder text = new StringBuilder(uri.getPath() == null ? "" : uri.getPath());
        // For example, path /a with ?b=2&a=1 gives "/a&a=1&b=2&" followed by the seconds.
        for (Map.Entry<String, String> e : params.entrySet()) text.append('&').append(e.getKey()).append('=').append(e.getValue());
        text.append('&').append(timestamp);
        header.put("timestamp", timestamp);
        header.put("sign", MD5.getMD5(text.toString()));
    }
}

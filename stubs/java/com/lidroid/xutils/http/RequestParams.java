// Stand-in for the xUtils request parameters: ordered form fields, encoded as a UTF-8 form body.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> body = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        body.add(new String[] { name, value });
    }

    /** application/x-www-form-urlencoded body; a parameter whose value is null is left out. */
    public String formBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : body) {
                if (p[0] == null || p[1] == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}

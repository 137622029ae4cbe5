// Stand-in for the ShareSDK one-key share panel: hands title, text and url to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, text, url;

    /** Platform login option; the chooser has none. */
    public void disableSSOWhenAuthorize() { }

    public void setTitle(String title) { this.title = title; }

    public void setText(String text) { this.text = text; }

    public void setUrl(String url) { this.url = url; }

    /** Title link, comment, site name and site link are for social platforms the chooser does not reach. */
    public void setTitleUrl(String titleUrl) { }

    public void setComment(String comment) { }

    public void setSite(String site) { }

    public void setSiteUrl(String siteUrl) { }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + (url != null ? "\n" + url : ""));
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

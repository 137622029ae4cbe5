/*
 * Holds one news item as five strings. Adapter_ZiXunlist shows title, from, content as the row
 * summary and imgurl as the row image; aid is not read by that adapter. Each field is null until
 * set.
 */
package entity;

public class ZiXunEntity {
    private String aid;
    private String title;
    private String content;
    private String from;
    private String imgurl;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
